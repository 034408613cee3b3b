/*
 * Sends a URL to a native app chosen from its scheme or its URL prefix. Branches are tried in a
 * fixed order and the first match wins. It returns Result.DONE when it opens something, or null
 * when nothing matched.
 */
package com.zenrino.scheme.impl;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.scheme.IUrlSchemeHandler;
import com.zenrino.scheme.UrlSchemeVo;
import com.zenrino.ui.state.PokerActivityState;

import java.util.ArrayList;

public class RAFUrlHandler implements IUrlSchemeHandler {

	@Override
	public Result process(PokerActivityState currentState, UrlSchemeVo schemeVo) {

		// The configured scheme list is read on every call, even when an earlier branch matches
		// and the list is never consulted.
		ArrayList<String> rafSchemaList = BaseApplicationController.instance().appContext().appConfig().getRafSchemaList();

		String scheme = schemeVo.getScheme();
		String url = schemeVo.getUrl();

		if(scheme.equalsIgnoreCase("whatsapp")) {
			NativeUtilityFactory.instance().openWhatsApp(url);
		} else if(scheme.equalsIgnoreCase("sms")) {
			NativeUtilityFactory.instance().openSms(url);
		} else if(url.startsWith(scheme) && scheme.equalsIgnoreCase("fb-messenger")) {
			NativeUtilityFactory.instance().openFBMessengerApp(url);
		} else if(url.startsWith("https://www.facebook.com/sharer")) {
			NativeUtilityFactory.instance().openFacebookApp(url);
		} else if(url.startsWith("https://twitter.com/intent")) {
			NativeUtilityFactory.instance().openTwitterApp(url);
		} else if(rafSchemaList.contains(scheme)) {
			NativeUtilityFactory.instance().openExternalUrl(url);
        } else {
			// A null result signals that this handler did not take the URL.
			return null;
		}

		return Result.DONE;
	}
}
