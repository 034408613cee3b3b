package com.zenrino.context.state.vars;

/**
 * Ids that equal ones in AppVariableIds select the same variable. The first resolver in a chain
 * that handles an id wins.
 */
public class WhiteLabelAppVariableIds {

	public static class app {
		//html.lang (en, gr) replacement
		public static final String helpLangPrefix = "portal:portal-help-prefix";
	}
	public static class config {
		//WM_ID, custom param id
        public static final String wmId = "app:wmid";
        //afsub5, custom param id
        public static final String invId = "app:invid";
        //afsub6, custom param id
        public static final String promoID = "app:promoid";
      //afsub7, custom param id
        public static final String bonusCode = "app:bonuscode";
        
        /**
         * This is the same string as AppVariableIds.app.channelId.
         */
        public static final String channelId = "app:channel-id";
        
	}
	public static class session {
        public static final String clientUserToken = "posapi:native-user-token";
        public static final String clientSessionKey = "posapi:native-session-key";
		/**
		 * This is the same string as AppVariableIds.session.SSO.
		 */
		public static final String clientSsoKey = "session:sso";
		public static final String posapiWorkflow = "posapi:workflow";

	}
}
