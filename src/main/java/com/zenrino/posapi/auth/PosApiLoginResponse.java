/*
 * Turns a JSON login reply into an immutable set of session fields plus a few derived flags. build
 * lets Gson fill the private JsonVO mirror class, and the private constructor then copies its
 * plain fields and derives the rest from three key/value lists. registrationCompleted comes from
 * the claim list. subErrorCode or coolOffTime come from the first error value, and only when the
 * code is non-zero. needKYCData comes from the post-login list. toString prints a log-friendly
 * summary with the tokens masked.
 */
package com.zenrino.posapi.auth;

import com.zenrino.utils.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PosApiLoginResponse {
    /**
     * Key looked up in the post-login map; a value parsed as true clears needKYCData.
     */
    public static final String AAMSTO = "AAMSTO";
    public static final String DISPLAY_PROFILE_UPDATE_PAGE = "DISPLAY_PROFILE_UPDATE_PAGE";
    /**
     * Claim key whose value, when exactly "false", makes registrationCompleted false.
     */
    public static final String REGISTRATION_COMPLETED_KEY = "http://api.bwin.com/v3/user/registrationCompleted";
    public static final int WORKFLOW_NONE = 0;
    public final String accountId;
    public final boolean realPlayer;
    public final String sessionToken;
    public final String ssoToken;
    public final String userToken;
    public String userName;
    public final String screenName;
    public final String language;
    public final String lastLoginUTC;
    public final int workflowType;
    public final String superCookie;
    public final boolean registrationCompleted;
    public final int errorCode;
    public final int subErrorCode;
    public final String errorMessage;
    /**
     * Set only when the reply carries an error code and its first value entry has key
     * COOLOFF_END_DATE; otherwise stays null.
     */
    public String coolOffTime;

    /**
     * Stays false when PostLoginValues is missing or empty, because the constructor assigns it
     * only inside that branch.
     */
    public boolean needKYCData;


    private PosApiLoginResponse(JsonVO vo) {
        accountId = vo.accountId;
        realPlayer = vo.realPlayer;
        sessionToken = vo.sessionToken;
        ssoToken = vo.ssoToken;
        userToken = vo.userToken;
        userName = vo.userName;
        screenName = vo.screenName;
        language = vo.language;
        lastLoginUTC = vo.lastLoginUTC;
        workflowType = vo.workflowType;
        superCookie = vo.superCookie;
        registrationCompleted = getRegistrationCompletedValue(vo);

        // Only the first entry of values is examined. For example, code 600 with values
        // [{Key:"SubErrorCode", Value:"12"}] gives subErrorCode 12, while a zero code leaves it at
        // 0 whatever values holds.
        int parsedSubErrorCode = 0;
        if((vo.code != 0) && (vo.values != null) && (vo.values.size()>0)) {
            Map<String, String> valuesMap = vo.values.get(0);

            String key = valuesMap.get("Key");
            if(key != null && key.equals("SubErrorCode")) {
                String stringValue = valuesMap.get("Value");
                parsedSubErrorCode = Integer.valueOf(stringValue);
            } else if(key != null && key.equals("COOLOFF_END_DATE")) {
                this.coolOffTime = valuesMap.get("Value");
            }
        }
        errorCode = vo.code;
        subErrorCode = parsedSubErrorCode;
        errorMessage = vo.message;

        if(vo.PostLoginValues != null && !vo.PostLoginValues.isEmpty()) {
            Map<String, String> postLoginValues = new HashMap<String, String>();

            Iterator<Map> iterator = vo.PostLoginValues.iterator();

            while (iterator.hasNext()) {
                Map entry = iterator.next();
                String key = (String)entry.get("Key");
                String value = (String)entry.get("Value");

                // Entries with a null or empty key or value are dropped. A repeated key keeps the
                // later value, since HashMap.put replaces it.
                if(!StringUtils.isNullOrEmpty(key) && !StringUtils.isNullOrEmpty(value)) {
                    postLoginValues.put(key, value);
                }
            }

            boolean displayProfilePage = false;
            boolean aamsto = false;

            if(postLoginValues.containsKey(DISPLAY_PROFILE_UPDATE_PAGE)) {
                String value = postLoginValues.get(DISPLAY_PROFILE_UPDATE_PAGE);
                displayProfilePage = Boolean.parseBoolean(value);
            }
            if(postLoginValues.containsKey(AAMSTO)) {
                String value = postLoginValues.get(AAMSTO);
                aamsto = Boolean.parseBoolean(value);
            }
            // Boolean.parseBoolean ignores case, so AAMSTO "TRUE" gives aamsto true and
            // needKYCData false. If neither key is present, both flags stay false and needKYCData
            // becomes true.
            needKYCData = !displayProfilePage && !aamsto;
        }
    }

    /**
     * Scans the claims until the first entry whose key matches. It returns false only if that
     * entry's value equals "false" exactly. A null list, no matching entry, or any other value
     * such as "False" yields true, and break ignores any later duplicates.
     */
    private boolean getRegistrationCompletedValue(JsonVO vo) {
        if(vo.ClaimValues != null) {
            Iterator<Map> iterator = vo.ClaimValues.iterator();

            while (iterator.hasNext()) {
                Map values = iterator.next();
                String key = (String) values.get("Key");
                if (key.equals(PosApiLoginResponse.REGISTRATION_COMPLETED_KEY)) {
                    String value = (String) values.get("Value");
                    if (value.equals("false")) {
                        return false;
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * The only way to create an instance. JSON fields that are absent leave the JsonVO defaults
     * (null, 0 or false), which then flow unchanged into the public fields.
     */
    public static PosApiLoginResponse build(String jsonResponse) {
        Gson gson = new Gson();
        JsonVO vo = gson.fromJson(jsonResponse, JsonVO.class);
        return new PosApiLoginResponse(vo);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\nParams:");
        sb.append("\nrealPlayer: " + realPlayer);
        sb.append("\nsessionToken: XXXXXXX ");
        // The tokens and super cookie are printed as a fixed mask. accountId and coolOffTime are not printed.
        sb.append("\nssoToken: XXXXXXX ");
        sb.append("\nuserToken: XXXXXXX ");
        sb.append("\nuserName: " + userName);
        sb.append("\nscreenName: " + screenName);
        sb.append("\nlanguage: " + language);
        sb.append("\nlastLoginUTC: " + lastLoginUTC);
        sb.append("\nworkflowType: " + workflowType);
        sb.append("\nerrorCode: " + errorCode);
        sb.append("\nsubErrorCode: " + subErrorCode);
        sb.append("\nerrorMessage: " + errorMessage);
        sb.append("\nsuperCookie: XXXXXXX ");
        return sb.toString();
    }


    private static class JsonVO { // fields must match JSON names

        protected String accountId;
        protected boolean realPlayer;
        protected String sessionToken;
        protected String ssoToken;
        protected String userToken;
        protected String userName;
        protected String screenName;
        protected String language;
        protected String lastLoginUTC;
        protected int workflowType;
        protected String superCookie;
        /**
         * Lists of maps with "Key" and "Value" entries, read by the constructor and
         * getRegistrationCompletedValue; the capitalised names have to match the JSON.
         */
        protected List<Map> ClaimValues;
        protected List<Map> PostLoginValues;

        /**
         * Non-zero means the login failed; it becomes errorCode and gates parsing of values.
         */
        int code;
        protected String message;

        List<Map> values;
    }
}
