/*
 * Holds the string ids the variable resolvers switch on, grouped into app and session sets whose
 * values carry an app: or session: prefix. They must stay compile-time constants because switch
 * case labels require that.
 */
package com.zenrino.context.state.vars;

public class AppVariableIds {

	public static class app {
		public static final String appName = "app:name";
		public static final String appVersion = "app:version";
		public static final String productId = "app:product-id";
		public static final String channelId = "app:channel-id";
		public static final String langId = "app:lang-id";
		public static final String langIdIso = "app:lang-id-iso";
	}

	public static class session {
		public static final String SSO = "session:sso";
		public static final String PARTNER_SSO = "session:partner-sso";
		public static final String userLoginId = "session:login-id";
		public static final String userScreenName = "session:user-screen-names";
	}
}
