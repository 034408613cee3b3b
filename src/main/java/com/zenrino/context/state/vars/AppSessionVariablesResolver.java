/*
 * Maps a variable id to a value taken from the current session or the app config, so
 * NamedMessageFormat can fill its named placeholders. It returns null when there is no session
 * state, even for the two app ids that don't need a session. It also returns null for any id that
 * has no case here.
 */
package com.zenrino.context.state.vars;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.SessionState;
import com.zenrino.utils.NamedMessageFormat;

public class AppSessionVariablesResolver implements NamedMessageFormat.IVariableResolver {

	protected final AppContext appContext;

	public AppSessionVariablesResolver(AppContext appContext) {
		this.appContext = appContext;
	}

	@Override
	public String get(String variableId) {
		String value = null;
		SessionState sessionState = appContext.sessionState();
		if (sessionState == null) {
			return null;
		}

		// Switching on a String throws NullPointerException if variableId is null.
		switch (variableId) {
			case AppVariableIds.session.SSO:
				value = sessionState.getAuthUserProfile().getSso();
				break;
			case AppVariableIds.session.PARTNER_SSO:
				value = sessionState.getAuthUserProfile().getPartnerSessionId();
				break;
			case AppVariableIds.session.userLoginId:
				value = sessionState.getAuthUserProfile().getUserId();
				break;
			case AppVariableIds.session.userScreenName:
				value = sessionState.serverUserProfile().getScreenName();
				break;
			case AppVariableIds.app.productId:
				value = appContext.appConfig().getPgProductId();
				break;
			case AppVariableIds.app.channelId:
				value = appContext.appConfig().getPgChannelId();
				break;
		}
		return value;
	}
}
