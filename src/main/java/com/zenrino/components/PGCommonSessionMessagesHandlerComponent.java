/*
 * Keeps session-level server data in the session's BackendDataState and forwards changes to at
 * most one counts listener and one clubs listener. Server messages arrive at the tagged handler
 * methods, which write to the data store when there is one and then post the listener call to the
 * main thread, so a listener that reads the store sees the new values. The BACKEND_LOGGED_IN
 * notification starts the club flow by requesting the full list, and BACKEND_DISCONNECTED
 * unregisters the handler and drops both listeners. Listener fields are read and written under
 * this object's lock, and the notifying handlers copy the listener before posting, so the posted
 * call does not depend on later changes to the field.
 */
package com.zenrino.components;

import com.zenrino.app.utils.TimeZoneInfo;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.context.state.SessionState;
import com.zenrino.lobby.home_games.vo.UserClubs;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.ThreadUtils;

import java.util.HashMap;
import java.util.List;

import messages.ClubNameApproved;
import messages.PlayerTableCounts;
import messages.RequestPlayerTableCounts;
import messages.RequestUserClubDetails;
import messages.ResponseUserClubDetails;
import messages.ServerTimeZone;
import messages.UserClubDetails;
import messages.UserClubMemeberShipApproved;
import messages.UserClubMemeberTypeChange;
import messages.UserClubRemoved;

/**
 * Session-wide game-server messages that are not about one table: players and tables online,
 * the user's clubs, and the server's clock and time zone. Registered when the backend connects; on login it asks for the user's clubs.
 * Listeners are called on the main thread; each kind has one listener at a time.
 */
public class PGCommonSessionMessagesHandlerComponent extends BaseMessagesHandler implements IComponent {

    public static final String NAME = "PGCommonSessionMessagesHandlerComponent";

    public interface PlayerTableCountsListener {
        void onPlayersTablesCount(PGCommonSessionMessagesHandlerComponent component, int playersCount, int tablesCount);
    }

    public interface UserClubUpdateListener {
        /**
         * The club list changed; changedClub is the club concerned, null after a full list.
         */
        void onUserClubUpdated(PGCommonSessionMessagesHandlerComponent component, boolean isChatMsg, UserClubs changedClub);

        void onClubNameApproved(PGCommonSessionMessagesHandlerComponent component, UserClubs changedClub);
    }

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    private final AppContext appContext;

    private PlayerTableCountsListener playerTableCountsListener;
    private UserClubUpdateListener userClubUpdateListener;

    public PGCommonSessionMessagesHandlerComponent(AppContext appContext) {
        super(IPGPokerBackend.Domain.Real, 0);
        this.appContext = appContext;
        // Registering in the constructor needs the session state and its backend to exist at
        // construction time; a null session state or backend here throws a NullPointerException.
        appContext.sessionState().backend().registerMessageHandler(this);
    }

    @Override
    public void onComponentNotification(Notification message) {
        if (message == Notification.BACKEND_LOGGED_IN) {
            // The answer comes back as ResponseUserClubDetails and is handled by
            // onUserClubDetails, which replaces the whole club map.
            send(new RequestUserClubDetails());
        } else if (message == Notification.BACKEND_DISCONNECTED) {
            // The session or its backend may already be gone when the disconnect is announced, so
            // both are checked before unregistering.
            SessionState session = appContext.sessionState();
            if (session != null && session.backend() != null) {
                session.backend().unregisterMessageHandler(this);
            }
            // Both listeners are dropped so that no screen from the closed session is called back;
            // subscribers must subscribe again after the next connect.
            synchronized (this) {
                playerTableCountsListener = null;
                userClubUpdateListener = null;
            }
        }
    }

    // ---- server clock

    /**
     * A local time (ms since epoch) on the server's clock.
     */
    public long localTimeToServer(long localTime) {
        // serverTimeToLocal subtracts the server clock offset; adding it back gives server time.
        return localTime + (localTime - serverTimeToLocal(localTime));
    }

    @MessageHandlerTag
    private void onServerTimeZone(ServerTimeZone msg) {
        BackendDataState data = backendData();
        if (data != null && msg.getTimeZoneId() != null) {
            // The DST flag in the stored TimeZoneInfo is computed when the message arrives and is
            // not refreshed later. An unknown zone id resolves to GMT, as TimeZone.getTimeZone
            // does.
            data.setServerTZ(TimeZoneInfo.fromZoneId(msg.getTimeZoneId()));
        }
    }

    // ---- player and table counts

    /**
     * Asks the server for the counts (now and on every change) and returns this component as the
     * subscription handle.
     */
    public IComponent subscribeForPlayerTableCounts(PlayerTableCountsListener listener) {
        synchronized (this) {
            // The listener is set before the request goes out, so the first count reply already
            // finds a subscriber.
            playerTableCountsListener = listener;
        }
        send(new RequestPlayerTableCounts(true));
        return this;
    }

    public void unsubscribeForPlayerTableCounts() {
        synchronized (this) {
            playerTableCountsListener = null;
        }
        // The listener is cleared before the server is told to stop, so counts still arriving in
        // between update the store but reach no one.
        send(new RequestPlayerTableCounts(false));
    }

    @MessageHandlerTag
    private void onPlayerTableCountsMessage(PlayerTableCounts msg) {
        onPlayerTableCounts(msg.getPlayerCount(), msg.getTableCount());
    }

    /**
     * Stores the counts in the session data and tells the subscriber.
     */
    protected void onPlayerTableCounts(final int playersCount, final int tablesCount) {
        BackendDataState data = backendData();
        if (data != null) {
            data.setPlayerCountOnServer(playersCount);
            data.setTableCountOnServer(tablesCount);
        }
        final PlayerTableCountsListener l;
        synchronized (this) {
            // A listener read here just before an unsubscribe still gets this one posted call.
            l = playerTableCountsListener;
        }
        // With no subscriber, the counts are stored only; the store is updated even when nobody
        // listens.
        if (l != null) {
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    l.onPlayersTablesCount(PGCommonSessionMessagesHandlerComponent.this, playersCount, tablesCount);
                }
            });
        }
    }

    // ---- clubs

    public synchronized IComponent subscribeForUserClubUpdate(UserClubUpdateListener listener) {
        userClubUpdateListener = listener;
        return this;
    }

    public synchronized void unsubscribeForUserClubUpdate() {
        userClubUpdateListener = null;
    }

    private BackendDataState backendData() {
        SessionState session = appContext.sessionState();
        return session != null ? session.backendDataState() : null;
    }

    @MessageHandlerTag
    private void onUserClubDetails(ResponseUserClubDetails response) {
        if (log.isLoggableD()) log.d("ResponseUserClubDetails: " + response);
        BackendDataState data = backendData();
        if (data == null) {
            return;
        }
        // A fresh map replaces the stored one, so an empty or null list clears all known clubs.
        // Entries that are not UserClubDetails are skipped, and a repeated club id keeps the last
        // entry.
        HashMap<Integer, UserClubs> clubs = new HashMap<>();
        List list = response.getUserClubDetails();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof UserClubDetails) {
                    UserClubs club = UserClubs.fromMessage((UserClubDetails) o);
                    clubs.put(club.getClubId(), club);
                }
            }
        }
        data.setClubDetailsMap(clubs);
        // A null club tells the listener that the whole list changed, not one club.
        notifyClubUpdated(null);
    }

    @MessageHandlerTag
    private void onUserClubMembershipApproved(UserClubMemeberShipApproved msg) {
        BackendDataState data = backendData();
        if (data == null) {
            return;
        }
        UserClubs club = data.getUserClub(msg.getClubId());
        // An approval for a club not yet in the map gets no notification now; the full-list reply
        // notifies later with a null club.
        if (club == null) {
            // not known yet: the full list brings it with its name
            send(new RequestUserClubDetails());
            return;
        }
        data.updateClubDetailsMap(msg.getClubId());
        notifyClubUpdated(club);
    }

    @MessageHandlerTag
    private void onUserClubMemberTypeChange(UserClubMemeberTypeChange msg) {
        BackendDataState data = backendData();
        if (data == null) {
            return;
        }
        UserClubs club = data.getUserClub(msg.getClubId());
        // A type change for an unknown club is dropped without asking the server for the list.
        if (club != null) {
            club.setUserType(msg.getUserType());
            notifyClubUpdated(club);
        }
    }

    @MessageHandlerTag
    private void onUserClubRemoved(UserClubRemoved msg) {
        BackendDataState data = backendData();
        if (data == null) {
            return;
        }
        // The club is read before removal so that the listener still gets its data; it is null if
        // the id was unknown, and the listener then sees the same null as after a full list.
        UserClubs club = data.getUserClub(msg.getClubId());
        data.removeClubId(msg.getClubId());
        notifyClubUpdated(club);
    }

    @MessageHandlerTag
    private void onClubNameApproved(ClubNameApproved msg) {
        BackendDataState data = backendData();
        if (data == null) {
            return;
        }
        // Only the id and name come from the message; the other constructor arguments are zero or
        // null, so the listener should read just these two fields.
        final UserClubs changed = new UserClubs(msg.getClubId(), msg.getClubName(), 0, 0, null);
        data.updateClubNameApprovedetailsMap(changed);
        final UserClubUpdateListener l;
        synchronized (this) {
            l = userClubUpdateListener;
        }
        if (l != null) {
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    l.onClubNameApproved(PGCommonSessionMessagesHandlerComponent.this, changed);
                }
            });
        }
    }

    /**
     * Always reports isChatMsg as false; the changed club may be null, both after a full list and
     * after removing an unknown id.
     */
    private void notifyClubUpdated(final UserClubs changedClub) {
        final UserClubUpdateListener l;
        synchronized (this) {
            l = userClubUpdateListener;
        }
        if (l != null) {
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    l.onUserClubUpdated(PGCommonSessionMessagesHandlerComponent.this, false, changedClub);
                }
            });
        }
    }
}
