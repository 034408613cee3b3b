/*
 * Keeps an ordered list of at most four open game tables in step with an array of table holders,
 * giving each table one view container per holder id. tableListWasUpdate merges a new entry list
 * into the current one. As it merges, it allocates, moves or returns containers, then picks the
 * active table, tells every holder and notifies the listener. Holder callbacks arrive through
 * ITableContainerHolder.Listener: table selection, swipes, add-same-table, lobby and casino
 * buttons, and menu items. Most are passed on to the outer Listener, often after first asking it
 * to remove the active web table. Shared state is gameEntries, activeTable, lastActivePokerTable,
 * the casino flags in info and the last tile position.
 */
package com.zenrino.poker.table.ui.tableholder;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.ui.IStatusViewContainer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.BigWebTableViewContainerState;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.utils.LoggerD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableContainerHolderManager implements ITableContainerHolder.Listener {
    /**
     * Cap on gameEntries: the merge stops adding at this count, a selected table at incoming index
     * 4 or later is ignored, and the add-same-table count is replaced by -1 once the list is full.
     */
    private static final int MAX_TABLES = 4;

    /**
     * Last position given to updateTileView; tableListWasUpdate passes it back in, and
     * updateTableSelectedFromTile selects the table at this index.
     */
    private int playerSelectedPosition;
    private boolean isCasinoGameInPlay;

    /**
     * Outer callbacks that receive active-table changes, web-table removal, lobby and cashier
     * requests and menu clicks raised by the holders.
     */
    public static interface Listener {
        public void onActiveTableChanged(TableContainerHolderManager manager, IGameTableEntry gameTableEntry, boolean tableSetUpdated);
        public void onRemoveWebTable(TableContainerHolderManager manager, IGameTableEntry gameTableEntry,boolean allTable);
        public void onAddSameTableRequested(TableContainerHolderManager manager, IGameTableEntry previouslyActiveGameTableEntry);
        public void openCashGameLobby(TableContainerHolderManager manager,IGameTableEntry gameTableEntry);
        public void openSngJpLobby(TableContainerHolderManager manager, IGameTableEntry gameTableEntry);
        public void openFastForwardLobby(TableContainerHolderManager manager, IGameTableEntry gameTableEntry);
        public void openTournamentLobby(TableContainerHolderManager manager, IGameTableEntry gameTableEntry);
        public void addGridSelectionView(TableContainerHolderManager tableContainerHolder, IGameTableEntry gameTableEntry);
        public void updateWebTableInfo(WebTableInfo info);
        public void  changeCasinoGameActive(TableContainerHolderManager tableContainerHolder, IGameTableEntry gameTableEntry, boolean isCasinoGameActive);
        public void updateCasinoTableEntry(TableContainerHolderManager tableContainerHolder, IGameTableEntry gameTableEntry, WebTableInfo info);
        public void updateWebObjectEntry(TableContainerHolderManager tableContainerHolder, IGameTableEntry gameTableEntry, Object activity) ;
        public void onTableMenuButttonClicked();
        public void onTableMenuButttonClicked(int menuItem);
        public void onRewardSurfacingEnabled(boolean nudgeEnabled);
        public void onRewardSurfacingNudgeEnabled(boolean nudgeEnabled);
        public void onSitInOutButtonClicked(int menuItem, int position);
        public void closeExtraWebGAme();
        public void portraitBackToLobbyFromMenu();
        public void openCashierFromMenu();
        public void changeMainTableBackground(GameOptions gameOptions);
        public void onTIleCLicked(int position);
        public boolean isTileViewSelected();
    }

    /**
     * Pairs one game entry with its containers keyed by holder id; no equals is declared, so the
     * indexOf lookups on gameEntries match by identity.
     */
    public static class GameTableEntryVo {
        protected final IGameTableEntry entry;
        protected Map<String, ITableViewContainer> containers;
        protected GameTableEntryVo(IGameTableEntry entry) {
            containers = new HashMap<String, ITableViewContainer>();
            this.entry = entry;
        }
        public Map<String, ITableViewContainer> getContainers() {
            return containers;
        }
        public IGameTableEntry getEntry() {
            return entry;
        }
    }


    /**
     * May hold null slots, which most loops skip; the array is fixed at construction.
     */
    private final ITableContainerHolder[] tableHolders;
    private final Listener listener;
    /**
     * Order here is the display index given to holders in showTable, moveTable and
     * setTableSelected.
     */
    private List<GameTableEntryVo> gameEntries;
    /**
     * Set only by compositeSelectTable; null until the first selection and again after the list
     * empties.
     */
    GameTableEntryVo activeTable;
    /**
     * One shared instance whose casino flags are changed by the casino callbacks; this same object
     * is passed to updateWebTableInfo and used as the default flag in selections.
     */
    WebTableInfo info;


    public TableContainerHolderManager(ITableContainerHolder[] tableHolders, Listener listener) {
        this.tableHolders = tableHolders;
        this.listener = listener;
        this.gameEntries = new ArrayList<GameTableEntryVo>();
        this.info = new WebTableInfo();
        // Registers as callback target on every non-null holder, so holder events come back to
        // this manager.
        for (ITableContainerHolder holder : this.tableHolders) {
            if (holder != null )
                holder.setListener(this);
        }
    }

    /**
     * Pushes both prize pool labels to each SNG table container except big web containers; a null
     * holder or null container map ends the whole walk at that point rather than skipping one
     * holder.
     */
    public void showSngjpTotalPrize(String sngjpPrizePoolKk, String sngjpPrizePoolUk){

        if(gameEntries != null && tableHolders != null){
            for(GameTableEntryVo vo : gameEntries) {
                for (ITableContainerHolder holder : tableHolders) {
                    if ( vo.containers == null || holder == null){
                        LoggerD.d("PortraitMode change");
                        return;
                    }
                    ITableViewContainer container = vo.containers.get(holder.getHolderId());
                    // Make sure that container is poker table
                    // and that container is not bigTablecontainer ( BigWebtableContainer can handle Scenario when SNG
                    // opens up in web)
                    if (vo.entry instanceof SngJpGameTableEntry && container != null && !(container instanceof BigWebTableViewContainerState)) {
                        container.showSngJpPrizePoolLabel(sngjpPrizePoolKk, sngjpPrizePoolUk);
                    }
                }
            }
        }
    }

    /**
     * Takes every container out of every entry's map, detaches it from the entry and hands it back
     * to its holder; gameEntries and activeTable keep their values.
     */
    public void shutdown() {
        for(GameTableEntryVo vo : gameEntries) {
            for (ITableContainerHolder holder : tableHolders) {
                if( holder!= null && holder.getHolderId()!=null) {
                    ITableViewContainer container = vo.containers.remove(holder.getHolderId());
                    if (container != null) {
                        vo.entry.disconnectFromUiTableContainer(container);
                        holder.returnTable(container, vo.entry);
                    }
                }
            }
        }
    }
    public List<GameTableEntryVo> getGameTableEntryVoList(){
        return gameEntries;
    }
    public ITableContainerHolder[] getGameTableHolderList(){
        return tableHolders;
    }
    /**
     * Merges with two cursors: one over the current gameEntries (newSelectedTableIndex) and one
     * over the incoming list. For example, current [A,B,C] and incoming [A,C,D]: A matches at 0/0
     * and is kept; B is not C, so B is removed; C matches and is moved from 2 to 1; the current
     * list is then used up, so D is added at 2, giving [A,C,D]. A swap such as [A,B] to [B,A]
     * removes A and re-adds it as a new object with fresh containers.
     */
    public void tableListWasUpdate(List<IGameTableEntry> gameTableEntries, IGameTableEntry selectedTable,
                                   boolean casinoGameActive ,boolean selectNewTable) {
        info.isCasinoGameActive = casinoGameActive;
        List<GameTableEntryVo> newGameEntries = new ArrayList<GameTableEntryVo>(gameTableEntries.size());
        int previousActiveIndex = -1;
        if (activeTable != null)
            previousActiveIndex = gameEntries.indexOf(activeTable);
        int selectedTableIndex = -1;
        if (selectedTable != null)
            selectedTableIndex = gameTableEntries.indexOf(selectedTable);
        // Because every incoming entry up to the cap is either matched or added in order, incoming
        // index i is also index i in the new list; a selection that falls outside the first four
        // is dropped.
        if (selectedTableIndex >= MAX_TABLES) {
          selectedTable = null;
          selectedTableIndex = -1;
        }
        int newSelectedTableIndex = 0;
        int gameTableEntryIndex = 0;
        // The loop ends when four entries are kept or both lists are used up; incoming entries
        // past the fourth are not added.
        while (newGameEntries.size()<MAX_TABLES) {
            if (newSelectedTableIndex >= gameEntries.size() && gameTableEntryIndex >= gameTableEntries.size())
                break;
            if (newSelectedTableIndex >= gameEntries.size()) {
                //we have new table
                IGameTableEntry newEntry = gameTableEntries.get(gameTableEntryIndex);
                GameTableEntryVo newVo = new GameTableEntryVo(newEntry);
                newGameEntries.add(newVo);

                compositeAddTable(newVo, gameTableEntryIndex);
                gameTableEntryIndex++;
                continue;
            } else if (gameTableEntryIndex >= gameTableEntries.size()) {
                //we no longer have this table
                compositeRemoveTable(gameEntries.get(newSelectedTableIndex));
                newSelectedTableIndex++;
                continue;
            } else {
                GameTableEntryVo vo = gameEntries.get(newSelectedTableIndex);
                IGameTableEntry tableEntry = gameTableEntries.get(gameTableEntryIndex);
                if (vo.entry == tableEntry) {
                    //we have found the same table

                    newGameEntries.add(vo);
                    if (newSelectedTableIndex != gameTableEntryIndex)
                        compositeMoveTable(vo, newSelectedTableIndex, gameTableEntryIndex);

                    // With no explicit selection, each kept table at or before the old active
                    // position overwrites the index. The last such table wins, so a still-present
                    // active table stays selected at its new index; otherwise its nearest kept
                    // predecessor is chosen. Example: active B at 1 is removed and A at 0 is kept,
                    // so index 0 is chosen.
                    if (selectedTable == null && newSelectedTableIndex <= previousActiveIndex)
                        selectedTableIndex = newGameEntries.size()-1;

                    newSelectedTableIndex++;
                    gameTableEntryIndex++;
                    continue;
                } else {
                    compositeRemoveTable(vo);
                    newSelectedTableIndex++;
                }

            }
        }

        // Swapped in before selection so compositeSelectTable's web-only scan and later indexOf
        // calls see the merged list.
        gameEntries = newGameEntries;

        // Falls back to the first table; vo stays null and the index -1 only when the merged list
        // is empty.
        GameTableEntryVo vo = null;
        if (selectedTableIndex != -1 )
            vo = gameEntries.get(selectedTableIndex);
        else if (gameEntries.size()>0) {
            vo = gameEntries.get(0);
            selectedTableIndex = 0;
        }

        // The old active object is still passed even if it was just removed; its map was emptied,
        // so holders get a null old container.
        if (vo != activeTable || previousActiveIndex != selectedTableIndex || selectNewTable)
            compositeSelectTable(vo, selectedTableIndex, activeTable, previousActiveIndex, info.isCasinoGameActive);
        showAddSameTable();
        // Reuses the stored tile position with isFromTileView false, so holders refresh their tile
        // state without a tile-driven reselection.
        updateTileView(playerSelectedPosition,false);
    }


    /**
     * Passes the current count, which is the index a new table would take, or -1 instead when
     * there are no tables or the list is full.
     */
    private void showAddSameTable() {
        if (gameEntries.size() == 0 || gameEntries.size() >= MAX_TABLES ) {
            compositeShowAddSameTable(-1);
        } else {
            compositeShowAddSameTable(gameEntries.size());
        }
    }

    /**
     * True when any web entry's casino game is not alive; an empty or null list gives false.
     */
    public boolean disablePlusButton() {
        if(gameEntries==null||gameEntries.size()==0){
            return false;
        }
        for (GameTableEntryVo vo : gameEntries) {
            if (vo.entry instanceof WebGameTableEntry && !vo.entry.getIsCasinoGameAlive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the current casino flag, forces no reselection and leaves the choice of active table
     * to the fallback rules.
     */
    public void tableListWasUpdate(List<IGameTableEntry> gameTableEntries) {
        tableListWasUpdate(gameTableEntries, null, info.isCasinoGameActive, false);
    }

    public IGameTableEntry getActiveGameTableEntry() {
        return (activeTable != null) ? activeTable.entry : null;
    }
    public GameTableEntryVo getActiveGameTableEntryVo(){
        return (activeTable != null) ? activeTable : null;
    }

    /**
     * Holders that support only one table get nothing here; compositeSelectTable allocates for
     * them when this table is selected. Web entries get a web view; other entries get a table at
     * the given index. Each container is shown, stored under the holder id and connected to the
     * entry.
     */
    protected void compositeAddTable(GameTableEntryVo newVo, int index) {
        for (ITableContainerHolder holder : tableHolders) {
            if ( holder != null && !holder.supportOneTableOnly()) {
                ITableViewContainer container;
                if(newVo.entry instanceof WebGameTableEntry){
                    container =holder.allocateWebView(newVo,newVo.entry);
                } else{
                    container = holder.allocateTable(newVo, newVo.entry, index);
                }
                holder.showTable(index, container);
                newVo.containers.put(holder.getHolderId(), container);
                newVo.entry.connectToUiTableContainer(holder.getHolderId(), container);
            }
        }
    }

    /**
     * Removing each container from the map keeps it from being returned twice and makes a later
     * lookup for this entry yield null; null holders are skipped.
     */
    protected void compositeRemoveTable(GameTableEntryVo vo) {
        for (ITableContainerHolder holder : tableHolders) {
            if (vo.containers == null || holder == null){
                LoggerD.d("PortraitMode change");
                continue;
            }
            ITableViewContainer container = vo.containers.remove(holder.getHolderId());
            if (container != null) {
                vo.entry.disconnectFromUiTableContainer(container);
                holder.returnTable(container, vo.entry);
            }
        }
    }

    /**
     * Web entries get the current casino flag before the move; moveTable is called even when this
     * holder has no container for the entry, with a null container.
     */
    protected void compositeMoveTable(GameTableEntryVo vo, int oldIndex, int index) {
        for (ITableContainerHolder holder : tableHolders) {
            if (vo.containers == null || holder == null){
                LoggerD.d("PortraitMode change");
                continue;
            }
            ITableViewContainer container = vo.containers.get(holder.getHolderId());
            if(container!=null &&  vo.entry instanceof WebGameTableEntry ){
                ((WebGameTableEntry) vo.entry).setCasinoMainGameStatus(info.isCasinoGameActive);
            }
            holder.moveTable(oldIndex, index, container, vo.entry);
        }
    }

    /**
     * For each holder this makes sure the new table has a container, allocating it on demand (the
     * path one-table-only holders take). It shows status-view holders for poker tables and hides
     * them for web entries, then calls setTableSelected with both indices and containers. After
     * the loop it records the active and last poker table and then notifies the listener;
     * tableSetUpdated is true only when there was a previous active table.
     */
    protected void compositeSelectTable(final GameTableEntryVo newVo, final int index,
                                        final GameTableEntryVo oldVo, final int oldIndex, boolean isCasinoGameActive) {
        for (ITableContainerHolder holder : tableHolders) {
            ITableViewContainer newContainer;
            if (newVo != null ) {
                if (newVo.containers == null || holder == null) {
                    LoggerD.d("PortraitMode change");
                    continue;
                }
                newContainer = newVo.containers.get(holder.getHolderId());
                if (newContainer == null) {
                    if (newVo.entry instanceof WebGameTableEntry) {
                        newContainer = holder.allocateWebView(newVo, newVo.entry);
                    } else {
                        newContainer = holder.allocateTable(newVo, newVo.entry, index);
                    }

                    newVo.entry.connectToUiTableContainer(holder.getHolderId(), newContainer);
                    newVo.containers.put(holder.getHolderId(), newContainer);
                }
            } else {
                if (holder == null) {
                    continue;
                }
                // A null new table still reaches setTableSelected with a null container and the
                // given index, which is -1 when the list is empty.
                newContainer = null;
            }

            ITableViewContainer oldContainer = oldVo != null ? oldVo.containers.get(holder.getHolderId()):null;
            if (newVo != null && newVo.entry instanceof WebGameTableEntry  ) {
                if (holder instanceof IStatusViewContainer) {
                    ((IStatusViewContainer) holder).hideContainer();
                }
            } else {
                if (holder instanceof IStatusViewContainer) {
                    ((IStatusViewContainer) holder).showContainer();
                }
            }

            // True also for an empty list; it is recomputed for each holder from the current
            // gameEntries.
            boolean containOnlyWebGames = true;
            if (gameEntries != null) {
                for (GameTableEntryVo gameEntriesVo : gameEntries) {
                    if (!(gameEntriesVo.entry instanceof WebGameTableEntry)) {
                        containOnlyWebGames = false;
                    }
                }
            }

            boolean isCasinoWebEntryAlive = newVo != null && newVo.entry instanceof WebGameTableEntry &&
                    newVo.entry.getIsCasinoGameAlive();
            holder.setTableSelected(index, newContainer, oldIndex, oldContainer, containOnlyWebGames, isCasinoGameActive,
                    isCasinoWebEntryAlive, newVo != null ? newVo.entry : null);
        }
        // Web selections leave this pointing at the previous poker table, which the add-same-table
        // handlers rely on.
        if(newVo != null && !(newVo.entry instanceof WebGameTableEntry)){
            lastActivePokerTable  = newVo;
        }
        activeTable = newVo;

        if (listener != null)
            listener.onActiveTableChanged(this, getActiveGameTableEntry(), oldVo != null);
    }
    /**
     * Unlike the other loops, the first null holder stops the walk, so holders after it get no
     * update.
     */
    protected void compositeShowAddSameTable(int numOfAddTable) {
        for (ITableContainerHolder holder : tableHolders) {
            if (holder == null) {
                LoggerD.d("Portrait change");
                break;
            }
            holder.showAddSameTableButton(numOfAddTable, disablePlusButton());
        }
    }

    /**
     * The payload is the entry object given to allocateTable or allocateWebView; objects no longer
     * in the list are ignored, and reselecting the active table does nothing.
     */
    public void onTableSelectedInHolder(ITableContainerHolder holder, Object payload) {
        GameTableEntryVo newVo = (GameTableEntryVo) payload;
        int index = gameEntries.indexOf(newVo);
        if (index < 0) return;
        if (activeTable != newVo) {
            int oldIndex = -1;
            if (activeTable != null)
                oldIndex = gameEntries.indexOf(activeTable);
            compositeSelectTable(newVo, index, activeTable, oldIndex,info.isCasinoGameActive);
        }
    }


    public void onSwipeToPreviousTableInHolder(ITableContainerHolder holder) {
        swipeToTable(-1);
    }

    public void onSwipeToNextTableInHolder(ITableContainerHolder holder) {
       swipeToTable(1);
    }

    /**
     * Tries three steps in order. First, offer a seat at the last poker table if it is a cash
     * table. Next, for each other cash table in seat-offer state, switch to it and offer a seat
     * until one succeeds. Otherwise ask the listener for a new table like the last poker table.
     * Both the last poker table and the active table must be set.
     */
    public void onAddSameTableClicked(boolean addWebTable){
        if ( lastActivePokerTable != null && activeTable !=null &&listener != null){
            boolean res =false;
            if (addWebTable)  listener.onRemoveWebTable(this,  activeTable.entry ,false);
            if(getLastActivePokerTable().entry.getTableEntryType().equals(PokerGameEntryType.CASH))
                res = getLastActivePokerTable().entry.offerSeatIfAllowed();

            if (res == false){
                for(GameTableEntryVo vo: gameEntries){
                    if (res)
                        break;
                    if (vo.entry!=getLastActivePokerTable().entry && vo.entry.getTableEntryType().equals(PokerGameEntryType.CASH)
                            && vo.entry.isTableInSeatOfferState()){
                        switchToTable(vo);
                        res = vo.entry.offerSeatIfAllowed();
                    }
                }
            }
            if (res == false){
                listener.onAddSameTableRequested(this, getLastActivePokerTable().entry);
            }
        }
    }
    /**
     * Same order as onAddSameTableClicked, but anchored on the entry at position, which must be a
     * valid index into gameEntries.
     */
    public void onAddSameTableClickedForPotrait(boolean addWebTable, int position){
        if ( lastActivePokerTable != null && activeTable !=null &&listener != null){
            boolean res =false;
            if(addWebTable)  {
                listener.onRemoveWebTable(this,  activeTable.entry ,false);
            }
            if(gameEntries.get(position).entry.getTableEntryType().equals(PokerGameEntryType.CASH)){
                res = gameEntries.get(position).entry.offerSeatIfAllowed();
            }

            if (res == false){
                for(GameTableEntryVo vo: gameEntries){
                    if (res)
                        break;
                    if (vo.entry!=gameEntries.get(position).entry && vo.entry.getTableEntryType().equals(PokerGameEntryType.CASH)
                            && vo.entry.isTableInSeatOfferState()){
                        switchToTable(vo);
                        res = vo.entry.offerSeatIfAllowed();
                    }
                }
            }
            if (res == false){

                listener.onAddSameTableRequested(this, gameEntries.get(position).entry);
            }
        }
    }

    /**
     * Does nothing without an active table; the target must be in gameEntries, or its index is -1.
     */
    private void switchToTable(GameTableEntryVo vo) {
        if (activeTable == null)
            return;
        int oldIndex = gameEntries.indexOf(activeTable);
        compositeSelectTable(vo, gameEntries .indexOf(vo), activeTable, oldIndex,info.isCasinoGameActive);
    }

    /**
     * The parameter hides the field of the same name. With allTable and a non-null entry, it first
     * removes the web views from every big web container, then reports that entry; in every other
     * case it reports the active entry, which must be set.
     */
    @Override
    public void closeWebTable(boolean allTable, IGameTableEntry gameEntries) {
        if(allTable && gameEntries !=null){
            for(GameTableEntryVo vo : this.gameEntries) {
                for (ITableContainerHolder holder : tableHolders) {
                    if (holder == null)
                        continue;
                    ITableViewContainer container = vo.containers.get(holder.getHolderId());
                    if(container !=null && container instanceof BigWebTableViewContainerState)
                    {
                        ((BigWebTableViewContainerState) container).removeWebView();
                    }
                }
            }
            listener.onRemoveWebTable(this,gameEntries, true);
        }else{
            listener.onRemoveWebTable(this, activeTable.entry, false);
        }
    }

    /**
     * Needs a non-null active table; it and the lobby handlers below read activeTable.entry
     * directly.
     */
    @Override
    public void addSelectionView(ITableContainerHolder holder) {
        listener.addGridSelectionView(this, activeTable.entry);
    }

    /**
     * Always asks to remove the active web table before opening the cash lobby.
     */
    @Override
    public void onCashClicked() {
            listener.onRemoveWebTable(this, activeTable.entry, false);
            listener.openCashGameLobby(this, activeTable.entry);
    }

    /**
     * keepCurrentTable skips the removal; the lobby still opens with the active entry.
     */
    @Override
    public void onFastForwardClicked(boolean keepCurrentTable){
        if(!keepCurrentTable) {
            listener.onRemoveWebTable(this, activeTable.entry, false);
        }
        listener.openFastForwardLobby(this, activeTable.entry);
    }

    @Override
    public void onCashClicked(boolean keepCurrentTable) {
        if(!keepCurrentTable)
        listener.onRemoveWebTable(this, activeTable.entry, false);
        listener.openCashGameLobby(this, activeTable.entry);
    }

    @Override
    public void onTournamentClicked() {
        listener.onRemoveWebTable(this, activeTable.entry, false);
        listener.openTournamentLobby(this, activeTable.entry);
    }

    /**
     * Does nothing unless the main menu is in real money mode.
     */
    @Override
    public void onSngClicked(boolean keepCurrentTable) {
        if(BaseApplicationController.instance().appContext().sessionState().userSettings().isMainMenuInRealMoneyMode()){
            if(!keepCurrentTable) {
                listener.onRemoveWebTable(this, activeTable.entry, false);
            }
            listener.openSngJpLobby(this, activeTable.entry);
        }
    }

    /**
     * Marks the shared info as active and alive with the chosen game type. If the web game is
     * alive, only the info is pushed; otherwise the active table's mini icon and casino entry are
     * updated. The add button is then refreshed, since disablePlusButton depends on web entries
     * being alive.
     */
    @Override
    public void onCasinoBlackJackClicked(int gameType, boolean webAlive) {
        info.gameType = gameType;
        info.isCasinoGameActive= true;
        info.isGameAlive= true;

        if(webAlive){
            listener.updateWebTableInfo(info);
            }else {
            updateMiniTableImage(gameType, activeTable);
            listener.updateCasinoTableEntry(this, activeTable.entry, info);
        }
        showAddSameTable();
    }

    /**
     * Copies the active flag from the given info but passes the given info object on, not the
     * shared one; the active-change report uses the last entry in the list, so the list must not
     * be empty.
     */
    @Override
    public void  casinoGameActive(boolean isAlive ,WebTableInfo tableInfo) {
        if(!isAlive){
            updateMiniTableImage(4,activeTable);
        }
        info.isCasinoGameActive = tableInfo.isCasinoGameActive;
        listener.updateCasinoTableEntry(this, activeTable.entry ,tableInfo );
        listener.changeCasinoGameActive(this, gameEntries.get(gameEntries.size()-1).entry,
                isAlive);
        showAddSameTable();
    }

    /**
     * Hands the activity to the listener for each live web entry held in a big web container, once
     * per holder that has one.
     */
    @Override
    public void saveWebGameTableContainer(Object activity) {
        for(GameTableEntryVo vo : gameEntries){
            for( ITableContainerHolder holder : tableHolders){
              if (holder == null)
                  continue;
              ITableViewContainer container = vo.containers.get(holder.getHolderId());
                if(container instanceof  BigWebTableViewContainerState && vo.entry instanceof WebGameTableEntry &&
                            vo.entry.getIsCasinoGameAlive() ){
                    listener.updateWebObjectEntry(this, vo.entry, activity);
                }
            }
        }
    }

    public void saveGameContainer() {
        for(GameTableEntryVo vo : gameEntries){
                for( ITableContainerHolder holder : tableHolders){
                    if( holder!= null && holder.getHolderId()!=null) {
                        ITableViewContainer container = vo.containers.get(holder.getHolderId());
                        if(container instanceof  BigWebTableViewContainerState && vo.entry instanceof WebGameTableEntry &&
                                vo.entry.getIsCasinoGameAlive() ){
                            ((BigWebTableViewContainerState) container).getGameContainer();
                        }
                    }
                }
        }
    }

    /**
     * newVO must be non-null. Null holders in the array are skipped.
     */
    public void updateMiniTableImage (int gameType, GameTableEntryVo newVO){
        // The container looked up may be null when the table has none for that holder; it is
        // passed on as is.
        for(ITableContainerHolder holder : tableHolders){
            if (holder == null)
                continue;
            holder.changeMiniTableIcon(gameType,newVO.containers.get(holder.getHolderId()));
        }
    }

    /**
     * No wrap-around: with the active table at 0 and offset -1, the new index is -1 and nothing
     * happens; the same holds past the last table.
     */
    protected void swipeToTable(int offset) {
        if (activeTable == null)
            return;
        int oldIndex = gameEntries.indexOf(activeTable);
        int newIndex = oldIndex + offset;
        if (newIndex < 0 || newIndex >= gameEntries.size())
            return;
        compositeSelectTable(gameEntries.get(newIndex), newIndex, activeTable, oldIndex,info.isCasinoGameActive);
    }

    /**
     * Last selected non-web table; set in compositeSelectTable and never cleared here.
     */
    GameTableEntryVo lastActivePokerTable;

    protected GameTableEntryVo getLastActivePokerTable(){
        return lastActivePokerTable;
    }

    @Override
    public void onTableMenuClicked() {
        if ( listener != null)
            listener.onTableMenuButttonClicked();
    }

    @Override
    public void onTableMenuClicked(int type) {
        if (listener != null)
            listener.onTableMenuButttonClicked(type);
    }

    @Override
    public void onRewardSurfacingEnabled(boolean shouldSurfaceRewardChallenges) {
        if(listener !=null)
            listener.onRewardSurfacingEnabled(shouldSurfaceRewardChallenges);
    }

    @Override
    public void onRewardSurfacingNudgeEnabled(boolean nudgeEnabled) {
        if(listener != null)
            listener.onRewardSurfacingNudgeEnabled(nudgeEnabled);
    }

    @Override
    public void onSitInOutClicked(int buyInType, int position) {
        if(listener!=null)
            listener.onSitInOutButtonClicked(buyInType,position);
    }

    @Override
    public void onLeaveTableClicked(int position) {
        // Reuses the sit in/out callback with the LEAVE menu id; rebuy below does the same with
        // the CASHIER id.
        if(listener!=null)
            listener.onSitInOutButtonClicked(TableInfoMenuItemTag.LEAVE.getId(),position);
    }

    @Override
    public void onRebuyTableClicked(int position) {
            if (listener!=null)
                listener.onSitInOutButtonClicked(TableInfoMenuItemTag.CASHIER.getId(),position);
    }

    /**
     * Finds each table whose poker-actions container is exactly the given one and passes the
     * proposal to its big-table container. The match does not depend on the holder, so a matching
     * table gets the proposal once for each non-null holder that has an id.
     */
    public void updateActiveProposal(BaseTableInfoProposal proposal,PokerActionTableContainer pokerActionTableContainer){

        for(GameTableEntryVo key : gameEntries)  {
            for(ITableContainerHolder holderKey : tableHolders){
                if(holderKey!= null && holderKey.getHolderId()!=null && pokerActionTableContainer!=null
                        &&key.containers.get("tableActivity_PokerActions")!=null &&
                        key.containers.get("tableActivity_PokerActions")==pokerActionTableContainer){
                    ITableViewContainer biggerTableViewContainer = key.containers.get("tableActivity_BigTable");
                    if(biggerTableViewContainer != null){
                        biggerTableViewContainer.updateActiveProposal(proposal);
                    }

                }
            }
        }
    }
    public void backToLobby(){
        if(listener!=null){
            listener.portraitBackToLobbyFromMenu();
        }
    }
    public void openCashierFromPortraitGameMenu(){
        if(listener!=null)
            listener.openCashierFromMenu();
    }
    public void changePortMainTableBackground(GameOptions gameOptions){
        if(listener !=null)
            listener.changeMainTableBackground(gameOptions);
    }

    /**
     * The listener hears of the click before the selection logic runs, and that logic then reads
     * listener.isTileViewSelected().
     */
    @Override
    public void onTIleClicked(int position) {
        listener.onTIleCLicked(position);
        updateTileView(position,true);
    }

    /**
     * Stores the position, selects from it only for tile clicks, then sends the tile-view flag,
     * the full list and the position to every non-null holder; nothing is sent without a listener.
     */
    private void updateTileView(int selectedPosition , boolean isFromTileView){
        playerSelectedPosition = selectedPosition;
        if(isFromTileView){
            updateTableSelectedFromTile();
        }

        for(ITableContainerHolder holder : tableHolders){
             if(holder != null && listener!=null){
                holder.isTileViewSelected(listener.isTileViewSelected(), getGameTableEntryVoList(),
                        selectedPosition);
            }
        }
    }
   // a method to update Table selected when a user change a tableView
    private void updateTableSelectedFromTile(){
        // Selects only while the listener reports the tile view is not selected and the position
        // is not negative; the position must be below the list size. Example: active index 0 and
        // position 2 select the third table.
        if(listener != null && !listener.isTileViewSelected() ){
            if(playerSelectedPosition<0){
            return;
        }
        int oldIndex = -1;
        if (activeTable != null)
            oldIndex = gameEntries.indexOf(activeTable);
        if( oldIndex !=playerSelectedPosition){
            GameTableEntryVo entryVo = getGameTableEntryVoList().get(playerSelectedPosition);
            compositeSelectTable(entryVo,playerSelectedPosition,activeTable,oldIndex,info.isCasinoGameActive);
        }
      }
    }

}
