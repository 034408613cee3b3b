package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayIamBackProposal;
import com.zenrino.poker.common.proposals.events.TableEventPlayerStateChangedVo;
import com.zenrino.poker.common.proposals.state.vo.TableInfoSitInOutButtonVo;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import messages.SitOutRequest;

/**
 * Sitting out and back in. While the seated player sits out the "I'm back" proposal is shown (with
 * why: chosen, or missed the turn); the info menu gets the matching sit-in / sit-out button. The
 * player's choice goes to the server as SitOutRequest and to the listener.
 */
public class TableActionGameplayIAmBackProposalState extends BaseTableActionProposalState {

    public static final String STATE_ID = "TableActionGameplayIAmBackProposalState";

    public interface Listener {
        void onUserTriggeredSitoutChange(TableActionGameplayIAmBackProposalState state, boolean newSitoutState);
    }

    private final Listener listener;
    private TableActionGamePlayIamBackProposal activeProposal;
    /**
     * True while the last status event gave a seat position of zero or more.
     */
    private boolean seated;
    /**
     * True only while seated and in one of the sit-out player states.
     */
    private boolean sittingOut;
    /**
     * Set by a late-to-act event; it chooses the auto-check hint as the proposal's reason and is
     * cleared once the player is no longer sitting out.
     */
    private boolean missedTurn;
    // a forced sit-out (or back) that came before the table showed the player's seat
    private Boolean pendingSitout;

    public TableActionGameplayIAmBackProposalState(AppContext appContext, Object owner, TableActionProposalCenter center,
                                                   BaseMessageHandlerList handlerList, boolean tournamentMode, Listener listener) {
        super(STATE_ID, appContext, owner, center, handlerList);
        this.listener = listener;
        // Only these four events reach handleEvent.
        this.eventMask = TableProposalEventType.mask(
                TableProposalEventType.RESET_ALL_DATA,
                TableProposalEventType.PLAYER_STATUS_CHANGED,
                TableProposalEventType.PLAYER_LATE_TO_ACT,
                TableProposalEventType.INFO_SIT_IN_OUT_BUTTON_PRESSED);
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
        synchronized (grandLock) {
            switch (eventType) {
                // A reset forgets the seat and sit-out state but not a pending forced choice, and
                // hides both the button and the proposal.
                case RESET_ALL_DATA:
                    seated = false;
                    sittingOut = false;
                    missedTurn = false;
                    update();
                    break;
                case PLAYER_STATUS_CHANGED: {
                    TableEventPlayerStateChangedVo vo = (TableEventPlayerStateChangedVo) eventData;
                    // A null event counts as not seated.
                    seated = vo != null && vo.playerSeatPos >= 0;
                    sittingOut = seated && isSitOutState(vo.playerState);
                    if (!sittingOut) {
                        missedTurn = false;
                    }
                    // The waiting choice is sent only when it differs from the reported state; for
                    // example, pending true with a sit-out status sends nothing. Either way it is
                    // used only once.
                    if (seated && pendingSitout != null) {
                        if (pendingSitout != sittingOut) {
                            send(pendingSitout);
                        }
                        pendingSitout = null;
                    }
                    update();
                    break;
                }
                case PLAYER_LATE_TO_ACT:
                    // No update here, so the hint switches to the auto-check text at the next
                    // status event while the player still sits out.
                    missedTurn = true;
                    break;
                case INFO_SIT_IN_OUT_BUTTON_PRESSED: {
                    TableInfoSitInOutButtonVo.Response vo = (TableInfoSitInOutButtonVo.Response) eventData;
                    // The button's sit-in / sit-out value takes the same path as a choice made on
                    // the proposal.
                    requestSitout(vo.isSitOut);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Three player states count as sitting out, auto-posting blinds and folding among them.
     */
    private static boolean isSitOutState(PlayerState state) {
        return state == PlayerState.SIT_OUT || state == PlayerState.SIT_OUT_WITHOUT_BACK
                || state == PlayerState.AUTOPOST_BLIND_AND_FOLD;
    }

    /**
     * Forces the sit-out state from outside (the same choice made on another table). Before the
     * table shows the player's seat (the buy-in is answered before the seat is shown) the choice is
     * kept and sent once the seat is there.
     */
    public void externalSetSitoutState(boolean isSitout) {
        synchronized (grandLock) {
            // While unseated the choice waits, and a newer call overwrites an older one; once
            // seated, it is sent only if it changes the current state.
            if (!seated) {
                pendingSitout = isSitout;
            } else if (isSitout != sittingOut) {
                send(isSitout);
            }
        }
    }

    private void requestSitout(boolean sitOut) {
        // Choices made while not seated are dropped without telling the listener.
        if (!seated) {
            return;
        }
        send(sitOut);
        if (listener != null) {
            // Only choices made on this table reach the listener; externalSetSitoutState never
            // calls it.
            listener.onUserTriggeredSitoutChange(this, sitOut);
        }
    }

    private void send(boolean sitOut) {
        if (handlerList != null) {
            handlerList.send(new SitOutRequest(sitOut));
        }
    }

    private void update() {
        // Without a center, neither the button nor the proposal can be shown.
        if (center == null) {
            return;
        }
        // The button gets the negated sit-out flag, and the event carries null when the player has
        // no seat.
        center.handleEvent(this, TableProposalEventType.INFO_SHOW_SIT_IN_OUT_BUTTON,
                seated ? new TableInfoSitInOutButtonVo(!sittingOut) : null);
        if (seated && sittingOut) {
            String reason = ResourcesManager.getString(missedTurn
                    ? RR_basepokerapp.string.table_action_im_back_hint_autocheck
                    : RR_basepokerapp.string.table_action_im_back_hint);
            // A new proposal is put only when none is shown or its reason text differs, so
            // repeated status events while sitting out do not replace it.
            if (activeProposal == null || !reason.equals(activeProposal.getReason())) {
                activeProposal = new TableActionGamePlayIamBackProposal(getStateId(), TableActionProposalType.POKER_SITOUT_IAM_BACK,
                        reason, center);
                center.putCookedProposal(activeProposal.getType(), activeProposal);
            }
        } else {
            removeProposal();
        }
    }

    /**
     * Empties the center slot and forgets the proposal; does nothing when none is shown.
     */
    private void removeProposal() {
        if (activeProposal != null) {
            center.putCookedProposal(activeProposal.getType(), null);
            activeProposal = null;
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            if (activeProposal == null || response.originalProposal() != activeProposal) {
                return;
            }
            requestSitout(false);
        }
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            removeProposal();
        }
    }
}
