/*
 * Drives the action panel for an SNG JP unregister proposal. Proposals arrive through
 * handleProposal and a view provider through attached; the panel and an optional text view are
 * fetched only while both exist, then filled with the unregister hint and button title. A click
 * builds the proposal's response for its response listener, while a null proposal or detaching
 * dismisses both views.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp;

import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpUnregisterProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;

public class PokerActionSngJpUnregisterHandler implements PokerActionTableContainer.IHandler, IPokerActionIamBackPanelView.Listener {
	IPokerActionIamBackPanelView container;
	/**
	 * Kept across detach, so attached can rebuild the panel for it.
	 */
	TableActionSngJpUnregisterProposal activeProposal;
	IPokerActionTableViewProvider provider;
    IPortPokerUnRegisterText  iSpinsUnRegisterText;
	
	LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

	@Override
	public TableActionProposalType type() {
		return TableActionProposalType.SNG_JP_UNREGISTER;
	}

	@Override
	public void attached(IPokerActionTableViewProvider view) {
		provider = view;
		if(activeProposal != null) {
			allocateContainer();
			updateWithProposal();
		}
	}
	
	@Override
	public void detached() {
		dismiss();
		provider = null;
	}

	@Override
	public void handleProposal(ITableActionProposal p) {
		// The same proposal instance is ignored, so repeated delivery does not refill the panel or
		// re-enable a button disabled by a click.
		if(activeProposal == p) return;
		activeProposal = (TableActionSngJpUnregisterProposal) p;
		if(activeProposal == null) {
			dismiss();
			return;
		}
		
		if(container == null && provider != null) {
			allocateContainer();
		}

		if(container != null) {
			updateWithProposal();
		}
	}
	
	private void dismiss() {
		if(container != null) {
			container.dismiss();
			container = null;
		
		}
		UnRegisterTextDismiss();
	}
	private void allocateContainer() {
		if(provider == null) return;
		// The text view may be null and is only shown when present; a null panel leaves the
		// handler without a listener until the next allocation.
		container = provider.getIamBackPanelView();
        iSpinsUnRegisterText = provider.getUnRegisterTextView();
		if(container == null) {
			LoggerD.d("PortraitMode change");
			return;
		}
		container.setListener(this);
		container.makeVisible();

        if (iSpinsUnRegisterText != null) {
            iSpinsUnRegisterText.makeVisible();
        }

	}
	
	private void updateWithProposal() {
		if(container == null) {
			LoggerD.d("PortraitMode change");
			return;
		}
		// In portrait layout the hint goes to the separate text view and the panel switches to
		// unregister mode; otherwise the panel shows the hint itself.
		if (provider.isTablePortraitType()) {
			container.isUnregisterAction(true);
			iSpinsUnRegisterText.setReasonText(ResourcesManager.getString(RR_basepokerapp.string.table_action_sngjp_unregister_hint)); 
		} else
		container.setReasonText(ResourcesManager.getString(RR_basepokerapp.string.table_action_sngjp_unregister_hint),false); 
		container.setButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_action_sngjp_unregister_text)); 
		container.setButtonEnabled(true);
	}
	
	
	

	@Override
	public void onIamBackClick(IPokerActionIamBackPanelView v) {
		// Clicks from any other panel, or after the proposal was cleared, are ignored.
		if(container == v && activeProposal != null) {
			ITableActionResponse resp = activeProposal.makeResponse();
			// The button stays disabled until updateWithProposal runs again.
			container.setButtonEnabled(false);
			activeProposal.getResponseListener().handleTableActionResponse(resp);
		}
	}

    private void UnRegisterTextDismiss() {
        if (iSpinsUnRegisterText != null){
        iSpinsUnRegisterText.dismiss();
        iSpinsUnRegisterText = null;
       }
    }
}
