/*
 * Maps each activity, lobby, dialog and notification id to a layout resource for the white-label
 * app, choosing between ptm_ layouts and plain layouts by the inherited isPortModeEnabled flag.
 * The two-argument constructor passes portModeEnabled to the superclass along with the fallback
 * factory, and the one-argument form leaves the flag to the superclass. setup() fills viewMap in
 * three mode-dependent blocks, with shared entries between them, so the set of keys differs by
 * mode as well as the layouts. The ids match those registered by the activity and dialog container
 * factories.
 */
package com.zenrino.factory.impl;

import com.zenrino.core.ui.factory.BaseViewFactory;
import com.zenrino.whitelabel.lib.R;

public class WhiteLabelViewFactory extends BaseViewFactory {

	public WhiteLabelViewFactory(BaseViewFactory fallbackFactory) {
		super(fallbackFactory);
	}

	public WhiteLabelViewFactory(BaseViewFactory fallbackFactory, boolean portModeEnabled) {
		super(fallbackFactory, portModeEnabled);
	}

	@Override
	public void setup() {
        // The maintenance screen uses the same layout in both modes.
        viewMap.put("MaintenanceActivityId", R.layout.maintenance);

        // Port mode also adds HomeGameRadiatorWebActivityId, which the else branch never
        // registers, so that id has a layout only when isPortModeEnabled is true.
        if (isPortModeEnabled) {
            viewMap.put("SplashActivityId", R.layout.ptm_splash);
            viewMap.put("WelcomeActivityId", R.layout.ptm_login);
            viewMap.put("MainMenuActivityId", R.layout.ptm_main_menu_drawer);
            viewMap.put("GeneralWebActivityId", R.layout.ptm_webpagex);
            viewMap.put("GeneralRadiatorWebActivityId", R.layout.ptm_webpagex_radiator);
            viewMap.put("HomeGameRadiatorWebActivityId", R.layout.ptm_webpagex_radiator);
        } else {
            viewMap.put("SplashActivityId", R.layout.splash);
            viewMap.put("WelcomeActivityId", R.layout.login);
            viewMap.put("MainMenuActivityId", R.layout.main_menu_drawer);
            viewMap.put("GeneralWebActivityId", R.layout.webpagex);
            viewMap.put("GeneralRadiatorWebActivityId", R.layout.webpagex_radiator);
        }

        // GeneralUrlOpenerActivityId reuses the help layout instead of having one of its own.
        viewMap.put("HelpActivityId", R.layout.help);
        viewMap.put("GeneralUrlOpenerActivityId", R.layout.help);

        viewMap.put("HelpRadiatorActivityId", R.layout.help_radiator);
        viewMap.put("UploadDocumentActivityId", R.layout.upload_document);
        // These web ids get the plain webpagex layout even in port mode, unlike
        // GeneralWebActivityId above, which switches to ptm_webpagex.
        viewMap.put("VanillaGenericWebActivityId", R.layout.webpagex);
        viewMap.put("VanillaRegisterWebActivityId", R.layout.webpagex);
        viewMap.put("OfflineMessagesWebActivityId", R.layout.webpagex);
        viewMap.put("CasinoWrapperWebActivityId", R.layout.casino_webpagex);
        viewMap.put("M2InterceptorWebActivityId", R.layout.webpagex);
        viewMap.put("M1NJInterceptorWebActivityId", R.layout.webpagex);
        viewMap.put("ForgotPasswordWebActivityId", R.layout.webpagex);

        // Port mode adds two home-game lobby ids, so when the flag is off,
        // LobbyHomeGamesMenuActivityId and LobbyHomeGameActivityId have no entry here.
        if (isPortModeEnabled) {
            viewMap.put("LobbyPoolActivityId", R.layout.ptm_lobby_pool_activity);
            viewMap.put("LobbyRingActivityId", R.layout.ptm_lobby_ring_activity);
            viewMap.put("LobbyMtctActivityId", R.layout.ptm_lobby_mtct_activity);
            viewMap.put("LobbySngJpActivityId", R.layout.ptm_lobby_sng_jp_activity2);
            viewMap.put("LobbySngActivityId", R.layout.ptm_lobby_sng_activity);
            viewMap.put("LobbyMtctLiveActivityId", R.layout.ptm_lobby_mtct_live_activity);
            viewMap.put("LobbyMyRegistrationsActivityId", R.layout.ptm_lobby_my_registrations_activity);
            viewMap.put("LobbyDetailsActivityId",  R.layout.ptm_lobby_details_activity);
            viewMap.put("LobbyHomeGamesMenuActivityId",  R.layout.ptm_home_game_menu_activity);
            viewMap.put("LobbyHomeGameActivityId", R.layout.ptm_homegame_activity);
        } else {
            viewMap.put("LobbyPoolActivityId", R.layout.lobby_pool_activity);
            viewMap.put("LobbyRingActivityId", R.layout.lobby_ring_activity);
            viewMap.put("LobbyMtctActivityId", R.layout.lobby_mtct_activity);
            viewMap.put("LobbySngJpActivityId", R.layout.lobby_sng_jp_activity);
            viewMap.put("LobbySngActivityId", R.layout.lobby_sng_activity);
            viewMap.put("LobbyMtctLiveActivityId", R.layout.lobby_mtct_live_activity);
            viewMap.put("LobbyMyRegistrationsActivityId", R.layout.lobby_my_registrations_activity);
            viewMap.put("LobbyDetailsActivityId", R.layout.lobby_details_activity);
        }

        // Both branches register the same dialog ids except the reduce-funds view. Its key is
        // PortIntialCashReduceFundsView here and IntialCashReduceFundsView in the else branch, so
        // a lookup must use the key for the active mode.
        if (isPortModeEnabled) {
            viewMap.put("PlayAnotherTableView", R.layout.ptm_play_another_table_dialog);
            viewMap.put("InitialCashBuyInView", R.layout.ptm_table_buyin_view);
            viewMap.put("MtctCommonRankDialogView", R.layout.ptm_table_mtt_common_rank_dialog);
            viewMap.put("MtctRebuyAddonDialogView", R.layout.ptm_table_mtt_rebuy_addon_dialog);
            viewMap.put("MtctRegisterDialogView", R.layout.ptm_lobby_mtt_buyin_dialog);
            // The on-table register dialog reuses the lobby buy-in layout, as it also does when
            // the flag is off.
            viewMap.put("MtctRegisterOnTableDialogView", R.layout. ptm_lobby_mtt_buyin_dialog);
            viewMap.put("MaxNumberTableSelectorPopup", R.layout.ptm_lobby_max_number_table_selector_dialog);
            viewMap.put("PortIntialCashReduceFundsView", R.layout.ptm_table_reduce_funds_view);
            viewMap.put("BasicMessagePopup", R.layout.ptm_dialog);
            viewMap.put("BasicMessagePopupV2", R.layout.ptm_dialog_v2);
            viewMap.put("SettingsPopup", R.layout.ptm_settings_dialog_view);
        } else {
            viewMap.put("InitialCashBuyInView", R.layout.table_buyin_view);
            viewMap.put("MtctCommonRankDialogView", R.layout.table_mtt_common_rank_dialog);
            viewMap.put("MtctRebuyAddonDialogView", R.layout.table_mtt_rebuy_addon_dialog);
            viewMap.put("MtctRegisterDialogView", R.layout.lobby_mtt_buyin_dialog);
            viewMap.put("MtctRegisterOnTableDialogView", R.layout. lobby_mtt_buyin_dialog);
            viewMap.put("MaxNumberTableSelectorPopup", R.layout.lobby_max_number_table_selector_dialog);
            viewMap.put("IntialCashReduceFundsView", R.layout.table_reduce_funds_view);

            viewMap.put("BasicMessagePopup", R.layout.dialog);
            viewMap.put("BasicMessagePopupV2", R.layout.dialog_v2);
            // PlayAnotherTableView is set in both branches, and only its layout differs.
            viewMap.put("PlayAnotherTableView", R.layout.play_another_table_dialog);
            viewMap.put("SettingsPopup", R.layout.settings_dialog_view);
        }

        // The remaining entries do not depend on the mode and apply in both cases.
        viewMap.put("EnvironmentSelectorPopup", R.layout.environment_dialog);
        viewMap.put("DevSettingsPopup", R.layout.dev_settings_dialog_view);
        // The in-app notification views are keyed by ViewId names, and neither container factory
        // above registers them.
        viewMap.put("BaseInAppNotificationViewId", R.layout.simple_in_app_notification_view);
        viewMap.put("ClickableInAppNotificationViewId", R.layout.clickable_in_app_notification_view);


        // RateUSPopup pairs with the RateUSPopupContainer registered in
        // WhiteLabelDialogContainerFactory.
        viewMap.put("RateUSPopup", R.layout.rate_us_popup);
	}

}
