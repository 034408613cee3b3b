/*
 * Shows the portrait end-of-game rank panel and turns its clicks into responses to the current
 * rank proposal. handleProposal stores the newest proposal, asks the provider for a rank view once
 * one is attached, and fills the view through updateData. attached repeats that work when the
 * provider arrives after a proposal, and a null proposal dismisses the view. updateData picks
 * button captions and buy-in values by rank type and stores them in fields that
 * onRankResponseClicked later reads.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.core.ui.utils.TextFormatterAttribute;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionMtctCommonRankProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.StringUtils;

public class PortPokerActionRankHandler implements PokerActionTableContainer.IHandler, IPokerActionRankView.Listener {
	IPokerActionTableViewProvider provider;
	IPokerActionRankView container;
	PortTableActionMtctCommonRankProposal activeProposal;
	/**
	 * Buy-in value for each action button, rebuilt on every updateData; the response click sends
	 * entry 0.
	 */
	private long[] actionButtonsBuyInValues;
	/**
	 * Runs parallel to actionButtonsBuyInValues, holding one buy-in type for each button.
	 */
	private MtctBuyInType[] actionButtonsBuyInTypes;

	@Override
	public TableActionProposalType type() {
		return TableActionProposalType.PORT_SNG_GENERIC_RANK;
	}

	@Override
	public void attached(IPokerActionTableViewProvider aProvider) {
		provider = aProvider;
		if (activeProposal != null) {
			allocateContainer();
			updateWithProposal();
			if (container != null) {
				container.makeVisible();
			}
		}
	}

	@Override
	public void detached() {

	}

	@Override
	public void handleProposal(ITableActionProposal aProposal) {
		// A repeat delivery of the same instance returns early, so the view is not refilled.
		if (activeProposal == aProposal) {
			return;
		}
		// type() binds this handler to PORT_SNG_GENERIC_RANK, so the cast expects that proposal
		// class and throws ClassCastException for any other.
		activeProposal = (PortTableActionMtctCommonRankProposal)aProposal;
		if (activeProposal == null) {
			dismiss();
			return;
		}
		// Without a provider no view is allocated yet; attached allocates and fills it later.
		if (container == null) {
			if (provider != null) {
				allocateContainer();
			}
		}
		if (container != null) {
			updateWithProposal();
		}
	}

	private void dismiss() {
		if (container != null) {
			container.dismiss();
			// Clearing the field makes the next proposal fetch a fresh view from the provider.
			container = null;
		}
	}

	private void allocateContainer() {
		if (provider == null) {
			return;
		}
		// getRankView may return null, and the update steps then skip because container stays
		// null.
		container = provider.getRankView();
		if (container != null) {
			this.container.makeVisible();
			container.setListener(this);
		}
	}
	
	private void updateWithProposal() {
		if (container != null) {
			updateData();
		}
	}

	private void updateData() {

		CurrencyConverter currencyConverter = activeProposal.getCurrencyConverter();
		String buyInString = null;
		String rakeFee = null;
		String buyInsMultiCurrency = null;

		String rankMessageTitle = null;
		activeProposal.getGeneratedAt();
		activeProposal.getExpiresAt();

		String preAttionButtonsTitle = null;
		String[] actionButtonsTitle = null;
		String cancelButtonTitle = null;
		// Generic rank needs only a close caption and carries no buy-in data.
		if (activeProposal.getRankType().equals(TableActionMtctCommonRankProposal.RankType.GENERIC_RANK)) {
			cancelButtonTitle =  ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_close_button);
			actionButtonsBuyInTypes = null;
			actionButtonsBuyInValues=null;
			preAttionButtonsTitle = null;
			buyInsMultiCurrency=null;
		} else if (activeProposal.getRankType().equals(TableActionMtctCommonRankProposal.RankType.MTCT_REENTY)) {
			preAttionButtonsTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_message);
			cancelButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_cancel_button);
			String reentryText = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_action_button);
			actionButtonsTitle = (String[]) new String[] { reentryText };
			actionButtonsBuyInTypes = new MtctBuyInType[]{MtctBuyInType.CASH};
			actionButtonsBuyInValues = new long[] { 1 };
		} else if ((activeProposal.getRankType().equals(TableActionMtctCommonRankProposal.RankType.SNG_REMATCH)) || (activeProposal.getRankType().equals(TableActionMtctCommonRankProposal.RankType.SNG_REPLAY))) {

			activeProposal.getRankType();

			// With buy-in 1000 and fee 100, buyInString formats 1100 and rakeFee formats 100. With
			// fee 0 only the buy-in is formatted and rakeFee stays null.
			if (activeProposal.getFee() != 0) {
				buyInString = currencyConverter.gameStr(activeProposal.getBuyIn() + activeProposal.getFee());
				rakeFee = currencyConverter.gameStr(activeProposal.getFee());
			} else {
				buyInString = currencyConverter.gameStr(activeProposal.getBuyIn());
			}
			if (currencyConverter.isMultiCurrency()) {
 
				// The balance-currency total of buy-in plus fee is wrapped in parentheses, with
				// ")" appended first and "(" prepended after.
				buyInsMultiCurrency =  currencyConverter.gameToBalanceStr(activeProposal.getBuyIn() + activeProposal.getFee())+")";
				String str = buyInsMultiCurrency;
				buyInsMultiCurrency = "("  + str;
			}
			String text;
			cancelButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.common_no);
			String i_want = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for);
			String buyInAmount = currencyConverter.gameStr((activeProposal.getBuyIn() + activeProposal.getFee()));
			// Ticket-only play gets a single ticket button. Its value is 1 for a rematch and
			// buy-in plus fee for a replay.
			if (activeProposal.getBuyInType() == MtctBuyInType.TICKET_ONLY) {
				text = ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_tickets_button_title);
				actionButtonsTitle = (String[])new String[] { text };
				actionButtonsBuyInTypes = new MtctBuyInType[]{MtctBuyInType.TICKET};
				long ticketValue = 1;
				if (activeProposal.getRankType() == TableActionMtctCommonRankProposal.RankType.SNG_REPLAY) {
					ticketValue = activeProposal.getBuyIn() + activeProposal.getFee();
				}
				actionButtonsBuyInValues = new long[]{ticketValue};
			} else {
				// Two buttons, cash then ticket. With buy-in 1000 and fee 100, a rematch stores
				// [1100, 1] and a replay stores [1100, 1100].
				if ((activeProposal.getBuyInType() == MtctBuyInType.TICKET) || (activeProposal.getBuyInType() == MtctBuyInType.CASH_OR_TICKET)) {
					text = i_want + " " + buyInAmount;
					String tickets =  ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_tickets_button_title);
					String[] buttonsText = {text, tickets};
					boolean[] buttonsVisible = {true, activeProposal.isHasTicket()};
					actionButtonsBuyInTypes = new MtctBuyInType[]{MtctBuyInType.CASH,MtctBuyInType.TICKET};
					long ticketValue = 1;
					if(activeProposal.getRankType() == TableActionMtctCommonRankProposal.RankType.SNG_REPLAY){
						ticketValue = (activeProposal.getBuyIn() + activeProposal.getFee());
					}
					actionButtonsBuyInValues = new long[]{activeProposal.getBuyIn() + activeProposal.getFee(),ticketValue};
				} else {
					
					// Cash-only play gets one button priced at buy-in plus fee.
					actionButtonsTitle = (String[])new String[] {i_want + " " + buyInAmount};
					actionButtonsBuyInTypes = new MtctBuyInType[]{MtctBuyInType.CASH};
					actionButtonsBuyInValues = new long[]{activeProposal.getBuyIn() + activeProposal.getFee()};
				}
			}
		} else {
			// Any other rank type stops the update here, before any view setter runs.
			throw new RuntimeException("Unexpected rank type !");
		}

		// The generic rank message passes through StringUtils.getUpdatedEntryName, while the other
		// types use the message as given.
		if (activeProposal.getRankType().equals(TableActionMtctCommonRankProposal.RankType.GENERIC_RANK)) {
			rankMessageTitle = StringUtils.getUpdatedEntryName(activeProposal.getRankMessage());
		} else {
			rankMessageTitle = activeProposal.getRankMessage();
		}

		{
			if (preAttionButtonsTitle != null) {
				String br = "\n\n";
				rankMessageTitle = rankMessageTitle + br;
				TextFormatterAttribute[] at;
				at = new TextFormatterAttribute[] { new TextFormatterAttribute.Bold(rankMessageTitle.length(), preAttionButtonsTitle.length()) };
				rankMessageTitle = rankMessageTitle + preAttionButtonsTitle;
			}

			if (buyInString != null) {
				String br = "\n\n";
				rankMessageTitle = rankMessageTitle + br + buyInString;
			}
		}

		// Only these values reach the view: rank, win amount, screen name and the three buy-in
		// strings.
		container.setRank(activeProposal.getRank());
		container.setWonAmount(activeProposal.getWinAmount());
		container.setScreenName(activeProposal.getMyScreenName());
		container.setBuyIN(buyInString);
		container.setFee(rakeFee);
		container.setMultiCurrency(buyInsMultiCurrency);
	}

	@Override
	public void onRankResponseClicked(IPokerActionRankView view) {
		// The condition holds whenever a proposal is active. The response carries the proposal's
		// buy-in type and the first stored button value.
		if ((view == activeProposal) || (activeProposal != null)) {
			PortTableActionMtctCommonRankProposal.Response response = activeProposal
					.makeResponse(activeProposal.getBuyInType(), PortPokerActionRankHandler.this.actionButtonsBuyInValues[0]);
			activeProposal.getResponseListener().handleTableActionResponse(response);
		}
		// The clicked view is dismissed whether or not a response was sent.
		view.dismiss();
	}

	@Override
	public void onRankCancelClicked(IPokerActionRankView view) {
		if ((view == activeProposal) || (activeProposal != null)) {
			// Cancel replies with the proposal's cancel response instead of a buy-in choice.
			PortTableActionMtctCommonRankProposal.Response response = activeProposal.makeCancelResponse();
			activeProposal.getResponseListener().handleTableActionResponse(response);
		}
		view.dismiss();
	}
}
