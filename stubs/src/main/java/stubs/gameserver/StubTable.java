package stubs.gameserver;

import common.Message;
import common.StringEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

import messages.*;

/**
 * Part of the stand-in game server (not the real game server): one no-limit hold'em table with
 * its seats and the hand being played. Seats without a session are the stand-in's own players,
 * who act by a simple rule. Runs under the GameState lock.
 */
final class StubTable {

    private static final AtomicLong GAME_IDS = new AtomicLong(7000001L);
    private static final String[] BOT_NAMES = {"Ada", "Bram", "Cleo", "Dax", "Esme", "Finn", "Gus", "Hana", "Ivo"};
    /** The registered family names of the stand-in's own players, by first name. */
    private static final String[] BOT_FAMILY_NAMES = {"Marsh", "Holt", "Vance", "Reed", "Lowe", "Carr", "Pike", "Ford", "Lake"};

    // server codes (see PGPokerData)
    static final int FOLD = 1, CALL = 2, CHECK = 3, BET = 4, RAISE = 5, RAISE_TO = 10, BET_TO = 11;
    static final int STATE_SIT_OUT = 1, STATE_SIT_IN = 2, STATE_ALL_IN = 3, STATE_FOLDED = 4;

    static final class Seat {
        String name;
        /** The player's registered name, shown instead of the screen name at real-name tables. */
        String realName;
        /** Heads-up: the opponent last offered for another table, and the player's answer. */
        String huOpponent;
        boolean huPairSelected;
        GameState.Session session;
        long stack;
        boolean sittingOut;
        boolean leaving;
        /** The player's last auto-rebuy request (RequestAutoRebuyOn / RequestAutorebuyOff). */
        boolean autoRebuy;
        long pendingChips;
        List<String> cards = new ArrayList<String>();
        boolean inHand, folded, allIn, acted;
        // the option picked before the turn (auto option code, 0: none) and the call it was picked at
        int autoOption;
        long autoCall;
        // time bank left, ms (-1: not yet given)
        long timeBank = -1;
        // a new player owes a big blind before being dealt in; once agreed it is posted at the next hand
        boolean owesBlind, blindAgreed;
        long roundBet, contributed, stackAtStart;

        boolean bot() {
            return session == null;
        }

        boolean canAct() {
            return inHand && !folded && !allIn;
        }
    }

    final GameState gs;
    final int tableId;
    final int domain;
    final String name;
    final int gameType;
    final int limitType;
    final int maxSeats;
    final long sb;
    final long bb;
    final int clubId;
    final String clubName;
    int poolId;
    GameState.PoolEntry poolEntry;
    int mtctId;
    long tourneyChips;
    long prize;
    SNGJPPayoutInfo payoutInfo;
    /** A real-name table: the client asks for the players' registered names (RequestRealName). */
    boolean realName;
    /** The stand-in's own players deal hands among themselves while a client watches the table. */
    boolean botsPlayWhileWatched;

    /** Diamonds a rabbit hunt costs. */
    static final int RABBIT_VALUE = 1;
    /** Diamonds a throw at another player costs. */
    static final int THROW_VALUE = 1;
    // the last hand won without showdown: its rabbit cards and the winner's show offer
    private long offeredGameId;
    private final List<String> rabbitCards = new ArrayList<String>();
    private int offeredWinnerSeat = -1;
    // at a showdown with muck offers: the cards of players who lost, until they show or muck them
    private ShowCards[] heldShows;
    /** Round code of the showdown (PGPokerData). */
    static final int SHOWDOWN_ROUND = 5;

    final Seat[] seats;
    private final GameState.Session[] reserved;
    private final Set<GameState.Session> observers = new LinkedHashSet<GameState.Session>();
    private boolean closed;

    // the hand
    private boolean inHand;
    private long gameId;
    private int dealer = -1;
    private int round;
    private final List<String> deck = new ArrayList<String>();
    private final List<String> board = new ArrayList<String>();
    private long currentBet;
    private long lastRaise;
    private int toAct = -1;
    private ScheduledFuture<?> turnTimer;
    private boolean startPending;
    // when the current player's turn runs out (their time bank may extend it)
    private long turnDeadline;
    // the cards are shown and the pot awarded; the hand ends after the showdown pause
    private boolean showingDown;

    StubTable(GameState gs, int tableId, int domain, String name, int gameType, int limitType, int maxSeats, long sb, long bb,
              int clubId, String clubName) {
        this.gs = gs;
        this.tableId = tableId;
        this.domain = domain;
        this.name = name;
        this.gameType = gameType;
        this.limitType = limitType;
        this.maxSeats = maxSeats;
        this.sb = sb;
        this.bb = bb;
        this.clubId = clubId;
        this.clubName = clubName;
        this.seats = new Seat[maxSeats];
        this.heldShows = new ShowCards[maxSeats];
        this.reserved = new GameState.Session[maxSeats];
    }

    long minBuyIn() {
        return bb * 20;
    }

    long maxBuyIn() {
        return bb * 100;
    }

    // ------------------------------------------------------------------ seating

    void seatBots(int n) {
        for (int i = 0; i < n; i++) {
            seatBotsWithChips(1, bb * (60 + gs.random.nextInt(80)));
        }
    }

    void seatBotsWithChips(int n, long chips) {
        for (int k = 0; k < n; k++) {
            int i = freeSeat();
            if (i < 0) {
                return;
            }
            Seat s = new Seat();
            s.name = BOT_NAMES[(tableId + i) % BOT_NAMES.length] + (tableId % 100);
            s.realName = BOT_NAMES[(tableId + i) % BOT_NAMES.length] + " " + BOT_FAMILY_NAMES[(tableId + i) % BOT_NAMES.length];
            s.stack = chips;
            seats[i] = s;
        }
    }

    int freeSeat() {
        for (int i = 0; i < maxSeats; i++) {
            if (seats[i] == null && reserved[i] == null) {
                return i;
            }
        }
        return -1;
    }

    int seatOf(GameState.Session s) {
        for (int i = 0; i < maxSeats; i++) {
            if (seats[i] != null && seats[i].session == s) {
                return i;
            }
        }
        return -1;
    }

    long stackOf(GameState.Session s) {
        int i = seatOf(s);
        return i < 0 ? 0 : seats[i].stack;
    }

    boolean isSittingOut(GameState.Session s) {
        int i = seatOf(s);
        return i >= 0 && seats[i].sittingOut;
    }

    void addChips(GameState.Session s, long amount) {
        int i = seatOf(s);
        if (i < 0) {
            return;
        }
        if (inHand && seats[i].inHand) {
            seats[i].pendingChips += amount;
        } else {
            seats[i].stack += amount;
            broadcast(new PlayerBalance((byte) i, seats[i].stack));
        }
    }

    /** Seats a player that a pool placed here. */
    void seatHuman(GameState.Session s, long amount) {
        int i = freeSeat();
        if (i < 0) {
            return;
        }
        fillSeat(i, s, amount);
        scheduleStart(300);
    }

    /** Seats a tournament player; the table shows to them (and plays) once they join it. */
    void seatHumanTourney(GameState.Session s, long chips) {
        int i = freeSeat();
        if (i < 0) {
            return;
        }
        Seat seat = new Seat();
        seat.name = s.account.screenName;
        seat.realName = s.account.realName;
        seat.session = s;
        seat.stack = chips;
        seats[i] = seat;
    }

    private void fillSeat(int i, GameState.Session s, long amount) {
        Seat seat = new Seat();
        seat.name = s.account.screenName;
        seat.realName = s.account.realName;
        seat.session = s;
        seat.stack = amount;
        seats[i] = seat;
        reserved[i] = null;
        observers.add(s);
        s.send(domain, gameStatusFor(s), tableId);
        broadcast(new AddPlayer(seat.name, i, amount, s.account.country, null, "M", null, true, false, "stub",
                null, null, s.account.accountId, seat.name, seat.name, null));
        broadcast(playerStatus(i, null));
    }

    // ------------------------------------------------------------------ client messages

    void onMessage(StubGameServer.ClientLink link, GameState.Session s, Message m) {
        if (closed) {
            return;
        }
        if (m instanceof JoinTable) {
            if (domain != link.domain && !(domain == GameState.REAL && link.domain != GameState.PLAY)) {
                link.send(new JoinTableResponse(tableId, 2, "Wrong money type"), tableId);
                return;
            }
            observers.add(s);
            link.send(new JoinTableResponse(tableId, 0, null), tableId);
            link.send(gameStatusFor(s), tableId);
            if (payoutInfo != null && !inHand) {
                link.send(payoutInfo, tableId);
            }
            scheduleStart(300);
        } else if (m instanceof TakeSeat) {
            onTakeSeat(link, s, ((TakeSeat) m).getSeatNo());
        } else if (m instanceof BuyIn) {
            onBuyIn(link, s, (BuyIn) m);
        } else if (m instanceof BuyMoreChips) {
            onBuyMore(link, s, ((BuyMoreChips) m).getAmount());
        } else if (m instanceof LeaveTable) {
            leave(s);
        } else if (m instanceof SelectOption) {
            SelectOption o = (SelectOption) m;
            int i = seatOf(s);
            if (inHand && i == toAct && o.getGameId() == gameId) {
                act(i, o.getOptionId(), o.getAmount());
            }
        } else if (m instanceof SelectAutoOption) {
            SelectAutoOption o = (SelectAutoOption) m;
            int i = seatOf(s);
            if (inHand && !showingDown && i >= 0 && i != toAct && o.getGameId() == gameId && seats[i].canAct()) {
                Seat seat = seats[i];
                long toCall = currentBet - seat.roundBet;
                if (o.getOptionId() == 0 || autoOptionsFor(seat).contains(o.getOptionId())) {
                    seat.autoOption = o.getOptionId();
                    seat.autoCall = toCall;
                }
            }
        } else if (m instanceof UseTimeBank) {
            int i = seatOf(s);
            if (inHand && i >= 0 && i == toAct && ((UseTimeBank) m).getGameId() == gameId && seats[i].timeBank > 0) {
                turnDeadline += seats[i].timeBank;
                seats[i].timeBank = 0;
                scheduleTurnTimeout(i);
            }
        } else if (m instanceof PostBlind) {
            int i = seatOf(s);
            if (i >= 0 && seats[i].owesBlind) {
                seats[i].owesBlind = false;
                if (((PostBlind) m).getAccept()) {
                    seats[i].blindAgreed = true;
                    scheduleStart(300);
                } else {
                    setSittingOut(s, true);
                }
            }
        } else if (m instanceof SitOutRequest) {
            setSittingOut(s, ((SitOutRequest) m).getSitOut());
        } else if (m instanceof ReqShowEmoji) {
            int i = seatOf(s);
            if (i >= 0) {
                broadcast(new ShowEmoji(((ReqShowEmoji) m).getEmojiId(), (byte) i));
            }
        } else if (m instanceof ReqThrowAnimation) {
            int i = seatOf(s);
            ReqThrowAnimation r = (ReqThrowAnimation) m;
            int to = r.getDestinationPlayerSeatNo();
            if (i >= 0 && to >= 0 && to < maxSeats && seats[to] != null && gs.spendDiamonds(s, THROW_VALUE)) {
                broadcast(new ThrowAnimation(r.getAnimationId(), (byte) i, (byte) to));
            }
        } else if (m instanceof RequestRealName) {
            RequestRealName r = (RequestRealName) m;
            int i = r.getSeatNo();
            if (i >= 0 && i < maxSeats && seats[i] != null) {
                link.send(new ResponseRealName(seats[i].name, seats[i].realName, seats[i].realName, r.getGameId(), (byte) i), tableId);
            }
        } else if (m instanceof RequestHUPairTable) {
            int i = seatOf(s);
            if (i >= 0 && isHeadsUpCash()) {
                seats[i].huPairSelected = ((RequestHUPairTable) m).getSelected();
                List<Integer> tables = new ArrayList<Integer>();
                tables.add(tableId);
                link.send(new HUPairTableSelectStatus(seats[i].huPairSelected, tables), tableId);
            }
        } else if (m instanceof ReqEnableRabbit) {
            int i = seatOf(s);
            long id = ((ReqEnableRabbit) m).getGameId();
            if (id == offeredGameId && gameId == id && !rabbitCards.isEmpty() && gs.spendDiamonds(s, RABBIT_VALUE)) {
                broadcast(new BroadcastShowRabbit((byte) i, id));
                link.send(new AddCommunityCards((byte) 1, board.size(), new ArrayList<String>(rabbitCards)), tableId);
            }
        } else if (m instanceof ShowCardsReply && seatOf(s) >= 0 && heldShows[seatOf(s)] != null) {
            // the answer to a muck / show offer at the showdown
            int i = seatOf(s);
            if (((ShowCardsReply) m).getGameId() == gameId && showingDown) {
                broadcast(((ShowCardsReply) m).getShow() ? heldShows[i] : new MuckCards((byte) i));
            }
            heldShows[i] = null;
        } else if (m instanceof ShowCardsReply) {
            ShowCardsReply r = (ShowCardsReply) m;
            int i = seatOf(s);
            if (r.getShow() && i >= 0 && i == offeredWinnerSeat && r.getGameId() == offeredGameId && gameId == offeredGameId) {
                broadcast(new ShowCards(true, new ArrayList<String>(seats[i].cards), null, (byte) i, null, null));
                offeredWinnerSeat = -1;
            }
        } else if (m instanceof RequestAutoRebuyOn || m instanceof RequestAutorebuyOff) {
            int i = seatOf(s);
            if (i >= 0) {
                seats[i].autoRebuy = m instanceof RequestAutoRebuyOn;
            }
            link.send(m, tableId);
        }
    }

    boolean isHeadsUpCash() {
        return maxSeats == 2 && mtctId == 0 && poolId == 0;
    }

    /** Heads-up cash: each player is offered another table with this opponent (ShowHUPairTable). */
    private void offerHeadsUpPairing(List<Integer> players) {
        if (!isHeadsUpCash() || players.size() != 2) {
            return;
        }
        for (int k = 0; k < 2; k++) {
            Seat seat = seats[players.get(k)];
            String opponent = seats[players.get(1 - k)].name;
            if (!seat.bot() && !opponent.equals(seat.huOpponent)) {
                seat.huOpponent = opponent;
                seat.huPairSelected = false;
                seat.session.send(domain, new ShowHUPairTable(opponent), tableId);
            }
        }
    }

    private void onTakeSeat(StubGameServer.ClientLink link, GameState.Session s, int seatNo) {
        long balance = s.account.balance(domain);
        if (seatNo < 0 || seatNo >= maxSeats || seats[seatNo] != null || (reserved[seatNo] != null && reserved[seatNo] != s)) {
            link.send(new TakeSeatResponse(seatNo, 1, "The seat is taken", minBuyIn(), maxBuyIn(), balance), tableId);
        } else if (seatOf(s) >= 0) {
            link.send(new TakeSeatResponse(seatNo, 2, "You are already seated", minBuyIn(), maxBuyIn(), balance), tableId);
        } else { // too little money is the client's to tell at the buy-in, which the balance goes with
            for (int i = 0; i < maxSeats; i++) {
                if (reserved[i] == s) {
                    reserved[i] = null;
                }
            }
            reserved[seatNo] = s;
            observers.add(s);
            link.send(new TakeSeatResponse(seatNo, 0, null, minBuyIn(), Math.min(maxBuyIn(), balance), balance), tableId);
        }
    }

    private void onBuyIn(StubGameServer.ClientLink link, GameState.Session s, BuyIn b) {
        int i = b.getSeatNo();
        long amount = b.getAmount();
        if (amount <= 0) {
            // the player gave the reserved seat back
            if (i >= 0 && i < maxSeats && reserved[i] == s) {
                reserved[i] = null;
            }
            return;
        }
        if (i < 0 || i >= maxSeats || reserved[i] != s) {
            link.send(new BuyInResponse(i, 1, "Take a seat first", 0), tableId);
            return;
        }
        if (amount < minBuyIn() || amount > maxBuyIn() || amount > s.account.balance(domain)) {
            link.send(new BuyInResponse(i, 2, "Buy-in between " + minBuyIn() + " and " + maxBuyIn(), 0), tableId);
            return;
        }
        s.account.add(domain, -amount);
        link.send(new BuyInResponse(i, 0, null, amount), tableId);
        gs.balanceChanged(s, domain);
        fillSeat(i, s, amount);
        gs.lobbyChanged(domain, clubId > 0 ? 5 : 1);
        if (gs.settings.newPlayerBlind) {
            seats[i].owesBlind = true;
            link.send(new PostBlindOffer(gameId, (byte) i, NEW_PLAYER_BLIND, bb), tableId);
        }
        scheduleStart(500);
    }

    private void onBuyMore(StubGameServer.ClientLink link, GameState.Session s, long amount) {
        int i = seatOf(s);
        if (i < 0) {
            link.send(new BuyMoreChipsResponse(1, "Not seated", 0), tableId);
            return;
        }
        Seat seat = seats[i];
        if (amount > 0) {
            if (amount > s.account.balance(domain) || seat.stack + seat.pendingChips + amount > maxBuyIn()) {
                link.send(new BuyMoreChipsResponse(2, "Not possible", seat.stack), tableId);
                return;
            }
            s.account.add(domain, -amount);
            addChips(s, amount);
        } else if (amount < 0) {
            long take = Math.min(-amount, seat.stack);
            if (inHand && seat.inHand) {
                link.send(new BuyMoreChipsResponse(3, "Not during a hand", seat.stack), tableId);
                return;
            }
            seat.stack -= take;
            s.account.add(domain, take);
            broadcast(new PlayerBalance((byte) i, seat.stack));
        }
        gs.balanceChanged(s, domain);
        link.send(new BuyMoreChipsResponse(0, null, seat.stack + seat.pendingChips), tableId);
    }

    void setSittingOut(GameState.Session s, boolean out) {
        int i = seatOf(s);
        if (i < 0) {
            return;
        }
        seats[i].sittingOut = out;
        broadcast(new ChangePlayerState((byte) i, out ? STATE_SIT_OUT : STATE_SIT_IN));
        if (!out) {
            scheduleStart(300);
        }
    }

    void leave(GameState.Session s) {
        observers.remove(s);
        for (int i = 0; i < maxSeats; i++) {
            if (reserved[i] == s) {
                reserved[i] = null;
            }
        }
        int i = seatOf(s);
        if (i < 0) {
            return;
        }
        Seat seat = seats[i];
        if (inHand && !showingDown && seat.inHand && !seat.folded) {
            seat.leaving = true;
            if (toAct == i) {
                act(i, FOLD, 0);
            } else {
                seat.folded = true;
                broadcast(new SelectedOption(FOLD, (byte) i, seat.roundBet, false));
                advanceIfDone();
            }
            return;
        }
        if (inHand && seat.inHand) {
            seat.leaving = true;
            return;
        }
        removeSeat(i);
    }

    private void removeSeat(int i) {
        Seat seat = seats[i];
        seats[i] = null;
        if (seat.session != null && mtctId == 0) {
            seat.session.account.add(domain, seat.stack + seat.pendingChips);
            gs.balanceChanged(seat.session, domain);
        }
        broadcast(new RemovePlayer(i));
        if (poolId == 0 && mtctId == 0) {
            gs.lobbyChanged(domain, clubId > 0 ? 5 : 1);
        }
    }

    /** Takes the player off the table at once; returns the chips they had. */
    long removeSession(GameState.Session s) {
        int i = seatOf(s);
        observers.remove(s);
        if (i < 0) {
            return 0;
        }
        Seat seat = seats[i];
        if (inHand && seat.inHand && !seat.folded) {
            seat.folded = true;
            broadcast(new SelectedOption(FOLD, (byte) i, seat.roundBet, false));
        }
        long chips = seat.stack + seat.pendingChips;
        seats[i] = null;
        broadcast(new RemovePlayer(i));
        if (inHand) {
            advanceIfDone();
        }
        return chips;
    }

    void sessionGone(GameState.Session s) {
        if (seatOf(s) >= 0 && poolId == 0) {
            leave(s);
        }
        observers.remove(s);
    }

    void close() {
        closed = true;
        inHand = false;
        if (turnTimer != null) {
            turnTimer.cancel(false);
        }
    }

    // ------------------------------------------------------------------ views

    LobbyRingTable toLobby() {
        int players = 0;
        for (Seat s : seats) {
            if (s != null) {
                players++;
            }
        }
        return new LobbyRingTable(tableId, tableId, name, gameType, limitType, 0, maxSeats, sb, bb, 0, minBuyIn(), maxBuyIn(),
                domain == GameState.REAL ? "EUR" : "PLAY", players, 0, bb * 8, realName, false, clubId > 0, poolId, clubId, clubName);
    }

    private PlayerStatus playerStatus(int i, GameState.Session viewer) {
        Seat seat = seats[i];
        PlayerStatus p = new PlayerStatus();
        p.setPlayerId(seat.name);
        p.setSeatingPosition(i);
        p.setBalance(seat.stack);
        p.setBet(seat.roundBet);
        p.setState(seat.sittingOut ? STATE_SIT_OUT : seat.folded ? STATE_FOLDED : seat.allIn ? STATE_ALL_IN : STATE_SIT_IN);
        List<String> cards = new ArrayList<String>();
        if (seat.inHand && !seat.folded) {
            for (String c : seat.cards) {
                cards.add(viewer != null && seat.session == viewer ? c : "XX");
            }
        }
        p.setCards(cards);
        p.setIsSeatedPlayer(true);
        p.setAvatarImage(seat.bot() ? "avatar_bot" : "avatar_" + (seat.session.account.accountId % 10));
        p.setPlayerAccountId(seat.bot() ? 0 : seat.session.account.accountId);
        p.setPlayerFullName(seat.name);
        return p;
    }

    GameStatus gameStatusFor(GameState.Session viewer) {
        GameStatus g = new GameStatus();
        List<PlayerStatus> players = new ArrayList<PlayerStatus>();
        for (int i = 0; i < maxSeats; i++) {
            if (seats[i] != null) {
                players.add(playerStatus(i, viewer));
            }
        }
        g.setPlayers(players);
        g.setCommunityHand(new ArrayList<String>(board));
        List<Long> pots = new ArrayList<Long>();
        pots.add(potTotal());
        g.setPots(pots);
        g.setGameId(inHand ? gameId : 0);
        g.setDealer(dealer);
        g.setSeatNo((byte) seatOf(viewer));
        g.setRoundCount(inHand ? round : 0);
        g.setCurrentStake((int) currentBet);
        List<Integer> reservedSeats = new ArrayList<Integer>();
        for (int i = 0; i < maxSeats; i++) {
            if (reserved[i] != null) {
                reservedSeats.add(i);
            }
        }
        g.setReservedSeats(reservedSeats);
        return g;
    }

    private long potTotal() {
        long t = 0;
        for (Seat s : seats) {
            if (s != null) {
                t += s.contributed;
            }
        }
        return t;
    }

    private void broadcast(Message m) {
        for (GameState.Session s : new ArrayList<GameState.Session>(observers)) {
            if (!s.loggedOut) {
                s.send(domain, m, tableId);
            }
        }
    }

    // ------------------------------------------------------------------ the hand

    private void scheduleStart(long delay) {
        if (startPending || inHand || closed) {
            return;
        }
        startPending = true;
        gs.later(delay, () -> {
            startPending = false;
            startHandIfReady();
        });
    }

    private List<Integer> eligible() {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < maxSeats; i++) {
            Seat s = seats[i];
            if (s != null && !s.sittingOut && s.stack > 0 && !s.leaving && !s.owesBlind) {
                list.add(i);
            }
        }
        return list;
    }

    private boolean humanSeated() {
        for (Seat s : seats) {
            if (s != null && !s.bot() && !s.sittingOut && !s.session.loggedOut && observers.contains(s.session)) {
                return true;
            }
        }
        return false;
    }

    private boolean watched() {
        for (GameState.Session s : observers) {
            if (!s.loggedOut) {
                return true;
            }
        }
        return false;
    }

    void startHandIfReady() {
        if (inHand || closed) {
            return;
        }
        List<Integer> players = eligible();
        if (players.size() < 2 || !(humanSeated() || botsPlayWhileWatched && watched())) {
            return;
        }
        inHand = true;
        gameId = GAME_IDS.getAndIncrement();
        round = 1;
        board.clear();
        deck.clear();
        for (char r : "23456789TJQKA".toCharArray()) {
            for (char su : "cdhs".toCharArray()) {
                deck.add("" + r + su);
            }
        }
        Collections.shuffle(deck, gs.random);
        for (Seat s : seats) {
            if (s != null) {
                s.inHand = false;
                s.cards = new ArrayList<String>();
                s.folded = s.allIn = s.acted = false;
                s.autoOption = 0;
                s.roundBet = s.contributed = 0;
                s.stackAtStart = s.stack;
            }
        }
        for (int i : players) {
            Seat s = seats[i];
            s.inHand = true;
            s.cards.add(deck.remove(0));
            s.cards.add(deck.remove(0));
        }
        dealer = nextIn(players, dealer);
        broadcast(new NewGame(gameId, (byte) dealer));
        offerHeadsUpPairing(players);
        int sbSeat = players.size() == 2 ? dealer : nextIn(players, dealer);
        int bbSeat = nextIn(players, sbSeat);
        post(sbSeat, sb, 520);
        post(bbSeat, bb, 521);
        for (int i : players) {
            if (seats[i].blindAgreed && i != sbSeat && i != bbSeat) {
                post(i, bb, NEW_PLAYER_BLIND);
            }
            seats[i].blindAgreed = false;
        }
        currentBet = bb;
        lastRaise = bb;
        for (GameState.Session viewer : new ArrayList<GameState.Session>(observers)) {
            List<PlayerDealCards> deals = new ArrayList<PlayerDealCards>();
            for (int i : players) {
                List<String> cards = new ArrayList<String>();
                for (String c : seats[i].cards) {
                    cards.add(seats[i].session == viewer ? c : "XX");
                }
                deals.add(new PlayerDealCards(i, cards));
            }
            viewer.send(domain, new DealCards(deals), tableId);
        }
        int first = nextActor(bbSeat);
        if (first < 0) {
            gs.later(gs.settings.botDelayMs, this::endRound);
        } else {
            startTurn(first);
        }
    }

    private int nextIn(List<Integer> players, int from) {
        for (int k = 1; k <= maxSeats; k++) {
            int i = ((from < 0 ? -1 : from) + k) % maxSeats;
            if (players.contains(i)) {
                return i;
            }
        }
        return players.get(0);
    }

    private int nextActor(int from) {
        for (int k = 1; k <= maxSeats; k++) {
            int i = (from + k + maxSeats) % maxSeats;
            Seat s = seats[i];
            if (s != null && s.canAct() && (!s.acted || s.roundBet < currentBet)) {
                return i;
            }
        }
        return -1;
    }

    private void post(int i, long amount, int blindType) {
        Seat s = seats[i];
        long paid = Math.min(amount, s.stack);
        pay(s, paid);
        broadcast(new Blind(true, (byte) i, blindType, paid, 0, 0));
        broadcast(new PlayerBalance((byte) i, s.stack));
    }

    private void pay(Seat s, long amount) {
        s.stack -= amount;
        s.roundBet += amount;
        s.contributed += amount;
        if (s.stack == 0) {
            s.allIn = true;
        }
    }

    private void startTurn(final int i) {
        toAct = i;
        final long hand = gameId;
        Seat s = seats[i];
        int turnMs = gs.settings.turnTimeMs;
        broadcast(new CurrentPlayer((byte) i));
        broadcast(new TimeOut(turnMs, (byte) i, System.currentTimeMillis() + turnMs / 2, 0));
        if (turnTimer != null) {
            turnTimer.cancel(false);
        }
        offerAutoOptions(i);
        if (!s.bot() && s.autoOption != 0) {
            // the option the player picked before the turn is played for them
            int picked = s.autoOption;
            s.autoOption = 0;
            int action = autoAction(s, picked);
            if (action != 0) {
                act(i, action, 0);
                return;
            }
        }
        if (s.bot()) {
            turnTimer = gs.later(gs.settings.botDelayMs, () -> {
                if (inHand && gameId == hand && toAct == i) {
                    botAct(i);
                }
            });
        } else {
            long toCall = currentBet - s.roundBet;
            List<Integer> options = new ArrayList<Integer>();
            options.add(FOLD);
            if (toCall <= 0) {
                options.add(CHECK);
                if (s.stack > 0) {
                    options.add(currentBet == 0 ? BET : RAISE);
                }
            } else {
                options.add(CALL);
                if (s.stack > toCall) {
                    options.add(RAISE);
                }
            }
            if (s.timeBank < 0) {
                s.timeBank = gs.settings.timeBankMs;
            }
            turnDeadline = System.currentTimeMillis() + turnMs;
            TurnOptions turn = new TurnOptions(gameId, (byte) i, options, Math.min(Math.max(toCall, 0), s.stack),
                    minTarget(s), s.stack + s.roundBet, turnDeadline);
            turn.setTimeBank(s.timeBank);
            // a pot-sized raise: call, then raise by the pot after the call
            turn.setPotAmount(Math.min(currentBet + potTotal() + Math.max(toCall, 0), s.stack + s.roundBet));
            s.session.send(domain, turn, tableId);
            scheduleTurnTimeout(i);
        }
    }

    /** A turn not answered a second after its deadline checks when free, else folds. */
    private void scheduleTurnTimeout(final int i) {
        final long hand = gameId;
        if (turnTimer != null) {
            turnTimer.cancel(false);
        }
        turnTimer = gs.later(Math.max(0, turnDeadline - System.currentTimeMillis()) + 1000L, () -> {
            if (inHand && gameId == hand && toAct == i) {
                Seat seat = seats[i];
                act(i, seat != null && currentBet - seat.roundBet <= 0 ? CHECK : FOLD, 0);
            }
        });
    }

    /** Blind type code of the big blind a new player posts to be dealt in (PGPokerData). */
    static final int NEW_PLAYER_BLIND = 522;

    // auto option codes (PGPokerData)
    static final int AUTO_FOLD = 1, AUTO_FOLD_CHECK = 2, AUTO_CHECK = 3, AUTO_CALL = 5;

    /** What a player may pick before their turn: check/fold and check, or fold and call. */
    private List<Integer> autoOptionsFor(Seat s) {
        List<Integer> options = new ArrayList<Integer>();
        if (currentBet - s.roundBet <= 0) {
            options.add(AUTO_FOLD_CHECK);
            options.add(AUTO_CHECK);
        } else {
            options.add(AUTO_FOLD);
            options.add(AUTO_CALL);
        }
        return options;
    }

    /** Tells the players who are still to act what they may pick while seat `actor` is to act. */
    private void offerAutoOptions(int actor) {
        if (!gs.settings.autoOptions) {
            return;
        }
        for (int j = 0; j < maxSeats; j++) {
            Seat s = seats[j];
            if (j == actor || s == null || s.bot() || !s.canAct()) {
                continue;
            }
            long toCall = currentBet - s.roundBet;
            List<Integer> options = autoOptionsFor(s);
            // a bet since the pick: check/fold becomes fold; a check or a call of another amount lapses
            if (s.autoOption == AUTO_FOLD_CHECK && toCall > 0) {
                s.autoOption = AUTO_FOLD;
            } else if (!options.contains(s.autoOption) || s.autoOption == AUTO_CALL && toCall != s.autoCall) {
                s.autoOption = 0;
            }
            s.session.send(domain, new AutoOptions(gameId, (byte) j, options, Math.min(Math.max(toCall, 0), s.stack),
                    s.autoOption), tableId);
        }
    }

    /** The action a picked auto option stands for now, or 0 when it no longer applies. */
    private int autoAction(Seat s, int picked) {
        long toCall = currentBet - s.roundBet;
        switch (picked) {
        case AUTO_FOLD:
            return FOLD;
        case AUTO_FOLD_CHECK:
            return toCall <= 0 ? CHECK : FOLD;
        case AUTO_CHECK:
            return toCall <= 0 ? CHECK : 0;
        case AUTO_CALL:
            return toCall > 0 && toCall == s.autoCall ? CALL : 0;
        default:
            return 0;
        }
    }

    private long minTarget(Seat s) {
        long min = currentBet == 0 ? bb : currentBet + Math.max(lastRaise, bb);
        return Math.min(min, s.stack + s.roundBet);
    }

    private void botAct(int i) {
        Seat s = seats[i];
        if (gs.settings.botsFold) {
            act(i, FOLD, 0);
            return;
        }
        long toCall = currentBet - s.roundBet;
        List<String> cards = new ArrayList<String>(s.cards);
        cards.addAll(board);
        int strength;
        if (board.isEmpty()) {
            int r0 = HandEvaluator.rank(s.cards.get(0));
            int r1 = HandEvaluator.rank(s.cards.get(1));
            strength = r0 == r1 ? 2 : Math.max(r0, r1) >= 12 ? 1 : 0;
        } else {
            strength = Math.min(2, HandEvaluator.best(cards).category());
        }
        double roll = gs.random.nextDouble();
        if (toCall <= 0) {
            if (strength >= 1 && roll < 0.25 && s.stack > bb * 2) {
                act(i, currentBet == 0 ? BET : RAISE, minTarget(s));
            } else {
                act(i, CHECK, 0);
            }
        } else if (strength >= 2 && roll < 0.15 && s.stack > toCall + bb) {
            act(i, RAISE, minTarget(s));
        } else if (strength >= 1 || toCall <= bb * 2 && roll < 0.7) {
            act(i, CALL, 0);
        } else {
            act(i, FOLD, 0);
        }
    }

    void act(int i, int optionId, long amount) {
        Seat s = seats[i];
        if (s == null || !s.canAct()) {
            return;
        }
        long toCall = currentBet - s.roundBet;
        if (optionId == CHECK && toCall > 0) {
            optionId = FOLD;
        }
        switch (optionId) {
        case FOLD:
            s.folded = true;
            break;
        case CHECK:
            break;
        case CALL:
            pay(s, Math.min(Math.max(toCall, 0), s.stack));
            break;
        case BET:
        case RAISE:
        case RAISE_TO:
        case BET_TO: {
            long target = Math.max(minTarget(s), Math.min(amount, s.stack + s.roundBet));
            pay(s, target - s.roundBet);
            if (s.roundBet > currentBet) {
                lastRaise = Math.max(lastRaise, s.roundBet - currentBet);
                currentBet = s.roundBet;
                for (Seat o : seats) {
                    if (o != null && o != s && o.canAct()) {
                        o.acted = false;
                    }
                }
            }
            break;
        }
        default:
            return;
        }
        s.acted = true;
        if (turnTimer != null) {
            turnTimer.cancel(false);
        }
        broadcast(new SelectedOption(optionId, (byte) i, s.roundBet, s.allIn));
        broadcast(new PlayerBalance((byte) i, s.stack));
        if (s.folded) {
            broadcast(new ChangePlayerState((byte) i, STATE_FOLDED));
        } else if (s.allIn) {
            broadcast(new ChangePlayerState((byte) i, STATE_ALL_IN));
        }
        advanceAfter(i);
    }

    private int live() {
        int n = 0;
        for (Seat s : seats) {
            if (s != null && s.inHand && !s.folded) {
                n++;
            }
        }
        return n;
    }

    private void advanceIfDone() {
        if (showingDown) {
            return;
        }
        if (live() <= 1) {
            awardUncontested();
        } else if (toAct >= 0 && (seats[toAct] == null || !seats[toAct].canAct())) {
            advanceAfter(toAct);
        }
    }

    private void advanceAfter(int i) {
        if (live() <= 1) {
            awardUncontested();
            return;
        }
        int next = nextActor(i);
        if (next < 0) {
            toAct = -1;
            endRound();
        } else {
            startTurn(next);
        }
    }

    private void endRound() {
        if (!inHand) {
            return;
        }
        broadcast(new EndTheRound(round, potTotal(), new ArrayList<SidePot>(), 0, 0, 0, -1));
        for (Seat s : seats) {
            if (s != null) {
                s.roundBet = 0;
                s.acted = false;
            }
        }
        currentBet = 0;
        lastRaise = bb;
        if (round >= 4) {
            showdown();
            return;
        }
        round++;
        int count = round == 2 ? 3 : 1;
        int before = board.size();
        List<String> added = new ArrayList<String>();
        for (int k = 0; k < count; k++) {
            String c = deck.remove(0);
            board.add(c);
            added.add(c);
        }
        broadcast(new AddCommunityCards((byte) 0, before, added));
        int canAct = 0;
        for (Seat s : seats) {
            if (s != null && s.canAct()) {
                canAct++;
            }
        }
        int first = canAct >= 2 ? nextActor(dealer) : -1;
        if (first < 0) {
            // nobody left to bet: the board runs out
            gs.later(gs.settings.botDelayMs, this::endRound);
        } else {
            startTurn(first);
        }
    }

    private void showdown() {
        List<Integer> liveSeats = new ArrayList<Integer>();
        long[] scores = new long[maxSeats];
        List<List<String>> best = new ArrayList<List<String>>();
        for (int i = 0; i < maxSeats; i++) {
            best.add(null);
            Seat s = seats[i];
            if (s != null && s.inHand && !s.folded) {
                liveSeats.add(i);
                List<String> cards = new ArrayList<String>(s.cards);
                cards.addAll(board);
                HandEvaluator.Result r = HandEvaluator.best(cards);
                scores[i] = r.score;
                best.set(i, r.best);
                ShowCards show = new ShowCards(true, new ArrayList<String>(s.cards), String.join(",", r.best), (byte) i,
                        new StringEx(HandEvaluator.CATEGORY_TEMPLATES[r.category()]), null);
                if (gs.settings.muckOffers && !s.bot()) {
                    // a player's cards wait: shown if they win, else the player may muck them
                    heldShows[i] = show;
                } else {
                    broadcast(show);
                }
            }
        }
        // pots by contribution level
        List<Long> levels = new ArrayList<Long>();
        for (int i : liveSeats) {
            if (!levels.contains(seats[i].contributed)) {
                levels.add(seats[i].contributed);
            }
        }
        Collections.sort(levels);
        long prev = 0;
        int potNo = 0;
        long[] won = new long[maxSeats];
        List<WinnerCards> highlight = new ArrayList<WinnerCards>();
        for (long level : levels) {
            long amount = 0;
            for (Seat s : seats) {
                if (s != null) {
                    amount += Math.max(0, Math.min(s.contributed, level) - Math.min(s.contributed, prev));
                }
            }
            List<Integer> eligibleSeats = new ArrayList<Integer>();
            long top = -1;
            for (int i : liveSeats) {
                if (seats[i].contributed >= level) {
                    if (scores[i] > top) {
                        top = scores[i];
                        eligibleSeats.clear();
                    }
                    if (scores[i] == top) {
                        eligibleSeats.add(i);
                    }
                }
            }
            if (amount > 0 && !eligibleSeats.isEmpty()) {
                List<Winner> winners = new ArrayList<Winner>();
                long share = amount / eligibleSeats.size();
                long rest = amount - share * eligibleSeats.size();
                for (int k = 0; k < eligibleSeats.size(); k++) {
                    int i = eligibleSeats.get(k);
                    long w = share + (k == 0 ? rest : 0);
                    won[i] += w;
                    winners.add(new Winner(seats[i].name, w));
                    if (potNo == 0) {
                        highlight.add(new WinnerCards((byte) i, best.get(i)));
                    }
                }
                broadcast(new PotWinners(potNo, winners));
                potNo++;
            }
            prev = level;
        }
        for (int i = 0; i < maxSeats; i++) {
            if (heldShows[i] != null && won[i] > 0) {
                broadcast(heldShows[i]);
                heldShows[i] = null;
            }
        }
        if (!highlight.isEmpty()) {
            broadcast(new HighlightWinCards(highlight));
        }
        boolean muckOffered = false;
        for (int i = 0; i < maxSeats; i++) {
            if (heldShows[i] != null) {
                if (!muckOffered) {
                    broadcast(new EndTheRound(SHOWDOWN_ROUND, potTotal(), new ArrayList<SidePot>(), 0, 0, 0, -1));
                    muckOffered = true;
                }
                seats[i].session.send(domain, new ShowCardsOffer(gameId, (byte) i), tableId);
            }
        }
        for (int i = 0; i < maxSeats; i++) {
            if (won[i] > 0) {
                seats[i].stack += won[i];
                broadcast(new PlayerBalance((byte) i, seats[i].stack));
            }
        }
        // the shown cards and the award stay on the table a while, as on a real server
        showingDown = true;
        final long hand = gameId;
        gs.later(gs.settings.showdownPauseMs, () -> {
            if (inHand && gameId == hand && !closed) {
                endHand(won);
            }
        });
    }

    private void awardUncontested() {
        if (!inHand) {
            return;
        }
        long[] won = new long[maxSeats];
        long pot = potTotal();
        for (int i = 0; i < maxSeats; i++) {
            Seat s = seats[i];
            if (s != null && s.inHand && !s.folded) {
                won[i] = pot;
                s.stack += pot;
                List<Winner> winners = new ArrayList<Winner>();
                winners.add(new Winner(s.name, pot));
                broadcast(new EndTheRound(round, pot, new ArrayList<SidePot>(), 0, 0, 0, -1));
                broadcast(new PotWinners(0, winners));
                broadcast(new PlayerBalance((byte) i, s.stack));
                if (offerAfterUncontested(i)) {
                    // the hand stays open a while, so the offers can be taken up
                    showingDown = true;
                    toAct = -1;
                    final long hand = gameId;
                    gs.later(gs.settings.showdownPauseMs, () -> {
                        if (inHand && gameId == hand && !closed) {
                            endHand(won);
                        }
                    });
                    return;
                }
                break;
            }
        }
        endHand(won);
    }

    /**
     * After a hand won without showdown the winner may show their cards, and the players may buy a
     * look at the board cards that were not dealt (rabbit hunt).
     */
    private boolean offerAfterUncontested(int winner) {
        offeredGameId = gameId;
        rabbitCards.clear();
        for (int k = board.size(); k < 5 && !deck.isEmpty(); k++) {
            rabbitCards.add(deck.get(k - board.size()));
        }
        offeredWinnerSeat = -1;
        boolean offered = false;
        Seat w = seats[winner];
        if (!w.bot()) {
            offeredWinnerSeat = winner;
            w.session.send(domain, new ShowCardsOffer(gameId, (byte) winner), tableId);
            offered = true;
        }
        if (!rabbitCards.isEmpty()) {
            for (Seat s : seats) {
                if (s != null && !s.bot() && s.inHand) {
                    s.session.send(domain, new ShowRabbit(RABBIT_VALUE, gameId), tableId);
                    offered = true;
                }
            }
        }
        return offered;
    }

    private void endHand(long[] won) {
        if (turnTimer != null) {
            turnTimer.cancel(false);
        }
        for (int i = 0; i < maxSeats; i++) {
            if (heldShows[i] != null) {
                // not answered: mucked
                broadcast(new MuckCards((byte) i));
                heldShows[i] = null;
            }
        }
        broadcast(new RequestEndOfTheGame(gameId));
        inHand = false;
        showingDown = false;
        toAct = -1;
        for (int i = 0; i < maxSeats; i++) {
            Seat s = seats[i];
            if (s == null) {
                continue;
            }
            if (s.inHand && !s.bot()) {
                gs.recordHand(s.session, domain, s.stack - s.stackAtStart, won[i] > 0);
            }
            s.inHand = false;
            s.contributed = 0;
            s.roundBet = 0;
            if (s.pendingChips > 0) {
                s.stack += s.pendingChips;
                s.pendingChips = 0;
                broadcast(new PlayerBalance((byte) i, s.stack));
            }
        }
        for (int i = 0; i < maxSeats; i++) {
            Seat s = seats[i];
            if (s != null && s.leaving) {
                removeSeat(i);
            }
        }
        if (mtctId != 0) {
            tourneyAfterHand();
        } else {
            for (int i = 0; i < maxSeats; i++) {
                Seat s = seats[i];
                if (s != null && s.bot() && s.stack < bb) {
                    s.stack = bb * 100;
                    broadcast(new PlayerBalance((byte) i, s.stack));
                }
            }
            if (poolId != 0) {
                gs.poolHandEnded(this);
            }
        }
        if (!closed) {
            scheduleStart(gs.settings.nextHandDelayMs);
        }
    }

    private void tourneyAfterHand() {
        int left = 0;
        for (Seat s : seats) {
            if (s != null && s.stack > 0) {
                left++;
            }
        }
        for (int i = 0; i < maxSeats; i++) {
            Seat s = seats[i];
            if (s != null && s.stack <= 0) {
                if (!s.bot()) {
                    gs.tourneyFinished(this, s.session, left + 1);
                    observers.remove(s.session);
                }
                seats[i] = null;
                broadcast(new RemovePlayer(i));
            }
        }
        if (left <= 1) {
            for (Seat s : seats) {
                if (s != null && !s.bot()) {
                    gs.tourneyFinished(this, s.session, 1);
                }
            }
            close();
            gs.tables.remove(tableId);
        } else if (!humanSeated()) {
            close();
            gs.tables.remove(tableId);
        }
    }
}
