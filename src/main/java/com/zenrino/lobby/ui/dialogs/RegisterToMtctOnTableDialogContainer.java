package com.zenrino.lobby.ui.dialogs;

import com.zenrino.ui.dialog.impl.DialogIdTag;

/**
 * The tournament buy-in dialog shown over a table; it shares the lobby dialog's layout and logic.
 */
@DialogIdTag("MtctRegisterOnTableDialogView")
public class RegisterToMtctOnTableDialogContainer extends RegisterToMtctDialogContainer {
}
