package com.zenrino.poker.utils;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.SessionState;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.CurrencyRate;
import com.zenrino.utils.NamedMessageFormat;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.Tuple;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.List;

/**
 * Helpers shared by the poker code: money type to backend domain, currency formatters and
 * converters, and URLs from the app's URL templates.
 */
public final class ToolBox {

    private ToolBox() {
    }

    /* ********************** DOMAIN ********************** */

    /**
     * Real money games live in the Real domain of the backend, play money games in Play. A null
     * money type is taken as real money.
     */
    public static IPGPokerBackend.Domain toDomain(PokerGameMoneyType moneyType) {
        return moneyType == PokerGameMoneyType.PLAY ? IPGPokerBackend.Domain.Play : IPGPokerBackend.Domain.Real;
    }

    /* ********************** FORMATTERS ********************** */

    /**
     * Formatter for amounts in the given currency (its symbol in front).
     */
    public static NumberFormatter currencyFormatterForCode(AppContext appContext, String currencyCode) {
        return appContext.sessionState().backendDataState().numberFormatterMap().formatterForEntry(currencyCode, false);
    }

    /**
     * Formatter for the amounts of a game: play money games show plain chips, real money games the
     * game's currency (or the user's account currency when the game names none).
     */
    public static NumberFormatter gameCurrencyNumberFormatter(AppContext appContext, PokerGameMoneyType moneyType, String currencyCode) {
        boolean isPlay = moneyType == PokerGameMoneyType.PLAY;
        String code = currencyCode;
        if (!isPlay && (code == null || code.isEmpty())) {
            code = accountCurrencyCode(appContext);
        }
        return appContext.sessionState().backendDataState().numberFormatterMap().formatterForEntry(code, isPlay);
    }

    /**
     * Formatter for the user's real money balance, in the account currency.
     */
    public static NumberFormatter userCurrencyNumberFormatterWithType(AppContext appContext) {
        return currencyFormatterForCode(appContext, accountCurrencyCode(appContext));
    }

    private static String accountCurrencyCode(AppContext appContext) {
        SessionState state = appContext.sessionState();
        if (state == null || state.serverUserProfile() == null) {
            return null;
        }
        return state.serverUserProfile().getAccountCurrencyCode();
    }

    /* ********************** CONVERTERS ********************** */

    /**
     * Converter between a game's currency and the user's account currency, without a rate (same
     * currency on both sides or no rate known yet).
     */
    public static CurrencyConverter converterForGame(AppContext appContext, PokerGameMoneyType moneyType, String gameCurrencyCode) {
        return converterForGame(appContext, moneyType, gameCurrencyCode, null);
    }

    /**
     * Converter between a game's currency and the user's account currency using the rate the
     * server sent for that game. Play money never converts.
     */
    public static CurrencyConverter converterForGame(AppContext appContext, PokerGameMoneyType moneyType, String gameCurrencyCode,
                                                     CurrencyRate rate) {
        NumberFormatter gameFormatter = gameCurrencyNumberFormatter(appContext, moneyType, gameCurrencyCode);
        if (moneyType == PokerGameMoneyType.PLAY) {
            return new CurrencyConverter(gameFormatter);
        }
        String accountCode = accountCurrencyCode(appContext);
        boolean sameCurrency = gameCurrencyCode == null || accountCode == null || gameCurrencyCode.equalsIgnoreCase(accountCode);
        if (sameCurrency || rate == null) {
            return new CurrencyConverter(gameFormatter, currencyFormatterForCode(appContext, accountCode), null);
        }
        return new CurrencyConverter(gameFormatter, currencyFormatterForCode(appContext, accountCode), rate);
    }

    /**
     * Converter from a game's currency to a target display currency. Without a known rate between
     * them the amounts stay as they are.
     */
    public static CurrencyConverter converterToTarget(AppContext appContext, PokerGameMoneyType moneyType, String gameCurrencyCode,
                                                      String targetCurrencyCode) {
        NumberFormatter gameFormatter = gameCurrencyNumberFormatter(appContext, moneyType, gameCurrencyCode);
        NumberFormatter targetFormatter = moneyType == PokerGameMoneyType.PLAY ? gameFormatter
                : currencyFormatterForCode(appContext, targetCurrencyCode);
        return new CurrencyConverter(gameFormatter, targetFormatter, null);
    }

    /**
     * Converts a list of game amounts to the target currency. amounts may be a long[], a Long[],
     * a List of Long, or an array/list of Tuple.T2 whose second element is the amount; other
     * elements (or null amounts) give null in the result.
     */
    public static Long[] converterToTarget(AppContext appContext, PokerGameMoneyType moneyType, String gameCurrencyCode,
                                           Object amounts, String targetCurrencyCode) {
        if (amounts == null) {
            return null;
        }
        CurrencyConverter converter = converterToTarget(appContext, moneyType, gameCurrencyCode, targetCurrencyCode);
        Object[] items;
        if (amounts instanceof List) {
            items = ((List<?>) amounts).toArray();
        } else if (amounts.getClass().isArray()) {
            int n = Array.getLength(amounts);
            items = new Object[n];
            for (int i = 0; i < n; i++) {
                items[i] = Array.get(amounts, i);
            }
        } else {
            items = new Object[] {amounts};
        }
        Long[] result = new Long[items.length];
        for (int i = 0; i < items.length; i++) {
            Object item = items[i];
            if (item instanceof Tuple.T2) {
                item = ((Tuple.T2<?, ?>) item).b;
            }
            if (item instanceof Number) {
                result[i] = converter.gameToBalance(((Number) item).longValue());
            }
        }
        return result;
    }

    /**
     * Text for the table info naming the game currency when it differs from the account
     * currency ("EUR / USD"); null for play money or a game in the account currency.
     */
    public static String currencyRateForRegTableInfo(AppContext appContext, PokerGameMoneyType moneyType, String gameCurrencyCode) {
        if (moneyType == PokerGameMoneyType.PLAY || gameCurrencyCode == null || gameCurrencyCode.isEmpty()) {
            return null;
        }
        String accountCode = accountCurrencyCode(appContext);
        if (accountCode == null || accountCode.equalsIgnoreCase(gameCurrencyCode)) {
            return null;
        }
        return gameCurrencyCode + " / " + accountCode;
    }

    /* ********************** URLS ********************** */

    /**
     * The URL template under key (e.g. "portal:help-url") with its {variables} filled from the
     * app's variable resolver; null when the app config has no such template.
     */
    public static String resolveUrl(AppContext appContext, String urlKey) {
        return resolveUrl(appContext, urlKey, appContext.appState().getVariableResolver());
    }

    /**
     * As resolveUrl(appContext, urlKey), with the variables taken from resolver.
     */
    public static String resolveUrl(AppContext appContext, String urlKey, NamedMessageFormat.IVariableResolver resolver) {
        String template = urlTemplate(appContext, urlKey);
        if (template == null) {
            return null;
        }
        return NamedMessageFormat.format(template, resolver, false);
    }

    public static boolean urlExistsInTemplates(AppContext appContext, String urlKey) {
        String template = urlTemplate(appContext, urlKey);
        return template != null && !template.isEmpty();
    }

    private static String urlTemplate(AppContext appContext, String urlKey) {
        if (appContext == null || urlKey == null || appContext.appConfig() == null) {
            return null;
        }
        HashMap<String, String> templates = appContext.appConfig().getAppDomainUrlTemplatesMap();
        return templates != null ? templates.get(urlKey) : null;
    }
}
