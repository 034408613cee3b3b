package com.zenrino.poker.pg.session;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.state.TableActionTournamentInfoProposalState;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.pg.session.vo.MtctRegisterProposalVo;
import com.zenrino.poker.pg.session.vo.SngJpRegistrationVo;
import com.zenrino.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import messages.TourneyTableAssigned;

/**
 * The session's tournament business: registrations to tournaments (MTT/SNG) and spins, the
 * tournaments the player is registered to, the quick seat of cash tables, and the server's news
 * that a registered tournament has put the player at a table.
 */
public class TournamentsManager {

    private final AppContext appContext;
    private final Object lock = new Object();
    private PGQuickSeatCashTableCenter quickSeatTableCenter;
    private PGMtctResponseErrorMessageBuilder errorMessageBuilder;
    private final Map<Integer, PGMtctLobbyEntry> registeredMtcts = new HashMap<Integer, PGMtctLobbyEntry>();
    private final Map<Integer, PGSngJpLobbyEntry> registeredSngJps = new HashMap<Integer, PGSngJpLobbyEntry>();
    private final Set<Integer> rankedSngJps = new HashSet<Integer>();
    private final Map<IPGPokerBackend.Domain, SessionTournamentHandler> sessionHandlers =
            new HashMap<IPGPokerBackend.Domain, SessionTournamentHandler>();

    /**
     * The freshest lobby entry the session knows for a tournament the player is registered to.
     */
    private final TableActionTournamentInfoProposalState.TournamentInfoGetter tournamentInfoGetter =
            new TableActionTournamentInfoProposalState.TournamentInfoGetter() {
        @Override
        public PGMtctLobbyEntry getTournamentInfo(int mtctId) {
            synchronized (lock) {
                return registeredMtcts.get(mtctId);
            }
        }
    };

    public TournamentsManager(AppContext appContext) {
        this.appContext = appContext;
        listenToSession();
    }

    /**
     * Hears the session-wide tournament messages of both money domains, once the backend is there.
     */
    private void listenToSession() {
        IPGPokerBackend backend = appContext.sessionState().backend();
        if (backend == null) {
            return;
        }
        synchronized (lock) {
            for (IPGPokerBackend.Domain domain : new IPGPokerBackend.Domain[] {IPGPokerBackend.Domain.Real, IPGPokerBackend.Domain.Play}) {
                if (!sessionHandlers.containsKey(domain)) {
                    SessionTournamentHandler handler = new SessionTournamentHandler(domain);
                    sessionHandlers.put(domain, handler);
                    backend.registerMessageHandler(handler);
                }
            }
        }
    }

    public PGQuickSeatCashTableCenter getQuickSeatTableCenter() {
        synchronized (lock) {
            if (quickSeatTableCenter == null) {
                quickSeatTableCenter = new PGQuickSeatCashTableCenter(appContext);
            }
            return quickSeatTableCenter;
        }
    }

    public PGMtctResponseErrorMessageBuilder getErrorMessageBuilder() {
        synchronized (lock) {
            if (errorMessageBuilder == null) {
                errorMessageBuilder = appContext.factoryClub().primitiveFactory().createMtctErrorMessageBuilder(appContext);
            }
            return errorMessageBuilder;
        }
    }

    public TableActionTournamentInfoProposalState.TournamentInfoGetter getTournamentInfoGetter() {
        return tournamentInfoGetter;
    }

    /* ********************** MTT / SNG ********************** */

    /**
     * Asks whether the player may register; the answer (an offer or the reason why not) goes to
     * the listener. Returns the request reference, or null when nothing could be sent.
     */
    public Object getRegistrationProposal(PGMtctLobbyEntry lobbyEntry, PGMtctRegistrationHelper.ProposalListener listener) {
        listenToSession();
        return new PGMtctRegistrationHelper(appContext, getErrorMessageBuilder(), lobbyEntry).requestProposal(listener);
    }

    public Object registerForTournament(final PGMtctLobbyEntry lobbyEntry, MtctRegisterProposalVo proposal, MtctBuyInType buyInType,
                                        long buyIn, String password, final PGMtctRegistrationHelper.RegistrationListener listener) {
        listenToSession();
        PGMtctRegistrationHelper helper = new PGMtctRegistrationHelper(appContext, getErrorMessageBuilder(), lobbyEntry);
        return helper.register(buyInType, buyIn, password, new PGMtctRegistrationHelper.RegistrationListener() {
            @Override
            public void onMtctResponse(Object requestRef, int requestID, boolean success,
                                       PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
                if (success) {
                    synchronized (lock) {
                        registeredMtcts.put(lobbyEntry.getMtctId(), lobbyEntry);
                    }
                }
                listener.onMtctResponse(requestRef, requestID, success, messageBundle);
            }
        });
    }

    /**
     * A direct buy-in into a later flight of a flighted tournament; the server takes it as a
     * registration with that buy-in.
     */
    public Object flightedDirectBuyIn(PGMtctLobbyEntry lobbyEntry, MtctRegisterProposalVo proposal, MtctBuyInType buyInType,
                                      long buyIn, String password, PGMtctRegistrationHelper.RegistrationListener listener) {
        return registerForTournament(lobbyEntry, proposal, buyInType, buyIn, password, listener);
    }

    public Map<Integer, PGMtctLobbyEntry> getRegisteredMtcts() {
        synchronized (lock) {
            return new HashMap<Integer, PGMtctLobbyEntry>(registeredMtcts);
        }
    }

    /* ********************** SPINS ********************** */

    public Object getSngJpRegistrationProposal(PGSngJpLobbyEntry lobbyEntry, PGSngJpRegistrationHelper.SngJpProposalListener listener) {
        listenToSession();
        return new PGSngJpRegistrationHelper(appContext, getErrorMessageBuilder(), lobbyEntry).requestProposal(listener);
    }

    /**
     * Registers for the spins of the lobby entry. The listener gets the instance the player was
     * put in (whose table he then joins) or the reason of the refusal. Unless quickRegister (an
     * existing entry registering itself), the games manager opens the new game's entry.
     */
    public Object registerForSngJpTournament(final PGSngJpLobbyEntry lobbyEntry, MtctRegisterProposalVo proposal,
                                             MtctBuyInType buyInType, long buyIn, boolean quickRegister,
                                             final PGSngJpRegistrationHelper.SngJpRegistrationListener listener) {
        listenToSession();
        PGSngJpRegistrationHelper helper = new PGSngJpRegistrationHelper(appContext, getErrorMessageBuilder(), lobbyEntry);
        return helper.register(buyInType, new PGSngJpRegistrationHelper.SngJpRegistrationListener() {
            @Override
            public void onSngJpRegistered(Object requestRef, int requestID, int instanceId, int registrationId, int responseCode,
                                          PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
                if (instanceId > 0) {
                    synchronized (lock) {
                        registeredSngJps.put(instanceId, lobbyEntry);
                        rankedSngJps.remove(instanceId);
                    }
                    if (!quickRegister) {
                        openSngJpGame(new SngJpRegistrationVo(lobbyEntry, instanceId, registrationId));
                    }
                }
                listener.onSngJpRegistered(requestRef, requestID, instanceId, registrationId, responseCode, messageBundle);
            }
        });
    }

    /**
     * Opens the game entry of a new spins registration before anybody shows its table. A
     * quick registration belongs to an entry that already exists and is not opened again.
     */
    private void openSngJpGame(final SngJpRegistrationVo registration) {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                GamesManager gamesManager = appContext.sessionState().gameManager();
                if (gamesManager != null) {
                    gamesManager.startJpGame(registration, true);
                }
            }
        });
    }

    public Object unregisterFromSngJp(PGSngJpLobbyEntry lobbyEntry, final int instanceId,
                                      final PGSngJpRegistrationHelper.SngJpUnregistrationListener listener) {
        PGSngJpRegistrationHelper helper = new PGSngJpRegistrationHelper(appContext, getErrorMessageBuilder(), lobbyEntry);
        return helper.unregister(instanceId, new PGSngJpRegistrationHelper.SngJpUnregistrationListener() {
            @Override
            public void onSngJpUnregistered(Object requestRef, int id, boolean success,
                                            PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
                if (success) {
                    synchronized (lock) {
                        registeredSngJps.remove(instanceId);
                    }
                }
                listener.onSngJpUnregistered(requestRef, id, success, messageBundle);
            }
        });
    }

    /**
     * The player finished the spins instance; it is no longer one of his registrations.
     */
    public void tournamentWasRankedSngJp(int sngJpInstanceId) {
        synchronized (lock) {
            registeredSngJps.remove(sngJpInstanceId);
            rankedSngJps.add(sngJpInstanceId);
        }
    }

    public Map<Integer, PGSngJpLobbyEntry> getRegisteredSngJps() {
        synchronized (lock) {
            return new HashMap<Integer, PGSngJpLobbyEntry>(registeredSngJps);
        }
    }

    /**
     * Session-wide tournament messages of one money domain.
     */
    private class SessionTournamentHandler extends BaseMessagesHandler {
        SessionTournamentHandler(IPGPokerBackend.Domain domain) {
            super(domain, 0);
        }

        @MessageHandlerTag
        private void onTourneyTableAssigned(final TourneyTableAssigned message) {
            // Looked up on the main thread, after the registration answer posted there before it
            // has recorded the tournament.
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final PGMtctLobbyEntry entry;
                    synchronized (lock) {
                        entry = registeredMtcts.get(message.getMtctId());
                    }
                    if (entry == null) {
                        return;
                    }
                    GamesManager gamesManager = appContext.sessionState().gameManager();
                    if (gamesManager != null) {
                        gamesManager.moveMtctToTable(message.getMtctId(), entry, message.getTableId(), null);
                    }
                }
            });
        }
    }
}
