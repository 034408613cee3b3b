package com.zenrino.lobby.sngjp.model;

/**
 * What every lobby model tells its listener besides the data: the game-server link of the lobby
 * was lost (the list is stale until the model delivers again after the link is back).
 */
public interface BaseLobbyListener {
    void lobbyDisconnected();
}
