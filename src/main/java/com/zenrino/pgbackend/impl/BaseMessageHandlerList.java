package com.zenrino.pgbackend.impl;

import com.zenrino.pgbackend.IPGPokerBackend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import common.Message;

/**
 * The handlers of one peer (a table, pool or registration) as one registered handler: each
 * incoming message of the peer goes to every handler in the list, and the listener hears when the
 * connection to the peer is lost and restored.
 */
public class BaseMessageHandlerList extends BaseMessagesHandler {

    public interface Listener {
        void connectionLost(BaseMessageHandlerList list);

        void connectionRestored(BaseMessageHandlerList list);
    }

    private final List<BaseMessagesHandler> handlers = new CopyOnWriteArrayList<BaseMessagesHandler>();
    private volatile Listener listener;
    private volatile boolean connectionLost;

    public BaseMessageHandlerList(IPGPokerBackend.Domain domain, int peerId) {
        super(domain, peerId);
    }

    public void addHandler(BaseMessagesHandler handler) {
        if (handler == this || handlers.contains(handler)) {
            return;
        }
        handlers.add(handler);
        IPGPokerBackend backend = getBackend();
        if (backend != null) {
            handler.attachedToBackend(backend);
        }
    }

    public void removeHandler(BaseMessagesHandler handler) {
        handlers.remove(handler);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void send(Message message) {
        send(message, domain);
    }

    @Override
    public void attachedToBackend(IPGPokerBackend backend) {
        super.attachedToBackend(backend);
        for (BaseMessagesHandler h : handlers) {
            h.attachedToBackend(backend);
        }
    }

    @Override
    public void detachedFromBackend(IPGPokerBackend backend) {
        super.detachedFromBackend(backend);
        for (BaseMessagesHandler h : handlers) {
            h.detachedFromBackend(backend);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = super.handleMessage(message);
        for (BaseMessagesHandler h : handlers) {
            handled |= h.handleMessage(message);
        }
        return handled;
    }

    /**
     * Called by the backend when the connection carrying this peer drops.
     */
    public void notifyConnectionLost() {
        if (connectionLost) {
            return;
        }
        connectionLost = true;
        Listener l = listener;
        if (l != null) {
            l.connectionLost(this);
        }
    }

    /**
     * Called by the backend when the connection carrying this peer is back.
     */
    public void notifyConnectionRestored() {
        if (!connectionLost) {
            return;
        }
        connectionLost = false;
        Listener l = listener;
        if (l != null) {
            l.connectionRestored(this);
        }
    }
}
