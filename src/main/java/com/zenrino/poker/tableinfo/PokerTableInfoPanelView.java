/*
 * Hosts the table info side panel and picks which menu to show for the current game type and
 * orientation. Each menu is a ViewStub that is inflated on first request, made visible and cached
 * in a field, so menuContainer both selects and creates menus. isMenuInPortrait only sets a flag
 * that menuContainer reads, so it has to be called before the container is requested. dismiss
 * hides the panel and every menu inflated so far.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPokerTableInfoPanelView;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuContainer;

public class PokerTableInfoPanelView extends RelativeLayout implements IPokerTableInfoPanelView {

    private ITableInfoMenuContainer sngJpMenuView;
    private ITableInfoMenuContainer sngMenuView;
    private ITableInfoMenuContainer mttMenuView;
    private ITableInfoMenuContainer pokerMenuView;
    private boolean isPortrait;

    public PokerTableInfoPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null game type gives the portrait SNG JP menu in portrait and the plain table menu
     * otherwise. SNG_JP gives the portrait menu or the landscape SNG JP menu. MTCT gives the MTT
     * menu whatever the orientation, and any other category gives the SNG menu.
     */
    @Override
    public ITableInfoMenuContainer menuContainer(MtctCategory gameType) {
        if( gameType == null ) {
            return isPortrait ? sngJpPortraitContainer() : tableContainer();
        } else if (gameType == MtctCategory.SNG_JP) {
            return isPortrait ? sngJpPortraitContainer() : sngJpContainer();
        } else if (gameType == MtctCategory.MTCT) {
            return mttContainer();
        } else {
            return sngContainer();
        }
    }

    @Override
    public void isMenuInPortrait(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    /**
     * Because menuContainer inflates on demand, this can create a menu only to call show on it,
     * even when visible is false.
     */
    @Override
    public void makeVisibleMenuContainer(MtctCategory gameType, boolean visible) {
        menuContainer(gameType).show(visible);
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    /**
     * Only menus that have already been inflated are told to hide; null fields are skipped, so
     * dismiss never triggers inflation.
     */
    @Override
    public void dismiss() {
        setVisibility(View.GONE);
        if (null != sngJpMenuView) {
            sngJpMenuView.show(false);
        }
        if (null != sngMenuView) {
            sngMenuView.show(false);
        }
        if (null != mttMenuView) {
            mttMenuView.show(false);
        }
        if (null != pokerMenuView) {
            pokerMenuView.show(false);
        }
    }

    /**
     * Each of these helpers casts the inflated root to TableInfoMenuContainer, so the stub's
     * layout must have that class as its root or a ClassCastException follows.
     */
    private ITableInfoMenuContainer sngJpContainer() {
        if (null == sngJpMenuView) {
            View view = ((ViewStub) findViewById(R.id.sng_jp_info_menu)).inflate();
            view.setVisibility(VISIBLE);

            sngJpMenuView = (TableInfoMenuContainer) view;
        }
        return sngJpMenuView;
    }

    private ITableInfoMenuContainer sngContainer() {
        if (null == sngMenuView) {
            View view = ((ViewStub) findViewById(R.id.sng_info_menu)).inflate();
            view.setVisibility(VISIBLE);
            sngMenuView = (TableInfoMenuContainer) view;
        }
        return sngMenuView;
    }

    private ITableInfoMenuContainer mttContainer() {
        if (null == mttMenuView) {
            View view = ((ViewStub) findViewById(R.id.mtt_info_menu)).inflate();
            view.setVisibility(VISIBLE);
            mttMenuView = (TableInfoMenuContainer) view;
        }
        return mttMenuView;
    }

    private ITableInfoMenuContainer tableContainer() {
        if (null == pokerMenuView) {
            View view = ((ViewStub) findViewById(R.id.poker_info_menu)).inflate();
            view.setVisibility(VISIBLE);
            pokerMenuView = (TableInfoMenuContainer) view;
        }
        return pokerMenuView;
    }

    /**
     * Shares the pokerMenuView field with tableContainer: whichever of the two runs first inflates
     * its own stub, and both then return that same cached view.
     */
    private ITableInfoMenuContainer sngJpPortraitContainer() {
        if (null == pokerMenuView) {
            View view = ((ViewStub) findViewById(R.id.sng_jp_portrait_menu)).inflate();
            view.setVisibility(VISIBLE);
            pokerMenuView = (PortraitSngjpTableInfoMenuContainer) view;
        }
        return pokerMenuView;
    }
}
