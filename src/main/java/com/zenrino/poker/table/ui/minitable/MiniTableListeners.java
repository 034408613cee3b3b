/*
 * Groups the callback interfaces a mini table view reports clicks, same-table requests and rewards
 * to; each extends SwipeToHold, so every implementer must also handle onSwipeToHide.
 */
package com.zenrino.poker.table.ui.minitable;

import com.zenrino.app.AppConsts;

public class MiniTableListeners {
    private MiniTableListeners() {
    }

    public interface Container extends SwipeToHold {
        void onMiniTableFoldClicked();

        void onMiniTableClicked();
    }

    public interface AddSameTable extends SwipeToHold {

        void onAddSameTable(String tableHolderId);

    }

    public interface RewardsContainer extends SwipeToHold {

        void onRewardsContainer(AppConsts.GameMode gameMode);

    }

    public interface SwipeToHold {

        void onSwipeToHide();

    }
}
