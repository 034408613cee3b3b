package com.zenrino.context.settings;

import android.content.Context;

import com.zenrino.context.settings.vo.app.WhiteLabelTrackersDataVo;

/**
 * App settings plus the attribution values the trackers keep (wmId, af_sub5..7).
 */
public class WhiteLabelAppSettings extends AppSettings {

    private static final String KEY_TRACKERS = "trackers_data";

    private WhiteLabelTrackersDataVo trackersDataVo;

    public WhiteLabelAppSettings(Context context) {
        super(context);
        trackersDataVo = storage.read(KEY_TRACKERS, WhiteLabelTrackersDataVo.class);
    }

    /**
     * Never null: an empty value object until something is stored.
     */
    public synchronized WhiteLabelTrackersDataVo getWhiteLabelTrackersDataVo() {
        if (trackersDataVo == null) {
            trackersDataVo = new WhiteLabelTrackersDataVo();
        }
        return trackersDataVo;
    }

    public synchronized void replaceTrackersDataVo(WhiteLabelTrackersDataVo vo) {
        trackersDataVo = vo;
        storage.write(KEY_TRACKERS, vo);
    }
}
