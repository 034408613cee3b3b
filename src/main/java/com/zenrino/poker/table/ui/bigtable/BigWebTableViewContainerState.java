package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.table.ui.impl.TableViewContainerAdapter;
import com.zenrino.poker.vo.WebTableInfo;

/**
 * A casino side game in the big table holder. Its container is handed back to the game entry
 * while the game runs, so the game survives the table screen being rebuilt.
 */
public class BigWebTableViewContainerState extends TableViewContainerAdapter implements IBigTableViewContainerState {

    private final GameTableViewContainer gameContainer;
    private final WebTableInfo tableInfo;
    private final boolean realMoneyMode;
    private WebGameTableEntry gameTableEntry;

    public BigWebTableViewContainerState(GameTableViewContainer gameContainer, WebTableInfo tableInfo, boolean realMoneyMode) {
        this.gameContainer = gameContainer;
        this.tableInfo = tableInfo;
        this.realMoneyMode = realMoneyMode;
    }

    public WebTableInfo getTableInfo() {
        return tableInfo;
    }

    public boolean isRealMoneyMode() {
        return realMoneyMode;
    }

    @Override
    public Object getTableView() {
        return gameContainer;
    }

    @Override
    public void setUpdatedCasinoData(WebGameTableEntry webGameTableEntry) {
        this.gameTableEntry = webGameTableEntry;
    }

    /** Hands the running game's container to its entry for later reuse. */
    @Override
    public void getGameContainer() {
        if (gameTableEntry != null) {
            gameTableEntry.setWebview(gameContainer);
        }
    }

    @Override
    public void removeWebView() {
        gameContainer.removeWebView();
        if (gameTableEntry != null) {
            gameTableEntry.setWebview(null);
        }
    }

    @Override
    public void disableCasinoGrids(boolean disable) {
    }

    @Override
    public void disableSimilarTable(boolean disable) {
    }
}
