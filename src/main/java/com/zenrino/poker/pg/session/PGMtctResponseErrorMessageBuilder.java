/*
 * Turns server replies and timeouts for multi-table and sit-and-go registration into user-facing
 * error text, packaged in MessageBundle objects. Each messageFor method reads a response or error
 * code and picks a localized string through ResourcesManager for the codes it knows. For other
 * codes it resolves the server-supplied StringEx message through one StringExUtils built at
 * construction. messageForMtctResponse returns null when it finds no text, while most other
 * methods fall back to a generic string. makePresenterForMessage wraps a bundle's text in an OK
 * dialog.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.utils.NumberFormatter;

import common.StringEx;

import messages.CanPlayerRegisterResponse;
import messages.MTCTResponse;
import messages.ResponseSNGQuickRegister;
import messages.SNGJPPlayNowResponse;
import messages.SNGJPRegistrationFailureDetails;
import messages.SNGJPRegistrationResponse;
import messages.SNGJPUnRegistrationResponse;

public class PGMtctResponseErrorMessageBuilder {

	/**
	 * Public so callers can recognize the heads-up bye-player case: messageForMtctResponse sets it
	 * as messageCode for response id -6, and every other bundle carries -1.
	 */
	public static final int MSG_CODE_HU_BYEPLAYER = 0;
	/**
	 * Template ids compared against the MTCTResponse message template in
	 * response_UnRegUnRegistrationNotAllowed; they are consulted only when the server message did
	 * not resolve to text.
	 */
	private static final int PARTY_POKER_DB_TRADE_BUYCHIPS_AccountFrozen = 11202;
	private static final int PARTY_POKER_DB_TRADE_MTCTREGISTER_AlreadyRegistered = 12148;
	private static final int PARTY_POKER_GS_IT_MTCT_REG_TENTATIVE = 54143;
	private static final int PARTY_POKER_GS_TOURNAMENTS_ERRMSG_NotRealPlayer = 12190;
	private static final int PARTY_POKER_GS_TOURNAMENTS_ERRMSG_SomeProblem = 10921;
	
	/**
	 * Immutable result of a lookup: the text to show, an optional code that marks special cases,
	 * and an optional follow-up action with its URL. The builders in this class never fill
	 * extraActionUrl and only ever set extraAction to SHOW_MESSAGE_ANYWAY.
	 */
	public static class MessageBundle {
		public final int messageCode;
		public final String errorMessage;
		public final ExtraAction extraAction;
		public final String extraActionUrl;
		
		public MessageBundle(int messageCode, String errorMessage, ExtraAction extraAction, String extraActionUrl) {
			this.messageCode = messageCode;
			this.errorMessage = errorMessage;
			this.extraAction = extraAction;
			this.extraActionUrl = extraActionUrl;
		}
		
		/**
		 * Shortcut for bundles with no special meaning; messageCode -1 matches no code constant.
		 */
		public MessageBundle(String errorMessage, ExtraAction extraAction, String extraActionUrl) {
			this.messageCode = -1;
			this.errorMessage = errorMessage;
			this.extraAction = extraAction;
			this.extraActionUrl = extraActionUrl;
		}
		
	}
	
	public enum ExtraAction {
		OPEN_EXT_BROWSER,
		OPEN_WEB_PAGE,
		SHOW_MESSAGE_ANYWAY,
	}
	
	private final StringExUtils stringExUtils;

	public PGMtctResponseErrorMessageBuilder(AppContext appContext) {
		// The converter is built once and shared by every method, so the session's backend data
		// state must be available when this builder is created.
		stringExUtils = new StringExUtils(appContext, appContext.sessionState().backendDataState().stringExResolverMtct(), NumberFormatter.EMPTY, true);
	}

	public MessageBundle messageForMtctResponse(MTCTResponse mtctResponse) {
		// These defaults stay in place when no case matches: an unknown responseId leaves
		// errorMessage null, and the method then returns null instead of a bundle.
		int messageCode = -1;
		String errorMessage = null;
		ExtraAction action = null;

		int responseId = mtctResponse.getResponseId();
		// Template id -1 stands for no message; only the id 268 branch reads it.
		int messageTemplateId = mtctResponse.getMessage() != null ? mtctResponse.getMessage().getTemplateID() : -1;

		switch (responseId) {

		case -8:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_no_screen_name_err);
			break;
		case -2:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_reg_not_started_err);
			break;
		case -9:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_reg_closed_err);
			break;
		case -10:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_reg_already_closed_err);
			break;
		case -3:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_already_regsitered_err);
			break;
		// Ids -5 and -4 share the insufficient-funds text, just as -20 and -11 share the generic
		// problem text below.
		case -5:
		case -4:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_insufficient_funds_tourney_error);
			break;
		case -6:
			messageCode = MSG_CODE_HU_BYEPLAYER;
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_heads_up_bye_player);
			break;
		case -20:
		case -11:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_some_problem);
			break;

		case 277:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_duplicate_registration_err);
			break;
				
		case 287:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.sit_response_fraud_kickout_err);
			break;
				
		case 268:
			errorMessage = response_UnRegUnRegistrationNotAllowed(mtctResponse, messageTemplateId);
			break;

		case 270:
			// The server text is used as is; if the message is absent or makeString yields null,
			// the method returns null for this id.
			if (mtctResponse.getMessage() != null) {
				errorMessage = stringExUtils.makeString(mtctResponse.getMessage());
			}
			break;

		// Same resolution as 270 but flagged SHOW_MESSAGE_ANYWAY; a 271 reply with a message gives
		// a bundle with code -1, the resolved text and that action, while a 271 reply without one
		// yields null.
		case 271:
		case 272:
			if (mtctResponse.getMessage() != null) {
				errorMessage = stringExUtils.makeString(mtctResponse.getMessage());
				action = ExtraAction.SHOW_MESSAGE_ANYWAY;
			}
			break;

		case 2503:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_serviceclosurebyplayer_err);
			break;

		case 2504:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_serviceclosurebyagent_err);
			break;
				
		case 2501:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_rg_reason_err);
			break;
			
		case 2507:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_register_paswordfailure_message);
			break;
			
		case 2600:
			errorMessage = ResourcesManager.getString(RR_basepokerapp.string.rcpu_blocked);
			break;
		}

		// A null result tells the caller this response has no error text to show.
		if (errorMessage != null) {
			return new MessageBundle(messageCode, errorMessage, action, null);
		} else {
			return null;
		}
	}

	/**
	 * Prefers the server text; only when it is missing or unresolvable does it map the template id
	 * to a local string, with the generic register-failure text for any unlisted id. For example,
	 * no server message and template 12148 gives the already-registered text, while template -1
	 * gives the generic one.
	 */
	private String response_UnRegUnRegistrationNotAllowed(MTCTResponse mtctResponse, int messageTemplateId) {
		String errorMessage = null;
		if (mtctResponse.getMessage() != null) {
			errorMessage = stringExUtils.makeString(mtctResponse.getMessage());
		}
		if (errorMessage != null) {
			return errorMessage;
		} else {
			if (messageTemplateId == PARTY_POKER_GS_TOURNAMENTS_ERRMSG_NotRealPlayer) {
				return ResourcesManager.getString(RR_basepokerapp.string.join_mtt_not_real_player_err);
			} else if (messageTemplateId == PARTY_POKER_GS_TOURNAMENTS_ERRMSG_SomeProblem) {
				return ResourcesManager.getString(RR_basepokerapp.string.join_mtt_some_problem);
			} else if (messageTemplateId == PARTY_POKER_DB_TRADE_BUYCHIPS_AccountFrozen) {
				return ResourcesManager.getString(RR_basepokerapp.string.join_table_account_frozen_err);
			} else if (messageTemplateId == PARTY_POKER_DB_TRADE_MTCTREGISTER_AlreadyRegistered) {
				return ResourcesManager.getString(RR_basepokerapp.string.join_mtt_already_regsitered_err);
			} else {
				return ResourcesManager.getString(RR_basepokerapp.string.join_mtt_register_genericfailure_message);
			}
		}
	}
	
	/**
	 * A null bundle, such as the null that messageForMtctResponse returns for an unknown id, still
	 * produces a dialog, using the generic unregister-failure text.
	 */
	public DialogPresenter makePresenterForMessage(String title, MessageBundle errorMessage) {
		return BasicMessagePopupPresenter.okDialog(title,
				errorMessage != null ? errorMessage.errorMessage : ResourcesManager.getString(RR_basepokerapp.string.join_mtt_unregister_genericfailure_message));
	}

	// JP 

	public MessageBundle messageForSngJpRegistrationProposal(SNGJPPlayNowResponse response) {
		// Codes -4 and 2600 use fixed strings; any other code prefers the server message and
		// otherwise appends the code in parentheses to the technical-error text, so code 7 with no
		// message gives that text followed by (7).
		int errorCode = response.getResponseCode();
		String errorText = null;
		
		switch (errorCode) {
		case -4:
			errorText = ResourcesManager.getString(RR_basepokerapp.string.sng_jp_general_technical_error_message);
			break;

		case 2600:
			errorText = ResourcesManager.getString(RR_basepokerapp.string.rcpu_blocked);
			break;

		default:
			StringEx errorMessage = response.getResponseMessage();
			
			if (errorMessage != null) {
				errorText = stringExUtils.makeString(errorMessage);
			} 
			if (errorText == null) {
				errorText = ResourcesManager.getString(RR_basepokerapp.string.sng_jp_general_technical_error_message) + "(" + errorCode + ")";
			}
			break;
		}
		
		return new MessageBundle(errorText, null, null);
	}

	/**
	 * Falls back to the generic register-failure string when the server error message does not
	 * resolve to text.
	 */
	public MessageBundle messageForRegistrationProposal(CanPlayerRegisterResponse response) {
		StringEx errorMessage = response.getErrorMessage();
		
		String errorText = stringExUtils.makeString(errorMessage);
		
		if (errorText == null) {
			errorText = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_register_genericfailure_message);
		}
		
		return new MessageBundle(errorText, null, null);
	}

	public MessageBundle messageForSngJpRegisterResponse(SNGJPRegistrationResponse response) {
		SNGJPRegistrationFailureDetails failureDetails = null;
		
		// Only the first failure detail is read; a null or empty list leaves failureDetails null,
		// and the method ends with the technical-error text.
		if (response.getSngjpRegistrationFailureDetails() != null && !response.getSngjpRegistrationFailureDetails().isEmpty()) {
			failureDetails = (SNGJPRegistrationFailureDetails) response.getSngjpRegistrationFailureDetails().get(0);
		}
		
		String errorText = null;
		
		if (failureDetails != null) {
			// Error codes -24 and 2600 map to fixed strings and ignore any server message; other
			// codes use the detail's own message.
			if (failureDetails.getErrorCode() == -24) {
				errorText = ResourcesManager.getString(RR_basepokerapp.string.sweden_sessioin_limits_timeup_msg);
			}
			else if (failureDetails.getErrorCode() == 2600) {
				errorText = ResourcesManager.getString(RR_basepokerapp.string.rcpu_blocked);
			}
			else {
				StringEx errorMessage = failureDetails.getErrorMessage();
				if (errorMessage != null) {
					errorText = stringExUtils.makeString(errorMessage);
				}
			}
		}
		
		if (errorText == null) {
			errorText = ResourcesManager.getString(RR_basepokerapp.string.sng_jp_general_technical_error_message);
		}
		
		return new MessageBundle(errorText, null, null);
	}
	
	
	public MessageBundle messageForSngJpUnregisterResponse(SNGJPUnRegistrationResponse response) {
		StringEx errorMessage = response.getResponseMessage();
		String errorText = stringExUtils.makeString(errorMessage);
		
		// Response code 269 skips the fallback, so for that code the bundle's text is whatever
		// makeString returned, which may be null; any other code gets the technical-error text
		// when nothing resolved.
		if (response.getResponseCode() != 269 && errorText == null) {
			errorText = ResourcesManager.getString(RR_basepokerapp.string.sng_jp_general_technical_error_message);
		}
		
		return new MessageBundle(errorText, null, null);
	}


	/**
	 * The four timeout builders need no response: the SNG JP register timeout uses the
	 * technical-error text, and the others use the generic register or unregister failure strings.
	 */
	public MessageBundle messageForSngJpRegisterTimeout() {
		String errorText = ResourcesManager.getString(RR_basepokerapp.string.sng_jp_general_technical_error_message);
		
		return new MessageBundle(errorText, null, null);
	}

	public MessageBundle messageForSngJpUnregisterTimeout() {
		String errorText = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_unregister_genericfailure_message);
		
		return new MessageBundle(errorText, null, null);
	}

	public MessageBundle messageForMtctRegisterTimeout() {
		String errorText = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_register_genericfailure_message);
		
		return new MessageBundle(errorText, null, null);
	}

	public MessageBundle messageForMtctUnregisterTimeout() {
		String errorText = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_unregister_genericfailure_message);
		
		return new MessageBundle(errorText, null, null);
	}

	/**
	 * Unlike messageForMtctResponse, every response id yields a bundle: known ids pick a fixed
	 * string, and unknown ids fall to the generic register-failure text, the same text as id 0.
	 */
	public MessageBundle messageForSngQuickRegisterResponse(ResponseSNGQuickRegister response) {
		MessageBundle message = null;
		
		switch (response.getResponseId()) {
		case 0:
			message = getMessageBundle(RR_basepokerapp.string.join_mtt_register_genericfailure_message);
			break;

		case 3:
			message = getMessageBundle(RR_basepokerapp.string.mtt_qs_no_results_found_message);
			break;

		case 5:
			message = getMessageBundle(RR_basepokerapp.string.join_mtt_not_real_player_err);
			break;

		case 12: 
			// Id 12 is the only case that consults the server message; the resolved text is then
			// passed to ResourcesManager.getString, and without a message the generic failure text
			// is used.
			if (response.getErrorMessage() != null) {
				message = new MessageBundle(ResourcesManager.getString(stringExUtils.makeString(response.getErrorMessage())), null, null);
			}
			else {
				message = getMessageBundle(RR_basepokerapp.string.join_mtt_register_genericfailure_message);
			}
			break;

		case 15:
			message = getMessageBundle(RR_basepokerapp.string.join_table_seat_block_serviceclosurebyplayer_err);
			break;

		case 20:
			message = getMessageBundle(RR_basepokerapp.string.sit_response_fraud_kickout_err);
			break;

		case 25: 
			message = getMessageBundle(RR_basepokerapp.string.join_mtt_insufficient_funds_err);
			break;

		default:
			message = getMessageBundle(RR_basepokerapp.string.join_mtt_register_genericfailure_message);
			break;
		}
		
		return message;
	}
	
	/**
	 * Looks up a resource string and wraps it in a bundle with code -1 and no extra action.
	 */
	private MessageBundle getMessageBundle(String stringId) {
		return new MessageBundle(ResourcesManager.getString(stringId), null, null);
	}


}
