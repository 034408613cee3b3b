package com.zenrino.ui.dialog.shelf;

import com.zenrino.ui.dialog.impl.DialogIdTag;

/**
 * The second message popup look (yes/no with a check box); same views and behaviour as the
 * first, in its own layout.
 */
@DialogIdTag(BaseAppDialogIds.BasicMessagePopupV2)
public class BasicMessagePopupV2Container extends BasicMessagePopupContainer {
}
