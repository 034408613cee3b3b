/*
 * Sends one PoolReconnect request for a set of pool entry ids and reports the outcome through the
 * Callback. When the server answers, poolReconnectResponse runs on the main thread; when the
 * 15-second timer fires first, poolReconnectFailed runs. The pending ids, the ffEntry flag and the
 * timer are shared by reconnectEntries, onTimer and the response handler under one lock, and both
 * outcomes empty the pending set. An asked id that the answer omits, or whose status cannot be
 * mapped, is reported with a null status.
 */
package com.zenrino.poker.fastforward.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.fastforward.data.PoolEntryStatus;
import com.zenrino.poker.fastforward.data.PoolPlayerEntryStatus;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.utils.ThreadUtils;
import com.zenrino.utils.TimerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import messages.PoolEntryInfo;
import messages.PoolReconnect;
import messages.PoolReconnectResponse;

/**
 * Asks the server where the player's entries of a pool are (after a restore or a reconnect). Every
 * asked id is answered: with its status, or with null when the server no longer knows it. No
 * answer in time reports all asked ids as failed.
 */
public class PGPoolReconnectHelper extends BaseMessagesHandler implements TimerUtils.Callback {

    /**
     * poolReconnectResponse maps each asked id to its status or null and carries the ffEntry flag
     * of the latest request. poolReconnectFailed gets the ids that were still pending when the
     * timer fired.
     */
    public interface Callback {
        void poolReconnectResponse(PGPoolReconnectHelper sender, Map<Long, PoolEntryStatus> restoredEntries, boolean ffEntry);

        void poolReconnectFailed(PGPoolReconnectHelper sender, Set<Long> restoredEntries);
    }

    private static final long TIMEOUT_MS = 15000L;

    private final Callback callback;
    private final Object lock = new Object();
    /**
     * A second reconnectEntries call made before the answer adds to this set, so the new request
     * asks again for the earlier ids too.
     */
    private final Set<Long> pendingIds = new HashSet<Long>();
    /**
     * Only the flag of the latest reconnectEntries call is kept and passed on with the answer.
     */
    private boolean ffEntry;
    private TimerUtils.Cancelable timeout;

    public PGPoolReconnectHelper(BaseMessageHandlerList poolHandler, Callback callback) {
        super(poolHandler);
        this.callback = callback;
    }

    public void reconnectEntries(java.util.Collection<Long> entryIds, boolean ffEntry) {
        List<Long> ids;
        synchronized (lock) {
            this.ffEntry = ffEntry;
            for (Long id : entryIds) {
                // Null and non-positive ids are dropped. If nothing is left and nothing was
                // pending, the method returns without sending a request or starting a timer.
                if (id != null && id > 0) {
                    pendingIds.add(id);
                }
            }
            if (pendingIds.isEmpty()) {
                return;
            }
            ids = new ArrayList<Long>(pendingIds);
            // Each request restarts the full 15 seconds. For example, a second call made 10 s
            // after the first moves the failure report to 25 s after the first call.
            if (timeout != null) {
                timeout.cancel();
            }
            timeout = TimerUtils.delayMS(TIMEOUT_MS, this);
        }
        // The id list is copied under the lock and sent outside it.
        send(new PoolReconnect(ids));
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timer) {
        Set<Long> failed;
        synchronized (lock) {
            // A cancelled or replaced timer may still fire; it is ignored because it is no longer
            // the current one.
            if (timer != timeout) {
                return;
            }
            timeout = null;
            failed = new HashSet<Long>(pendingIds);
            pendingIds.clear();
        }
        // The helper takes itself off the handler list before it reports the failure.
        if (handlerList != null) {
            handlerList.removeHandler(this);
        }
        callback.poolReconnectFailed(this, failed);
    }

    @MessageHandlerTag
    private void onPoolReconnectResponse(PoolReconnectResponse response) {
        final Map<Long, PoolEntryStatus> result = new HashMap<Long, PoolEntryStatus>();
        final boolean ff;
        synchronized (lock) {
            if (timeout != null) {
                timeout.cancel();
                timeout = null;
            }
            // Every pending id starts as null, and the server's entries overwrite these below. An
            // entry the server returns without being asked is added too.
            for (Long id : pendingIds) {
                result.put(id, null);
            }
            pendingIds.clear();
            ff = ffEntry;
        }
        List<?> entries = response.getEntries();
        if (entries != null) {
            for (Object o : entries) {
                if (!(o instanceof PoolEntryInfo)) {
                    continue;
                }
                PoolEntryInfo info = (PoolEntryInfo) o;
                // When fromServer yields null, the id is reported with a null status, the same as
                // an id the server does not know. The currency rate is always null here.
                PoolPlayerEntryStatus status = PGPokerData.fromServer(info.getEntryStatus(), PoolPlayerEntryStatus.class);
                result.put(info.getEntryId(), status == null ? null
                        : new PoolEntryStatus(info.getEntryId(), status, info.getActiveTableId(), info.getBalance(), null));
            }
        }
        // The answer builds table entries and their views: it is handed to the main thread.
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Uses the ffEntry value captured under the lock, not the field, which a later
                // request may have changed.
                callback.poolReconnectResponse(PGPoolReconnectHelper.this, result, ff);
            }
        });
    }
}
