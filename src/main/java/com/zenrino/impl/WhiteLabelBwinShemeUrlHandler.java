/*
 * For any URL with scheme bwin, closes the current state if it is a web state and returns DONE in
 * every case; any other scheme returns null.
 */
package com.zenrino.impl;

import com.zenrino.scheme.IUrlSchemeHandler;
import com.zenrino.scheme.UrlSchemeVo;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;

public class WhiteLabelBwinShemeUrlHandler implements IUrlSchemeHandler {

    @Override
    public Result process(PokerActivityState activityState, UrlSchemeVo vo) {
        if ("bwin".equals(vo.getScheme())) {
            if (activityState instanceof GeneralWebActivityState) {
                activityState.finish();
            }
            return Result.DONE;
        } else {
            return null;
        }
    }
}
