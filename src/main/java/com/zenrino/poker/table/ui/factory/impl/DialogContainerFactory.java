/*
 * Binds dialog view names to dialog container classes. setup puts eight name-to-class pairs into
 * the inherited map, covering tourney registration, cash buy-in and reduce-funds, tourney rank,
 * rebuy/add-on and play-another-table dialogs. Unlike the activity factories it declares no
 * constructor, so the parent's no-argument constructor runs.
 */
package com.zenrino.poker.table.ui.factory.impl;

import com.zenrino.factories.impl.BaseDialogContainerFactory;
import com.zenrino.lobby.ui.dialogs.RegisterToMtctDialogContainer;
import com.zenrino.lobby.ui.dialogs.RegisterToMtctOnTableDialogContainer;
import com.zenrino.poker.mtct.proposals.dialog.ui.TableActionMtctCommonRankDialogContainer;
import com.zenrino.poker.mtct.proposals.dialog.ui.TableActionMtctRebuyAddonDialogContainer;
import com.zenrino.poker.table.ui.view.PlayAnotherTableDialogContainer;
import com.zenrino.poker.table.ui.view.TableDialogGenericBuyInContainer;
import com.zenrino.poker.table.ui.view.TableDialogueReduceFundsContainer;
import com.zenrino.poker.table.ui.view.turn.PortTableDialogueReduceFundsContainer;

public class DialogContainerFactory extends BaseDialogContainerFactory {
	@Override
	public void setup() {
		map.put("MtctRegisterDialogView", RegisterToMtctDialogContainer.class);
		map.put("InitialCashBuyInView", TableDialogGenericBuyInContainer.class);
		// The key is spelled "IntialCashReduceFundsView", and a lookup must use that exact
		// spelling to reach this container.
		map.put("IntialCashReduceFundsView", TableDialogueReduceFundsContainer.class);
		// The Port variant takes its container from the table.ui.view.turn package rather than
		// table.ui.view.
		map.put("PortIntialCashReduceFundsView", PortTableDialogueReduceFundsContainer.class);
		map.put("MtctCommonRankDialogView", TableActionMtctCommonRankDialogContainer.class);
		map.put("MtctRebuyAddonDialogView", TableActionMtctRebuyAddonDialogContainer.class);
		map.put("MtctRegisterOnTableDialogView", RegisterToMtctOnTableDialogContainer.class);
		map.put("PlayAnotherTableView", PlayAnotherTableDialogContainer.class);
	}
}
