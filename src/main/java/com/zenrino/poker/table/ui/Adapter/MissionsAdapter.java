/*
 * Backs a RecyclerView with one plain white TextView per mission. The constructor copies only the
 * non-null, non-hidden missions into a list the adapter owns, so later changes to the caller's
 * list are not seen. Each row shows a tick or a bullet, chosen by isStatus(), followed by the
 * mission's description.
 */
package com.zenrino.poker.table.ui.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingMissionVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Missions of a challenge page: one line per visible mission, ticked when done.
 */
public class MissionsAdapter extends RecyclerView.Adapter<MissionsAdapter.MissionViewHolder> {

    /**
     * The row view is the TextView itself, so there is no inflation and no layout file.
     */
    static class MissionViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MissionViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private final Context context;
    /**
     * Filled only in the constructor; positions index into this filtered list, not the caller's
     * list.
     */
    private final List<RewardSurfacingMissionVo> missions = new ArrayList<RewardSurfacingMissionVo>();

    public MissionsAdapter(Context context, List<RewardSurfacingMissionVo> missions) {
        this.context = context;
        // A null list gives an empty adapter, and getItemCount returns 0.
        if (missions != null) {
            for (RewardSurfacingMissionVo mission : missions) {
                if (mission != null && !mission.isHidden()) {
                    this.missions.add(mission);
                }
            }
        }
    }

    @Override
    public MissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Full width and content height, set as RecyclerView.LayoutParams so the RecyclerView
        // accepts the row.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setTextColor(Color.WHITE);
        return new MissionViewHolder(text);
    }

    @Override
    public void onBindViewHolder(MissionViewHolder holder, int position) {
        RewardSurfacingMissionVo mission = missions.get(position);
        // isStatus() true gives "✓ " followed by the description, false gives "• " followed by it.
        holder.text.setText((mission.isStatus() ? "\u2713 " : "\u2022 ") + mission.getDesc());
    }

    @Override
    public int getItemCount() {
        // Counts only the missions that survived the constructor's filter.
        return missions.size();
    }
}
