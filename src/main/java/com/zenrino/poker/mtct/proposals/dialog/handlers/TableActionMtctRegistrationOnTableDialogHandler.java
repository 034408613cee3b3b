package com.zenrino.poker.mtct.proposals.dialog.handlers;

public class TableActionMtctRegistrationOnTableDialogHandler {
}
