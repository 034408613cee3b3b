/*
 * Carries an int domain plus five strings: brandId, productId, frontendId, channelId and
 * sessionKey. Every field is set through a constructor or a setter and read back unchanged, and
 * none is checked for null or emptiness. The two full constructors take the same six values in the
 * same order, and the longer one adds msgNumber in front.
 */
package messages;

import common.Message;

public class RequestHandshake extends Message {
    private static final String MESSAGE_NAME = "RequestHandshake";
    private int domain;
    private String brandId;
    private String productId;
    private String frontendId;
    private String channelId;
    private String sessionKey;

    /**
     * Leaves domain at 0 and all five strings null, and toString prints those strings as null.
     */
    public RequestHandshake() {
    }

    /**
     * All five string parameters share one type, so arguments given in the wrong order still
     * compile. The order is domain, brandId, productId, frontendId, channelId, sessionKey.
     */
    public RequestHandshake(int msgNumber, int domain, String brandId, String productId, String frontendId, String channelId, String sessionKey) {
        super(msgNumber);
        this.domain = domain;
        this.brandId = brandId;
        this.productId = productId;
        this.frontendId = frontendId;
        this.channelId = channelId;
        this.sessionKey = sessionKey;
    }

    public RequestHandshake(int domain, String brandId, String productId, String frontendId, String channelId, String sessionKey) {
        this.domain = domain;
        this.brandId = brandId;
        this.productId = productId;
        this.frontendId = frontendId;
        this.channelId = channelId;
        this.sessionKey = sessionKey;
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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFrontendId() {
        return frontendId;
    }

    public void setFrontendId(String frontendId) {
        this.frontendId = frontendId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|d-" + domain + "|bI-" + brandId + "|pI-" + productId + "|fI-" + frontendId + "|cI-" + channelId + "|sK-" + sessionKey;
    }
}
