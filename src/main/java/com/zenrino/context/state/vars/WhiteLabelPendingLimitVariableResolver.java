/*
 * Wraps another resolver and answers the native user token and the sso id from values given at
 * construction. Every other id is passed on to the wrapped resolver.
 */
package com.zenrino.context.state.vars;

import com.zenrino.utils.NamedMessageFormat;

public class WhiteLabelPendingLimitVariableResolver implements NamedMessageFormat.IVariableResolver {
	
	private final NamedMessageFormat.IVariableResolver parent;

	private final String clientUserToken;
	private final String clientSsoKey;
	
	public WhiteLabelPendingLimitVariableResolver(NamedMessageFormat.IVariableResolver parent,
			String clientUserToken, String clientSsoKey) {
		this.parent = parent;
		this.clientUserToken = clientUserToken;
		this.clientSsoKey = clientSsoKey;
	}
	
	@Override
	public String get(String varableId) {
		switch (varableId) {
		case WhiteLabelAppVariableIds.session.clientUserToken:
			return clientUserToken;
		// clientSsoKey has the same id text as AppVariableIds.session.SSO, so it shadows the
		// session value a parent would give for that id.
		case WhiteLabelAppVariableIds.session.clientSsoKey:
			return clientSsoKey;
		default:
			return parent.get(varableId);
		}
	}

}
