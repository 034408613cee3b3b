package messages;

import common.Message;
import java.util.List;

public class ResponseSNGJPPlayNowUpdate extends Message {
    private static final String MESSAGE_NAME = "ResponseSNGJPPlayNowUpdate";
    private int domain;
    private boolean isFullUpdate;
    private List<SNGJPCard> sngJPCards;
    private List<Integer> deletedSNGJPCards;

    public ResponseSNGJPPlayNowUpdate() {
    }

    public ResponseSNGJPPlayNowUpdate(int msgNumber, int domain, boolean isFullUpdate, List<SNGJPCard> sngJPCards, List<Integer> deletedSNGJPCards) {
        super(msgNumber);
        this.domain = domain;
        this.isFullUpdate = isFullUpdate;
        this.sngJPCards = sngJPCards;
        this.deletedSNGJPCards = deletedSNGJPCards;
    }

    public ResponseSNGJPPlayNowUpdate(int domain, boolean isFullUpdate, List<SNGJPCard> sngJPCards, List<Integer> deletedSNGJPCards) {
        this.domain = domain;
        this.isFullUpdate = isFullUpdate;
        this.sngJPCards = sngJPCards;
        this.deletedSNGJPCards = deletedSNGJPCards;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getDomain() {
        return domain;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public boolean getIsFullUpdate() {
        return isFullUpdate;
    }

    public void setIsFullUpdate(boolean isFullUpdate) {
        this.isFullUpdate = isFullUpdate;
    }

    public List<SNGJPCard> getSngJPCards() {
        return sngJPCards;
    }

    public void setSngJPCards(List<SNGJPCard> sngJPCards) {
        this.sngJPCards = sngJPCards;
    }

    public List<Integer> getDeletedSNGJPCards() {
        return deletedSNGJPCards;
    }

    public void setDeletedSNGJPCards(List<Integer> deletedSNGJPCards) {
        this.deletedSNGJPCards = deletedSNGJPCards;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|d-" + domain + "|iFU-" + isFullUpdate + "|sJPC-" + sngJPCards + "|dSNGJPC-" + deletedSNGJPCards;
    }
}
