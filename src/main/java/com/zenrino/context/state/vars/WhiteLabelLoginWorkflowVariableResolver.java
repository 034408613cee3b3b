/*
 * Wraps another resolver and answers three login ids from values fixed at construction: the native
 * user token, the session key and the workflow number. Every other id goes to the wrapped
 * resolver, so per-request values are layered over the parent's.
 */
package com.zenrino.context.state.vars;

import com.zenrino.utils.NamedMessageFormat;

public class WhiteLabelLoginWorkflowVariableResolver implements NamedMessageFormat.IVariableResolver{
	
	private final NamedMessageFormat.IVariableResolver parent;

	private final String clientUserToken;
	private final String clientSessionKey;
	private final int posapiWorkflow;
	
	public WhiteLabelLoginWorkflowVariableResolver(NamedMessageFormat.IVariableResolver parent, String clientUserToken,
			String clientSessionKey, int posapiWorkflow){
		this.parent = parent;
		this.clientUserToken = clientUserToken;
		this.clientSessionKey = clientSessionKey;
		this.posapiWorkflow = posapiWorkflow;
	}
	
	@Override
	public String get(String varableId) {
		switch (varableId) {
		case WhiteLabelAppVariableIds.session.clientUserToken:
			return clientUserToken;
		case WhiteLabelAppVariableIds.session.clientSessionKey:
			return clientSessionKey;
		case WhiteLabelAppVariableIds.session.posapiWorkflow:
			// String.valueOf turns the int into text, so 2 becomes "2" and this id never yields
			// null.
			return String.valueOf(posapiWorkflow);
		default:
			return parent.get(varableId);
		}
	}

}
