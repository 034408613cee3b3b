/*
 * A message holding one string status and four boolean flags, read and written through plain
 * getters and setters. The two filled constructors differ only in the message number: one passes
 * it to Message, the other leaves it to Message's no-argument constructor. toString renders every
 * field into one pipe-separated line, tagged with the fixed message name.
 */
package messages;

import common.Message;

public class UserPreferences extends Message {
    /**
     * The name that _getMessageName returns and toString prints; every instance shares it.
     */
    private static final String MESSAGE_NAME = "UserPreferences";
    private String rewardSurfacingStatus;
    private boolean showRewardSurfacingSettings;
    private boolean useCashBuyInFirst;
    private boolean rewardsDeckEnabled;
    private boolean rewardsDeckNudgeEnabled;

    /**
     * Leaves the status null and all four flags false.
     */
    public UserPreferences() {
    }

    /**
     * The only constructor here that hands msgNumber to Message.
     */
    public UserPreferences(int msgNumber, String rewardSurfacingStatus, boolean showRewardSurfacingSettings, boolean useCashBuyInFirst, boolean rewardsDeckEnabled, boolean rewardsDeckNudgeEnabled) {
        super(msgNumber);
        this.rewardSurfacingStatus = rewardSurfacingStatus;
        this.showRewardSurfacingSettings = showRewardSurfacingSettings;
        this.useCashBuyInFirst = useCashBuyInFirst;
        this.rewardsDeckEnabled = rewardsDeckEnabled;
        this.rewardsDeckNudgeEnabled = rewardsDeckNudgeEnabled;
    }

    public UserPreferences(String rewardSurfacingStatus, boolean showRewardSurfacingSettings, boolean useCashBuyInFirst, boolean rewardsDeckEnabled, boolean rewardsDeckNudgeEnabled) {
        this.rewardSurfacingStatus = rewardSurfacingStatus;
        this.showRewardSurfacingSettings = showRewardSurfacingSettings;
        this.useCashBuyInFirst = useCashBuyInFirst;
        this.rewardsDeckEnabled = rewardsDeckEnabled;
        this.rewardsDeckNudgeEnabled = rewardsDeckNudgeEnabled;
    }

    /**
     * Final, so a subclass cannot report another name.
     */
    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public String getRewardSurfacingStatus() {
        return rewardSurfacingStatus;
    }

    public void setRewardSurfacingStatus(String rewardSurfacingStatus) {
        this.rewardSurfacingStatus = rewardSurfacingStatus;
    }

    public boolean getShowRewardSurfacingSettings() {
        return showRewardSurfacingSettings;
    }

    public void setShowRewardSurfacingSettings(boolean showRewardSurfacingSettings) {
        this.showRewardSurfacingSettings = showRewardSurfacingSettings;
    }

    public boolean getUseCashBuyInFirst() {
        return useCashBuyInFirst;
    }

    public void setUseCashBuyInFirst(boolean useCashBuyInFirst) {
        this.useCashBuyInFirst = useCashBuyInFirst;
    }

    public boolean getRewardsDeckEnabled() {
        return rewardsDeckEnabled;
    }

    public void setRewardsDeckEnabled(boolean rewardsDeckEnabled) {
        this.rewardsDeckEnabled = rewardsDeckEnabled;
    }

    public boolean getRewardsDeckNudgeEnabled() {
        return rewardsDeckNudgeEnabled;
    }

    public void setRewardsDeckNudgeEnabled(boolean rewardsDeckNudgeEnabled) {
        this.rewardsDeckNudgeEnabled = rewardsDeckNudgeEnabled;
    }

    public String toString() {
        // Fields print in declaration order after the name and msgNumber, and a null status prints
        // as null. Example: number 5, status ON and flags true, false, true, false give
        // |MN-UserPreferences|mN-5|rSS-ON|sRSS-true|uCBIF-false|rDE-true|rDNE-false.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|rSS-" + rewardSurfacingStatus + "|sRSS-" + showRewardSurfacingSettings + "|uCBIF-" + useCashBuyInFirst + "|rDE-" + rewardsDeckEnabled + "|rDNE-" + rewardsDeckNudgeEnabled;
    }
}
