/*
 * Carries three independent preference flags: useCashBuyInFirst, rewardsDeckEnabled and
 * rewardsDeckNudgeEnabled. Each is a primitive boolean, so the no-argument constructor leaves all
 * three false until setters run. toString prints every flag in pipe form after the name and
 * msgNumber.
 */
package messages;

import common.Message;

public class UpdateUserPreferences extends Message {
    private static final String MESSAGE_NAME = "UpdateUserPreferences";
    private boolean useCashBuyInFirst;
    private boolean rewardsDeckEnabled;
    /**
     * Stored apart from rewardsDeckEnabled; nothing here forces it off when that flag is false.
     */
    private boolean rewardsDeckNudgeEnabled;

    public UpdateUserPreferences() {
    }

    public UpdateUserPreferences(int msgNumber, boolean useCashBuyInFirst, boolean rewardsDeckEnabled, boolean rewardsDeckNudgeEnabled) {
        super(msgNumber);
        this.useCashBuyInFirst = useCashBuyInFirst;
        this.rewardsDeckEnabled = rewardsDeckEnabled;
        this.rewardsDeckNudgeEnabled = rewardsDeckNudgeEnabled;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor; the four-argument form passes it up.
     */
    public UpdateUserPreferences(boolean useCashBuyInFirst, boolean rewardsDeckEnabled, boolean rewardsDeckNudgeEnabled) {
        this.useCashBuyInFirst = useCashBuyInFirst;
        this.rewardsDeckEnabled = rewardsDeckEnabled;
        this.rewardsDeckNudgeEnabled = rewardsDeckNudgeEnabled;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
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
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|uCBIF-" + useCashBuyInFirst + "|rDE-" + rewardsDeckEnabled + "|rDNE-" + rewardsDeckNudgeEnabled;
    }
}
