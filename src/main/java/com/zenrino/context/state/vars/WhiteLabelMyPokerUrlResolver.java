/*
 * Wraps another resolver and answers only the app channel id, with the value given at
 * construction. Every other id is passed to the wrapped resolver.
 */
package com.zenrino.context.state.vars;

import com.zenrino.utils.NamedMessageFormat;

public class WhiteLabelMyPokerUrlResolver implements NamedMessageFormat.IVariableResolver {
	
	private final NamedMessageFormat.IVariableResolver parent;
	private final String channelId;

	public WhiteLabelMyPokerUrlResolver(NamedMessageFormat.IVariableResolver parent, String channelId) {
		this.parent = parent;
		this.channelId = channelId;
	}

	@Override
	public String get(String variableId) {
		switch (variableId) {
		case AppVariableIds.app.channelId:
			// A null channelId is returned as it is; the parent is not consulted.
			return channelId;
		}
		return parent.get(variableId);
	}

}
