/*
 * Holds the fields of a login request: a user name, an sso string and brand, product, frontend and
 * channel ids, all kept as plain strings with no checks. Callers fill it through one of two
 * constructors or through setters, and toString renders every field into one pipe-delimited line.
 */
package messages;

import common.Message;

public class RequestLogin extends Message {
    private static final String MESSAGE_NAME = "RequestLogin";
    private String userName;
    private String sso;
    private String brandId;
    private String productId;
    private String frontendId;
    private String channelId;

    public RequestLogin() {
    }

    /**
     * Passes msgNumber up to Message and stores the six strings as given, so a null stays null and
     * toString prints it as null.
     */
    public RequestLogin(int msgNumber, String userName, String sso, String brandId, String productId, String frontendId, String channelId) {
        super(msgNumber);
        this.userName = userName;
        this.sso = sso;
        this.brandId = brandId;
        this.productId = productId;
        this.frontendId = frontendId;
        this.channelId = channelId;
    }

    /**
     * Leaves msgNumber to whatever Message's no-argument constructor sets, for callers that assign
     * the number some other way.
     */
    public RequestLogin(String userName, String sso, String brandId, String productId, String frontendId, String channelId) {
        this.userName = userName;
        this.sso = sso;
        this.brandId = brandId;
        this.productId = productId;
        this.frontendId = frontendId;
        this.channelId = channelId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSso() {
        return sso;
    }

    public void setSso(String sso) {
        this.sso = sso;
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

    /**
     * Each field sits under a key built from its name's initials, for example brandId under |bI-,
     * in declaration order.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|uN-" + userName + "|s-" + sso + "|bI-" + brandId + "|pI-" + productId + "|fI-" + frontendId + "|cI-" + channelId;
    }
}
