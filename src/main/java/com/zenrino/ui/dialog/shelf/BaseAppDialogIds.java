/*
 * String identifiers for dialogs, each equal to its constant's name. DialogIdTag annotations refer
 * to them, and DevSettingsPopup tags both a presenter and a container.
 */
package com.zenrino.ui.dialog.shelf;

public class BaseAppDialogIds {
	
	public static final String 						SettingsPopup = "SettingsPopup";
	public static final String						BasicMessagePopup = "BasicMessagePopup";
	public static final String						BasicMessagePopupV2 = "BasicMessagePopupV2";
	public static final String						MaxNumberTableSelectorPopup = "MaxNumberTableSelectorPopup";
    public static final String 						EnvironmentSelectorPopup = "EnvironmentSelectorPopup";
	public static final String 						DevSettingsPopup = "DevSettingsPopup";
	public static final String 						RateUSPopup = "RateUSPopup";
}
