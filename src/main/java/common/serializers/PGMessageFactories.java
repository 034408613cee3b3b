package common.serializers;

import common.MessageCodec;

import lanviBex.PCLServiceSerializer;

/**
 * Every message factory of the game-server protocol, shared by the client and the stand-in server.
 */
public class PGMessageFactories {

    private PGMessageFactories() {
    }

    public static MessageCodec createCodec() {
        return new MessageCodec(
                new ConnectionServiceSerializer(),
                new TableServiceSerializer(),
                new AccountServiceSerializer(),
                new LobbyServiceSerializer(),
                new PCLServiceSerializer());
    }
}
