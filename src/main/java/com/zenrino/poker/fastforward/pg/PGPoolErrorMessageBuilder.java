/*
 * Turns numeric pool error codes from the server into localized text for the user. Both public
 * builders first try the shared codes in messageForCommonErrors. Codes not handled there fall back
 * to a generic join-failed string. The code is always appended in parentheses, so the raw value
 * stays visible.
 */
package com.zenrino.poker.fastforward.pg;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

import common.StringEx;

public class PGPoolErrorMessageBuilder {

	public String messageForPoolAvailabilityError(int errorCode) {
		String message = messageForCommonErrors(errorCode);
		// A null from the shared table means the code is not a common one, so the
		// availability-specific codes are checked next; any other code gets the generic
		// join-failed text.
		if (message == null) {
			switch (errorCode) {
				case 2600:
					message = ResourcesManager.getString(RR_basepokerapp.string.rcpu_blocked);
					break;
				case 1:
					message = ResourcesManager.getString(RR_basepokerapp.string.join_table_pool_not_available);
					break;
				default:
					message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
					break;
			}
		}
		// No space is inserted, so a code of 1 yields the pool-not-available string followed
		// directly by "(1)".
		message += "(" + errorCode + ")";

		return message;
	}

	public String messageForJoinPoolError(AppContext appContext, int errorCode, StringEx errorMessage) {
		String message = null;
		// A message sent by the server takes priority over looking up the code, so common codes
		// are used only when no message is sent; if resolving the message gives null, the generic
		// text is used below.
		if (errorMessage != null) {
			StringExResolver resolver = StringExResolver.ResourceResolver();
			StringExUtils stringExUtils = new StringExUtils(appContext, resolver, NumberFormatter.EMPTY, true);
			message = stringExUtils.makeString(errorMessage);
		} else {
			message = messageForCommonErrors(errorCode);
		}
		if (message == null) {
			message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
		}
		message += "(" + errorCode + ")";

		return message;
	}

	/**
	 * Returns null for any code outside its cases, which callers treat as "not handled here";
	 * being protected, it can be widened by subclasses.
	 */
	protected String messageForCommonErrors(int errorCode) {
		String message = null;
		switch (errorCode) {
			case 4:
				message = ResourcesManager.getString(RR_basepokerapp.string.join_table_need_real_money_account);
				break;
			case 2501:
				message = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_rg_reason_err);
				break;
			case 2502:
				message = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_cooloff_err);
				break;
			case 2503:
				message = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_serviceclosurebyplayer_err);
				break;
			case 2504:
				message = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_serviceclosurebyagent_err);
				break;
			default:
				break;
		}
		return message;
	}

}
