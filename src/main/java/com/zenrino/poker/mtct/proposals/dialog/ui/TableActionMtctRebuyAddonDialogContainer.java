package com.zenrino.poker.mtct.proposals.dialog.ui;

public class TableActionMtctRebuyAddonDialogContainer {
}
