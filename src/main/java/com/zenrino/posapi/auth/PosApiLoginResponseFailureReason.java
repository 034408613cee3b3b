/*
 * Names the ways a login can fail and maps raw numeric error codes onto them. fromRawPosapiCode
 * turns a code, such as PosApiLoginResponse.errorCode, into a constant and falls back to
 * OTHER_ERROR for any code it does not list. isContactUsRequired then sorts a constant into one of
 * two groups: those that need the user to contact support and those that do not. The two static
 * methods share no state and can be called in either order.
 */
package com.zenrino.posapi.auth;

public enum PosApiLoginResponseFailureReason {

    AUTHENTICATION_FAILED,
    ACCOUNT_HACKING_SUSPECT,
    IP_BLOCKED,
    ACCESS_BLOCKED,
    LOGIN_FAILURE_REASON_COUNTRY_BLOCK,
    BLOCKED,
    BLOCKED_ON_SUSPICION,
    REGRETFULLY_BLOCKED,

    TECHNICAL_ERROR,
    LOGIN_FAILURE_REASON_FRAUD,
    ACCOUNT_ISSUE,
    BLOCKED_BY_SELF_EXCLUSION,

    CLOSED,
    KYC_ERROR,
    UNFINISHED_REGISTRATON,
    DOB_OR_PASSWORD_BLOCKED,
    RMP_OR_PRMP_KYC_BLOCKED,


    CURRENCY_BLOCKED,
    REQUEST_FAILED,
    OTHER_ERROR,
    BANNER_LIST,
    NOT_FUL_FILL_KYC,
    AAMS_SUB_REGISTER_KO,
    AAMS_SUB_REGISTER_TO,

    SWEDEN_BANK_ID_LOGIN_ISSUE,
    SWEDEN_BANK_ID_ACCOUNT_NOT_FOUND,
    SWEDEN_BANK_ID_AUTHORIZATION_PENDING,
    SWEDEN_BANK_ID_UNAUTHORIZATION,

    FAILED_SELF_EXCLUSION,
    FAILED_COOL_OFF;

    /**
     * Returns true for the twenty constants listed. Every other constant returns false, for
     * example AUTHENTICATION_FAILED, OTHER_ERROR, the four SWEDEN_BANK_ID ones,
     * FAILED_SELF_EXCLUSION and FAILED_COOL_OFF. Switching on a null enum throws
     * NullPointerException, so reason must be non-null.
     */
    public static boolean isContactUsRequired(PosApiLoginResponseFailureReason reason) {
        switch (reason) {
            case LOGIN_FAILURE_REASON_COUNTRY_BLOCK:
            case LOGIN_FAILURE_REASON_FRAUD:
            case ACCOUNT_ISSUE:
            case CLOSED:
            case REGRETFULLY_BLOCKED:
            case BLOCKED:
            case ACCOUNT_HACKING_SUSPECT:
            case IP_BLOCKED:
            case ACCESS_BLOCKED:
            case BLOCKED_ON_SUSPICION:
            case TECHNICAL_ERROR:
            case BLOCKED_BY_SELF_EXCLUSION:
            case UNFINISHED_REGISTRATON:
            case DOB_OR_PASSWORD_BLOCKED:
            case RMP_OR_PRMP_KYC_BLOCKED:
            case CURRENCY_BLOCKED:
            case BANNER_LIST:
            case NOT_FUL_FILL_KYC:
            case AAMS_SUB_REGISTER_KO:
            case AAMS_SUB_REGISTER_TO:
                return true;
        }
        return false;
    }

    public static
    PosApiLoginResponseFailureReason fromRawPosapiCode(int errorCode) {
        switch (errorCode) {

            case 600:
                return AUTHENTICATION_FAILED;
            case 601:
                return CLOSED;
            case 602:
                return BLOCKED_BY_SELF_EXCLUSION;
            case 603:
                return BLOCKED;
            case 605:
            case 607:
                return BLOCKED;
            case 606:
                return ACCESS_BLOCKED;
            case 608:
                return BLOCKED_ON_SUSPICION;
            case 609:
                return REGRETFULLY_BLOCKED;
            case 610:
                return TECHNICAL_ERROR;
            case 611:
                return ACCESS_BLOCKED;
            case 613:
                return ACCOUNT_HACKING_SUSPECT;
            case 616: return AAMS_SUB_REGISTER_KO;
            case 617: return AAMS_SUB_REGISTER_TO;
            case 635: return UNFINISHED_REGISTRATON;
            case 655:
                return DOB_OR_PASSWORD_BLOCKED;
            case 660:
                return LOGIN_FAILURE_REASON_FRAUD;

            // Each code from 661 to 669 maps to CLOSED except 663, which the next case sends to
            // ACCOUNT_ISSUE.
            case 661:
            case 662:
            case 664:
            case 665:
            case 666:
            case 667:
            case 668:
            case 669:
                return CLOSED;
            case 663:
                return ACCOUNT_ISSUE;
            case 675:
                return IP_BLOCKED;
            case 676:
            case 677:
                return ACCESS_BLOCKED;
            case 678:
                return LOGIN_FAILURE_REASON_COUNTRY_BLOCK;
            case 693: return NOT_FUL_FILL_KYC;
            case 694:
                return RMP_OR_PRMP_KYC_BLOCKED;
            case 695:
                return CURRENCY_BLOCKED;
            case 696:
                return LOGIN_FAILURE_REASON_COUNTRY_BLOCK;
            // The four consecutive codes from 1700 each map to their own SWEDEN_BANK_ID constant.
            case 1700: return SWEDEN_BANK_ID_LOGIN_ISSUE;
            case 1701: return SWEDEN_BANK_ID_ACCOUNT_NOT_FOUND;
            case 1702: return SWEDEN_BANK_ID_AUTHORIZATION_PENDING;
            case 1703: return SWEDEN_BANK_ID_UNAUTHORIZATION;
            case 690: return IP_BLOCKED;
            case 699: return FAILED_SELF_EXCLUSION;
            case 1750: return FAILED_COOL_OFF;
            default:
                return OTHER_ERROR;
        }
    }
}
