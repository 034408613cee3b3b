package stubs.gameserver;

import com.pg.client.connection.ConnectionManager;
import com.zenrino.pgbackend.IPGBackendConfig;

import common.Message;
import common.serializers.PGMessageFactories;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import messages.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The client's connection layer against the stand-in game server on loopback: handshake, login,
 * balance, a table joined and a hand played through its turn options, leave, reconnect, logout.
 */
public class StubGameServerTest {

    private StubGameServer server;
    private ConnectionManager manager;
    private final BlockingQueue<Message> inbox = new LinkedBlockingQueue<Message>();
    private final BlockingQueue<ResponseHandshake> handshakes = new LinkedBlockingQueue<ResponseHandshake>();

    private IPGBackendConfig config(final int port) {
        return new IPGBackendConfig() {
            public String getPgBrandId() { return "CORALPOKER"; }
            public String getPgProductId() { return "POKER"; }
            public String getPgFrontendId() { return "cl"; }
            public String getPgChannelId() { return "AN"; }
            public String[] getPgBackendHost() { return new String[]{"127.0.0.1"}; }
            public String[] getPgBackendPlayHost() { return new String[]{"127.0.0.1"}; }
            public String getPgBackendPort() { return String.valueOf(port); }
        };
    }

    @Before
    public void setUp() throws Exception {
        GameState.Settings s = new GameState.Settings();
        s.botDelayMs = 5;
        s.nextHandDelayMs = 20;
        s.turnTimeMs = 5000;
        server = new StubGameServer(0, s);
        server.start();
        manager = new ConnectionManager(PGMessageFactories.createCodec(), config(server.getPort()), new ConnectionManager.Listener() {
            public void onHandshake(int domain, ResponseHandshake response, boolean reconnect) {
                handshakes.add(response);
            }

            public void onMessage(Message message, int domain, int connId) {
                inbox.add(message);
            }

            public void onPeerStatus(int peerId, int status) {
            }

            public void onPeerHealth(int domain, boolean healthy) {
            }

            public void onConnectFailed() {
            }

            public void onServerLogout(int domain, Logout logout) {
                inbox.add(logout);
            }
        });
        manager.connect(0, "127.0.0.1", server.getPort());
        ResponseHandshake hs = handshakes.poll(5, TimeUnit.SECONDS);
        assertNotNull(hs);
        assertEquals(0, hs.getResponseCode());
    }

    @After
    public void tearDown() {
        manager.breakDown();
        server.stop();
    }

    private <T extends Message> T next(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Message m = inbox.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (type.isInstance(m)) {
                return type.cast(m);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void send(Message m, int peer) {
        m.setReqServerPeerId(peer);
        manager.send(m, 0);
    }

    private void login(String user) throws InterruptedException {
        send(new RequestLogin(user, "sso-" + user, "CORALPOKER", "POKER", "cl", "AN"), 0);
        ResponseLogin r = next(ResponseLogin.class);
        assertEquals(0, r.getResponseCode());
        assertEquals(user, r.getScreenName());
    }

    @Test
    public void loginBalanceHandLeaveLogout() throws Exception {
        login("alice");
        send(new RequestUserBalanceInfo(), 0);
        ResponseUserBalanceInfo bal = next(ResponseUserBalanceInfo.class);
        long start = bal.getRealBalance().getAccountBalance();
        assertEquals(server.getState().realBalance("alice"), start);

        send(new JoinTable(101), 101);
        assertEquals(0, next(JoinTableResponse.class).getResponseCode());
        GameStatus gs = next(GameStatus.class);
        assertEquals(-1, gs.getSeatNo());
        send(new TakeSeat(4), 101);
        TakeSeatResponse ts = next(TakeSeatResponse.class);
        assertEquals(0, ts.getResponseCode());
        send(new BuyIn(4, ts.getMinBuyIn(), false), 101);
        assertEquals(ts.getMinBuyIn(), next(BuyInResponse.class).getStack());
        assertEquals(start - ts.getMinBuyIn(), next(NetRealBalance.class).getNetAccountBalance());

        // play one hand: check when possible, else call
        List<Long> won = new ArrayList<Long>();
        boolean sawOptions = false;
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Message m = inbox.poll(1, TimeUnit.SECONDS);
            if (m instanceof TurnOptions) {
                TurnOptions t = (TurnOptions) m;
                sawOptions = true;
                send(new SelectOption(t.getGameId(), t.getOptionIds().contains(3) ? 3 : 2, 0), 101);
            } else if (m instanceof PotWinners) {
                for (Object w : ((PotWinners) m).getWinners()) {
                    won.add(((Winner) w).getAmount());
                }
            } else if (m instanceof RequestEndOfTheGame) {
                break;
            }
        }
        assertTrue(sawOptions);
        assertTrue(!won.isEmpty());

        send(new LeaveTable(101), 101);
        next(RemovePlayer.class);
        NetRealBalance after = next(NetRealBalance.class);
        assertEquals(server.getState().realBalance("alice"), after.getNetAccountBalance());

        send(new Logout(0), 0);
        next(Logout.class);
        Thread.sleep(100);
        assertEquals(0, server.getState().sessionCount());
    }

    @Test
    public void sessionResumesAfterConnectionDrop() throws Exception {
        login("bob");
        server.dropAllConnections();
        ResponseHandshake again = handshakes.poll(10, TimeUnit.SECONDS);
        assertNotNull(again);
        assertEquals(0, again.getResponseCode());
        send(new RequestNetUserBalanceInfo(), 0);
        assertEquals(server.getState().realBalance("bob"), next(ResponseNetUserBalanceInfo.class).getNetRealBalance().getNetAccountBalance());
    }

    @Test
    public void loginWithoutTokenIsRefused() throws Exception {
        send(new RequestLogin("carol", "", "CORALPOKER", "POKER", "cl", "AN"), 0);
        assertEquals(1001, next(ResponseLogin.class).getResponseCode());
    }

    @Test
    public void realityCheckAndRewards() throws Exception {
        login("dora");
        server.getState().triggerRealityCheck();
        RealityCheckSummaryPopUp rc = next(RealityCheckSummaryPopUp.class);
        assertEquals("EUR", rc.getCurrencyCode());
        RealityCheckSummaryPopUpAck ack = new RealityCheckSummaryPopUpAck();
        ack.setClientActionType(1);
        send(ack, 0);
        assertEquals(159, next(RCPUActionAcknowledgement.class).getResponseId());

        send(new ReqRegisterChallengeDetails("dora", "CORALPOKER"), 0);
        assertTrue(next(ResponseOpenChallengeDetails.class).getChallengeDetails().contains("PLAY_5_HANDS"));
        send(new RequestOptinChallenge("dora", "CORALPOKER", "PLAY_5_HANDS"), 0);
        assertEquals(0, next(ResponseOptinChallenge.class).getResponseCode());
        send(new RequestClaimReward("dora", "CORALPOKER", "PLAY_5_HANDS"), 0);
        assertEquals(1, next(ResponeClaimReward.class).getResponseCode());
    }
}
