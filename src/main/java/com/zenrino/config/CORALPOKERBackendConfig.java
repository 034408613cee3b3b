/*
 * Supplies fixed backend connection settings for one brand through IPGBackendConfig: brand,
 * product, frontend and channel identifiers, plus one-entry host arrays for the main and play
 * backends on port 443.
 */
package com.zenrino.config;

import com.zenrino.pgbackend.IPGBackendConfig;

public class CORALPOKERBackendConfig implements IPGBackendConfig {
   // @formatter:off
    @Override public String getPgBrandId()  { return "CORALPOKER"; }
    @Override public String getPgProductId() { return "POKER"; }
    @Override public String getPgFrontendId() { return "cl"; }
    @Override public String getPgChannelId() { return "AN"; }
    @Override public String[] getPgBackendHost() {return new String[]{"game-backend.example"}; }
    @Override public String[] getPgBackendPlayHost() {return new String[]{"game-backend.example"}; }
    @Override public String getPgBackendPort() { return "443"; }
    // @formatter:on
}
