/*
 * Shows the table-info menu at a poker table and turns menu input into responses for the active
 * table-info proposal. Once a proposal and a view provider are both present, the panel view is
 * fetched. A menu state is then created for the proposal's tournament category, wired with this
 * handler as its listener and attached to that category's menu container. Each new proposal's data
 * is pushed into the menu state, and menu callbacks build responses from the proposal and pass
 * them to its response listener. Detaching unwires and detaches the menu state and hides the
 * panel, but keeps the menu state for reuse.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoPokerProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoSngJpProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoTournamentProposal;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.common.proposals.events.TableInfoSettingsDataChangedVo;
import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.state.MttTableInfoMenuState;
import com.zenrino.poker.tableinfo.state.PokerTableInfoMenuState;
import com.zenrino.poker.tableinfo.state.SngJpTableInfoMenuState;
import com.zenrino.poker.tableinfo.state.SngTableInfoMenuState;
import com.zenrino.poker.tableinfo.state.TableInfoMenuState;
import com.zenrino.poker.tableinfo.state.tabs.TableInfoMenuPlayersTabState;
import com.zenrino.poker.tableinfo.state.tabs.TableInfoMenuTablesTabState;
import com.zenrino.regulations.IRegulationIconsView;

public class PokerTableInfoPanelHandler implements PokerActionTableContainer.IHandler, TableInfoMenuState.SettingsDataChangedListener,
        TableInfoMenuTablesTabState.TablesUpdatePageListener, TableInfoMenuPlayersTabState.PlayersUpdatePageListener,
        TableInfoMenuState.InfoMenuStateListener, TableInfoMenuState.ButtonOnClickListener, IRegulationIconsView.Listener {
	private IPokerTableInfoPanelView container;
	private IPokerActionTableViewProvider provider;
	
	/**
	 * Typed as the base class; its concrete class decides which data setter in updateWithProposal
	 * applies and which casts in the callbacks hold.
	 */
	private BaseTableInfoProposal activeProposal;
	/**
	 * Created once in allocateContainer and never cleared here, so later proposals and
	 * reattachments reuse the same instance.
	 */
	private TableInfoMenuState activeMenuState;
    private PokerActionTableContainer actionContainer;

    public PokerTableInfoPanelHandler(PokerActionTableContainer actionContainer) {
        this.actionContainer = actionContainer;
    }

	@Override
	public TableActionProposalType type() {
		return TableActionProposalType.POKER_TABLE_INFO;
	}
	
	@Override
	public void attached(IPokerActionTableViewProvider provider) {
		this.provider = provider;
		if(activeProposal != null) {
			allocateContainer();
			updateWithProposal();
		}
	}
	
	@Override
	public void detached() {
		if(activeMenuState != null) {
			// The menu state is unwired while the provider is still set; with no proposal the
			// category is null and only the common listeners are cleared.
			dismissMenuState(activeMenuState, activeProposal == null ? null : activeProposal.getBaseData().category);
		}
		provider = null;
		if(container != null) {			
			container.dismiss();
			if(activeProposal != null) {
				// Hides the category's menu container after dismissing the panel; skipped without
				// a proposal, since the category comes from it.
				container.makeVisibleMenuContainer(activeProposal.getBaseData().category, false);
			}
			container = null;			
		}
	}

    @Override
	public void handleProposal(ITableActionProposal p) {
		if(activeProposal == p) return;

		activeProposal = (BaseTableInfoProposal)p;
		
		// A null proposal only clears the reference and leaves the panel as it is; the next
		// detached call tears it down.
		if(activeProposal == null) {
            return;
        }
		
		if(container == null && provider != null) {
			allocateContainer();
		}

        // Runs even without a container; it does nothing until a menu state exists.
        updateWithProposal();
	}
	/**
	 * Requires a non-null activeProposal; both callers reach it only after checking one.
	 */
	private void allocateContainer() {
		if(provider == null) return;
		container = provider.getTableInfoPanelView();
		
		// A null panel view leaves the container unset, and no menu state is created until a later
		// allocation finds one.
		if(container == null) return;

        if(activeMenuState == null ) {
            activeMenuState = allocateMenuState(activeProposal.getBaseData().category, activeProposal.getBaseData().gameSettingsVo, activeProposal.getBaseData().gameTableEntry);
        }
		setupMenuState(activeMenuState, activeProposal.getBaseData().category);
        container.isMenuInPortrait(provider.isTablePortraitType());
		container.makeVisible();
        container.makeVisibleMenuContainer(activeProposal.getBaseData().category, true);
	}

	/**
	 * Null selects PokerTableInfoMenuState, SNG_JP and MTCT get their own states, and every other
	 * category, e.g. SNG_SINGLE_TABLE or SNG_MULTI_TABLE, falls through to SngTableInfoMenuState.
	 */
	private TableInfoMenuState allocateMenuState(MtctCategory category, GameSettingsVo settingsVo, IGameTableEntry gameTable) {
		return (category == null) ? new PokerTableInfoMenuState(settingsVo, this, gameTable) :
               (category == MtctCategory.SNG_JP) ? new SngJpTableInfoMenuState(settingsVo, this, gameTable) :
               (category == MtctCategory.MTCT) ? new MttTableInfoMenuState(settingsVo, this, gameTable) :
               new SngTableInfoMenuState(settingsVo, this, gameTable);
	}

    private void setupMenuState(TableInfoMenuState menu, MtctCategory category) {
        // Only these three categories get the page and state listeners; the cast requires the menu
        // state built for each of them, including MTCT, to be an SngTableInfoMenuState.
        if(category == MtctCategory.MTCT || category == MtctCategory.SNG_SINGLE_TABLE || category == MtctCategory.SNG_MULTI_TABLE) {
            SngTableInfoMenuState menuSng = (SngTableInfoMenuState) menu;
            menuSng.setPageListeners(this, this);
			menuSng.setStateListener(this);
        }
        menu.setSettingsDataChangedListener(this);
        menu.setButtonOnClickListener(this);

        // Attaching happens once per attach cycle; the portrait flag is passed to the panel before
        // the menu is placed in the category's container.
        if(!menu.isAttachedToContainer()) {
            container.isMenuInPortrait(provider.isTablePortraitType());
            menu.attachToContainer(container.menuContainer(category));
        }
    }

	private void dismissMenuState(TableInfoMenuState menu, MtctCategory category) {
		// Mirrors setupMenuState, so after detaching the menu state holds none of the listener
		// references to this handler set there.
		if(category != null && (category == MtctCategory.MTCT || category == MtctCategory.SNG_SINGLE_TABLE || category == MtctCategory.SNG_MULTI_TABLE)) {
			SngTableInfoMenuState menuSng = (SngTableInfoMenuState) menu;
			menuSng.setPageListeners(null, null);
			menuSng.setStateListener(null);
		}
        menu.setSettingsDataChangedListener(null);
        menu.setButtonOnClickListener(null);

		if(menu.isAttachedToContainer()) {
			menu.detachFromContainer();
		}
	}
	
	private void updateWithProposal() {
		if(activeMenuState == null) return;

        // Exact class comparison: a subclass of these proposal types matches no branch and only
        // the common updates below run.
        if(activeProposal.getClass() == TableActionInfoPokerProposal.class) {
            final TableActionInfoPokerProposal proposal = (TableActionInfoPokerProposal) activeProposal;
            ((PokerTableInfoMenuState) activeMenuState).setData(proposal.getBaseData(), proposal.getTableInfo(), proposal.getIsViewRulePressed());
			// Resets the proposal's view-rules-opened state once its pressed flag has been handed
			// to the menu.
			proposal.setViewRulesOpened(false);

        } else if(activeProposal.getClass() == TableActionInfoSngJpProposal.class) {
            TableActionInfoSngJpProposal proposal = (TableActionInfoSngJpProposal) activeProposal;

            SngJpTableInfoMenuState sngJpTableInfoMenuState = (SngJpTableInfoMenuState)activeMenuState;
            final BaseTableInfoDataVo baseData = proposal.getBaseData();

            sngJpTableInfoMenuState.setData(
                    baseData.tableId,
                    baseData.tableName,
                    proposal.getTotalPrize(),
                    proposal.getBountyAmount(),
                    proposal.getPrizes(),
                    baseData.history,
                    proposal.getBaseData().currencyRate,
                    baseData.tableExtraInfoDataVo);

        } else if(activeProposal.getClass() == TableActionInfoTournamentProposal.class) {
            TableActionInfoTournamentProposal proposal = (TableActionInfoTournamentProposal) activeProposal;
            SngTableInfoMenuState sngTableInfoMenuState = (SngTableInfoMenuState) activeMenuState;

            final BaseTableInfoDataVo baseData = proposal.getBaseData();
            sngTableInfoMenuState.setData(
                    proposal.getTournamentDataVo(),
                    baseData.tableName,
                    baseData.tableId,
                    baseData.history,
                    baseData.category,
                    baseData.currencyRate,
                    proposal.getMtctBountyType(),
                    proposal.getMultiDayVo(),
                    proposal.getFlightedDayVo(),
                    baseData.tableExtraInfoDataVo);
        }

        // From here on the steps apply to every proposal type.
        activeMenuState.updateSettingsData(activeProposal.getBaseData().gameSettingsVo);

        if(activeProposal.getHideMenu()) {
            activeMenuState.hideMenu();
        }

        // A null or empty button-state list leaves the menu buttons as they are and also skips
        // notifying the holder manager below.
        if(activeProposal.getButtonStates() !=null && !activeProposal.getButtonStates().isEmpty()){
            activeMenuState.updateButtons(activeProposal.getButtonStates());
        }

        if(provider != null && activeProposal.getButtonStates() !=null && !activeProposal.getButtonStates().isEmpty()){
            // The holder manager gets the proposal together with the owning action container, and
            // only while a provider is attached.
            provider.getTableContainerHolderManager().updateActiveProposal(activeProposal, actionContainer);
        }
	}


	@Override
	public void settingsDataUpdated(TableInfoSettingsDataChangedVo data) {
		if(activeProposal != null) {
			// Settings and game-settings changes each use their own factory on the base proposal,
			// so they work for any proposal type.
			ITableActionResponse resp = activeProposal.makeResponse(data);
			activeProposal.getResponseListener().handleTableActionResponse(resp);
		}
	}

    @Override
    public void gameSettingsUpdated(TableGameSettingsDataChangeVo data) {
        if(activeProposal != null) {
            ITableActionResponse resp = activeProposal.makeGameSettingsResponse(data);
            activeProposal.getResponseListener().handleTableActionResponse(resp);
        }
    }

    @Override
	public void updateTablesPage(int pageNumber) {
		if(activeProposal != null) {
			// The cast assumes a tournament proposal; setupMenuState registers page listeners only
			// for MTCT and the SNG table categories.
			ITableActionResponse resp = ((TableActionInfoTournamentProposal) activeProposal).makeTablesResponse(pageNumber);
			activeProposal.getResponseListener().handleTableActionResponse(resp);
		}
	}

	@Override
	public void updatePlayersPage(int pageNumber) {
		if(activeProposal != null) {
			ITableActionResponse resp = ((TableActionInfoTournamentProposal) activeProposal).makePlayersResponse(pageNumber);
			activeProposal.getResponseListener().handleTableActionResponse(resp);
		}
	}

	@Override
	public void updateActiveState(int index, boolean isActive) {
		if(activeProposal != null) {
			// Index and flag come from the menu's state listener, which setupMenuState registers
			// only for the same categories.
			ITableActionResponse resp = activeProposal.makeStateResponse(index, isActive);
			activeProposal.getResponseListener().handleTableActionResponse(resp);
		}
	}

    @Override
    public void onButtonPressed(int buttonPresedId) {
        if(activeProposal == null) return;

        // Dispatch on the menu item id; ids with no branch are ignored. Most branches send a
        // response through the proposal's listener, while LOBBY and CASHIER_PORTRAIT act on the
        // holder manager directly and need an attached provider.
        if(buttonPresedId == TableInfoMenuItemTag.SIT_IN.getId()) {
            ITableActionResponse resp = activeProposal.makeSitInResponse();
            activeProposal.getResponseListener().handleTableActionResponse(resp);

        } else if(buttonPresedId == TableInfoMenuItemTag.SIT_OUT.getId()) {
            ITableActionResponse resp = activeProposal.makeSitOutResponse();
            activeProposal.getResponseListener().handleTableActionResponse(resp);

        } else if(buttonPresedId == TableInfoMenuItemTag.LEAVE.getId()) {
            ITableActionResponse resp = activeProposal.makeLeaveResponse();
            activeProposal.getResponseListener().handleTableActionResponse(resp);

        } else if(buttonPresedId == TableInfoMenuItemTag.CASHIER.getId()) {
            // Cashier and reduce-funds items assume a TableActionInfoPokerProposal, and
            // rebuy/addon assumes a tournament proposal.
            TableActionInfoPokerProposal proposal = (TableActionInfoPokerProposal) activeProposal;
            activeProposal.getResponseListener().handleTableActionResponse(proposal.makeCashierResponse());

        }
        else if(buttonPresedId == TableInfoMenuItemTag.REBUY_ADDON.getId()) {
            TableActionInfoTournamentProposal proposal = (TableActionInfoTournamentProposal) activeProposal;
            activeProposal.getResponseListener().handleTableActionResponse(proposal.makeRebuyAddonResponse());

        } else if (buttonPresedId == TableInfoMenuItemTag.REDUCE_FUNDS.getId()) {
            TableActionInfoPokerProposal proposal = (TableActionInfoPokerProposal) activeProposal;
            activeProposal.getResponseListener().handleTableActionResponse(proposal.makeReduceFundsmenuClikcedResponse());

        } else if (buttonPresedId == TableInfoMenuItemTag.REDUCE_FUNDS_DISABLED.getId()) {
            TableActionInfoPokerProposal proposal = (TableActionInfoPokerProposal) activeProposal;

        } else if (buttonPresedId == TableInfoMenuItemTag.GAME_RULES.getId()) {
            // Game rules and the onboarding screen use base-class factories, so they work for any
            // proposal type.
            BaseTableInfoProposal proposal = activeProposal;
            activeProposal.getResponseListener().handleTableActionResponse(proposal.makeButtonResponse(TableInfoMenuItemTag.GAME_RULES));
        }
        else if (buttonPresedId == TableInfoMenuItemTag.ONBOARD_SCREEN.getId()) {
            BaseTableInfoProposal proposal = activeProposal;
            activeProposal.getResponseListener().handleTableActionResponse(proposal.makeDealMakingButtonResponse());
        }
        else if(buttonPresedId == TableInfoMenuItemTag.LOBBY.getId()) {
            if(provider != null && provider.getTableContainerHolderManager() != null) {
                provider.getTableContainerHolderManager().backToLobby();
            }

        } else if(buttonPresedId == TableInfoMenuItemTag.CASHIER_PORTRAIT.getId()) {
            if(provider != null && provider.getTableContainerHolderManager() != null) {
                provider.getTableContainerHolderManager().openCashierFromPortraitGameMenu();
            }
        }
    }

	@Override
	public void onRegulationIconClick(IRegulationIconsView view, Object tag) {
		if(activeProposal == null) return;
		BaseTableInfoProposal proposal = activeProposal;
		// The clicked icon's tag is passed unchanged into the response.
		activeProposal.getResponseListener().handleTableActionResponse(proposal.makeRegulationButtonResponse(tag));
	}
	/**
	 * Public entry points for the container; each does nothing before the first menu state exists.
	 */
	public void openActiveTableMenu() {
		if(activeMenuState != null) {
			activeMenuState.onOpenButtonPressed();
		}
	}

	public void closeTileTableMenu() {
		if(activeMenuState != null) {
			activeMenuState.onCloseAllButtonPressed();
		}
	}

	public void sitInOutActiveTable(int sitinoutaction) {
		if(activeMenuState != null){
			// The action id is forwarded to the menu state unchanged.
			activeMenuState.onButtonPressed(sitinoutaction);
		}
	}
}
