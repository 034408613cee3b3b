/*
 * Drives one table's in-table action controls from its proposal array, using two groups of
 * handlers. Always-on handlers get their proposal, or null, on every update. Action-area handlers
 * share one slot, and only the first in array order that has a proposal owns it. attach passes the
 * view provider to every handler in both groups and detach notifies each one, but updates are
 * forwarded whether or not a provider is attached. The table-menu methods forward to the table
 * info panel handler in the always-on group.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer;

import com.zenrino.poker.common.proposals.dialog.handlers.PortTableDialogGenericBuyInHandler;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.impl.TableViewContainerAdapter;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.PokerActionAutoOptionHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds.PokerActionPostBlindHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.DMPokerActionHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.PokerActionIamBackHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.PokerActionInfoOnTableHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.PokerTableActionAreaInfoPanelHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.PokerActionMuckShowhandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.PokerActionShowDontShowHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.PokerActionPlayAnotherTableHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.random_seating.PokerActionRandomSeatingTakeSeatHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.PokerActionSngJpUnregisterHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.PokerTableInfoPanelHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.PokerActionToasterHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.PokerActionTurnOptionHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.PortPokerActionRankHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.PortRabbitHuntHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.ShowPlayNowHandler;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.vo.Card;
import com.zenrino.utils.LoggerD;

public class PokerActionTableContainer extends TableViewContainerAdapter {

    /**
     * Set by attach to the same provider that is handed to every handler.
     */
    private IPokerActionTableViewProvider provider;

    /**
     * Always-on handlers: each is called on every update with its own proposal, which may be null.
     */
    private final IHandler[] handlers;
    
    /**
     * Mutually exclusive handlers competing for the action area. Array order is priority, so
     * earlier entries win when several proposals are present at once.
     */
    private final IHandler[] actionAreaHandlers;

    /**
     * The handler that currently owns the action area, or null. When ownership moves, the previous
     * owner is handed null before the new owner gets its proposal.
     */
    private IHandler activeActionAreaHandler = null;

    /**
     * attached and detached bracket the time a handler holds the view provider. handleProposal
     * receives the proposal for type(), where null means none.
     */
    public interface IHandler {
        void handleProposal(ITableActionProposal proposal);

        TableActionProposalType type();

        void attached(IPokerActionTableViewProvider provider);

        void detached();
    }

    public PokerActionTableContainer() {
        // PokerTableInfoPanelHandler is the only handler given this container.
        handlers = new IHandler[] {
                new PokerTableInfoPanelHandler(this),
                new PokerActionToasterHandler(),
                new PokerActionInfoOnTableHandler(),
                new PortRabbitHuntHandler(),
                new PokerActionPlayAnotherTableHandler(TableActionProposalType.PLAY_ANOTHER_TABLE_WITH_OPPONENT),
        };
        
        // The two PokerActionIamBackHandler instances differ only in the proposal type they watch,
        // so each takes its own place in the priority order.
        actionAreaHandlers = new IHandler[] {
                new PokerActionTurnOptionHandler(),
                new PokerActionPostBlindHandler(),
                new PokerActionAutoOptionHandler(),
                new PokerActionIamBackHandler(TableActionProposalType.POKER_SITOUT_IAM_BACK),
                new PokerActionIamBackHandler(TableActionProposalType.POOL_SITOUT_IAM_BACK),
                new PokerActionSngJpUnregisterHandler(),
                new PokerActionRandomSeatingTakeSeatHandler(),
                new PokerTableActionAreaInfoPanelHandler(),
                new PokerActionMuckShowhandler(TableActionProposalType.POKER_ACTION_MUCKSHOW),
                new PokerActionShowDontShowHandler(TableActionProposalType.POKER_ACTION_SHOW_DONTSHOW),
                new DMPokerActionHandler(TableActionProposalType.POKER_ACTION_DM_SUBMIT_CANCEL),
                new PortPokerActionRankHandler(),
                new PortTableDialogGenericBuyInHandler(),
                new ShowPlayNowHandler(),
        };
    }

    @Override
    public void bulkSetData(SeatData[] seats, String tableNo, Card[] cards, Card[] otherCards, byte state, PokerLong firstAmount,
            PokerLong secondAmount, SidePotPokerLong[] sidePots, int firstValue, int secondValue, int thirdValue, HandStrength strength, ITableActionProposal[] proposals, IGameTableEntry entry) {
        // Only proposals are used; every other argument is ignored.
        proposeUserAction(proposals);
    }

    @Override
    public void proposeUserAction(ITableActionProposal[] proposals) {
        for (IHandler h : handlers) {
            // Indexed by enum ordinal, so the array must cover the ordinal of every registered
            // type.
            h.handleProposal(proposals[h.type().ordinal()]);
        }
        
        // the first action area handler with a proposal becomes active
        IHandler newHandler = null;
        // Example: proposals hold entries for the types of PokerActionPostBlindHandler and
        // PokerActionAutoOptionHandler but not for the turn option handler. The post blind
        // handler, second in the list, is chosen, and the auto option handler is not called at
        // all.
        for (IHandler h : actionAreaHandlers) {
            if (proposals[h.type().ordinal()] != null) {
                newHandler = h;
                break;
            }
        }

        // Same owner as before: it just receives the fresh proposal, with no null in between. When
        // both are null, nothing is called.
        if (activeActionAreaHandler == newHandler) {
            if (activeActionAreaHandler != null)
                activeActionAreaHandler.handleProposal(proposals[activeActionAreaHandler.type().ordinal()]);
        } else {
            // Owner changed: the old owner gets null first, then the new owner, if any, gets its
            // proposal. If no action-area type has a proposal, the area ends up with no owner.
            if (activeActionAreaHandler != null) {
                LoggerD.d("ShowRabbit activeActionAreaHandler is changed");
                activeActionAreaHandler.handleProposal(null);
            }
            activeActionAreaHandler = newHandler;
            if (activeActionAreaHandler != null)
                activeActionAreaHandler.handleProposal(proposals[activeActionAreaHandler.type().ordinal()]);
        }

    }

    public void attach(IPokerActionTableViewProvider provider) {
        this.provider = provider;
        // Both groups get the same provider, always-on handlers first.
        for (IHandler h : handlers) {
            h.attached(provider);
        }
        for (IHandler h : actionAreaHandlers) {
        	h.attached(provider);
        }
    }

    public void detach() {
        // Mirrors attach in the same order. activeActionAreaHandler is kept, so the first update
        // after a later attach compares against the old owner.
        for (IHandler h : handlers) {
            h.detached();
        }
        for (IHandler h : actionAreaHandlers) {
        	h.detached();
        }
    }

    public void openAttachedTableMenu() {
        // The call reaches every PokerTableInfoPanelHandler in the always-on group; the
        // constructor registers exactly one.
        if (handlers != null) {
            for (IHandler h : handlers) {
                if (h != null && h instanceof PokerTableInfoPanelHandler) {
                    ((PokerTableInfoPanelHandler) h).openActiveTableMenu();
                }
            }
        }
    }

    public void closeAttachedTableMenu() {
        if (handlers != null) {
            // Same lookup as openAttachedTableMenu, calling closeTileTableMenu instead.
            for (IHandler h : handlers) {
                if (h != null && h instanceof PokerTableInfoPanelHandler) {
                    ((PokerTableInfoPanelHandler) h).closeTileTableMenu();
                }
            }
        }
    }

    public void invokeSitInOutForAttachedTableMenu(int action) {

        // The action value is passed unchanged to the info panel handler's sitInOutActiveTable.
        if (handlers != null) {
            for (IHandler h : handlers) {
                if (h != null && h instanceof PokerTableInfoPanelHandler) {
                    ((PokerTableInfoPanelHandler) h).sitInOutActiveTable(action);
                }
            }
        }
    }

}
