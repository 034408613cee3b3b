package com.zenrino.pgbackend;

import com.zenrino.pgbackend.impl.BaseMessagesHandler;

import common.Message;

/**
 * The game-server session. Messages go out on a domain; incoming messages reach the handlers
 * registered for their (domain, peer id).
 */
public interface IPGPokerBackend {

    enum Domain {
        Real(0),
        Play(1),
        NonGaming(2);

        private final int id;

        Domain(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Adds the handler (or handler list) under its domain and peer id and calls its
     * attachedToBackend.
     */
    void registerMessageHandler(BaseMessagesHandler handler);

    void unregisterMessageHandler(BaseMessagesHandler handler);

    void send(Message message, Domain domain);

    /**
     * @param domainId the id of a Domain (0 real, 1 play, 2 non gaming)
     */
    void send(Message message, int domainId);

    /**
     * Tells the server the user logs out, then closes the connections.
     */
    void logout();

    /**
     * Closes the connections without a logout request.
     */
    void shutdown();
}
