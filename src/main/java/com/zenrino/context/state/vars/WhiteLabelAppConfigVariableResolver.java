/*
 * Extends the app-config resolver with white-label ids: a help-site language prefix and four
 * tracker values read from the white-label settings. Ids it doesn't handle fall through to the
 * parent's get. Tracker values are never null here, because a missing value becomes an empty
 * string.
 */
package com.zenrino.context.state.vars;

import com.zenrino.app.utils.AppUtils;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.WhiteLabelAppSettings;

public class WhiteLabelAppConfigVariableResolver extends AppConfigVariableResolver {

	public WhiteLabelAppConfigVariableResolver(AppContext appContext) {
		super(appContext);
	}

	@Override
	public String get(String variableId) {
		switch (variableId) {
		case WhiteLabelAppVariableIds.app.helpLangPrefix:
			String lang = AppUtils.getAppLanguage();
			// "en" maps to "www" and "el" maps to "gr". Any other code, such as "de", passes
			// through unchanged.
			if(lang.equals("en")){
				lang = "www";
			}else if (lang.equals("el")) {
				lang = "gr";
			}
			return lang;
		case WhiteLabelAppVariableIds.config.wmId:
			// The cast assumes appSettings() returns a WhiteLabelAppSettings; any other type
			// throws ClassCastException.
			String wmId = ((WhiteLabelAppSettings)appContext.appSettings()).getWhiteLabelTrackersDataVo().getWmId();
			if(wmId == null){
				wmId = "";
			}
			return wmId;
		case WhiteLabelAppVariableIds.config.invId:
			
			// invId, promoID and bonusCode read the afSub5, afSub6 and afSub7 tracker fields in
			// turn.
			return getAfSub5();
		case WhiteLabelAppVariableIds.config.promoID:
			return getAfSub6();
		case WhiteLabelAppVariableIds.config.bonusCode:
			return getAfSub7();
		}

		return super.get(variableId);
	}
	
	private String getAfSub5() {
		String value = ((WhiteLabelAppSettings)appContext.appSettings()).getWhiteLabelTrackersDataVo().getAfSub5();
		if(value == null){
			value = "";
		}
		return value;
	}
	
	private String getAfSub6() {
		String value = ((WhiteLabelAppSettings)appContext.appSettings()).getWhiteLabelTrackersDataVo().getAfSub6();
		if(value == null){
			value = "";
		}
		return value;
	}
	
	private String getAfSub7() {
		String value = ((WhiteLabelAppSettings)appContext.appSettings()).getWhiteLabelTrackersDataVo().getAfSub7();
		if(value == null){
			value = "";
		}
		return value;
	}

}
