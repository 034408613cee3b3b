/*
 * Builds the portrait table menu: a main option list with the player's name, balance and avatar,
 * plus a sub-menu area that hosts one of three settings panels at a time. setupButtons binds each
 * menu button to a tag id with this container as its callback target and stores it in the
 * inherited buttons map. The settings panels are inflated from ViewStubs only when their accessor
 * is first called, and the setActive...Container methods then show the chosen panel and set the
 * sub-menu title. updateMenuState slides the inherited button and content panels horizontally
 * using translationX, either animated or at once.
 */
package com.zenrino.poker.tableinfo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.view.TableInfoMenuButton;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.AvatarResourceList;
import com.zenrino.ui.view.AutoResizeTextView;

/**
 * Extends the shared menu container, reusing its buttons map, listener, open button, panels,
 * widths and animators.
 */
public class PortraitTableInfoMenuContainer extends TableInfoMenuContainer {
    private AutoResizeTextView userName;
    private AutoResizeTextView userBalance;

    private AutoResizeTextView subMenuTitle;
    /**
     * subMenu and mainMenu alternate: opening a settings panel shows subMenu, and the back button
     * or showContentPanel with isSubMenu false brings mainMenu back and hides subMenu.
     */
    private RelativeLayout subMenu;
    private ImageView avatarImage;
    private LinearLayout mainMenu;
    /**
     * The three settings panels stay null until their accessor inflates them, and
     * setActive...Container calls do nothing before that.
     */
    private PortraitMenuItemGameSettings menuItemGameSettings;
    private PortraitMenuItemRaiseSettings menuItemRaiseSettings;
    private ImageView subMenuBackButton;
    private PortraitTableThemeSettings menuThemeSettings;

    public PortraitTableInfoMenuContainer(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        userName = (AutoResizeTextView) findViewById(R.id.user_name_id);
        userBalance = (AutoResizeTextView) findViewById(R.id.user_balance);

        subMenu = (RelativeLayout) findViewById(R.id.sub_menu);

        subMenuBackButton = (ImageView) findViewById(R.id.back_button);

        subMenuTitle = (AutoResizeTextView) findViewById(R.id.sub_menu_title);

        mainMenu = (LinearLayout) findViewById(R.id.main_menu_options);

        avatarImage = (ImageView) findViewById(R.id.player_avatar);
        // The avatar is set here at inflation and set again each time setUserData runs.
        avatarImage.setImageResource(AvatarResourceList.getOwnPlayerAvatar());


        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The back press is handled only when a listener is set. It notifies the listener first,
        // then shows the main menu and hides the sub-menu; with no listener the press changes
        // nothing.
        subMenuBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubMenuBackButtonPressed();
                    mainMenu.setVisibility(VISIBLE);
                    subMenu.setVisibility(GONE);
                }
            }
        });
    }

    @Override
    protected ITableInfoTabMenuContainer infoViewContainer() {
        return null;
    }

    /**
     * Inflates the stub on the first call and caches the result, because a ViewStub removes itself
     * from the hierarchy once inflated and could not be found again. raiseSettingsViewContainer
     * and tableThemeSettingsViewContainer follow the same pattern with their own stubs.
     */
    protected PortraitMenuItemGameSettings gameSettingsViewContainer() {
        if (menuItemGameSettings == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.game_settings_content);
            menuItemGameSettings = (PortraitMenuItemGameSettings) stub.inflate();
        }
        return menuItemGameSettings;
    }

    protected PortraitMenuItemRaiseSettings raiseSettingsViewContainer() {
        if (menuItemRaiseSettings == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.raise_settings_content);
            menuItemRaiseSettings = (PortraitMenuItemRaiseSettings) stub.inflate();
        }
        return menuItemRaiseSettings;
    }

    protected PortraitTableThemeSettings tableThemeSettingsViewContainer() {
        if (menuThemeSettings == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.table_theme_settings_content);
            menuThemeSettings = (PortraitTableThemeSettings) stub.inflate();
        }
        return menuThemeSettings;
    }


    @Override
    public void setActiveInfoContainer(boolean active) {

    }

    @Override
    public void setUserData(String userNameText, String balanceText) {
        userName.setText(userNameText);
        userBalance.setText(balanceText);
        avatarImage.setImageResource(AvatarResourceList.getOwnPlayerAvatar());
    }

    @Override
    public void hideSubMenuView() {
        // Hides only the sub-menu and leaves the main menu's visibility unchanged.
        subMenu.setVisibility(GONE);
    }

    @Override
    public void setupButtons() {
        TableInfoMenuButton tableInfoMenuInfoButton = (TableInfoMenuButton) findViewById(R.id.info_button);
        tableInfoMenuInfoButton.setup(TableInfoMenuItemTag.INFO.getId(), "",
                R.drawable.selector_table_info_menu_icon_info, this);
        buttons.put(TableInfoMenuItemTag.INFO.getId(), tableInfoMenuInfoButton);

        TableInfoMenuButton tableInfoMenuSacrificeButton = (TableInfoMenuButton) findViewById(R.id.reduce_funds_button);
        tableInfoMenuSacrificeButton.setup(
                TableInfoMenuItemTag.REDUCE_FUNDS.getId(),
                "",
                R.drawable.selector_table_info_menu_icon_reduce_funds,
                this
        );
        buttons.put(TableInfoMenuItemTag.REDUCE_FUNDS.getId(), tableInfoMenuSacrificeButton);

        TableInfoMenuButton reduceFundsDisabledButton = (TableInfoMenuButton) findViewById(R.id.reduce_funds_disabled_button);
        reduceFundsDisabledButton.setup(
                TableInfoMenuItemTag.REDUCE_FUNDS_DISABLED.getId(),
                "",
                R.drawable.drawer_reducefunds_disable_icon_1,
                this
        );
        buttons.put(TableInfoMenuItemTag.REDUCE_FUNDS_DISABLED.getId(), reduceFundsDisabledButton);
        // Only the disabled reduce-funds button gets its title text here, taken from the
        // reduce_funds string.
        reduceFundsDisabledButton.setTitleChangeColor(ResourcesManager.getString(RR_basepokerapp.string.reduce_funds));

        TableInfoMenuButton tableInfoMenuLeaveButton = (TableInfoMenuButton) findViewById(R.id.leave_button);
        tableInfoMenuLeaveButton.setup(
                TableInfoMenuItemTag.LEAVE.getId(),
                "",
                R.drawable.selector_table_info_menu_icon_leave,
                this
        );
        buttons.put(TableInfoMenuItemTag.LEAVE.getId(), tableInfoMenuLeaveButton);

        TableInfoMenuButton tableInfoMenuGameRulesButton = (TableInfoMenuButton) findViewById(R.id.game_rules_button);
        tableInfoMenuGameRulesButton.setup(
                TableInfoMenuItemTag.GAME_RULES.getId(),
                "",
                R.drawable.selector_table_info_menu_icon_game_rules,
                this
        );
        buttons.put(TableInfoMenuItemTag.GAME_RULES.getId(), tableInfoMenuGameRulesButton);

        TableInfoMenuButton tableInfoMenuSettingsButton = (TableInfoMenuButton) findViewById(R.id.settings_button);
        tableInfoMenuSettingsButton.setup(
                TableInfoMenuItemTag.SETTINGS.getId(),
                "",
                R.drawable.selector_table_info_menu_icon_settings,
                this
        );
        buttons.put(TableInfoMenuItemTag.SETTINGS.getId(), tableInfoMenuSettingsButton);

        TableInfoMenuButton tableInfoRaiseSettingsButton = (TableInfoMenuButton) findViewById(R.id.raise_settings_button);
        tableInfoRaiseSettingsButton.setup(
                TableInfoMenuItemTag.RAISE_SETTINGS.getId(),
                "",
                R.drawable.selector_table_info_menu_icon_info,
                this
        );
        buttons.put(TableInfoMenuItemTag.RAISE_SETTINGS.getId(), tableInfoRaiseSettingsButton);

        TableInfoMenuButton gameSettingsButton = (TableInfoMenuButton) findViewById(R.id.game_settings_button);
        gameSettingsButton.setup(
                TableInfoMenuItemTag.GAME_SETTINGS.getId(),
                "",
                R.drawable.selector_table_info_menu_icon_info,
                this
        );
        buttons.put(TableInfoMenuItemTag.GAME_SETTINGS.getId(), gameSettingsButton);


        TableInfoMenuButton lobbyButton = (TableInfoMenuButton) findViewById(R.id.lobby_button);
        lobbyButton.setup(
                TableInfoMenuItemTag.LOBBY.getId(),
                "",
                R.drawable.selector_table_info_menu_icon_info,
                this
        );
        buttons.put(TableInfoMenuItemTag.LOBBY.getId(), lobbyButton);

        TableInfoMenuButton cashier = (TableInfoMenuButton) findViewById(R.id.cashier_button);
        cashier.setup(
                TableInfoMenuItemTag.CASHIER_PORTRAIT.getId(),
                "",
                R.drawable.selector_table_info_menu_icon_info,
                this
        );
        buttons.put(TableInfoMenuItemTag.CASHIER_PORTRAIT.getId(), cashier);

        TableInfoMenuButton tableThemes = (TableInfoMenuButton) findViewById(R.id.table_themes_button);
        tableThemes.setup(
                TableInfoMenuItemTag.TABLE_THEMES.getId(),
                "",
                R.drawable.selector_table_info_menu_icon_info,
                this
        );
        buttons.put(TableInfoMenuItemTag.TABLE_THEMES.getId(), tableThemes);
    }

    @Override
    public void updateMenuState(MenuAnimationState newState, boolean animated) {
        // A running animation is ended, which jumps it to its final translation, and then
        // cancelled. This stops an earlier animator from still moving the same panel when a new
        // state starts.
        if (activeButtonsAnimator != null) {
            if (activeButtonsAnimator.isRunning()) {
                activeButtonsAnimator.end();
            }
            activeButtonsAnimator.cancel();
        }
        if (activeContentAnimator != null) {
            if (activeContentAnimator.isRunning()) {
                activeContentAnimator.end();
            }
            activeContentAnimator.cancel();
        }
        // For example, with contentPanelWidth 400, openButtonContainerWidth 40 and
        // buttonPanelWidth 80, BUTTONS_SHOWED gives a button offset of 0 and a content offset of
        // 360, while HIDE gives 80 and 440. Any state not listed in the switch leaves both offsets
        // at 0.
        int translationX = 0;
        int contentTranslationX = 0;
        switch (newState) {
            case BUTTONS_SHOWED:
                translationX = 0;
                contentTranslationX = contentPanelWidth - openButtonContainerWidth;
                break;
            case HIDE:
                translationX = buttonPanelWidth;
                contentTranslationX = contentPanelWidth - openButtonContainerWidth + buttonPanelWidth;
                break;
        }

        if (animated) {
            // The offsets are negated so both panels move left; both animations last 300 ms and
            // start together, so the panels stay in step.
            activeButtonsAnimator = ObjectAnimator.ofFloat(buttonPanel, "translationX", -translationX);
            activeButtonsAnimator.setDuration(300);
            activeContentAnimator = ObjectAnimator.ofFloat(contentPanel, "translationX", -contentTranslationX);
            activeContentAnimator.setDuration(300);
            activeButtonsAnimator.start();

            activeContentAnimator.start();
        } else {
            // Without animation, the same final offsets are applied at once.
            buttonPanel.setTranslationX(-translationX);
            contentPanel.setTranslationX(-contentTranslationX);
        }
    }

    @Override
    public void showContentPanel(boolean isSubMenu, boolean animated) {
        // Only the non-sub-menu case changes anything: it shows the main menu and hides the
        // sub-menu, while a call with isSubMenu true leaves the views as they are.
        if (!isSubMenu) {
            mainMenu.setVisibility(VISIBLE);
            subMenu.setVisibility(GONE);
        }
    }

    @Override
    public ITableInfoMenuItemSettingsContainer gameSettingsContainer() {
        return gameSettingsViewContainer();
    }

    @Override
    public ITableInfoMenuItemSettingsContainer raiseSettingsContainer() {
        return raiseSettingsViewContainer();
    }

    @Override
    public ITableInfoMenuItemSettingsContainer tableThemeSettingsContainer() {
        return tableThemeSettingsViewContainer();
    }

    @Override
    public void setActiveGameSettingsContainer(boolean active) {
        // Nothing happens until gameSettingsViewContainer has inflated the panel. Activating shows
        // the sub-menu and sets its title before showing the panel; deactivating hides only the
        // panel and leaves the sub-menu and its title as they were.
        if (menuItemGameSettings != null) {
            if (active) {
                subMenu.setVisibility(VISIBLE);
                subMenuTitle.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_menu_game_settings));
            }
            menuItemGameSettings.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setActiveRaiseSettingsContainer(boolean active) {
        // Same steps as the game settings variant, but the sub-menu title comes from the custom
        // bet string and the raise settings panel is shown.
        if (menuItemRaiseSettings != null) {
            if (active) {
                subMenu.setVisibility(VISIBLE);
                subMenuTitle.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_menu_custom_bet));
            }
            menuItemRaiseSettings.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setActiveTableThemeSettingsContainer(boolean active) {
        // Same steps again, with the themes string as the title and the table theme panel as the
        // content.
        if (menuThemeSettings != null) {
            if (active) {
                subMenu.setVisibility(VISIBLE);
                subMenuTitle.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_themes));
            }
            menuThemeSettings.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }
}
