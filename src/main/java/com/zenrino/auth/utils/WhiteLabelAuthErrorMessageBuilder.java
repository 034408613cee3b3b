/*
 * Turns a failed POS API login response into a message bundle for the user. getErrorMessage first
 * converts the raw error code into a failure reason and then picks the text. Country blocks are
 * split further by sub-error code, and a few reasons get their own strings or a different title.
 * Cool-off builds a formatted message through buildCoolOffMessage, and every other reason is
 * looked up in a static table filled once at class load. The result pairs the text and title with
 * a flag saying whether a contact-us button should be shown.
 */
package com.zenrino.auth.utils;

import com.zenrino.posapi.auth.PosApiLoginResponse;
import com.zenrino.posapi.auth.PosApiLoginResponseFailureReason;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;

import java.util.HashMap;
import java.util.Map;

import static com.zenrino.posapi.auth.PosApiLoginResponseFailureReason.*;
import static com.zenrino.resources.RR_basepokerapp.string.*;

public class WhiteLabelAuthErrorMessageBuilder {

    /**
     * Sub-error codes that, under the country-block reason, select the country-block message
     * instead of the invalid-location one. They share one switch case, so their order does not
     * matter.
     */
    private static final int COUNTRY_BLOCK_SUB_ERROR1 = 64073;
    private static final int COUNTRY_BLOCK_SUB_ERROR2 = 64076;
    private static final int COUNTRY_BLOCK_SUB_ERROR3 = 64075;
    private static final int COUNTRY_BLOCK_SUB_ERROR4 = 64779;

    /**
     * Maps each failure reason to a string resource key that is later passed to
     * ResourcesManager.getString. A reason with no entry here falls back to the generic
     * authentication-failed text.
     */
    private static Map<PosApiLoginResponseFailureReason, String> resIdToLoginFailureReasonMap = new HashMap<PosApiLoginResponseFailureReason, String>();

    static {
        // Filled once in the static initializer, so the table is complete before any call to
        // getErrorMessage can read it.
        resIdToLoginFailureReasonMap.put(PosApiLoginResponseFailureReason.AUTHENTICATION_FAILED, RR_basepokerapp.string.pos_api_authentication_failed_err);
        resIdToLoginFailureReasonMap.put(LOGIN_FAILURE_REASON_FRAUD, RR_basepokerapp.string.authbackend_fraud_error);
        resIdToLoginFailureReasonMap.put(LOGIN_FAILURE_REASON_COUNTRY_BLOCK, RR_basepokerapp.string.authbackend_location_invalid);
        resIdToLoginFailureReasonMap.put(UNFINISHED_REGISTRATON, RR_basepokerapp.string.pos_api_unfinished_registration_err);
        resIdToLoginFailureReasonMap.put(DOB_OR_PASSWORD_BLOCKED, RR_basepokerapp.string.pos_api_dob_password_blocked_err);
        resIdToLoginFailureReasonMap.put(RMP_OR_PRMP_KYC_BLOCKED, RR_basepokerapp.string.pos_api_rmp_kyc_blocked_err);
        resIdToLoginFailureReasonMap.put(CURRENCY_BLOCKED, RR_basepokerapp.string.pos_api_currency_blocked_err);
        resIdToLoginFailureReasonMap.put(PosApiLoginResponseFailureReason.ACCOUNT_HACKING_SUSPECT, RR_basepokerapp.string.pos_api_account_hacking_error);
        resIdToLoginFailureReasonMap.put(IP_BLOCKED, RR_basepokerapp.string.pos_api_ip_blocked_error);
        resIdToLoginFailureReasonMap.put(ACCESS_BLOCKED, RR_basepokerapp.string.pos_api_access_blocked_error);
        resIdToLoginFailureReasonMap.put(BLOCKED, RR_basepokerapp.string.pos_api_blocked_error);
        resIdToLoginFailureReasonMap.put(BLOCKED_ON_SUSPICION, RR_basepokerapp.string.pos_api_blocked_on_suspicion_error);
        resIdToLoginFailureReasonMap.put(REGRETFULLY_BLOCKED, RR_basepokerapp.string.pos_api_error_609);
        resIdToLoginFailureReasonMap.put(TECHNICAL_ERROR, RR_basepokerapp.string.pos_api_technical_error);
        resIdToLoginFailureReasonMap.put(ACCOUNT_ISSUE, RR_basepokerapp.string.pos_api_account_issue_error);
        resIdToLoginFailureReasonMap.put(BLOCKED_BY_SELF_EXCLUSION, RR_basepokerapp.string.pos_api_blocked_by_selfexclusion_error);
        resIdToLoginFailureReasonMap.put(CLOSED, RR_basepokerapp.string.pos_api_closed_error);
        resIdToLoginFailureReasonMap.put(OTHER_ERROR, RR_basepokerapp.string.authbackend_authentication_failed);
        resIdToLoginFailureReasonMap.put(OTHER_ERROR, RR_basepokerapp.string.authbackend_authentication_failed);
        resIdToLoginFailureReasonMap.put(OTHER_ERROR, RR_basepokerapp.string.authbackend_authentication_failed);
        resIdToLoginFailureReasonMap.put(SWEDEN_BANK_ID_LOGIN_ISSUE, RR_basepokerapp.string.sweden_bank_id_login_issue);
        resIdToLoginFailureReasonMap.put(SWEDEN_BANK_ID_ACCOUNT_NOT_FOUND, RR_basepokerapp.string.sweden_bank_id_account_not_found);
        resIdToLoginFailureReasonMap.put(SWEDEN_BANK_ID_AUTHORIZATION_PENDING, RR_basepokerapp.string.sweden_bank_id_authorization_pending);
        resIdToLoginFailureReasonMap.put(SWEDEN_BANK_ID_UNAUTHORIZATION, RR_basepokerapp.string.sweden_bank_id_unauthorization);


    }

    /**
     * The title defaults to the login-failed text and is replaced only for self-exclusion and
     * cool-off. For example, a country-block reason with subErrorCode 64076 yields the
     * country-block message, while any other sub code yields the invalid-location message. The
     * contact-us flag is derived from the reason alone after the branching, so every path sets it
     * the same way.
     */
    public static MessageBundle getErrorMessage(PosApiLoginResponse loginResponse) {
        String errorMessage;
        String title = ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed);
        // loginResponse must not be null, because its fields are read directly here and below.
        PosApiLoginResponseFailureReason loginFailureReason = PosApiLoginResponseFailureReason.fromRawPosapiCode(loginResponse.errorCode);
        if (loginFailureReason == LOGIN_FAILURE_REASON_COUNTRY_BLOCK) {
            // subErrorCode is only consulted for the country-block reason; other reasons ignore
            // it.
            switch (loginResponse.subErrorCode) {
                case COUNTRY_BLOCK_SUB_ERROR1:
                case COUNTRY_BLOCK_SUB_ERROR2:
                case COUNTRY_BLOCK_SUB_ERROR3:
                case COUNTRY_BLOCK_SUB_ERROR4:
                    errorMessage = ResourcesManager.getString(RR_basepokerapp.string.authbackend_country_block_error);
                    break;
                default:
                    errorMessage = ResourcesManager.getString(RR_basepokerapp.string.authbackend_location_invalid);
            }
        } else if (loginFailureReason==AAMS_SUB_REGISTER_KO){
            errorMessage = ResourcesManager.getString(RR_basepokerapp.string.pos_api_error_616);
        } else if (loginFailureReason==AAMS_SUB_REGISTER_TO){
            errorMessage = ResourcesManager.getString(RR_basepokerapp.string.pos_api_error_617);
        } else if (loginFailureReason==FAILED_SELF_EXCLUSION) {
            title = ResourcesManager.getString(RR_basepokerapp.string.error_title_account_inaccessible);
            errorMessage = ResourcesManager.getString(RR_basepokerapp.string.posapi_login_self_exclusion);
        }else if (loginFailureReason==FAILED_COOL_OFF) {
            title = ResourcesManager.getString(RR_basepokerapp.string.error_title_account_inaccessible);
            // Only this branch reads coolOffTime from the response.
            errorMessage = buildCoolOffMessage(loginResponse.coolOffTime);
        } else {
            // The containsKey check sends unmapped reasons to authbackend_authentication_failed
            // instead of passing a null key to getString.
            errorMessage = ResourcesManager.getString(resIdToLoginFailureReasonMap.containsKey(loginFailureReason)
                    ? resIdToLoginFailureReasonMap.get(loginFailureReason)
                    : authbackend_authentication_failed);
        }

        boolean isContactUsRequired = PosApiLoginResponseFailureReason.isContactUsRequired(loginFailureReason);
        return new MessageBundle(errorMessage, isContactUsRequired,title);
    }

    /**
     * Starts with the blocked-by-self-exclusion text as the fallback. With a non-null end time,
     * the cool-off template is loaded and the time is substituted through String.format. If
     * getString throws, the fallback stays. If only the format call throws, the unformatted
     * template is returned. Either way the exception is logged and not rethrown.
     */
    private static String buildCoolOffMessage(String endCoolOffTime) {
        String errorMessage;
        errorMessage = ResourcesManager.getString(pos_api_blocked_by_selfexclusion_error);
        if (endCoolOffTime != null) {
            try {
                errorMessage = ResourcesManager.getString(posapi_login_cool_off);
                errorMessage = String.format(errorMessage, endCoolOffTime);
            } catch (Exception e) {
                LoggerD.e("Failed to get cool off time from error message", e);
            }
        }
        return errorMessage;
    }

    /**
     * errorMessage and showContactUsButton are fixed at construction, while title is the one field
     * that can be reassigned.
     */
    public static class MessageBundle {
        public final String errorMessage;
        public final boolean showContactUsButton;
        public String title;

        /**
         * Leaves title null. getErrorMessage always uses the three-argument constructor, so its
         * bundles always carry a title.
         */
        public MessageBundle(String errorMessage, boolean showContactUsButton) {
            this.errorMessage = errorMessage;
            this.showContactUsButton = showContactUsButton;
        }

        public MessageBundle(String errorMessage, boolean showContactUsButton,String title) {
            this.errorMessage = errorMessage;
            this.showContactUsButton = showContactUsButton;
            this.title=title;
        }
    }
}
