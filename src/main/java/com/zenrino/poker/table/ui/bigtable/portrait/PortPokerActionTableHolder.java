/*
 * Attaches poker action views to table containers in portrait layouts, either to the single
 * selected table or to every table in a tile view. A map from game table entries to action view
 * providers, passed in through setList, tells each container which provider to attach, and it must
 * be set before tables are selected, returned or tiled. Selection records the active container.
 * Menu and sit-in/out calls use that container unless a tile list is stored, in which case they
 * find containers by position in the list.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;

import java.util.HashMap;
import java.util.List;

public class PortPokerActionTableHolder extends PokerActionTableHolder {

    /**
     * Set by setTableSelected; returnTable does not clear it.
     */
    protected PokerActionTableContainer activeContainer;
    /**
     * Non-null only during tile view: displayTileView sets it and removeTileView clears it.
     */
    private List<TableContainerHolderManager.GameTableEntryVo> gameTableEntryVoList;
    /**
     * The map passed to setList is stored as is, so returnTable's removals show up in the caller's
     * map.
     */
    HashMap<IGameTableEntry, IPokerActionTableViewProvider> list;

    public PortPokerActionTableHolder(IPokerActionTableViewProvider tableViewProvider) {
        super(tableViewProvider);
    }

    @Override
    public ITableViewContainer allocateTable(Object owner, IGameTableEntry gameTableEntry, int tableIndex /*ignored*/) {
        // The superclass always receives -1 in place of the index, and the result is cast to
        // PokerActionTableContainer.
        return (PokerActionTableContainer) super.allocateTable(owner, gameTableEntry, -1);
    }

    public void setList(HashMap<IGameTableEntry, IPokerActionTableViewProvider> list) {
        this.list = list;
    }

    @Override
    public void returnTable(ITableViewContainer container, IGameTableEntry gameTableEntry) {
        PokerActionTableContainer pokerActionTableContainer = (PokerActionTableContainer) container;
        // A null container leaves the provider map unchanged.
        if (pokerActionTableContainer != null) {
            pokerActionTableContainer.detach();
            list.remove(gameTableEntry);
        }
    }

    @Override
    public void setTableSelected(int selectedTableIndex/*ignored*/,
                                 ITableViewContainer selectedTableViewContainerBase,
                                 int prevSelectedTableIndex /*ignored*/,
                                 ITableViewContainer prevSelectedTableViewContainerBase,
                                 final boolean isForcedSelect /*ignored*/,
                                 boolean inProgressSelect /*ignored*/,
                                 boolean progressOnlySelect /*ignored*/, IGameTableEntry gameTableEntry) {
        PokerActionTableContainer selectedViewContainer = (PokerActionTableContainer) selectedTableViewContainerBase;
        PokerActionTableContainer prevSelectedViewContainer = (PokerActionTableContainer) prevSelectedTableViewContainerBase;
        // The previous table is detached before the new one is attached; a null selection leaves
        // activeContainer unchanged.
        if (prevSelectedViewContainer != null) {
            prevSelectedViewContainer.detach();

        }
        if (selectedViewContainer != null) {

            selectedViewContainer.attach(list.get(gameTableEntry));
            activeContainer = selectedViewContainer;
        }

    }

    public void openTableMenu() {
        if (activeContainer != null) {
            activeContainer.openAttachedTableMenu();
        }
    }

    public void closeTableMenu() {
        if (activeContainer != null) {
            activeContainer.closeAttachedTableMenu();
        }
    }

    /**
     * Opens the menu of the tile at position and closes every other tile's menu; with three tiles
     * and position 1, tile 1 opens while tiles 0 and 2 close, and a position outside the list
     * closes them all. Containers are looked up under this holder's id, and nothing happens
     * without a tile list.
     */
    public void openTableMenu(int position) {
        if(gameTableEntryVoList!=null) {
            for (int i = 0; i < gameTableEntryVoList.size(); i++) {
                if(gameTableEntryVoList.get(i)!=null) {
                    if (gameTableEntryVoList.get(i) != null && gameTableEntryVoList.get(i).getContainers() != null) {
                        ITableViewContainer iTableViewContainer = (ITableViewContainer) gameTableEntryVoList.get(i).getContainers().get(getHolderId());
                        if (iTableViewContainer != null && iTableViewContainer instanceof PokerActionTableContainer) {
                            if (i == position)
                                ((PokerActionTableContainer) iTableViewContainer).openAttachedTableMenu();
                            else
                                ((PokerActionTableContainer) iTableViewContainer).closeAttachedTableMenu();
                        }
                    }
                }
            }
        }
    }

    /**
     * In tile view the container at position handles the sit-in/out for seatNo. With no tile list,
     * or a null entry or container map at position, the active container handles it instead.
     */
    public void sitInOutClicked(int seatNo,int position) {
        if(gameTableEntryVoList!=null && gameTableEntryVoList.get(position)!=null && gameTableEntryVoList.get(position).getContainers()!=null) {
            ITableViewContainer iTableViewContainer = (ITableViewContainer) gameTableEntryVoList.get(position).getContainers().get(getHolderId());
            if (iTableViewContainer != null && iTableViewContainer instanceof PokerActionTableContainer) {
                ((PokerActionTableContainer) iTableViewContainer).invokeSitInOutForAttachedTableMenu(seatNo);
            }
        }else {
            if (activeContainer != null) {
                activeContainer.invokeSitInOutForAttachedTableMenu(seatNo);
            }
        }
    }

    @Override
    public void isTileViewSelected(boolean isTileViewSelected, List<TableContainerHolderManager.GameTableEntryVo> gameTableEntryVoList, int cardPosition) {
        // Entering tile view stores the list and attaches every tile; leaving it only drops the
        // list, so later calls go to activeContainer.
        if (isTileViewSelected) {
            displayTileView(gameTableEntryVoList);
        } else {
            removeTileView(gameTableEntryVoList);
        }
    }

    private void displayTileView(List<TableContainerHolderManager.GameTableEntryVo> gameTableEntryVoList) {
        this.gameTableEntryVoList = gameTableEntryVoList;
        for (int i = 0; i < gameTableEntryVoList.size(); i++) {
            ITableViewContainer iTableViewContainer = (ITableViewContainer) gameTableEntryVoList.get(i).getContainers().get(getHolderId());
            TableContainerHolderManager.GameTableEntryVo gameTableEntryVo = gameTableEntryVoList.get(i);

            // Containers of another type are skipped, and an entry missing from the map passes
            // null to attach.
            if (iTableViewContainer instanceof PokerActionTableContainer) {
                IPokerActionTableViewProvider iTableViewProvider = list.get(gameTableEntryVo.getEntry());
                ((PokerActionTableContainer) iTableViewContainer).attach(iTableViewProvider);
            }
        }

    }

    private void removeTileView(List<TableContainerHolderManager.GameTableEntryVo> gameTableEntryVoList) {
        this.gameTableEntryVoList = null;
    }
}
