/*
 * An embedded JDK HttpServer on the loopback address sends every path under /V3/ to one handler.
 * The handler records the endpoint, reads the body as a JSON object (an empty body becomes an
 * empty object) and dispatches on the text after /V3/. Accounts sit in a map keyed by lower-cased
 * user name, read and written under the server's own lock. Each successful login, auto-login or
 * issueSession call opens a new session with random tokens, filed under both its SSO token and its
 * session token, and no shown code removes a session. The GET endpoints find their session through
 * the session-token header, and a user-token header, when sent, must match that session. A body
 * that is not a JSON object, or a method other than POST on a POST endpoint, gives HTTP 400 and
 * any other runtime failure gives 500. Until start binds the server, getPort returns the requested
 * number, which is 0 when any free port was asked for.
 */
package stubs.posapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Stand-in for the sign-in HTTP API, not the real service: a plain HTTP server on 127.0.0.1 that
 * answers the client's requests under {posApiUrl}/V3/&lt;endpoint&gt; (com.zenrino.posapi) from a small
 * account list of its own:
 * <ul>
 * <li>POST Authentication/Login {username, password, ...}: the user's session, or code 600
 * (AUTHENTICATION_FAILED) with HTTP 403 for an unknown user or a wrong password; a blocked account
 * gets 603 (BLOCKED).</li>
 * <li>POST Authentication/AutoLogin {ssoToken}: the session again for an SSO token this server
 * issued, else 600.</li>
 * <li>POST Authentication/BankIdLogin {bankIdToken}: no account is linked to BankID, so 1701.</li>
 * <li>POST Device/Verify {deviceId, ...}: "blocked" for a blocked device id, "suspicious" without a
 * device id, else "trusted".</li>
 * <li>GET Kyc/Data and GET Authentication/PendingActions with the session's x-bwin-sessionToken /
 * x-bwin-userToken headers: the account's KYC status and pending actions (HTTP 401 for an unknown
 * session).</li>
 * </ul>
 * Tests set accounts up through addAccount (Account: kyc, pendingAction, workflow,
 * registrationIncomplete), blockDevice and issueSso (a session opened by a portal page); requests()
 * lists the endpoints asked for, lastLoginField a field of the last login.
 * Port: the first argument of main, else 8089; 0 takes any free port (see getPort()).
 */
public class PosApiStubServer {

    private static final Logger LOG = Logger.getLogger("PosApiStubServer");

    public static final int DEFAULT_PORT = 8089;
    public static final String HEADER_SESSION_TOKEN = "x-bwin-sessionToken";
    public static final String HEADER_USER_TOKEN = "x-bwin-userToken";
    static final String REGISTRATION_COMPLETED_KEY = "http://api.bwin.com/v3/user/registrationCompleted";

    static final int CODE_AUTHENTICATION_FAILED = 600;
    static final int CODE_BLOCKED = 603;
    static final int CODE_BANK_ID_ACCOUNT_NOT_FOUND = 1701;

    /** One account of the stand-in. */
    public static final class Account {
        final String userName;
        final String password;
        final String accountId;
        final String screenName;
        final boolean blocked;
        String kycType = "ID";
        String kycStatus = "Verified";
        int kycDaysLeft = 0;
        final List<String> pendingActions = new ArrayList<String>();
        int workflowType = 0;
        boolean registrationCompleted = true;
        long lastLogin;

        public Account(String userName, String password, String accountId, boolean blocked) {
            this.userName = userName;
            this.password = password;
            this.accountId = accountId;
            this.screenName = userName;
            this.blocked = blocked;
        }

        public Account kyc(String type, String status, int daysLeft) {
            this.kycType = type;
            this.kycStatus = status;
            this.kycDaysLeft = daysLeft;
            return this;
        }

        public Account pendingAction(String action) {
            pendingActions.add(action);
            return this;
        }

        /** A login workflow (portal steps) the account must go through after each login. */
        public Account workflow(int workflowType) {
            this.workflowType = workflowType;
            return this;
        }

        /** The account's profile is not complete (registrationCompleted claim "false"). */
        public Account registrationIncomplete() {
            this.registrationCompleted = false;
            return this;
        }
    }

    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile JsonObject lastLogin;

    /** A field of the last Authentication/Login request's body, or null. */
    public String lastLoginField(String name) {
        JsonObject body = lastLogin;
        return body != null ? string(body, name) : null;
    }

    /** The endpoints asked for so far, in order (e.g. "Authentication/Login"). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    /**
     * Opens a session for an account the way the portal pages do (registration, workflow pages)
     * and returns its SSO token, which AutoLogin then accepts.
     */
    public String issueSso(String userName) {
        return issueSession(userName)[0];
    }

    /** As issueSso; returns the session's {SSO, session token, user token}. */
    public String[] issueSession(String userName) {
        Account account;
        synchronized (this) {
            account = accounts.get(userName.toLowerCase());
        }
        if (account == null) {
            throw new IllegalArgumentException("no account " + userName);
        }
        Session session = openSession(account, null);
        return new String[]{session.ssoToken, session.sessionToken, session.userToken};
    }

    private static final class Session {
        final Account account;
        final String sessionToken;
        final String userToken;
        final String ssoToken;
        final String superCookie;

        Session(Account account, String superCookie) {
            this.account = account;
            this.sessionToken = UUID.randomUUID().toString();
            this.userToken = UUID.randomUUID().toString();
            this.ssoToken = UUID.randomUUID().toString();
            this.superCookie = superCookie != null ? superCookie : UUID.randomUUID().toString();
        }
    }

    private final int requestedPort;
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, Session> sessionsBySso = new ConcurrentHashMap<String, Session>();
    private final Map<String, Session> sessionsByToken = new ConcurrentHashMap<String, Session>();
    private final Set<String> blockedDevices = Collections.synchronizedSet(new HashSet<String>());
    private final Gson gson = new Gson();
    private HttpServer server;

    public PosApiStubServer(int port) {
        this.requestedPort = port;
        addAccount(new Account("demo", "demo123", "100001", false));
        addAccount(new Account("player1", "secret1", "100002", false)
                .kyc("ID", "Unverified", 5));
        addAccount(new Account("blocked", "blocked1", "100003", true));
    }

    public synchronized void addAccount(Account account) {
        accounts.put(account.userName.toLowerCase(), account);
    }

    public void blockDevice(String deviceId) {
        blockedDevices.add(deviceId);
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/V3/", new Handler());
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "PosApiStubServer");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        LOG.info("sign-in API stand-in on http://127.0.0.1:" + getPort());
    }

    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    /** The base URL to use as posApiUrl. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                String endpoint = path.substring(path.indexOf("/V3/") + 4);
                String method = exchange.getRequestMethod();
                requests.add(endpoint);
                JsonObject body = readBody(exchange);
                switch (endpoint) {
                    case "Authentication/Login":
                        requirePost(method);
                        login(exchange, body);
                        break;
                    case "Authentication/AutoLogin":
                        requirePost(method);
                        autoLogin(exchange, body);
                        break;
                    case "Authentication/BankIdLogin":
                        requirePost(method);
                        sendError(exchange, 403, CODE_BANK_ID_ACCOUNT_NOT_FOUND, "No account is linked to this BankID.");
                        break;
                    case "Device/Verify":
                        requirePost(method);
                        verifyDevice(exchange, body);
                        break;
                    case "Kyc/Data":
                        kycData(exchange);
                        break;
                    case "Authentication/PendingActions":
                        pendingActions(exchange);
                        break;
                    default:
                        sendJson(exchange, 404, error(404, "Unknown endpoint " + endpoint));
                        break;
                }
            } catch (BadRequest e) {
                sendJson(exchange, 400, error(400, e.getMessage()));
            } catch (RuntimeException e) {
                LOG.warning("request failed: " + e);
                sendJson(exchange, 500, error(500, "Internal error"));
            } finally {
                exchange.close();
            }
        }
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private static void requirePost(String method) {
        if (!"POST".equalsIgnoreCase(method)) {
            throw new BadRequest("POST expected");
        }
    }

    private void login(HttpExchange exchange, JsonObject body) throws IOException {
        lastLogin = body;
        String userName = string(body, "username");
        String password = string(body, "password");
        if (userName == null || password == null) {
            throw new BadRequest("username and password are required");
        }
        Account account;
        synchronized (this) {
            account = accounts.get(userName.trim().toLowerCase());
        }
        if (account == null || !account.password.equals(password)) {
            sendError(exchange, 403, CODE_AUTHENTICATION_FAILED, "The user name or password is wrong.");
            return;
        }
        if (account.blocked) {
            sendError(exchange, 403, CODE_BLOCKED, "This account is blocked.");
            return;
        }
        JsonObject device = body.has("device") && body.get("device").isJsonObject() ? body.getAsJsonObject("device") : null;
        String superCookie = device != null ? string(device, "superCookie") : null;
        String language = string(body, "language");
        sendJson(exchange, 200, sessionResponse(openSession(account, superCookie), language));
    }

    private void autoLogin(HttpExchange exchange, JsonObject body) throws IOException {
        String sso = string(body, "ssoToken");
        Session previous = sso != null ? sessionsBySso.get(sso) : null;
        if (previous == null) {
            sendError(exchange, 403, CODE_AUTHENTICATION_FAILED, "The session has expired, please log in.");
            return;
        }
        sendJson(exchange, 200, sessionResponse(openSession(previous.account, previous.superCookie), string(body, "language")));
    }

    private Session openSession(Account account, String superCookie) {
        Session session = new Session(account, superCookie);
        sessionsBySso.put(session.ssoToken, session);
        sessionsByToken.put(session.sessionToken, session);
        return session;
    }

    private JsonObject sessionResponse(Session session, String language) {
        Account account = session.account;
        long previousLogin;
        synchronized (account) {
            previousLogin = account.lastLogin != 0 ? account.lastLogin : System.currentTimeMillis();
            account.lastLogin = System.currentTimeMillis();
        }
        JsonObject o = new JsonObject();
        o.addProperty("accountId", account.accountId);
        o.addProperty("realPlayer", true);
        o.addProperty("sessionToken", session.sessionToken);
        o.addProperty("ssoToken", session.ssoToken);
        o.addProperty("userToken", session.userToken);
        o.addProperty("userName", account.userName);
        o.addProperty("screenName", account.screenName);
        o.addProperty("language", language != null ? language : "en");
        o.addProperty("lastLoginUTC", "/Date(" + previousLogin + ")/");
        o.addProperty("workflowType", account.workflowType);
        o.addProperty("superCookie", session.superCookie);
        JsonArray claims = new JsonArray();
        claims.add(keyValue(REGISTRATION_COMPLETED_KEY, String.valueOf(account.registrationCompleted)));
        o.add("ClaimValues", claims);
        JsonArray postLogin = new JsonArray();
        if (!"Verified".equals(account.kycStatus)) {
            // an account whose documents are not verified: the client is to read its KYC data
            postLogin.add(keyValue("DISPLAY_PROFILE_UPDATE_PAGE", "false"));
        }
        o.add("PostLoginValues", postLogin);
        o.addProperty("code", 0);
        return o;
    }

    private void verifyDevice(HttpExchange exchange, JsonObject body) throws IOException {
        String deviceId = string(body, "deviceId");
        String status;
        if (deviceId == null || deviceId.isEmpty()) {
            status = "suspicious";
        } else if (blockedDevices.contains(deviceId)) {
            status = "blocked";
        } else {
            status = "trusted";
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("deviceId", deviceId);
        sendJson(exchange, 200, o);
    }

    private Session sessionOf(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst(HEADER_SESSION_TOKEN);
        Session session = token != null ? sessionsByToken.get(token) : null;
        if (session == null) {
            return null;
        }
        String userToken = exchange.getRequestHeaders().getFirst(HEADER_USER_TOKEN);
        return userToken == null || userToken.equals(session.userToken) ? session : null;
    }

    private void kycData(HttpExchange exchange) throws IOException {
        Session session = sessionOf(exchange);
        if (session == null) {
            sendJson(exchange, 401, error(401, "Unknown session"));
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("verificationType", session.account.kycType);
        o.addProperty("verificationStatus", session.account.kycStatus);
        o.addProperty("verificationDaysLeft", session.account.kycDaysLeft);
        sendJson(exchange, 200, o);
    }

    private void pendingActions(HttpExchange exchange) throws IOException {
        Session session = sessionOf(exchange);
        if (session == null) {
            sendJson(exchange, 401, error(401, "Unknown session"));
            return;
        }
        JsonObject o = new JsonObject();
        if (session.account.pendingActions.isEmpty()) {
            o.add("Actions", JsonNull.INSTANCE);
        } else {
            JsonArray actions = new JsonArray();
            for (String action : session.account.pendingActions) {
                JsonObject a = new JsonObject();
                a.addProperty("Name", action);
                actions.add(a);
            }
            o.add("Actions", actions);
        }
        sendJson(exchange, 200, o);
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Key", key);
        o.addProperty("Value", value);
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private void sendError(HttpExchange exchange, int httpStatus, int code, String message) throws IOException {
        sendJson(exchange, httpStatus, error(code, message));
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject o) throws IOException {
        byte[] bytes = gson.toJson(o).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.flush();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException ex) {
            throw new BadRequest("body is not JSON");
        }
        if (!e.isJsonObject()) {
            throw new BadRequest("body must be a JSON object");
        }
        return e.getAsJsonObject();
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        PosApiStubServer server = new PosApiStubServer(port);
        server.start();
        Thread.currentThread().join();
    }
}
