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
        s.poolSeatDelayMs = 10;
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

        // leaving during a hand folds; the chips go back to the balance when the hand is over
        send(new LeaveTable(101), 101);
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
        assertEquals(GameState.REWARD_OK, next(ResponseOptinChallenge.class).getResponseCode());
        send(new RequestClaimReward("dora", "CORALPOKER", "PLAY_5_HANDS"), 0);
        assertEquals(1, next(ResponeClaimReward.class).getResponseCode());
    }

    @Test
    public void spinsRegistrationPlaysToARank() throws Exception {
        login("erin");
        long before = server.getState().realBalance("erin");
        send(new SNGJPPlayNow(601), 0);
        assertEquals(0, next(SNGJPPlayNowResponse.class).getResponseCode());
        send(new SNGJPRegistration(601, 0, 1), 0);
        SNGJPRegistrationResponse reg = next(SNGJPRegistrationResponse.class);
        assertEquals(0, reg.getResponseCode());
        int instance = reg.getSngJPId();
        assertEquals(before - 100, server.getState().realBalance("erin"));

        send(new JoinTable(instance), instance);
        assertEquals(0, next(JoinTableResponse.class).getResponseCode());
        assertEquals(3, next(GameStatus.class).getPlayers().size());
        SNGJPPayoutInfo payout = next(SNGJPPayoutInfo.class);
        assertEquals(5, payout.getMultipliers().size());

        // shove every hand until the tournament ends for the player
        long end = System.currentTimeMillis() + 30000;
        TourneyRanked ranked = null;
        while (ranked == null && System.currentTimeMillis() < end) {
            Message m = inbox.poll(1, TimeUnit.SECONDS);
            if (m instanceof TurnOptions) {
                TurnOptions t = (TurnOptions) m;
                int option = t.getOptionIds().contains(5) ? 5 : t.getOptionIds().contains(4) ? 4 : 2;
                send(new SelectOption(t.getGameId(), option, t.getMaxAmount()), instance);
            } else if (m instanceof TourneyRanked) {
                ranked = (TourneyRanked) m;
                assertEquals(instance, m.getReqServerPeerId());
            }
        }
        assertNotNull(ranked);
        assertTrue(ranked.getRank() >= 1 && ranked.getRank() <= 3);
        assertEquals(before - 100 + ranked.getWinAmount(), server.getState().realBalance("erin"));
    }

    @Test
    public void fastForwardPoolJoinAndLeave() throws Exception {
        login("finn");
        long before = server.getState().realBalance("finn");
        send(new PoolAvailabilityRequest(new ArrayList<Long>()), 301);
        PoolAvailabilityResponse avail = next(PoolAvailabilityResponse.class);
        assertEquals(0, avail.getPoolAvailabiltyStatus());
        assertTrue(avail.getTimeOutAt() > System.currentTimeMillis());
        JoinPoolRequest join = new JoinPoolRequest(avail.getMinBuyIn(), 1, false);
        send(join, 301);
        JoinPoolResponse joined = next(JoinPoolResponse.class);
        assertEquals(0, joined.getPoolJoinStatus());
        long entryId = (Long) joined.getEntryIds().get(0);
        PoolEntryEvent started = next(PoolEntryEvent.class);
        assertEquals(1, started.getEventType());
        assertEquals(entryId, started.getEntryId());
        GameStatus gs = next(GameStatus.class);
        assertEquals(started.getTableId(), gs.getReqServerPeerId());
        assertEquals(before - avail.getMinBuyIn(), server.getState().realBalance("finn"));

        send(new LeavePool(entryId), 301);
        long end = System.currentTimeMillis() + 10000;
        PoolEntryEvent closed = null;
        while (closed == null && System.currentTimeMillis() < end) {
            PoolEntryEvent e = next(PoolEntryEvent.class);
            if (e.getEventType() == 8) {
                closed = e;
            }
        }
        assertNotNull(closed);
        assertEquals(before - avail.getMinBuyIn() + closed.getBalance(), server.getState().realBalance("finn"));
    }
}
