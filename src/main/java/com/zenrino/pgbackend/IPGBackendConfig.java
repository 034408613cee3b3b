package com.zenrino.pgbackend;

/**
 * Where the game server is and how this client identifies itself to it.
 */
public interface IPGBackendConfig {

    String getPgBrandId();

    String getPgProductId();

    String getPgFrontendId();

    String getPgChannelId();

    String[] getPgBackendHost();

    String[] getPgBackendPlayHost();

    String getPgBackendPort();
}
