/*
 * Abstract base for table menus: it binds views from its inflated layout, passes taps to a
 * Listener and slides an item-button panel and a content panel horizontally. onFinishInflate finds
 * the views, setupButtons then maps menu item ids to the item buttons the layout holds, and
 * updateButtons shows those the current item list offers. Every show or hide request goes through
 * updateMenuState, which records the state and moves both panels. onSizeChanged re-applies that
 * state without animation once panel widths are known. Subclasses supply the info page.
 */
package com.zenrino.poker.tableinfo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.view.TableInfoMenuButton;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the table menus: an open button, a panel of item buttons (shown by the items the menu
 * state offers) and a content panel for the page of the open item. The panels slide out to the
 * left when hidden.
 */
public abstract class TableInfoMenuContainer extends RelativeLayout implements ITableInfoMenuContainer, TableInfoMenuButton.Listener {

    /** Where the panels are. */
    public enum MenuAnimationState {
        /**
         * HIDE slides both panels off to the left, BUTTONS_SHOWED shows only the item buttons,
         * CONTENT_SHOWED shows both panels.
         */
        HIDE,
        BUTTONS_SHOWED,
        CONTENT_SHOWED
    }

    protected Listener listener;
    /**
     * Keyed by TableInfoMenuItemTag id and filled by setupButtons with only the buttons the layout
     * actually holds.
     */
    protected final Map<Integer, TableInfoMenuButton> buttons = new HashMap<Integer, TableInfoMenuButton>();
    protected View openButton;
    protected View closeAllButton;
    protected View buttonPanel;
    protected View contentPanel;
    /**
     * Each width stays 0 until the first size change, and a zero width makes setPanelVisible jump
     * instead of animate.
     */
    protected int buttonPanelWidth;
    protected int contentPanelWidth;
    protected int openButtonContainerWidth;
    /**
     * Kept so that the next updateMenuState can cancel a slide that is still running.
     */
    protected ObjectAnimator activeButtonsAnimator;
    protected ObjectAnimator activeContentAnimator;
    /**
     * Starts as HIDE; onSizeChanged re-applies the stored state once widths exist.
     */
    private MenuAnimationState menuState = MenuAnimationState.HIDE;

    public TableInfoMenuContainer(Context context) {
        super(context);
    }

    public TableInfoMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableInfoMenuContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        openButton = findViewById(R.id.table_info_open_button);
        if (openButton == null) {
            // menus without their own open button are opened from the table
            openButton = new View(getContext());
        }
        // Taps before setListener are dropped.
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenButtonPressed();
                }
            }
        });
        closeAllButton = findViewById(R.id.table_info_close_all_button);
        if (closeAllButton != null) {
            closeAllButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCloseAllButtonPressed();
                    }
                }
            });
        }
        buttonPanel = findViewById(R.id.table_info_button_panel);
        contentPanel = findViewById(R.id.table_info_content_panel);
        // An absent panel falls back to this container; setPanelVisible then skips it, so the
        // container itself is never hidden or slid.
        if (buttonPanel == null) {
            buttonPanel = this;
        }
        if (contentPanel == null) {
            contentPanel = this;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A panel that fell back to this container counts as width 0.
        buttonPanelWidth = buttonPanel != this ? buttonPanel.getWidth() : 0;
        contentPanelWidth = contentPanel != this ? contentPanel.getWidth() : 0;
        // An open button created in code was never added to a parent, so its width counts as 0.
        openButtonContainerWidth = openButton.getParent() != null ? openButton.getWidth() : 0;
        // Re-applies the current state without animation. A panel hidden before layout got the
        // offset -0; with a measured width of, say, 400 px it now moves to -400, fully off-screen.
        updateMenuState(menuState, false);
    }

    /** The page shown for the INFO item, or null when this menu has none. */
    protected abstract ITableInfoTabMenuContainer infoViewContainer();

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void show(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Registers the buttons every menu may have (those the layout holds). */
    @Override
    public void setupButtons() {
        registerButton(R.id.info_button, TableInfoMenuItemTag.INFO);
        registerButton(R.id.game_rules_button, TableInfoMenuItemTag.GAME_RULES);
        registerButton(R.id.settings_button, TableInfoMenuItemTag.SETTINGS);
        registerButton(R.id.leave_button, TableInfoMenuItemTag.LEAVE);
        registerButton(R.id.lobby_button, TableInfoMenuItemTag.LOBBY);
        registerButton(R.id.table_info_sit_in_button, TableInfoMenuItemTag.SIT_IN);
        registerButton(R.id.table_info_sit_out_button, TableInfoMenuItemTag.SIT_OUT);
        registerButton(R.id.table_info_rebuy_button, TableInfoMenuItemTag.REBUY_ADDON);
    }

    private void registerButton(int viewId, TableInfoMenuItemTag tag) {
        View view = findViewById(viewId);
        // Ids absent from the layout or not holding a TableInfoMenuButton are skipped.
        if (view instanceof TableInfoMenuButton) {
            TableInfoMenuButton button = (TableInfoMenuButton) view;
            button.setup(tag.getId(), "", 0, this);
            buttons.put(tag.getId(), button);
        }
    }

    /** Shows the buttons of the offered items (with their titles) and hides the others. */
    @Override
    public void updateButtons(List<TableInfoMenuItem> items) {
        // Hides every registered button first, so buttons for items not in the list stay hidden.
        for (TableInfoMenuButton button : buttons.values()) {
            if (button != null) {
                button.setVisibility(GONE);
            }
        }
        for (TableInfoMenuItem item : items) {
            // Items whose tag has no registered button are ignored.
            TableInfoMenuButton button = buttons.get(item.getTag());
            if (button == null) {
                continue;
            }
            button.setVisibility(VISIBLE);
            // A null or empty title leaves the button's current title as it is.
            if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                button.setTitle(item.getTitle());
            }
        }
    }

    @Override
    public void onMenuButtonClicked(TableInfoMenuButton button, int tag) {
        // Only reports the tag; the listener decides which panel state follows.
        if (listener != null) {
            listener.itemButtonPressed(tag);
        }
    }

    @Override
    public void hideMenu(boolean animated) {
        updateMenuState(MenuAnimationState.HIDE, animated);
    }

    @Override
    public void showButtonsPanel(boolean visible, boolean animated) {
        updateMenuState(visible ? MenuAnimationState.BUTTONS_SHOWED : MenuAnimationState.HIDE, animated);
    }

    @Override
    public void showContentPanel(boolean visible, boolean animated) {
        // Hiding the content panel goes back to the buttons panel, not to HIDE.
        updateMenuState(visible ? MenuAnimationState.CONTENT_SHOWED : MenuAnimationState.BUTTONS_SHOWED, animated);
    }

    @Override
    public void showCloseAllButton(boolean visible) {
        if (closeAllButton != null) {
            closeAllButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Moves the panels to the given state; hidden panels are also made invisible. */
    public void updateMenuState(MenuAnimationState newState, boolean animated) {
        // Stored before the move, so a later onSizeChanged re-applies the latest request.
        menuState = newState;
        // Cancelling leaves the panel where it stopped; the new animator, built from a single
        // target value, then starts from that current translation.
        if (activeButtonsAnimator != null) {
            activeButtonsAnimator.cancel();
        }
        if (activeContentAnimator != null) {
            activeContentAnimator.cancel();
        }
        // Buttons are visible in both BUTTONS_SHOWED and CONTENT_SHOWED; HIDE gives both flags
        // false.
        boolean buttonsVisible = newState != MenuAnimationState.HIDE;
        boolean contentVisible = newState == MenuAnimationState.CONTENT_SHOWED;
        setPanelVisible(buttonPanel, buttonsVisible, buttonPanelWidth, animated, true);
        setPanelVisible(contentPanel, contentVisible, contentPanelWidth, animated, false);
    }

    private void setPanelVisible(View panel, boolean visible, int width, boolean animated, boolean isButtonPanel) {
        if (panel == this) {
            return;
        }
        // Visibility changes at once; only translationX is animated.
        panel.setVisibility(visible ? VISIBLE : GONE);
        // A visible panel sits at 0 and a hidden one moves left by its own width, e.g. a 300 px
        // panel goes to -300.
        float target = visible ? 0 : -width;
        // An unmeasured panel, with width 0, is placed directly.
        if (animated && width > 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationX", target);
            animator.setDuration(300);
            animator.start();
            // Remembered per panel so that updateMenuState can cancel it later.
            if (isButtonPanel) {
                activeButtonsAnimator = animator;
            } else {
                activeContentAnimator = animator;
            }
        } else {
            panel.setTranslationX(target);
        }
    }

    @Override
    public ITableInfoTabMenuContainer infoContainer() {
        // The subclass may return null when its menu has no info page.
        return infoViewContainer();
    }

    /** The landscape game settings page, when the layout has one. */
    @Override
    public ITableInfoMenuItemSettingsContainer settingsContainer() {
        // Looked up on each call; null when the layout lacks the view or the view is not a
        // settings container.
        View view = findViewById(R.id.table_info_settings_content);
        return view instanceof ITableInfoMenuItemSettingsContainer ? (ITableInfoMenuItemSettingsContainer) view : null;
    }

    @Override
    public void setActiveSettingsContainer(boolean active) {
        // Only visibility changes; if the layout has no such view, nothing happens.
        View view = findViewById(R.id.table_info_settings_content);
        if (view != null) {
            view.setVisibility(active ? VISIBLE : GONE);
        }
    }
}
