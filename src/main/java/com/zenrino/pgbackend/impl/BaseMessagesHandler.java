package com.zenrino.pgbackend.impl;

import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.utils.LoggerD;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import common.Message;

/**
 * Receives the messages of one (domain, peer id) through its @MessageHandlerTag methods and sends
 * messages to that peer. A handler built on a BaseMessageHandlerList joins that list and sends
 * through it.
 */
public class BaseMessagesHandler {

    private static final LoggerD.Log LOG = LoggerD.getLogger("BaseMessagesHandler");

    /** handler class -> (message class -> tagged methods taking it) */
    private static final Map<Class<?>, Map<Class<?>, List<Method>>> METHOD_CACHE = new ConcurrentHashMap<Class<?>, Map<Class<?>, List<Method>>>();

    protected IPGPokerBackend.Domain domain;
    protected BaseMessageHandlerList handlerList;
    private final int peerId;
    private volatile IPGPokerBackend backend;
    /** Server clock minus local clock, in ms, as learnt by the backend at login. */
    private static volatile long serverClockOffset;
    /** Values below this (about a year) are durations, not timestamps. */
    private static final long DURATION_LIMIT_MS = 365L * 24L * 3600L * 1000L;

    public BaseMessagesHandler(IPGPokerBackend.Domain domain, int peerId) {
        this.domain = domain;
        this.peerId = peerId;
    }

    public BaseMessagesHandler(BaseMessageHandlerList handlerList) {
        this(handlerList.getPeerDomain(), handlerList.getPeerId());
        this.handlerList = handlerList;
        handlerList.addHandler(this);
    }

    public IPGPokerBackend.Domain getPeerDomain() {
        return domain;
    }

    public int getPeerId() {
        return peerId;
    }

    /**
     * The backend this handler sends through: its own once registered, else its list's.
     */
    public IPGPokerBackend getBackend() {
        IPGPokerBackend b = backend;
        if (b == null && handlerList != null) {
            b = handlerList.getBackend();
        }
        return b;
    }

    public void attachedToBackend(IPGPokerBackend backend) {
        this.backend = backend;
    }

    public void detachedFromBackend(IPGPokerBackend backend) {
        if (this.backend == backend) {
            this.backend = null;
        }
    }

    /**
     * Sends to this handler's peer on its own domain (through its list when it has one).
     */
    public void send(Message message) {
        if (handlerList != null && handlerList != this) {
            handlerList.send(message);
        } else {
            send(message, domain);
        }
    }

    public void send(Message message, IPGPokerBackend.Domain domain) {
        if (message.getReqServerPeerId() == 0) {
            message.setReqServerPeerId(peerId);
        }
        IPGPokerBackend b = getBackend();
        if (b == null) {
            LOG.e("No backend, dropped " + message._getMessageName() + " for peer " + peerId);
            return;
        }
        b.send(message, domain);
    }

    /**
     * Turns a server timestamp (ms since the epoch) into the local clock's. A small value is a
     * duration, which no clock offset changes, and is returned as it is.
     */
    protected long serverTimeToLocal(long serverTime) {
        if (serverTime < DURATION_LIMIT_MS) {
            return serverTime;
        }
        return serverTime - serverClockOffset;
    }

    public static void setServerClockOffset(long offset) {
        serverClockOffset = offset;
    }

    /**
     * Calls every @MessageHandlerTag method whose parameter accepts the message.
     *
     * @return true when at least one method took it
     */
    public boolean handleMessage(Message message) {
        List<Method> methods = methodsFor(getClass(), message.getClass());
        for (Method m : methods) {
            try {
                m.invoke(this, message);
            } catch (InvocationTargetException e) {
                LOG.e("Handler " + getClass().getName() + "." + m.getName() + " failed on " + message._getMessageName(), e.getCause());
            } catch (IllegalAccessException e) {
                LOG.e("Cannot call " + m, e);
            }
        }
        return !methods.isEmpty();
    }

    private static List<Method> methodsFor(Class<?> handlerClass, Class<?> messageClass) {
        Map<Class<?>, List<Method>> byMessage = METHOD_CACHE.get(handlerClass);
        if (byMessage == null) {
            byMessage = new ConcurrentHashMap<Class<?>, List<Method>>();
            METHOD_CACHE.put(handlerClass, byMessage);
        }
        List<Method> found = byMessage.get(messageClass);
        if (found == null) {
            found = new ArrayList<Method>();
            Set<String> seen = new HashSet<String>();
            for (Class<?> c = handlerClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (!m.isAnnotationPresent(MessageHandlerTag.class) || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    Class<?> param = m.getParameterTypes()[0];
                    if (!param.isAssignableFrom(messageClass)) {
                        continue;
                    }
                    // An overriding method is found first; the overridden one would call it again.
                    String key = java.lang.reflect.Modifier.isPrivate(m.getModifiers())
                            ? c.getName() + "#" + m.getName() + "(" + param.getName() + ")"
                            : m.getName() + "(" + param.getName() + ")";
                    if (seen.add(key)) {
                        m.setAccessible(true);
                        found.add(m);
                    }
                }
            }
            byMessage.put(messageClass, found);
        }
        return found;
    }

    public String toString() {
        return getClass().getSimpleName() + "[" + domain + "," + peerId + "]";
    }
}
