/*
 * Drives the poker turn controls for one player's turn. It takes a turn-options proposal, fills
 * the fold, check/call and bet/raise buttons and the bet slider panel, and sends the player's
 * choice back through the proposal's response listener. handleProposal stores the proposal; once a
 * provider is attached, allocateContainer fetches the views and registers this object as their
 * listener, and updateWithProposal then configures the buttons before the bet panel. Slider moves
 * and preset bet buttons keep betAreaSelectedValue and betAreaSelectedButton in step, and a raise
 * click sends that amount. The time-bank view and the separate raise view are optional and are
 * null-checked before use, and dismiss or detached release all views.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayTurnOptionsProposal;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.data.PortraitPokerData;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.ObjectUtils;
import com.zenrino.utils.Tuple;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is registered as listener on every view it allocates, so all callbacks below share
 * the same proposal and selection state; the click and slider callbacks that test container return
 * early once dismiss has run.
 */
public class PokerActionTurnOptionHandler implements PokerActionTableContainer.IHandler, IPokerActionTurnOptionButtonsView.Listener,
            IPokerActionTurnOptionBetPanelView.Listener, IPortPokerActionRaiseButtonFunctionality.Listener, IPokerActionTimeBankView.Listener
{	    
	// configuration
	private final ActionType[] supportedFoldButtonActions = { ActionType.FOLD };
	/**
	 * Candidate actions for each button, passed with the proposal's options to findFirstEnumEntry
	 * to pick the action that button performs.
	 */
	private final ActionType[] supportedCheckButtonActions = { ActionType.CHECK, ActionType.CALL };
	private final ActionType[] supportedRaiseButtonActions = { ActionType.BET, ActionType.BET_TO, ActionType.RAISE, ActionType.RAISE_TO };
	
	/**
	 * Null rather than text, so a zero amount leaves a button without a value line, and the later
	 * null checks on the second-line strings skip that line.
	 */
	private final String EMPTY_VALUE = null;
    
	// state
    IPokerActionTableViewProvider provider;
    
    /**
     * Current turn proposal; set to null when a null proposal arrives, which also dismisses every
     * view.
     */
    TableActionGamePlayTurnOptionsProposal activeProposal;
    IPokerActionTurnOptionPanelView container;
    IPortPokerActionRaiseButtonFunctionality raiseContainer;

    /**
     * Null when the provider supplies no time-bank view.
     */
    IPokerActionTimeBankView timeBankVIew;
    
    /**
     * Amounts of the preset bet buttons in slider-option order, nulls included, so the list index
     * equals the button index; the slider callbacks map a slider value back to a button with
     * indexOf.
     */
    private List<Long> betButtonValues;

    /**
     * Action chosen for the raise button; a clicked action equal to it sends betAreaSelectedValue
     * instead of the option amount.
     */
    private ActionType raiseButtonAction;
    /**
     * Amount a raise click sends: seeded from the offered raise amount, then moved by the slider
     * or the preset buttons.
     */
    private long betAreaSelectedValue;
    /**
     * Index of the preset button matching the selected amount, or -1 when none matches.
     */
    private int betAreaSelectedButton;
    
    
    
    /////////////////////////////////////////
    // PokerActionTableContainer.IHandler impl
    /////////////////////////////////////////
        
    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.POKER_ACTION;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        // A proposal that arrived before any provider was only stored, so its views are created,
        // filled and shown here.
        this.provider = provider;
        if (activeProposal != null) {
            allocateContainer();
            updateWithProposal();
            container.makeVisible();
        }
    }

    @Override
    public void detached() {
        // Views are released before the provider is dropped, so the next attach allocates fresh
        // ones.
        dismiss();
        this.provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal)
    {
        // The same proposal object delivered again needs no refresh.
        if (activeProposal == proposal)
            return;
        
        // A null proposal passes through the cast and ends the turn below.
        TableActionGamePlayTurnOptionsProposal newTurnOptions = (TableActionGamePlayTurnOptionsProposal) proposal;
                
        boolean needToupdateWithProposal = true;
        
        // Trip the need for update if the proposal is identical
        if (newTurnOptions != null && activeProposal != null) {
            // Options arrays and both timestamps are compared with ==; when all match, the
            // existing views keep their state, including any slider position the player chose.
            if (activeProposal.getOptions() == newTurnOptions.getOptions()
            		&& activeProposal.getExpiredAt() == newTurnOptions.getExpiredAt()
            		&& activeProposal.getGeneratedAt() == newTurnOptions.getGeneratedAt()) {
                needToupdateWithProposal = false;
            }
        }
        
        activeProposal = newTurnOptions;
        
        // No pending turn: every view is dismissed and the handler waits for the next proposal.
        if (activeProposal == null) {
            dismiss();
            return;
        }
        
        // Container is null after a dismiss or before attach; a freshly allocated view is empty,
        // so it must be filled even for an unchanged proposal.
        if (container == null && provider != null) {
            allocateContainer();
            needToupdateWithProposal = true;    // if view allocated now, we want to refresh page 
        }
        
        // Without a provider the proposal is only stored, and attached shows it later.
        if (container != null && needToupdateWithProposal) {
            updateWithProposal();
        }
    }
    
    
    
    
    /////////////////////////////////////////
    // Helper methods
    /////////////////////////////////////////
    
    private void dismiss() {
        // Each view is dismissed and nulled so allocateContainer fetches new ones and callbacks
        // that test container return early.
        if (container != null) {
            container.dismiss();
            container = null;
        }
        if (timeBankVIew != null) {
        	timeBankVIew.dismiss();
        	timeBankVIew = null;
        }
        if (raiseContainer != null) {
        	raiseContainer.dismiss();
        	raiseContainer = null;
        }
    }
    
    /**
     * The turn-action view with its buttons and bet panel is required from the provider, while the
     * time-bank and raise views may be null.
     */
    private void allocateContainer() {
        if (provider == null)
            return;
        container = provider.getTurnActionView();
        container.makeVisible();
        
        timeBankVIew = provider.getTimeBankView();
        if(timeBankVIew != null) timeBankVIew.setListener(this);

        container.getActionButtonsView().setListener(this);
        container.getBetPanelView().setListener(this);
        
        //Tablette portrait 
        raiseContainer = provider.getRaiseButtonView();
        if(raiseContainer != null) raiseContainer.setListener(this);        
    }
    
    /**
     * Order matters: the button pass sets raiseButtonAction, which the bet-panel pass needs to
     * read the slider's starting amount.
     */
    private void updateWithProposal() {
        updateActionButtonsWithProposal();
        updateBetPanelsWithProposal();
    }
    
    private void updateActionButtonsWithProposal() {
        IPokerActionTurnOptionButtonsView actionButtonsView = container.getActionButtonsView();
        
        // Options hold one amount per action, indexed by the ActionType ordinal.
        Long[] options = activeProposal.getOptions();
        Long[] sekOptions = activeProposal.getSEKOptions();

        // Find appropriate action type for different buttons
        ActionType foldButtonAction = ObjectUtils.<ActionType>findFirstEnumEntry(supportedFoldButtonActions, options);
        ActionType checkButtonAction = ObjectUtils.<ActionType>findFirstEnumEntry(supportedCheckButtonActions, options);
        // When slider options exist their action type drives the raise button; otherwise it is
        // picked from the supported raise candidates.
        if(activeProposal.getSliderOptions() != null) {
        	raiseButtonAction = activeProposal.getSliderOptions().getActionType();
        }
        else {
        	raiseButtonAction = ObjectUtils.<ActionType>findFirstEnumEntry(supportedRaiseButtonActions, options);
        }
        
        //timeBank        
        
        if(activeProposal.getTimeBankAvailableTime() > 0){
        	// The time bank is shown only with positive available time; zero or less hides it.
        	if(timeBankVIew != null){
        		timeBankVIew.setData(activeProposal.getTimeBankAvailableTime());
        		timeBankVIew.makeVisible();
        	}
        }else if(timeBankVIew != null) {
        	timeBankVIew.dismiss();
        }

        NumberFormatter formatter = activeProposal.getFormatter();
        activeProposal.getSEKFormatter();
                
        // Configure each button as appropriate
       	
        String stringValue;
        boolean isAllIn;
        // Fold carries no amount, so its value is null; the label comes from PortraitPokerData or
        // PGPokerData depending on the provider's portrait flag.
        if (foldButtonAction != null) {
        	stringValue = EMPTY_VALUE;
        	actionButtonsView.setFoldButtonVisible(true);
        	actionButtonsView.setFoldButtonEnabled(true);
            actionButtonsView.setupFoldButton(foldButtonAction, provider != null && provider.isTablePortraitType() ?
                    PortraitPokerData.valueToString(foldButtonAction) : PGPokerData.valueToString(foldButtonAction), stringValue);
        }
        else {
            actionButtonsView.setFoldButtonVisible(false);
        }
        
        if (checkButtonAction != null) {
            // A zero amount, as for a check, shows no value line.
            long amount = options[checkButtonAction.ordinal()];
            stringValue = amount == 0 ? EMPTY_VALUE : formatter.format(amount);
            // All-in when the amount equals the player's balance: call 500 with balance 500 labels
            // the button with the ALL_IN text while the action stays CALL; a missing balance is
            // never all-in.
            isAllIn = activeProposal.getPlayerBalance() != null && amount == activeProposal.getPlayerBalance().value;
            actionButtonsView.setCheckButtonVisible(true);
            actionButtonsView.setCheckButtonEnabled(true);
            if (provider != null && provider.isTablePortraitType())
    			actionButtonsView.setupCheckButton(checkButtonAction, 
    					isAllIn ? PortraitPokerData.valueToString(ActionType.ALL_IN) : PortraitPokerData.valueToString(checkButtonAction), 
    							stringValue);
    		else
    			actionButtonsView.setupCheckButton(checkButtonAction, 
    					isAllIn ? PGPokerData.valueToString(ActionType.ALL_IN) : PGPokerData.valueToString(checkButtonAction), 
   					     stringValue);
            
          //Sek value:
            if (sekOptions != null && sekOptions.length > checkButtonAction.ordinal()) {
    			// When SEK options cover this action the button is set up again with a two-line
    			// value, the main amount, a newline, then the SEK amount with the fixed currency
    			// code, replacing the first setup; a zero main amount skips it.
    			long amountSEK = sekOptions[checkButtonAction.ordinal()]; 
    			String stringValueSEK = amount == 0 ? EMPTY_VALUE : NumberFormatter.EMPTY.format(amountSEK) + activeProposal.getFixedCurrencyCode();
    			if (stringValueSEK != null) {
    				if (provider != null && provider.isTablePortraitType())
    	            	actionButtonsView.setupCheckButton(checkButtonAction, 
    	            			isAllIn ? PortraitPokerData.valueToString(ActionType.ALL_IN) : PortraitPokerData.valueToString(checkButtonAction), 
    	            			stringValue + "\n" + stringValueSEK);
    	            else
    	            	actionButtonsView.setupCheckButton(checkButtonAction, 
    	            			isAllIn ? PGPokerData.valueToString(ActionType.ALL_IN) : PGPokerData.valueToString(checkButtonAction), 
    	            			stringValue + "\n" + stringValueSEK);
    			}
    		}            
        }
        else {
            actionButtonsView.setCheckButtonVisible(false);
        }
        
        if (raiseButtonAction != null) {
            // Also seeds betAreaSelectedValue, so a raise click without slider movement sends the
            // offered amount.
            long amount = options[raiseButtonAction.ordinal()];
            betAreaSelectedValue = amount;
            
            // Work out if tihs is all in
            isAllIn = activeProposal.getPlayerBalance() != null && amount == activeProposal.getPlayerBalance().value;
            
            stringValue = amount == 0 ? EMPTY_VALUE : formatter.format(amount);
            actionButtonsView.setRaiseButtonVisible(true);
            actionButtonsView.setRaiseButtonEnabled(true);
            if (provider != null && provider.isTablePortraitType())
            	actionButtonsView.setupRaiseButton(raiseButtonAction, 
            			isAllIn ? PortraitPokerData.valueToString(ActionType.ALL_IN) : PortraitPokerData.valueToString(raiseButtonAction), 
            					stringValue);
            else
            	actionButtonsView.setupRaiseButton(raiseButtonAction, 
            			isAllIn ? PGPokerData.valueToString(ActionType.ALL_IN) : PGPokerData.valueToString(raiseButtonAction), 
            					stringValue);
            
            // The separate raise view gets the plain action label without the all-in substitution,
            // plus the turn's generated and expiry times and timeout type.
            if(raiseContainer != null){
            	raiseContainer.setupRaiseButton(raiseButtonAction, provider != null && provider.isTablePortraitType() ? 
            			PortraitPokerData.valueToString(raiseButtonAction) : PGPokerData.valueToString(raiseButtonAction), 
            					stringValue);
            	raiseContainer.setSeatTimeToAct(activeProposal.getGeneratedAt() ,activeProposal.getExpiredAt(), activeProposal.getTimeOutType());
            }
            
          //Sek value:
			if (sekOptions != null && sekOptions.length > raiseButtonAction.ordinal()) {
				// Same two-line re-setup as the check button; the separate raise view keeps only
				// the main value.
				long amountSEK = sekOptions[raiseButtonAction.ordinal()];
				String stringValueSEK = amount == 0 ? EMPTY_VALUE : NumberFormatter.EMPTY.format(amountSEK) + activeProposal.getFixedCurrencyCode();
				if (stringValueSEK != null) {
					if (provider != null && provider.isTablePortraitType())
		            	actionButtonsView.setupRaiseButton(raiseButtonAction, 
		            			isAllIn ? PortraitPokerData.valueToString(ActionType.ALL_IN) : PortraitPokerData.valueToString(raiseButtonAction),
		            			stringValue + "\n" + stringValueSEK);
		            else
		            	actionButtonsView.setupRaiseButton(raiseButtonAction, 
		            			isAllIn ? PGPokerData.valueToString(ActionType.ALL_IN) : PGPokerData.valueToString(raiseButtonAction), 
		            			stringValue + "\n" + stringValueSEK);
					
					if(raiseContainer != null) {
						raiseContainer.setupRaiseButton(raiseButtonAction, provider != null && provider.isTablePortraitType() ? 
						PortraitPokerData.valueToString(raiseButtonAction) : PGPokerData.valueToString(raiseButtonAction), stringValue);
					}
				}
			}            
        }
        else {
            actionButtonsView.setRaiseButtonVisible(false);
        }
    }
    
    private void updateBetPanelsWithProposal() {
        
        TableActionGamePlayTurnOptionsProposal.SliderOptions sliderOptions = activeProposal.getSliderOptions();
        
        // Without slider options or a raise action the bet panel is hidden and the raise view
        // dismissed, while its reference is kept for later updates.
        if (sliderOptions == null || raiseButtonAction == null) {
            container.setBetPanelVisible(false);
            if (raiseContainer != null) {
            		raiseContainer.dismiss();
            }
            return;
        }
        
        // The slider starts at the offered raise amount for the chosen action.
        betAreaSelectedValue = activeProposal.getOptions()[raiseButtonAction.ordinal()];
        container.getBetPanelView().setupSlider(
                betAreaSelectedValue,
                sliderOptions.getMinAmount(),
                sliderOptions.getMaxAmount(),
                sliderOptions.getStep());
        
        if(raiseContainer != null)
        	raiseContainer.setupSlider(betAreaSelectedValue, sliderOptions.getMinAmount(), sliderOptions.getMaxAmount(), sliderOptions.getStep());
        
        // Each preset button pairs a label (a) with an amount (b), which may be null.
        Tuple.T2<String, Long>[] buttons = sliderOptions.getOptions();
        
        container.getBetPanelView().setNumberOfButtons(buttons.length);
        
        betButtonValues = new ArrayList<Long>(buttons.length);
        betAreaSelectedButton = -1;
        int buttonIndex = 0;
        for (Tuple.T2<String, Long> button : buttons) {
            
            // A button is enabled only when its amount lies within the slider range: with min 100
            // and max 1000, 50 is disabled, 1000 enabled and null disabled.
            boolean enabled = button.b != null && button.b >= sliderOptions.getMinAmount() && button.b <= sliderOptions.getMaxAmount();
                        
            container.getBetPanelView().setupButton(buttonIndex, button.a, button.b, enabled, activeProposal.getFormatter());
            
            // place slider on one of available buttons
            if (button.b != null && button.b == betAreaSelectedValue) {
                // If several buttons match the starting amount, the last one stays selected.
                betAreaSelectedButton = buttonIndex;
            }
            
            // Null amounts are kept so list positions stay aligned with button indexes.
            betButtonValues.add(button.b);
            
            ++buttonIndex;
        }
        
        // Passes -1 when no preset matches the starting amount.
        container.getBetPanelView().setButtonSelected(betAreaSelectedButton);
        container.setBetPanelVisible(true);
    }
    
    
    
    /////////////////////////////////////////
    // IPokerActionTurnOptionButtonsView.Listener impl
    /////////////////////////////////////////

    @Override
    public void onPokerTurnActionButtonClick(IPokerActionTurnOptionButtonsView buttonView, ActionType actionType) {
                
        // Ignored once the turn has ended or the views were dismissed.
        if (activeProposal == null || container == null)
            return;
        
        long value;
        // With slider options and a raise view present, a raise click only opens that view; the
        // amount is sent later by its own click callback.
        if(actionType == raiseButtonAction){
            if(activeProposal.getSliderOptions() != null && raiseContainer != null){
            	raiseContainer.makeVisible();
            	raiseContainer.setNumberFormatter(activeProposal.getFormatter());
            	return;
            }
        	// Raise sends the selected amount; every other action sends its offered option amount.
        	value = betAreaSelectedValue;
        }
        else
            value = activeProposal.getOptions()[actionType.ordinal()];
        
        // The response goes out at once; this handler leaves the views up until dismiss runs.
        ITableActionResponse response = activeProposal.makeResponse(actionType, value);
        
        activeProposal.getResponseListener().handleTableActionResponse(response);
    }

    @Override
    public void onPokerTurnRaiseBarTouchListener(int X, int Y, int yVariation) {
    	// Touch coordinates reach the raise view only when slider options exist.
    	if(raiseContainer != null){
    		if(activeProposal.getSliderOptions() != null) 	raiseContainer.onPokerTurnRaiseBarTouchListener(X, Y, yVariation);
    	}    	
    }
    
    
    /////////////////////////////////////////
    // IPokerActionTurnOptionBetPanelView.Listener impl
    /////////////////////////////////////////
    

    @Override
    public void onBetSliderPosChanged(IPokerActionTurnOptionBetPanelView betPanelView, long value) 
    {
        if (activeProposal == null || container == null)
            return;
    
        betAreaSelectedValue = value;
        // Example: with betButtonValues 200, 400, 800, a slider value of 400 selects button 1 and
        // 450 gives -1, clearing the highlight.
        int selectedButton = betButtonValues.indexOf(value);
        
        // this method might be called while slider being dragged, to avoid unnecessary view refresh we check if needed
        if (betAreaSelectedButton != selectedButton) {
            betAreaSelectedButton = selectedButton;
            container.getBetPanelView().setButtonSelected(betAreaSelectedButton);
        }

        // The raise label first gets the plain amount and is replaced by the two-line form only
        // when a preset matches.
        String stringValue = activeProposal.getFormatter().format(betAreaSelectedValue);
        container.getActionButtonsView().updateRaiseButtonValue(stringValue);
        
        //SEK value:
		activeProposal.getSEKFormatter();
		Long[] sekOptions = activeProposal.getSliderOptions().getSekOptions();
		// SEK amounts are indexed by preset button, so a slider value between presets shows no SEK
		// line.
		if (sekOptions != null && sekOptions.length > selectedButton && selectedButton >= 0) {
			long amountSEK = sekOptions[selectedButton];
			String stringValueSEK = amountSEK == 0 ? EMPTY_VALUE : NumberFormatter.EMPTY.format(amountSEK) + activeProposal.getFixedCurrencyCode();
			if (stringValueSEK != null) {
				container.getActionButtonsView().updateRaiseButtonValue(stringValue + "\n" + stringValueSEK);
			}
		}
    }
    
    @Override
    public void onBetButtonClickFromPortrait(IPokerActionTurnOptionBetPanelView betPanelView, int index) {
		// Unlike onBetButtonClick, this always updates the selection and sends the raise response
		// with the preset amount immediately.
		if (activeProposal == null || container == null) return;

		betAreaSelectedButton = index;
		// The preset index selects from the proposal's slider options, the same order as
		// betButtonValues.
		betAreaSelectedValue = activeProposal.getSliderOptions().getOptions()[index].b;
		container.getBetPanelView().setButtonSelected(betAreaSelectedButton);
		container.getBetPanelView().setSliderPosition(betAreaSelectedValue);
		
		if (raiseContainer != null) {
			// Keeps the separate raise view's slider at the chosen preset.
			raiseContainer.setSliderPosition(betAreaSelectedValue);
		}

		String stringValue = activeProposal.getFormatter().format(betAreaSelectedValue);
		container.getActionButtonsView().updateRaiseButtonValue(stringValue);

		activeProposal.getSEKFormatter();
		Long[] sekOptions = activeProposal.getSliderOptions().getSekOptions();

		if (sekOptions != null && sekOptions.length > betAreaSelectedButton) {

			long amountSEK = sekOptions[betAreaSelectedButton];
			String stringValueSEK = amountSEK == 0 ? EMPTY_VALUE : NumberFormatter.EMPTY.format(amountSEK) + activeProposal.getFixedCurrencyCode();
			if (stringValueSEK != null) {
				container.getActionButtonsView().updateRaiseButtonValue(stringValue + "\n" + stringValueSEK);
			}
		}

		// Sends the raise action with the preset amount.
		ITableActionResponse response = activeProposal.makeResponse(raiseButtonAction, betAreaSelectedValue);
		activeProposal.getResponseListener().handleTableActionResponse(response);
    }

    @Override
    public void onBetButtonClick(IPokerActionTurnOptionBetPanelView betPanelView, int index) {
        
        if (activeProposal == null || container == null)
            return;
        
        // Clicking the already-selected preset changes nothing; no response is sent, only
        // selection, slider and label change.
        if (index != betAreaSelectedButton) {
            betAreaSelectedButton = index;
            betAreaSelectedValue = activeProposal.getSliderOptions().getOptions()[index].b;
            container.getBetPanelView().setButtonSelected(betAreaSelectedButton);
            container.getBetPanelView().setSliderPosition(betAreaSelectedValue);
    
            String stringValue = activeProposal.getFormatter().format(betAreaSelectedValue);
            container.getActionButtonsView().updateRaiseButtonValue(stringValue);
            
            activeProposal.getSEKFormatter();
    		Long[] sekOptions = activeProposal.getSliderOptions().getSekOptions();
    		if (sekOptions != null && sekOptions.length > betAreaSelectedButton) {
    			long amountSEK = sekOptions[betAreaSelectedButton];
    			String stringValueSEK = amountSEK == 0 ? EMPTY_VALUE : NumberFormatter.EMPTY.format(amountSEK) + activeProposal.getFixedCurrencyCode();
    			if (stringValueSEK != null) {
    				container.getActionButtonsView().updateRaiseButtonValue(stringValue + "\n" + stringValueSEK);
    			}
    		} 
        }
    }
    
    //Portrait
    @Override
	public void onPokerTurnActionButtonClick(IPortPokerActionRaiseButtonFunctionality buttonView, ActionType actionType) {
		// Unlike the main button callback there is no open-view branch: a raise sends
		// betAreaSelectedValue as chosen on the slider.
		if (activeProposal == null || container == null)
			return;

		long value;
		if (actionType == raiseButtonAction)
			value = betAreaSelectedValue;
		else
			value = activeProposal.getOptions()[actionType.ordinal()];

		ITableActionResponse response = activeProposal.makeResponse(actionType, value);

		activeProposal.getResponseListener().handleTableActionResponse(response);
	}

	@Override
	public void onBetSliderPosChanged(IPortPokerActionRaiseButtonFunctionality betPanelView, long value) {

		if (activeProposal == null || container == null)	return;

		// Same flow as the bet-panel slider callback, but slider options are null-checked before
		// reading SEK amounts.
		betAreaSelectedValue = value;
		int selectedButton = betButtonValues.indexOf(value);
		
		// this method might be called while slider being dragged, to avoid
		// unnecessary view refresh we check if needed		
		if (betAreaSelectedButton != selectedButton) {
			betAreaSelectedButton = selectedButton;
			container.getBetPanelView().setButtonSelected(betAreaSelectedButton);
		}


		String stringValue = activeProposal.getFormatter().format(betAreaSelectedValue);
		container.getActionButtonsView().updateRaiseButtonValue(stringValue);
		
		activeProposal.getSEKFormatter();
        Long[] sekOptions = null;
		if(activeProposal.getSliderOptions() != null) sekOptions = activeProposal.getSliderOptions().getSekOptions();
		if (sekOptions != null && sekOptions.length > selectedButton && selectedButton >= 0) {
			long amountSEK = sekOptions[selectedButton];
			String stringValueSEK = amountSEK == 0 ? EMPTY_VALUE : NumberFormatter.EMPTY.format(amountSEK) + activeProposal.getFixedCurrencyCode();
			if (stringValueSEK != null) {
				container.getActionButtonsView().updateRaiseButtonValue(stringValue + "\n" + stringValueSEK);
			}
		}
	}

	@Override
	public void onTimeBankClicked(IPokerActionTimeBankView timeBankView){
		
		// Time-bank use is sent through the same response listener, then the view is hidden while
		// its reference is kept so a later proposal with available time can show it again.
		ITableActionResponse response = activeProposal.makeTimeResponse();

		activeProposal.getResponseListener().handleTableActionResponse(response);
		
		timeBankVIew.dismiss();
	}
}
