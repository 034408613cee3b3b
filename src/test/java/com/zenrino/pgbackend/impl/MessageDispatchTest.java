/*
 * Tests message routing in PGPokerBackend with no connection: a backend built from a fixed config
 * gets handlers registered, and deliver(message, n) pushes messages into it, where n = 0 is the
 * Real connection and n = 1 the Play one. Each handler subclass records what reached it as strings
 * in its got list, so the asserts compare those lists. Routing depends on the handler's domain and
 * peer id and on the message's request peer id. A BaseMessageHandlerList forwards messages to its
 * members and reports changes in connection state to a listener.
 */
package com.zenrino.pgbackend.impl;

import com.zenrino.pgbackend.IPGBackendConfig;
import com.zenrino.pgbackend.IPGPokerBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import messages.NewGame;
import messages.PlayBalance;
import messages.RemovePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Incoming messages reach the @MessageHandlerTag methods of the handlers registered for their
 * (domain, peer id), lists included; the fallbacks between domains; a failing handler stays alone.
 */
@RunWith(RobolectricTestRunner.class) // the handlers log through android.util.Log
public class MessageDispatchTest {

    /**
     * Records "base:<chips>" and "base-game"; onBalance is private, so dispatch must reach private
     * tagged methods declared in a superclass.
     */
    static class Base extends BaseMessagesHandler {
        final List<String> got = new ArrayList<String>();

        Base(IPGPokerBackend.Domain d, int peer) {
            super(d, peer);
        }

        @MessageHandlerTag
        private void onBalance(PlayBalance b) {
            got.add("base:" + b.getChips());
        }

        @MessageHandlerTag
        protected void onGame(NewGame g) {
            got.add("base-game");
        }
    }

    /**
     * Overrides the tagged onGame; the test expects only "sub-game:<id>", so an overridden handler
     * runs once, in the subclass version.
     */
    static class Sub extends Base {
        Sub(IPGPokerBackend.Domain d, int peer) {
            super(d, peer);
        }

        @Override
        @MessageHandlerTag
        protected void onGame(NewGame g) {
            got.add("sub-game:" + g.getGameId());
        }
    }

    static class Member extends BaseMessagesHandler {
        final List<String> got = new ArrayList<String>();

        /**
         * Joins the list through the constructor, and gets its backend when the list is
         * registered.
         */
        Member(BaseMessageHandlerList list) {
            super(list);
        }

        @MessageHandlerTag
        void onRemove(RemovePlayer r) {
            got.add("remove:" + r.getSeatNumber() + "@" + r.getReqServerPeerId());
        }
    }

    private static PGPokerBackend backend() {
        IPGBackendConfig cfg = new IPGBackendConfig() {
            public String getPgBrandId() { return "B"; }
            public String getPgProductId() { return "P"; }
            public String getPgFrontendId() { return "F"; }
            public String getPgChannelId() { return "C"; }
            public String[] getPgBackendHost() { return new String[]{"127.0.0.1"}; }
            public String[] getPgBackendPlayHost() { return new String[]{"127.0.0.1"}; }
            public String getPgBackendPort() { return "0"; }
        };
        // No connection is opened; the tests feed messages only through deliver.
        return new PGPokerBackend(null, cfg, "u", "s", null);
    }

    @Test
    public void dispatchByDomainAndPeer() {
        PGPokerBackend b = backend();
        Sub session = new Sub(IPGPokerBackend.Domain.Real, 0);
        b.registerMessageHandler(session);
        // Registering sets the handler's backend.
        assertTrue(session.getBackend() == b);

        PlayBalance pb = new PlayBalance(42L);
        b.deliver(pb, 0);
        NewGame ng = new NewGame(7L, (byte) 1);
        b.deliver(ng, 0);
        assertEquals(2, session.got.size());
        assertEquals("base:42", session.got.get(0));
        assertEquals("sub-game:7", session.got.get(1));

        // another peer does not reach it
        NewGame other = new NewGame(8L, (byte) 1);
        // The request peer 101 differs from the session's peer 0, so this message is not
        // dispatched to it.
        other.setReqServerPeerId(101);
        b.deliver(other, 0);
        assertEquals(2, session.got.size());

        // a session message of the Play domain reaches the Real session handler while no Play one exists
        b.deliver(new NewGame(9L, (byte) 1), 1);
        assertEquals("sub-game:9", session.got.get(2));
        Base play = new Base(IPGPokerBackend.Domain.Play, 0);
        b.registerMessageHandler(play);
        b.deliver(new NewGame(10L, (byte) 1), 1);
        // Once a Play handler exists, the Play message goes to it and the session's count stays at
        // 3.
        assertEquals(3, session.got.size());
        assertEquals("base-game", play.got.get(0));

        b.unregisterMessageHandler(session);
        b.deliver(new PlayBalance(1L), 0);
        // After unregistering, nothing more is recorded.
        assertEquals(3, session.got.size());
    }

    @Test
    public void listsPassMessagesToTheirMembers() {
        PGPokerBackend b = backend();
        BaseMessageHandlerList list = new BaseMessageHandlerList(IPGPokerBackend.Domain.Play, 101);
        Member m = new Member(list);
        b.registerMessageHandler(list);
        assertTrue(m.getBackend() == b);

        RemovePlayer r = new RemovePlayer(3);
        r.setReqServerPeerId(101);
        // The Play connection and the request peer 101 match the list's domain and peer, so the
        // member receives the message.
        b.deliver(r, 1);
        assertEquals("remove:3@101", m.got.get(0));

        list.removeHandler(m);
        b.deliver(r, 1);
        // A removed member gets nothing, and its count stays at 1.
        assertEquals(1, m.got.size());

        final List<String> events = new ArrayList<String>();
        list.setListener(new BaseMessageHandlerList.Listener() {
            public void connectionLost(BaseMessageHandlerList l) {
                events.add("lost");
            }

            public void connectionRestored(BaseMessageHandlerList l) {
                events.add("restored");
            }
        });
        // A restore with no loss before it, and the second loss in a row, produce no event; only
        // the changes of state are reported, giving [lost, restored].
        list.notifyConnectionRestored();
        list.notifyConnectionLost();
        list.notifyConnectionLost();
        list.notifyConnectionRestored();
        assertEquals("[lost, restored]", events.toString());
        assertFalse(events.isEmpty());
    }

    static class Failing extends BaseMessagesHandler {
        Failing(IPGPokerBackend.Domain d, int peer) {
            super(d, peer);
        }

        @MessageHandlerTag
        void onBalance(PlayBalance b) {
            throw new IllegalStateException("broken handler");
        }
    }

    @Test
    public void aFailingHandlerDoesNotStopTheOthers() {
        PGPokerBackend b = backend();
        // Failing is registered first and throws on every PlayBalance, yet both messages still
        // reach the next handler.
        b.registerMessageHandler(new Failing(IPGPokerBackend.Domain.Real, 0));
        Base next = new Base(IPGPokerBackend.Domain.Real, 0);
        b.registerMessageHandler(next);
        b.deliver(new PlayBalance(5L), 0);
        b.deliver(new PlayBalance(6L), 0);
        assertEquals("[base:5, base:6]", next.got.toString());
    }

    @Test
    public void realMessagesNobodyTakesGoToTheNonGamingHandlers() {
        PGPokerBackend b = backend();
        Base nonGaming = new Base(IPGPokerBackend.Domain.NonGaming, 55);
        b.registerMessageHandler(nonGaming);
        NewGame g = new NewGame(3L, (byte) 1);
        g.setReqServerPeerId(55);
        // No Real handler has peer 55, so the Real message goes to the NonGaming handler with that
        // peer.
        b.deliver(g, 0);
        assertEquals("[base-game]", nonGaming.got.toString());
        // but not from the Play connection
        b.deliver(g, 1);
        // The Play delivery adds nothing, so the count stays at 1.
        assertEquals(1, nonGaming.got.size());
    }
}
