/*
 * Carries one flag for a play-now button; as a primitive boolean it is false when built through
 * the no-argument constructor.
 */
package messages;

import common.Message;

public class ShowPlayNow extends Message {
    private static final String MESSAGE_NAME = "ShowPlayNow";
    private boolean showPlayNowBtn;

    public ShowPlayNow() {
    }

    /**
     * Passes msgNumber to Message; the one-argument form does not.
     */
    public ShowPlayNow(int msgNumber, boolean showPlayNowBtn) {
        super(msgNumber);
        this.showPlayNowBtn = showPlayNowBtn;
    }

    public ShowPlayNow(boolean showPlayNowBtn) {
        this.showPlayNowBtn = showPlayNowBtn;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public boolean getShowPlayNowBtn() {
        return showPlayNowBtn;
    }

    public void setShowPlayNowBtn(boolean showPlayNowBtn) {
        this.showPlayNowBtn = showPlayNowBtn;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sPNB-" + showPlayNowBtn;
    }
}
