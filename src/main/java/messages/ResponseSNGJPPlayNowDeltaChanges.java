/*
 * Carries a domain int and a list of delta events for a play-now view, and stores and returns the
 * same list reference it was given.
 */
package messages;

import common.Message;
import java.util.List;

public class ResponseSNGJPPlayNowDeltaChanges extends Message {
    private static final String MESSAGE_NAME = "ResponseSNGJPPlayNowDeltaChanges";
    /**
     * An int here, while RequestSNGJPPlayNowUpdate sends its domain as a byte.
     */
    private int domain;
    /**
     * Typed List<Object>, so the compiler accepts elements of any type and readers must test each
     * element's type before casting it.
     */
    private List<Object> deltaEvents;

    public ResponseSNGJPPlayNowDeltaChanges() {
    }

    public ResponseSNGJPPlayNowDeltaChanges(int msgNumber, int domain, List<Object> deltaEvents) {
        super(msgNumber);
        this.domain = domain;
        this.deltaEvents = deltaEvents;
    }

    public ResponseSNGJPPlayNowDeltaChanges(int domain, List<Object> deltaEvents) {
        this.domain = domain;
        this.deltaEvents = deltaEvents;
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

    public List<Object> getDeltaEvents() {
        return deltaEvents;
    }

    public void setDeltaEvents(List<Object> deltaEvents) {
        this.deltaEvents = deltaEvents;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|d-" + domain + "|dE-" + deltaEvents;
    }
}
