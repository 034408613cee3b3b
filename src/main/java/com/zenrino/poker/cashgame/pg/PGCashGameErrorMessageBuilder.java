/*
 * Turns numeric result and reason codes from block-seat, sit and quick-seat responses into
 * user-facing strings loaded through ResourcesManager. Each of the three methods runs one switch
 * that may set a message. If no case produced text, it appends the raw code in parentheses to a
 * failure string. The AppContext is used only when a block-seat result needs the protected-table
 * cap from the client config settings.
 */
package com.zenrino.poker.cashgame.pg;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import common.StringEx;

public class PGCashGameErrorMessageBuilder {
    private final AppContext appContext;

    public PGCashGameErrorMessageBuilder(AppContext appContext) {
        this.appContext = appContext;
    }

    /**
     * Maps the block-seat result code to a message, and reads reason only when result is 5.
     * Several codes share text: -4 and 2 both give the table-full message, and -46 and -16 both
     * give the not-invited message. An unmatched result such as 99 yields the
     * block_seat_failed_general string followed by "(99)".
     */
    public String messageForBlockSeatResponse(int result,int reason) {
        // Stays null for codes without a case, which the null check after the switch relies on to
        // supply the fallback.
        String buyInNeeded  = null;
        // result codes of the block seat response
        switch (result) {
            case -5:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.sit_response_insufficient_cash_err);
                break;
            case -46:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_auto_seat_not_invited);
                break;
            case -44:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_time_up_err);
                break;
            case 3:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.join_table_need_real_money_account);
                break;
            case -4:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_table_full_err);
                break;
            case 2:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_table_full_err);
                break;
            case 8:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_chips_reserve_timeout_err);
                break;
            case -18:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.autobuyin_block_seat_autoseat_table_lock_error);
                break;
            case -17:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.autobuyin_block_seat_autoseat_flood_guard_error);
                break;
            case -16:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_auto_seat_not_invited);
                break;
            case 9:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_not_post_blind_err);
                break;
            case 14:
                // The cap is read from the current client config on each call and inserted into
                // the resource string through String.format, so that string's placeholder has to
                // accept an int.
                int maxCap = appContext.sessionState().backendDataState().getClientConfigSettings().getProtectedTablesMaxCap();
                buyInNeeded = String.format(ResourcesManager.getString(RR_basepokerapp.string.join_table_protected_maxcap_reached),maxCap);
                break;
            case 15:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.join_table_protected_mutual_exclusive);
                break;
            case 16:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.rcpu_blocked);
                break;
            case -20:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.koth_can_wait_at_one_table);
                break;
            case 57:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_challenge_expired_err);
                break;
            case 58:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_challenge_ended_or_canceled_err);
                break;
            case 5:
                // reason -20 marks a country blocked by IP
                if(reason == -20) {
                    buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_ip_country_blocked_err);
                } else {
                    // Any other reason with result 5, including 0, gets the
                    // string_ex_format_142315 resource.
                    buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.string_ex_format_142315);
                }
                break;
        }
        if (buyInNeeded == null) {
            buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_failed_general) + "(" + result + ")";
        }
        return buyInNeeded;
    }

    /**
     * Maps the sit-response reason code to a message; codes 122 and 123 share the failed-to-join
     * text. Only reason 2502 uses stringExResolver and more, building the message from the
     * server-supplied StringEx instead of a local resource.
     */
    public String messageForSitResponse(StringExResolver stringExResolver, int reason, StringEx more) {

        String message = null;
        // status codes of the sit response
        switch (reason){

            case 15:
                message = ResourcesManager.getString(RR_basepokerapp.string.sit_response_exclusive_mutual_tables_err);
                break;
            case 122:
                message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
                break;
            case 124:
                message = ResourcesManager.getString(RR_basepokerapp.string.join_table_not_enough_money_to_join);
                break;
            case 209:
                message = ResourcesManager.getString(RR_basepokerapp.string.sit_response_seat_already_taken_err);
                break;
            case 123:
                message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
                break;
            case -2000:
                message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_err);
                break;
            case 212:
                message = ResourcesManager.getString(RR_basepokerapp.string.sit_response_table_closing_err);
                break;
            case 137:
                message = ResourcesManager.getString(RR_basepokerapp.string.sit_response_chips_transfer_failed_err);
                break;
            case 180:
                message = ResourcesManager.getString(RR_basepokerapp.string.sit_response_server_shut_down_err);
                break;
            case 206:
                message = ResourcesManager.getString(RR_basepokerapp.string.sit_response_player_action_failed_err);
                break;
            case 169:
                message = ResourcesManager.getString(RR_basepokerapp.string.sit_response_real_account_not_activated_err);
                break;
            case 287:
                message = ResourcesManager.getString(RR_basepokerapp.string.sit_response_fraud_kickout_err);
                break;
            case 244:
                message = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_freerole_not_available_err);
                break;
            case 2501:
                message = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_rg_reason_err);
                break;
            case 2502:
                // If makeString returns null here, the null check below replaces it with the
                // fallback text, so 2502 can still end in the join-failed message with "(2502)".
                message = StringExUtils.makeString(more, stringExResolver);
                break;
            case 2503:
                message = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_serviceclosurebyplayer_err);
                break;
            case 2504:
                message = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_serviceclosurebyagent_err);
                break;
            case 215:
                message = ResourcesManager.getString(RR_basepokerapp.string.join_table_players_have_same_ip);
                break;
            case 311:
                message = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_unable_register_tourney_err);
                break;

        }
        // Unmatched reasons, for example 400, produce the join_table_failed_to_join string
        // followed by "(400)".
        if (message == null) {
            message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join) + "(" + reason + ")";
        }
        return message;
    }

    /**
     * Maps the quick-seat result code to a message. Codes 13 and 115 both give the not-invited
     * text, and 2 and 7 both give the insufficient-cash text.
     */
    public String messageForResponseQuickSeatRing(int result, int reason) {
        String buyInNeeded = null;
        switch (result) {
            /// QUICK SEAT ===========================
            case 13:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_auto_seat_not_invited);
                break;
            // Results 1, 3, 4 and 6 leave the message null, so they reach the fallback: result 4,
            // for example, returns the join_table_failed_to_join string plus "(4)".
            case 1:
            case 3:
            case 4:
            case 6:
                break;
            case 2:
            case 7:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.sit_response_insufficient_cash_err);
                break;
            case 10:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.join_table_protected_mutual_exclusive);
                break;
            case 5:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_need_real_account_err);
                break;
            case 115:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.block_seat_auto_seat_not_invited);
                break;
            case 113:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.rcpu_blocked);
                break;
            case 114:
                buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.koth_can_wait_at_one_table);
                break;
        }
        // Unlike the block-seat method, the fallback here uses the join-failed text instead of the
        // block-seat general failure text, still keyed by result.
        if (buyInNeeded == null) {
            buyInNeeded = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join) + "(" + result + ")";
        }
        return buyInNeeded;
    }

}
