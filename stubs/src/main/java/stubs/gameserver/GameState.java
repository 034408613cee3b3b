package stubs.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import common.Message;
import common.StringEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import messages.*;

/**
 * Part of the stand-in game server (not the real game server): its accounts, sessions, lobby,
 * tables, pools, tournaments and challenges, and the answer to every client message. Every answer
 * is computed from the request and this state. All changes run under the lock of this object.
 */
public class GameState {

    private static final Logger LOG = Logger.getLogger("StubGameState");

    public static final int REAL = 0;
    public static final int PLAY = 1;
    /** PokerBettingLimitType code of no-limit betting, as the lobby feeds carry it. */
    static final int NO_LIMIT = 1;

    /** Tunables; the defaults suit a person at the app, tests shorten them. */
    public static class Settings {
        public long botDelayMs = Long.getLong("stubs.gameserver.botDelayMs", 800L);
        public long nextHandDelayMs = Long.getLong("stubs.gameserver.nextHandDelayMs", 3000L);
        /** How long the shown cards and the pot award stay on the table before the hand ends. */
        public long showdownPauseMs = Long.getLong("stubs.gameserver.showdownPauseMs", 2500L);
        public int turnTimeMs = Integer.getInteger("stubs.gameserver.turnTimeMs", 15000);
        public long realityCheckMs = Long.getLong("stubs.gameserver.realityCheckMs", 60L * 60L * 1000L);
        public long resumeWindowMs = Long.getLong("stubs.gameserver.resumeWindowMs", 120000L);
        public long poolSeatDelayMs = Long.getLong("stubs.gameserver.poolSeatDelayMs", 500L);
        public long startRealBalance = 100000L;
        public long startPlayBalance = 500000L;
        public long startDiamonds = 50L;
        public long seed = Long.getLong("stubs.gameserver.seed", 7L);
        /** The stand-in's players fold whenever they are to act (hands the player wins uncontested). */
        public boolean botsFold = Boolean.getBoolean("stubs.gameserver.botsFold");
        /**
         * Whether the players are offered options to pick before their turn (AutoOptions), as a server
         * does. The pick panel shares its button ids with the turn buttons: tests that look those up
         * by id set the property to false.
         */
        public boolean autoOptions = on("stubs.gameserver.autoOptions");
        /**
         * Whether a player who buys in at a cash table is asked to post a big blind (PostBlindOffer)
         * before being dealt in; after posting, the table shows its fold-only pick panel before the
         * first turn.
         */
        public boolean newPlayerBlind = on("stubs.gameserver.newPlayerBlind");
        /**
         * Whether a player who loses at the showdown is asked to muck or show (ShowCardsOffer) instead
         * of having the cards shown.
         */
        public boolean muckOffers = on("stubs.gameserver.muckOffers");
        /** Extra time a player may add to one turn, once per seat. */
        public long timeBankMs = Long.getLong("stubs.gameserver.timeBankMs", 30000L);

        /** A server feature: on unless the property says false. */
        private static boolean on(String property) {
            return !"false".equals(System.getProperty(property));
        }
    }

    /** Registered names of the sign-in stand-in's accounts. */
    private static final Map<String, String> REGISTERED_NAMES = new HashMap<String, String>();
    static {
        REGISTERED_NAMES.put("demo", "Dana Moss");
        REGISTERED_NAMES.put("player1", "Pat Lee");
    }

    static final class Account {
        final String userName;
        final String screenName;
        /** The registered name (real-name tables show it); the stand-in knows its sign-in accounts' names. */
        final String realName;
        final int accountId;
        long real;
        long play;
        long diamonds;
        long tDollars;
        final String currency = "EUR";
        final String country = "GB";
        int handsPlayed;
        int potsWon;
        long lastLoginTime;
        int lastRealityCheckAction;
        boolean useCashBuyInFirst;
        boolean rewardsDeckEnabled = true;
        boolean rewardsDeckNudgeEnabled = true;
        final Set<String> optedIn = new HashSet<String>();
        final Set<String> claimed = new HashSet<String>();
        /** When each completed challenge was first seen complete. */
        final Map<String, Long> completedAt = new HashMap<String, Long>();

        Account(String userName, int accountId, Settings s) {
            this.userName = userName;
            this.screenName = userName;
            this.realName = REGISTERED_NAMES.getOrDefault(userName.toLowerCase(), userName);
            this.accountId = accountId;
            this.real = s.startRealBalance;
            this.play = s.startPlayBalance;
            this.diamonds = s.startDiamonds;
        }

        long balance(int domain) {
            return domain == PLAY ? play : real;
        }

        void add(int domain, long amount) {
            if (domain == PLAY) {
                play += amount;
            } else {
                real += amount;
            }
        }
    }

    static final class Session {
        final String key;
        final int clientPeerId;
        Account account;
        final StubGameServer.ClientLink[] links = new StubGameServer.ClientLink[3];
        long loginAt;
        long netWin;
        boolean loggedOut;
        long lastLostAt;
        boolean rewardsRegistered;
        boolean countsSubscribed;
        final Map<Integer, Set<Integer>> lobbySubs = new HashMap<Integer, Set<Integer>>();
        final boolean[] spinsActive = new boolean[2];
        final Set<Integer> registrations = new HashSet<Integer>();
        ScheduledFuture<?> realityCheck;

        Session(String key, int clientPeerId) {
            this.key = key;
            this.clientPeerId = clientPeerId;
        }

        StubGameServer.ClientLink link(int domain) {
            StubGameServer.ClientLink l = domain >= 0 && domain < links.length ? links[domain] : null;
            if (l == null || !l.isOpen()) {
                l = links[REAL];
            }
            return l != null && l.isOpen() ? l : null;
        }

        void send(int domain, Message m, int peer) {
            StubGameServer.ClientLink l = link(domain);
            if (l != null) {
                l.send(m, peer);
            }
        }
    }

    /** A tournament in the lobby (MTT or SNG). */
    static final class Mtct {
        int mtctId;
        String name;
        int lobbyType;
        int domain;
        int maxSeats;
        long buyIn;
        long entryFee;
        long startTime;
        long guaranteed;
        int maxParticipants;
        int minParticipants;
        final Set<String> registered = new HashSet<String>();
        boolean started;
    }

    /** A spins template in the lobby. */
    static final class SpinsTemplate {
        int sngJPId;
        int domain;
        long buyIn;
        /** Cards of one properties id show as one lobby entry: a normal (0) and an ultra (1) card. */
        int cardPropertiesId;
        int cardType;
        int registrations;
    }

    /** A fast-forward pool. */
    static final class Pool {
        int poolId;
        String name;
        int domain;
        int maxSeats = 6;
        int limitType = NO_LIMIT;
        long sb;
        long bb;
        long minBuyIn;
        long maxBuyIn;
    }

    static final class PoolEntry {
        long entryId;
        Pool pool;
        Session session;
        StubTable table;
        long payIn;
    }

    final Settings settings;
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "STUB-GS-TIMER");
        t.setDaemon(true);
        return t;
    });
    final java.util.Random random;
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    final Map<Integer, StubTable> tables = new LinkedHashMap<Integer, StubTable>();
    private final Map<Integer, Pool> pools = new LinkedHashMap<Integer, Pool>();
    private final Map<Long, PoolEntry> poolEntries = new HashMap<Long, PoolEntry>();
    private final Map<Integer, Mtct> mtcts = new LinkedHashMap<Integer, Mtct>();
    private final Map<Integer, SpinsTemplate> spins = new LinkedHashMap<Integer, SpinsTemplate>();
    private final Map<Integer, StubTable> spinsInstances = new HashMap<Integer, StubTable>();
    private int nextPeerId = 1000;
    private int nextAccountId = 5001;
    private int nextTableId = 900;
    private int nextInstanceId = 70001;
    private long nextEntryId = 880001L;

    public GameState(Settings settings) {
        this.settings = settings;
        this.random = new java.util.Random(settings.seed);
        setUpLobby();
    }

    private void setUpLobby() {
        // No-limit Texas Hold'em everywhere (game type 0, limit type 1), the only game the tables deal.
        addTable(new StubTable(this, 101, REAL, "Avon", 0, NO_LIMIT, 6, 5, 10, 0, null));
        // real names: the players' registered names show on the plates; the bots play while someone watches
        StubTable bristol = new StubTable(this, 102, REAL, "Bristol", 0, NO_LIMIT, 6, 10, 25, 0, null);
        bristol.realName = true;
        bristol.botsPlayWhileWatched = true;
        addTable(bristol);
        addTable(new StubTable(this, 103, REAL, "Cardiff", 0, NO_LIMIT, 9, 25, 50, 0, null));
        addTable(new StubTable(this, 104, REAL, "Home club table", 0, NO_LIMIT, 6, 5, 10, 7, "Home club"));
        addTable(new StubTable(this, 105, REAL, "Durham", 0, NO_LIMIT, 9, 50, 100, 0, null));
        addTable(new StubTable(this, 106, REAL, "Home club high", 0, NO_LIMIT, 9, 25, 50, 7, "Home club"));
        addTable(new StubTable(this, 107, REAL, "Friends table", 0, NO_LIMIT, 6, 10, 25, 8, "Friends club"));
        addTable(new StubTable(this, 108, REAL, "Exmoor", 0, NO_LIMIT, 2, 5, 10, 0, null)); // heads-up
        addTable(new StubTable(this, 201, PLAY, "Play Dover", 0, NO_LIMIT, 6, 50, 100, 0, null));
        addTable(new StubTable(this, 202, PLAY, "Play Exeter", 0, NO_LIMIT, 9, 100, 200, 0, null));
        addTable(new StubTable(this, 203, PLAY, "Play Falmouth", 0, NO_LIMIT, 6, 500, 1000, 0, null));
        for (StubTable t : tables.values()) {
            t.seatBots(Math.min(2, t.maxSeats - 1));
        }
        addPool(301, REAL, "Fast Forward 5/10", 5, 10);
        addPool(302, PLAY, "Fast Forward Play 50/100", 50, 100);
        addPool(303, REAL, "Fast Forward 25/50", 25, 50);
        addPool(304, REAL, "Fast Forward 100/200", 100, 200);
        addPool(305, PLAY, "Fast Forward Play 500/1000", 500, 1000);
        long now = System.currentTimeMillis();
        addMtct(401, 3, REAL, "Sunday Major", 9, 1000, 100, now + 6L * 3600000L, 100000, 500, 2);
        addMtct(402, 3, PLAY, "Play Daily", 9, 1000, 0, now + 2L * 3600000L, 0, 1000, 2);
        addMtct(501, 4, REAL, "Sit & Go 6", 6, 500, 50, 0, 0, 6, 6);
        addMtct(502, 4, PLAY, "Play Sit & Go", 6, 500, 0, 0, 0, 6, 6);
        addMtct(403, 3, REAL, "Daily Deepstack", 9, 500, 50, now + 3L * 3600000L, 50000, 300, 2);
        addMtct(404, 3, REAL, "Midnight Micro", 9, 100, 10, now + 9L * 3600000L, 0, 200, 2);
        addMtct(503, 4, REAL, "Sit & Go 9", 9, 1000, 100, 0, 0, 9, 9);
        addMtct(504, 4, REAL, "Heads-up Sit & Go", 2, 200, 20, 0, 0, 2, 2);
        addSpins(601, REAL, 100);
        addSpins(602, REAL, 500);
        addSpins(603, REAL, 1000);
        SpinsTemplate ultra = addSpins(604, REAL, 100);
        ultra.cardPropertiesId = 601; // the ultra card of the €1 spins: one lobby entry with both
        ultra.cardType = 1;
        addSpins(611, PLAY, 1000);
        addSpins(612, PLAY, 5000);
    }

    private void addTable(StubTable t) {
        tables.put(t.tableId, t);
    }

    private void addPool(int id, int domain, String name, long sb, long bb) {
        Pool p = new Pool();
        p.poolId = id;
        p.domain = domain;
        p.name = name;
        p.sb = sb;
        p.bb = bb;
        p.minBuyIn = bb * 20;
        p.maxBuyIn = bb * 100;
        pools.put(id, p);
    }

    private void addMtct(int id, int lobbyType, int domain, String name, int maxSeats, long buyIn, long fee, long start,
                         long guaranteed, int maxPart, int minPart) {
        Mtct m = new Mtct();
        m.mtctId = id;
        m.lobbyType = lobbyType;
        m.domain = domain;
        m.name = name;
        m.maxSeats = maxSeats;
        m.buyIn = buyIn;
        m.entryFee = fee;
        m.startTime = start;
        m.guaranteed = guaranteed;
        m.maxParticipants = maxPart;
        m.minParticipants = minPart;
        mtcts.put(id, m);
    }

    private SpinsTemplate addSpins(int id, int domain, long buyIn) {
        SpinsTemplate s = new SpinsTemplate();
        s.sngJPId = id;
        s.domain = domain;
        s.buyIn = buyIn;
        s.cardPropertiesId = id;
        spins.put(id, s);
        return s;
    }

    public void shutdown() {
        timer.shutdownNow();
    }

    /** Runs the task later under the state lock. */
    ScheduledFuture<?> later(long delayMs, final Runnable task) {
        try {
            return timer.schedule(() -> {
                synchronized (GameState.this) {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        LOG.warning("timer task failed: " + e);
                    }
                }
            }, Math.max(0, delayMs), TimeUnit.MILLISECONDS);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ links and sessions

    synchronized void linkClosed(StubGameServer.ClientLink link) {
        Session s = link.session;
        if (s == null) {
            return;
        }
        for (int d = 0; d < s.links.length; d++) {
            if (s.links[d] == link) {
                s.links[d] = null;
            }
        }
        if (s.loggedOut) {
            return;
        }
        if (link.domain == REAL) {
            s.lastLostAt = System.currentTimeMillis();
            final Session lost = s;
            later(settings.resumeWindowMs, () -> {
                if (lost.links[REAL] == null && !lost.loggedOut
                        && System.currentTimeMillis() - lost.lastLostAt >= settings.resumeWindowMs) {
                    endSession(lost);
                }
            });
        }
    }

    public synchronized int sessionCount() {
        int n = 0;
        for (Session s : sessions.values()) {
            if (!s.loggedOut) {
                n++;
            }
        }
        return n;
    }

    synchronized void handle(StubGameServer.ClientLink link, Message m) {
        int peer = m.getReqServerPeerId();
        if (m instanceof RequestHandshake) {
            onHandshake(link, (RequestHandshake) m);
            return;
        }
        if (m instanceof Ping) {
            link.send(new Ping(((Ping) m).getSentAt()), peer);
            return;
        }
        Session s = link.session;
        if (s == null) {
            LOG.info("Message before handshake dropped: " + m._getMessageName());
            return;
        }
        if (m instanceof RequestLogin) {
            onLogin(link, s, (RequestLogin) m);
            return;
        }
        if (m instanceof Logout) {
            link.send(new Logout(s.clientPeerId), 0);
            endSession(s);
            return;
        }
        if (s.account == null) {
            LOG.info("Message before login dropped: " + m._getMessageName());
            return;
        }
        int domain = link.domain == PLAY ? PLAY : REAL;
        dispatch(link, s, domain, peer, m);
    }

    private void onHandshake(StubGameServer.ClientLink link, RequestHandshake r) {
        int domain = r.getDomain();
        link.domain = domain;
        Session s;
        if (r.getSessionKey() == null) {
            if (domain != REAL) {
                link.send(new ResponseHandshake(1, 0, System.currentTimeMillis(), null), 0);
                return;
            }
            s = new Session(UUID.randomUUID().toString(), nextPeerId++);
            sessions.put(s.key, s);
        } else {
            s = sessions.get(r.getSessionKey());
            if (s == null || s.loggedOut) {
                link.send(new ResponseHandshake(2, 0, System.currentTimeMillis(), null), 0);
                return;
            }
        }
        link.session = s;
        if (domain >= 0 && domain < s.links.length) {
            s.links[domain] = link;
        }
        link.send(new ResponseHandshake(0, s.clientPeerId, System.currentTimeMillis(), s.key), 0);
    }

    private void onLogin(StubGameServer.ClientLink link, Session s, RequestLogin r) {
        String user = r.getUserName() == null ? "" : r.getUserName().trim();
        if (user.isEmpty() || r.getSso() == null || r.getSso().trim().isEmpty()) {
            ResponseLogin refused = new ResponseLogin();
            refused.setResponseCode(1001);
            refused.setMessage(new StringEx(0, "Missing user name or token"));
            refused.setServerTime(System.currentTimeMillis());
            link.send(refused, 0);
            return;
        }
        Account a = accounts.get(user.toLowerCase());
        if (a == null) {
            a = new Account(user, nextAccountId++, settings);
            accounts.put(user.toLowerCase(), a);
        }
        s.account = a;
        s.loginAt = System.currentTimeMillis();
        long lastLogin = a.lastLoginTime;
        a.lastLoginTime = s.loginAt;
        ResponseLogin ok = new ResponseLogin(0, null, "PIN-" + s.clientPeerId, a.screenName, a.accountId, a.currency,
                a.country, REAL, System.currentTimeMillis());
        link.send(ok, 0);
        link.send(new DiamondBalance(a.diamonds), 0);
        link.send(new LastLoginInfo(lastLogin > 0 ? lastLogin : s.loginAt), 0);
        link.send(new ServerTimeZone("Europe/London"), 0);
        link.send(preferences(a), 0);
        scheduleRealityCheck(s);
    }

    private static UserPreferences preferences(Account a) {
        return new UserPreferences("0", true, a.useCashBuyInFirst, a.rewardsDeckEnabled, a.rewardsDeckNudgeEnabled);
    }

    private void endSession(Session s) {
        if (s.loggedOut) {
            return;
        }
        s.loggedOut = true;
        if (s.realityCheck != null) {
            s.realityCheck.cancel(false);
        }
        for (StubTable t : new ArrayList<StubTable>(tables.values())) {
            t.sessionGone(s);
        }
        for (PoolEntry e : new ArrayList<PoolEntry>(poolEntries.values())) {
            if (e.session == s) {
                leavePool(e);
            }
        }
        sessions.remove(s.key);
    }

    // ------------------------------------------------------------------ routing

    private void dispatch(StubGameServer.ClientLink link, Session s, int domain, int peer, Message m) {
        Account a = s.account;
        // balances
        if (m instanceof RequestUserBalanceInfo) {
            link.send(new ResponseUserBalanceInfo(new RealBalance(a.real, 0), new PlayBalance(a.play)), peer);
        } else if (m instanceof RequestNetUserBalanceInfo) {
            link.send(new ResponseNetUserBalanceInfo(new NetRealBalance(a.real, 0), new PlayBalance(a.play),
                    new TourneyCurrencyBalance(a.tDollars)), peer);
        } else if (m instanceof GetPokerDiamondBalance) {
            link.send(new DiamondBalance(a.diamonds), peer);
        } else if (m instanceof RefillPlayMoney) {
            onRefill(link, s, domain, peer);
        } else if (m instanceof UpdateUserPreferences) {
            UpdateUserPreferences u = (UpdateUserPreferences) m;
            a.useCashBuyInFirst = u.getUseCashBuyInFirst();
            a.rewardsDeckEnabled = u.getRewardsDeckEnabled();
            a.rewardsDeckNudgeEnabled = u.getRewardsDeckNudgeEnabled();
            link.send(preferences(a), 0);
        } else if (m instanceof RequestUserClubDetails) {
            List<UserClubDetails> clubs = new ArrayList<UserClubDetails>();
            for (StubTable t : tables.values()) {
                if (t.clubId > 0 && !containsClub(clubs, t.clubId)) {
                    UserClubDetails d = new UserClubDetails();
                    d.setClubId(t.clubId);
                    d.setClubName(t.clubName);
                    d.setClubMememberShipStatus(1);
                    d.setUserType(0);
                    d.setJoinDate(new java.sql.Timestamp(s.loginAt));
                    clubs.add(d);
                }
            }
            link.send(new ResponseUserClubDetails(clubs), peer);
        } else if (m instanceof RequestPlayerTableCounts) {
            s.countsSubscribed = ((RequestPlayerTableCounts) m).getSubscribe();
            link.send(counts(), peer);
        // reality check
        } else if (m instanceof RealityCheckSummaryPopUpAck) {
            onRealityCheckAck(s, (RealityCheckSummaryPopUpAck) m);
        // lobby feeds
        } else if (m instanceof RequestLobbyUpdate) {
            onLobbyUpdate(s, (RequestLobbyUpdate) m, peer);
        } else if (m instanceof RequestSNGJPPlayNowUpdate) {
            int d = ((RequestSNGJPPlayNowUpdate) m).getDomain();
            sendSpinsLobby(s, d == PLAY ? PLAY : REAL, peer);
        } else if (m instanceof RequestLobbyActive) {
            s.spinsActive[domain] = ((RequestLobbyActive) m).getActive();
        // quick seat
        } else if (m instanceof RequestQuickSeatRing) {
            onQuickSeatRing(link, domain, (RequestQuickSeatRing) m, peer);
        } else if (m instanceof RequestQuickSeatFastForward) {
            onQuickSeatFF(link, domain, (RequestQuickSeatFastForward) m, peer);
        // pools
        } else if (m instanceof PoolAvailabilityRequest) {
            onPoolAvailability(link, s, domain, peer);
        } else if (m instanceof JoinPoolRequest) {
            onJoinPool(link, s, domain, peer, (JoinPoolRequest) m);
        } else if (m instanceof LeavePool) {
            PoolEntry e = poolEntries.get(((LeavePool) m).getEntryId());
            if (e != null && e.session == s) {
                leavePool(e);
            }
        } else if (m instanceof PoolSitIn) {
            PoolEntry e = poolEntries.get(((PoolSitIn) m).getEntryId());
            if (e != null && e.session == s) {
                e.table.setSittingOut(s, false);
            }
        } else if (m instanceof PoolRebuy) {
            onPoolRebuy(s, (PoolRebuy) m);
        } else if (m instanceof PoolReconnect) {
            onPoolReconnect(link, s, (PoolReconnect) m, peer);
        // registrations
        } else if (m instanceof CanPlayerRegister) {
            onCanRegister(link, s, ((CanPlayerRegister) m).getMtctId(), peer);
        } else if (m instanceof MTCTRegister) {
            onMtctRegister(link, s, (MTCTRegister) m, peer);
        } else if (m instanceof MTCTUnRegister) {
            onMtctUnRegister(link, s, ((MTCTUnRegister) m).getMtctId(), peer);
        } else if (m instanceof SNGJPPlayNow) {
            onSpinsPlayNow(link, s, ((SNGJPPlayNow) m).getSngJPId(), peer);
        } else if (m instanceof SNGJPRegistration) {
            onSpinsRegister(link, s, (SNGJPRegistration) m, peer);
        } else if (m instanceof SNGJPUnRegistration) {
            onSpinsUnRegister(link, s, ((SNGJPUnRegistration) m).getSngJPId(), peer);
        // rewards
        } else if (m instanceof ReqRegisterChallengeDetails) {
            s.rewardsRegistered = true;
            sendChallenges(s);
        } else if (m instanceof ReqUnregisterChallengeDetails || m instanceof PCLClientLogoutMessage) {
            s.rewardsRegistered = false;
        } else if (m instanceof RequestOptinChallenge) {
            onOptin(link, s, (RequestOptinChallenge) m, peer);
        } else if (m instanceof RequestClaimReward) {
            onClaim(link, s, (RequestClaimReward) m, peer);
        } else if (m instanceof ReqRewardsPing) {
            link.send(new ResRewardsPingReconnect(), peer);
        } else {
            StubTable t = tables.get(peer);
            if (t != null) {
                t.onMessage(link, s, m);
            } else {
                LOG.info("No handler for " + m._getMessageName() + " on peer " + peer);
            }
        }
    }

    // ------------------------------------------------------------------ balances

    void balanceChanged(Session s, int domain) {
        if (domain == PLAY) {
            s.send(REAL, new PlayBalance(s.account.play), 0);
        } else {
            s.send(REAL, new NetRealBalance(s.account.real, 0), 0);
        }
    }

    private static boolean containsClub(List<UserClubDetails> clubs, int clubId) {
        for (UserClubDetails d : clubs) {
            if (d.getClubId() == clubId) {
                return true;
            }
        }
        return false;
    }

    /** Takes diamonds for a rabbit hunt; false when the player has too few. */
    boolean spendDiamonds(Session s, long amount) {
        if (s.account.diamonds < amount) {
            return false;
        }
        s.account.diamonds -= amount;
        s.send(REAL, new DiamondBalance(s.account.diamonds), 0);
        return true;
    }

    private void onRefill(StubGameServer.ClientLink link, Session s, int domain, int peer) {
        if (domain != PLAY) {
            link.send(new RefillPlayMoneyResponse(1, s.account.real, "Only play chips can be refilled"), peer);
            return;
        }
        // a refill tops the play chips up to the starting amount
        if (s.account.play < settings.startPlayBalance) {
            s.account.play = settings.startPlayBalance;
        }
        link.send(new RefillPlayMoneyResponse(0, s.account.play, null), peer);
        balanceChanged(s, PLAY);
    }

    private PlayerTableCounts counts() {
        int players = 0;
        int tableCount = 0;
        for (StubTable t : tables.values()) {
            tableCount++;
            for (StubTable.Seat seat : t.seats) {
                if (seat != null) {
                    players++;
                }
            }
        }
        return new PlayerTableCounts(players, tableCount);
    }

    /** Tells the sessions that follow them the new player and table counts. */
    void countsChanged() {
        PlayerTableCounts c = counts();
        for (Session s : sessions.values()) {
            if (!s.loggedOut && s.countsSubscribed) {
                s.send(REAL, c, 0);
            }
        }
    }

    // ------------------------------------------------------------------ reality check

    private void scheduleRealityCheck(final Session s) {
        if (s.realityCheck != null) {
            s.realityCheck.cancel(false);
        }
        s.realityCheck = later(settings.realityCheckMs, () -> {
            if (s.loggedOut) {
                return;
            }
            int minutes = (int) ((System.currentTimeMillis() - s.loginAt) / 60000L);
            s.send(REAL, new RealityCheckSummaryPopUp(s.netWin, minutes, s.account.currency), 0);
        });
    }

    private void onRealityCheckAck(Session s, RealityCheckSummaryPopUpAck ack) {
        s.account.lastRealityCheckAction = ack.getClientActionType();
        if (ack.getClientActionType() == 1) {
            s.send(REAL, new RCPUActionAcknowledgement(s.account.userName, "continue", 159), 0);
            scheduleRealityCheck(s);
        } else {
            for (StubTable t : tables.values()) {
                t.setSittingOut(s, true);
            }
            s.send(REAL, new RCPUActionAcknowledgement(s.account.userName, "quit", 163), 0);
        }
    }

    void recordHand(Session s, int domain, long net, boolean wonPot) {
        if (domain == REAL) {
            s.netWin += net;
        }
        s.account.handsPlayed++;
        if (wonPot) {
            s.account.potsWon++;
        }
        if (s.rewardsRegistered) {
            sendChallenges(s);
        }
    }

    // ------------------------------------------------------------------ lobby

    private void onLobbyUpdate(Session s, RequestLobbyUpdate r, int peer) {
        int d = r.getDomain() == PLAY ? PLAY : REAL;
        Set<Integer> subs = s.lobbySubs.get(d);
        if (subs == null) {
            subs = new HashSet<Integer>();
            s.lobbySubs.put(d, subs);
        }
        if (!r.getSubscribe()) {
            subs.remove(r.getLobbyType());
            return;
        }
        subs.add(r.getLobbyType());
        sendLobby(s, d, r.getLobbyType());
    }

    private void sendLobby(Session s, int domain, int lobbyType) {
        switch (lobbyType) {
        case 1:
        case 5: {
            List<LobbyRingTable> list = new ArrayList<LobbyRingTable>();
            for (StubTable t : tables.values()) {
                if (t.domain == domain && t.poolId == 0 && t.mtctId == 0 && (lobbyType == 5) == (t.clubId > 0)) {
                    list.add(t.toLobby());
                }
            }
            s.send(domain, new ResponseLobbyRingUpdate(domain, true, list, new ArrayList<Integer>()), 0);
            break;
        }
        case 2: {
            List<LobbyPool> list = new ArrayList<LobbyPool>();
            for (Pool p : pools.values()) {
                if (p.domain == domain) {
                    int players = 0;
                    for (PoolEntry e : poolEntries.values()) {
                        if (e.pool == p) {
                            players++;
                        }
                    }
                    list.add(new LobbyPool(p.poolId, p.name, 0, p.limitType, 0, p.maxSeats, p.sb, p.bb, 0, p.minBuyIn, p.maxBuyIn,
                            domain == REAL ? "EUR" : "PLAY", players));
                }
            }
            s.send(domain, new ResponseLobbyPoolUpdate(domain, true, list, new ArrayList<Integer>()), 0);
            break;
        }
        case 3:
        case 4: {
            List<LobbyMtct> list = new ArrayList<LobbyMtct>();
            for (Mtct m : mtcts.values()) {
                if (m.domain == domain && m.lobbyType == lobbyType) {
                    list.add(toLobby(s, m));
                }
            }
            s.send(domain, new ResponseLobbyMtctUpdate(domain, lobbyType, true, list, new ArrayList<Integer>()), 0);
            break;
        }
        default:
            break;
        }
    }

    private LobbyMtct toLobby(Session s, Mtct m) {
        LobbyMtct l = new LobbyMtct();
        l.setMtctId(m.mtctId);
        l.setName(m.name);
        // MtctCategory 0 = MTT, 1 = single-table SNG; MtctType 1 = regular; MtctStatus 2 = registering, 5 = running.
        l.setCategory(m.lobbyType == 3 ? 0 : 1);
        l.setMtctType(1);
        l.setLimitType(NO_LIMIT);
        l.setStatus(m.started ? 5 : 2);
        l.setMaxSeats(m.maxSeats);
        l.setBuyIn(m.buyIn);
        l.setEntryFee(m.entryFee);
        l.setCurrencyCode(m.domain == REAL ? "EUR" : "PLAY");
        l.setParticipants(m.registered.size());
        l.setMaxParticipants(m.maxParticipants);
        l.setMinParticipants(m.minParticipants);
        l.setStartTime(m.startTime);
        l.setPrizePool(Math.max(m.guaranteed, m.buyIn * m.registered.size()));
        l.setGuaranteed(m.guaranteed);
        l.setRegistered(s != null && s.account != null && m.registered.contains(s.account.userName));
        l.setServerPeerId(m.mtctId);
        return l;
    }

    /** Pushes a fresh lobby to every session subscribed to it. */
    void lobbyChanged(int domain, int lobbyType) {
        countsChanged();
        for (Session s : sessions.values()) {
            Set<Integer> subs = s.lobbySubs.get(domain);
            if (!s.loggedOut && subs != null && subs.contains(lobbyType)) {
                sendLobby(s, domain, lobbyType);
            }
        }
    }

    private SNGJPCard toCard(SpinsTemplate t) {
        SNGJPCard c = new SNGJPCard();
        c.setSngJPId(t.sngJPId);
        c.setName(new StringEx(0, "Spins " + t.buyIn));
        c.setBuyIn((int) t.buyIn);
        c.setGameCurrency(t.domain == REAL ? "EUR" : "PLAY");
        c.setMaxSeats(3);
        c.setMaxRegistrations((byte) 3);
        c.setMinMultiplier(2);
        c.setMaxMultiplier(1000);
        c.setDefaultChips(500L);
        c.setWinUptoAmount(t.buyIn * 1000L);
        c.setServerPeerId(t.sngJPId);
        c.setCardPropertiesId(t.cardPropertiesId);
        c.setCardType(t.cardType);
        c.setLimitType(NO_LIMIT);
        return c;
    }

    private void sendSpinsLobby(Session s, int domain, int peer) {
        List<SNGJPCard> cards = new ArrayList<SNGJPCard>();
        for (SpinsTemplate t : spins.values()) {
            if (t.domain == domain) {
                cards.add(toCard(t));
            }
        }
        s.send(domain, new ResponseSNGJPPlayNowUpdate(domain, true, cards, new ArrayList<Integer>()), peer);
    }

    private void spinsChanged(SpinsTemplate t) {
        for (Session s : sessions.values()) {
            if (!s.loggedOut && s.spinsActive[t.domain]) {
                List<Object> delta = new ArrayList<Object>();
                delta.add(toCard(t));
                s.send(t.domain, new ResponseSNGJPPlayNowDeltaChanges(t.domain, delta), 0);
            }
        }
    }

    // ------------------------------------------------------------------ quick seat

    private void onQuickSeatRing(StubGameServer.ClientLink link, int domain, RequestQuickSeatRing r, int peer) {
        if (r.getMaxSeats() < 0) {
            link.send(new QSError(r.getRequestId(), 1), peer);
            return;
        }
        List<ResultQuickSeatRing> results = new ArrayList<ResultQuickSeatRing>();
        StubTable own = null;
        for (StubTable t : tables.values()) {
            if (t.domain != domain || t.poolId != 0 || t.mtctId != 0) {
                continue;
            }
            if (r.getMaxSeats() > 0 && t.maxSeats != r.getMaxSeats()) {
                continue;
            }
            if (r.getLowerStakesOrBlinds() > 0 && t.sb != r.getLowerStakesOrBlinds()) {
                continue;
            }
            if (r.getClubId() != t.clubId) {
                continue;
            }
            if (t.seatOf(link.session) >= 0) {
                own = t; // the player's own table is no second seat: a twin is opened if no other has one
                continue;
            }
            int seat = t.freeSeat();
            if (seat >= 0) {
                results.add(new ResultQuickSeatRing(0, seat, t.tableId));
                break;
            }
        }
        if (results.isEmpty() && own != null) {
            StubTable twin = new StubTable(this, nextTableId++, own.domain, own.name,
                    own.gameType, own.limitType, own.maxSeats, own.sb, own.bb, own.clubId, own.clubName);
            addTable(twin);
            results.add(new ResultQuickSeatRing(0, twin.freeSeat(), twin.tableId));
        }
        link.send(new ResponseQuickSeatRing(r.getRequestId(), results.isEmpty() ? 3 : 0, results), peer);
    }

    private Pool findPool(int domain, long sb, int maxSeats) {
        for (Pool p : pools.values()) {
            if (p.domain == domain && (sb <= 0 || p.sb == sb) && (maxSeats <= 0 || p.maxSeats == maxSeats)) {
                return p;
            }
        }
        return null;
    }

    private void onQuickSeatFF(StubGameServer.ClientLink link, int domain, RequestQuickSeatFastForward r, int peer) {
        Pool p = findPool(domain, r.getLowerStakesOrBlinds(), r.getMaxSeats());
        link.send(new ResponseQuickSeatFastForward(r.getRequestId(), p == null ? 3 : 0, p == null ? 0 : p.poolId), peer);
    }

    // ------------------------------------------------------------------ pools

    private void onPoolAvailability(StubGameServer.ClientLink link, Session s, int domain, int poolId) {
        Pool p = pools.get(poolId);
        PoolAvailabilityResponse r = new PoolAvailabilityResponse();
        if (p == null || p.domain != domain) {
            r.setPoolAvailabiltyStatus(1);
        } else if (s.account.balance(domain) < p.minBuyIn) {
            r.setPoolAvailabiltyStatus(2);
        } else {
            r.setPoolAvailabiltyStatus(0);
            r.setPoolId(p.poolId);
            r.setPoolName(p.name);
            r.setLimitType(p.limitType);
            r.setMaxSeats(p.maxSeats);
            r.setSmallBlind(p.sb);
            r.setBigBlind(p.bb);
            r.setMinBuyIn(p.minBuyIn);
            r.setMaxBuyIn(Math.min(p.maxBuyIn, s.account.balance(domain)));
            r.setCurrencyCode(domain == REAL ? "EUR" : "PLAY");
            r.setTimeOutAt(System.currentTimeMillis() + 30000L);
        }
        r.setUserBalance(s.account.balance(domain));
        link.send(r, poolId);
    }

    private void onJoinPool(StubGameServer.ClientLink link, Session s, int domain, int poolId, JoinPoolRequest r) {
        Pool p = pools.get(poolId);
        JoinPoolResponse resp = new JoinPoolResponse();
        int entries = Math.max(1, r.getNoOfEntries());
        long amount = r.getBuyInAmount();
        if (p == null || p.domain != domain) {
            resp.setPoolJoinStatus(1);
            resp.setEntryIds(new ArrayList<Long>());
        } else if (amount < p.minBuyIn || amount > p.maxBuyIn || s.account.balance(domain) < amount * entries) {
            resp.setPoolJoinStatus(2);
            resp.setEntryIds(new ArrayList<Long>());
            resp.setMessageToClient(new StringEx(0, "Buy-in not possible"));
        } else {
            List<Long> ids = new ArrayList<Long>();
            List<PoolEntry> made = new ArrayList<PoolEntry>();
            for (int i = 0; i < entries; i++) {
                s.account.add(domain, -amount);
                PoolEntry e = new PoolEntry();
                e.entryId = nextEntryId++;
                e.pool = p;
                e.session = s;
                e.payIn = amount;
                StubTable t = new StubTable(this, nextTableId++, domain, p.name, 0, 0, p.maxSeats, p.sb, p.bb, 0, null);
                t.poolId = p.poolId;
                t.poolEntry = e;
                tables.put(t.tableId, t);
                t.seatBots(p.maxSeats - 1);
                e.table = t;
                poolEntries.put(e.entryId, e);
                ids.add(e.entryId);
                made.add(e);
            }
            resp.setPoolJoinStatus(0);
            resp.setEntryIds(ids);
            PlayerStatus ps = new PlayerStatus();
            ps.setPlayerId(s.account.screenName);
            ps.setAvatarImage("avatar_" + (s.account.accountId % 10));
            resp.setPlayerStatus(ps);
            balanceChanged(s, domain);
            resp.setUserBalance(s.account.balance(domain));
            link.send(resp, poolId);
            // finding a table takes a moment, as it would on a busy pool
            for (PoolEntry e : made) {
                final PoolEntry entry = e;
                later(settings.poolSeatDelayMs, () -> {
                    if (poolEntries.get(entry.entryId) != entry || entry.session.loggedOut) {
                        return;
                    }
                    entry.session.send(domain, new PoolEntryEvent(entry.entryId, 1, entry.table.tableId, amount, amount, 0, 0, null), poolId);
                    entry.table.seatHuman(entry.session, amount);
                });
            }
            lobbyChanged(domain, 2);
            return;
        }
        resp.setUserBalance(s.account.balance(domain));
        link.send(resp, poolId);
    }

    void poolHandEnded(StubTable t) {
        PoolEntry e = t.poolEntry;
        if (e == null || e.session.loggedOut) {
            return;
        }
        long stack = t.stackOf(e.session);
        e.session.send(t.domain, new PoolEntryEvent(e.entryId, 5, t.tableId, stack, e.payIn, 0, 0, null), e.pool.poolId);
        if (stack <= 0) {
            e.session.send(t.domain, new PoolEntryEvent(e.entryId, 4, t.tableId, 0, e.payIn, e.pool.minBuyIn, 1, "Out of chips"), e.pool.poolId);
        }
    }

    private void leavePool(PoolEntry e) {
        long stack = e.table.removeSession(e.session);
        e.session.account.add(e.table.domain, stack);
        poolEntries.remove(e.entryId);
        tables.remove(e.table.tableId);
        e.table.close();
        if (!e.session.loggedOut) {
            balanceChanged(e.session, e.table.domain);
            e.session.send(e.table.domain, new PoolEntryEvent(e.entryId, 8, e.table.tableId, stack, e.payIn, 0, 0, null), e.pool.poolId);
        }
        lobbyChanged(e.table.domain, 2);
    }

    private void onPoolRebuy(Session s, PoolRebuy r) {
        PoolEntry e = poolEntries.get(r.getEntryId());
        if (e == null || e.session != s) {
            return;
        }
        int domain = e.table.domain;
        long amount = r.getAmount();
        int status;
        if (amount <= 0 || amount > s.account.balance(domain) || e.table.stackOf(s) + amount > e.pool.maxBuyIn) {
            status = 1;
        } else {
            s.account.add(domain, -amount);
            e.table.addChips(s, amount);
            e.payIn += amount;
            balanceChanged(s, domain);
            status = 0;
        }
        s.send(domain, new PoolEntryEvent(e.entryId, 6, e.table.tableId, e.table.stackOf(s), e.payIn, 0, status, null), e.pool.poolId);
    }

    private void onPoolReconnect(StubGameServer.ClientLink link, Session s, PoolReconnect r, int peer) {
        List<PoolEntryInfo> infos = new ArrayList<PoolEntryInfo>();
        if (r.getEntryIds() != null) {
            for (Object o : r.getEntryIds()) {
                PoolEntry e = poolEntries.get(((Number) o).longValue());
                if (e != null && e.session == s) {
                    infos.add(new PoolEntryInfo(e.entryId, e.table.isSittingOut(s) ? 2 : 0, e.table.tableId, e.table.stackOf(s)));
                }
            }
        }
        link.send(new PoolReconnectResponse(infos), peer);
    }

    // ------------------------------------------------------------------ tournaments

    private int canRegister(Session s, Mtct m) {
        if (m == null) {
            return -11;
        }
        if (m.started) {
            return -9;
        }
        if (m.registered.contains(s.account.userName)) {
            return -3;
        }
        if (s.account.balance(m.domain) < m.buyIn + m.entryFee) {
            return -4;
        }
        return 0;
    }

    private void onCanRegister(StubGameServer.ClientLink link, Session s, int mtctId, int peer) {
        Mtct m = mtcts.get(mtctId);
        int code = canRegister(s, m);
        link.send(new CanPlayerRegisterResponse(mtctId, code, code == 0 ? null : new StringEx(0, "Registration not possible (" + code + ")")), peer);
    }

    private void onMtctRegister(StubGameServer.ClientLink link, Session s, MTCTRegister r, int peer) {
        Mtct m = mtcts.get(r.getMtctId());
        int code = canRegister(s, m);
        if (code != 0) {
            link.send(new MTCTResponse(r.getMtctId(), code, null), peer);
            return;
        }
        s.account.add(m.domain, -(m.buyIn + m.entryFee));
        m.registered.add(s.account.userName);
        s.registrations.add(m.mtctId);
        balanceChanged(s, m.domain);
        link.send(new MTCTResponse(m.mtctId, 1, null), peer);
        if (m.lobbyType == 4 && m.registered.size() >= 1) {
            // a sit & go starts when full; the stand-in fills the other seats with its own players
            StubTable table = startTourneyTable(s, m.mtctId, nextTableId++, m.domain, m.maxSeats, 1500L, m.buyIn * m.maxParticipants);
            m.started = true;
            s.send(m.domain, new TourneyTableAssigned(m.mtctId, table.tableId), 0);
        }
        lobbyChanged(m.domain, m.lobbyType);
    }

    private void onMtctUnRegister(StubGameServer.ClientLink link, Session s, int mtctId, int peer) {
        Mtct m = mtcts.get(mtctId);
        if (m == null || !m.registered.contains(s.account.userName)) {
            link.send(new MTCTResponse(mtctId, -11, null), peer);
            return;
        }
        if (m.started) {
            link.send(new MTCTResponse(mtctId, 268, new StringEx(0, "The tournament has started")), peer);
            return;
        }
        m.registered.remove(s.account.userName);
        s.registrations.remove(mtctId);
        s.account.add(m.domain, m.buyIn + m.entryFee);
        balanceChanged(s, m.domain);
        link.send(new MTCTResponse(mtctId, 2, null), peer);
        lobbyChanged(m.domain, m.lobbyType);
    }

    /**
     * A spins refused for want of funds: the tournament code of it (-4 is "technical problems" to the
     * spins answers) with the server's "not enough money" text (template 12251).
     */
    private static final int NO_FUNDS = -5;
    private static final int NO_FUNDS_TEXT = 12251;

    private void onSpinsPlayNow(StubGameServer.ClientLink link, Session s, int sngJPId, int peer) {
        SpinsTemplate t = spins.get(sngJPId);
        SNGJPPlayNowResponse r = new SNGJPPlayNowResponse();
        r.setSngJPId(sngJPId);
        if (t == null) {
            r.setResponseCode(-11);
        } else if (s.account.balance(t.domain) < t.buyIn) {
            r.setResponseCode(NO_FUNDS);
            r.setResponseMessage(new StringEx(NO_FUNDS_TEXT));
        } else {
            r.setResponseCode(0);
        }
        link.send(r, peer);
    }

    private void onSpinsRegister(StubGameServer.ClientLink link, Session s, SNGJPRegistration reg, int peer) {
        SpinsTemplate t = spins.get(reg.getSngJPId());
        SNGJPRegistrationResponse r = new SNGJPRegistrationResponse();
        r.setSngJPId(reg.getSngJPId());
        int entries = Math.max(1, reg.getEntries());
        if (t == null || s.account.balance(t.domain) < t.buyIn * entries) {
            r.setResponseCode(1);
            List<SNGJPRegistrationFailureDetails> details = new ArrayList<SNGJPRegistrationFailureDetails>();
            details.add(t == null ? new SNGJPRegistrationFailureDetails(-24, new StringEx(0, "Registration failed"))
                    : new SNGJPRegistrationFailureDetails(NO_FUNDS, new StringEx(NO_FUNDS_TEXT)));
            r.setSngjpRegistrationFailureDetails(details);
            link.send(r, peer);
            return;
        }
        int instance = nextInstanceId++;
        s.account.add(t.domain, -t.buyIn * entries);
        t.registrations += entries;
        s.registrations.add(instance);
        balanceChanged(s, t.domain);
        r.setSngJPId(instance);
        r.setResponseCode(0);
        link.send(r, peer);
        spinsChanged(t);
        // three seats: the stand-in's own players fill the other two at once; the table's peer
        // is the instance id, and play starts when the player has joined it
        int[] wheel = {2, 3, 5, 10, 1000};
        int drawn = wheel[random.nextInt(3)];
        StubTable table = startTourneyTable(s, instance, instance, t.domain, 3, 500L, t.buyIn * 3L * drawn);
        List<Integer> multipliers = new ArrayList<Integer>();
        multipliers.add(drawn);
        for (int w : wheel) {
            if (w != drawn) {
                multipliers.add(w);
            }
        }
        List<Long> prizes = new ArrayList<Long>();
        prizes.add(table.prize);
        table.payoutInfo = new SNGJPPayoutInfo(multipliers, prizes);
    }

    private void onSpinsUnRegister(StubGameServer.ClientLink link, Session s, int id, int peer) {
        // spins start at once, so a registration is never open for leaving here
        int code = s.registrations.contains(id) ? 269 : 1;
        link.send(new SNGJPUnRegistrationResponse(id, code, new StringEx(0, "The game has started")), peer);
    }

    private StubTable startTourneyTable(Session s, int mtctId, int tableId, int domain, int seats, long chips, long prize) {
        StubTable t = new StubTable(this, tableId, domain, "Tournament " + mtctId, 0, 0, seats, 10, 20, 0, null);
        t.mtctId = mtctId;
        t.tourneyChips = chips;
        t.prize = prize;
        tables.put(t.tableId, t);
        spinsInstances.put(mtctId, t);
        t.seatBotsWithChips(seats - 1, chips);
        t.seatHumanTourney(s, chips);
        return t;
    }

    void tourneyFinished(StubTable t, Session s, int rank) {
        long win = rank == 1 ? t.prize : 0;
        if (win > 0) {
            s.account.add(t.domain, win);
            balanceChanged(s, t.domain);
        }
        s.registrations.remove(t.mtctId);
        s.send(t.domain, new TourneyRanked(t.mtctId, rank, win, rank == 1 ? "You won the tournament" : "You finished " + rank), t.tableId);
        if (t.domain == REAL) {
            s.netWin += win;
        }
    }

    // ------------------------------------------------------------------ rewards

    /** Reward answers: 100 = success. */
    static final int REWARD_OK = 100;
    private static final int CLAIM_DAYS = 7;

    private static final String[][] CHALLENGES = {
            {"PLAY_5_HANDS", "Play 5 hands", "5"},
            {"WIN_2_POTS", "Win 2 pots", "2"},
    };

    private int progress(Account a, String binding) {
        for (String[] c : CHALLENGES) {
            if (c[0].equals(binding)) {
                int target = Integer.parseInt(c[2]);
                int done = binding.startsWith("PLAY") ? a.handsPlayed : a.potsWon;
                return Math.min(100, done * 100 / target);
            }
        }
        return 0;
    }

    private JsonObject challengeJson(Account a, String[] c, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("bindingName", c[0]);
        o.addProperty("title", c[1]);
        o.addProperty("desc", c[1] + " to win 10 diamonds");
        int p = progress(a, c[0]);
        // the client's numbers: 0/1 new, 2 opted in, 3 completed (to claim), 4 claimed, 5 expired
        int status = a.claimed.contains(c[0]) ? 4 : !a.optedIn.contains(c[0]) ? 0 : p >= 100 ? 3 : 2;
        o.addProperty("status", status);
        o.addProperty("priority", 1);
        o.addProperty("progressInPerc", a.optedIn.contains(c[0]) ? p : 0);
        o.addProperty("challengeExpireTime", now + 7L * 24L * 3600000L);
        if (status >= 3) {
            // a completed challenge carries when it was completed and the days its reward may be claimed in
            a.completedAt.putIfAbsent(c[0], now);
            o.addProperty("challengeCompletionTime", a.completedAt.get(c[0]));
            o.addProperty("rewardClaimCompletionExpiryTime", CLAIM_DAYS);
        }
        o.addProperty("challengeGericRewardMessage", "10 diamonds");
        o.addProperty("currentTimeMillis", now);
        JsonArray missions = new JsonArray();
        JsonObject mission = new JsonObject();
        mission.addProperty("bindingName", c[0] + "_M1");
        mission.addProperty("desc", c[1]);
        mission.addProperty("status", p >= 100);
        mission.addProperty("hidden", false);
        missions.add(mission);
        o.add("missionsDetails", missions);
        o.addProperty("minMissionsToComplete", 1);
        return o;
    }

    private void sendChallenges(Session s) {
        long now = System.currentTimeMillis();
        JsonArray all = new JsonArray();
        JsonObject nudge = null;
        for (String[] c : CHALLENGES) {
            JsonObject o = challengeJson(s.account, c, now);
            all.add(o);
            if (nudge == null && o.get("status").getAsInt() == 2) {
                nudge = o;
            }
        }
        s.send(REAL, new ResponseOpenChallengeDetails(all.toString(), nudge == null ? null : nudge.toString()), 0);
    }

    private void onOptin(StubGameServer.ClientLink link, Session s, RequestOptinChallenge r, int peer) {
        String b = r.getChallengeBindingName();
        boolean known = false;
        for (String[] c : CHALLENGES) {
            known |= c[0].equals(b);
        }
        int code = !known ? 2 : s.account.optedIn.contains(b) ? 1 : REWARD_OK;
        if (code == REWARD_OK) {
            s.account.optedIn.add(b);
        }
        link.send(new ResponseOptinChallenge(b, code), peer);
        sendChallenges(s);
    }

    private void onClaim(StubGameServer.ClientLink link, Session s, RequestClaimReward r, int peer) {
        String b = r.getChallengeBindingName();
        Account a = s.account;
        if (a.optedIn.contains(b) && !a.claimed.contains(b) && progress(a, b) >= 100) {
            a.claimed.add(b);
            a.diamonds += 10;
            link.send(new ResponeClaimReward(b, REWARD_OK, "DIAMONDS", "You won 10 diamonds"), peer);
            s.send(REAL, new DiamondBalance(a.diamonds), 0);
        } else {
            link.send(new ResponeClaimReward(b, 1, null, "Nothing to claim yet"), peer);
        }
        sendChallenges(s);
    }

    // ------------------------------------------------------------------ views for tests

    /** Whether the user asked for another heads-up table with the opponent at that table (RequestHUPairTable). */
    public synchronized boolean huPairSelected(String userName, int tableId) {
        StubTable t = tables.get(tableId);
        if (t != null) {
            for (StubTable.Seat seat : t.seats) {
                if (seat != null && !seat.bot() && seat.session.account.userName.equalsIgnoreCase(userName)) {
                    return seat.huPairSelected;
                }
            }
        }
        return false;
    }

    public synchronized long realBalance(String userName) {
        Account a = accounts.get(userName.toLowerCase());
        return a == null ? -1 : a.real;
    }

    public synchronized long playBalance(String userName) {
        Account a = accounts.get(userName.toLowerCase());
        return a == null ? -1 : a.play;
    }

    /** The user's stored rewards-deck preferences: {rewards deck shown, nudges shown}; null for no user. */
    public synchronized boolean[] rewardsDeck(String userName) {
        Account a = accounts.get(userName.toLowerCase());
        return a == null ? null : new boolean[]{a.rewardsDeckEnabled, a.rewardsDeckNudgeEnabled};
    }

    /** The user's last auto-rebuy request at a table where the user is seated; null when not seated. */
    public synchronized Boolean autoRebuy(String userName) {
        for (StubTable t : tables.values()) {
            for (StubTable.Seat seat : t.seats) {
                if (seat != null && seat.session != null && seat.session.account != null
                        && seat.session.account.userName.equalsIgnoreCase(userName)) {
                    return seat.autoRebuy;
                }
            }
        }
        return null;
    }

    /** The tunables; the tables read them as they play, so a test may change them while running. */
    public Settings getSettings() {
        return settings;
    }

    public synchronized long diamonds(String userName) {
        Account a = accounts.get(userName.toLowerCase());
        return a == null ? -1 : a.diamonds;
    }

    /** The user's last answer to the reality check (1 continue, 2 quit; 0 none yet). */
    public synchronized int lastRealityCheckAction(String userName) {
        Account a = accounts.get(userName.toLowerCase());
        return a == null ? 0 : a.lastRealityCheckAction;
    }

    /** Sends the reality check to every session now. */
    public synchronized void triggerRealityCheck() {
        for (Session s : sessions.values()) {
            if (!s.loggedOut && s.account != null) {
                int minutes = (int) ((System.currentTimeMillis() - s.loginAt) / 60000L);
                s.send(REAL, new RealityCheckSummaryPopUp(s.netWin, minutes, s.account.currency), 0);
            }
        }
    }
}
