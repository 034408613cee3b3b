package com.zenrino.context.state.vars;

import com.zenrino.app.utils.AppUtils;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;

/**
 * Resolves the app variables (name, version, language, product and channel ids from the app
 * config); everything else goes to the session resolver.
 */
public class AppConfigVariableResolver extends AppSessionVariablesResolver {

    public AppConfigVariableResolver(AppContext appContext) {
        super(appContext);
    }

    @Override
    public String get(String variableId) {
        if (variableId == null) {
            return null;
        }
        PokerAppConfig config = appContext.appConfig();
        switch (variableId) {
            case AppVariableIds.app.appName:
                return AppUtils.getAppName();
            case AppVariableIds.app.appVersion:
                return AppUtils.getAppVersion();
            case AppVariableIds.app.langId:
                return AppUtils.getAppLanguageId();
            case AppVariableIds.app.langIdIso:
                return AppUtils.getAppLanguageIso();
            case AppVariableIds.app.productId:
                return config != null ? config.getPgProductId() : null;
            case AppVariableIds.app.channelId:
                return config != null ? config.getPgChannelId() : null;
        }
        return super.get(variableId);
    }
}
