/*
 * The view side of the developer settings dialog. On attach it finds the URL toggle row and the
 * close button, and it forwards toggle changes, close taps and the back button to the listener
 * that the presenter sets. It also has static debug helpers that read the string resource key
 * class by reflection to list keys and report those with no loaded value.
 */
package com.zenrino.ui.dialog.shelf;

import android.view.View;
import android.widget.ImageButton;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.view.SettingsDialogItemView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@DialogIdTag(BaseAppDialogIds.DevSettingsPopup)
public class DevSettingsPopupContainer extends AppDialogContainer implements IDevSettingsPopupContainer, SettingsDialogItemView.Listener {

    private IDevSettingsPopupContainerEventListener listener;

	/**
	 * Stays null until onAttachedToView runs, so setupShowUrl depends on attach having happened
	 * first.
	 */
	private SettingsDialogItemView showUrl;

    @Override
    protected void onAttachedToView(View view) {
        super.onAttachedToView(view);

        showUrl = (SettingsDialogItemView)view.findViewById(R.id.settings_dialog_url);

        ImageButton closeBtn = (ImageButton) view.findViewById(R.id.settings_dialog_close_button);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap can arrive before setListener has been called, hence the null check.
                if(listener != null) {
                    listener.onCloseButtonPressed();
                }
            }
        });
    }

    @Override
    public void setListener(IDevSettingsPopupContainerEventListener listener) {
        this.listener = listener;
    }

	@Override
	public void setupShowUrl(String title, boolean sel) {
		showUrl.setup(title, sel, this);
	}

    @Override
    public void onDataChange(SettingsDialogItemView sender, boolean newState) {
        if (listener == null)
            return;

        // An identity comparison decides which row changed. Only the URL row is wired, so any
        // other sender is ignored.
        if (sender == showUrl) {
			listener.showUrlChanged(newState);
        }
    }

    @Override
    protected void onBackButtonPressed() {
        if (listener == null)
            return;

        listener.onCloseButtonPressed();
    }

    /**
     * Reads each declared field of the string resource class through reflection and collects its
     * value as a key in field order. A field whose get throws IllegalAccessException is printed
     * and skipped.
     */
    public static List<String> getAllKeys(){
        Field[] fields = RR_basepokerapp.string.class.getDeclaredFields();
        String key;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        ArrayList<String> stringArray = new ArrayList<String>();
        for(Field f: fields){
            try {
                key = f.get(RR_basepokerapp.string.class).toString();
                if(ResourcesManager.getString(key, true) == null){
                    sb.append("\"") ;
                    sb.append(key);
                    sb.append("\"") ;
                    sb.append(" : ");
                    sb.append("\"") ;
                    sb.append(key);
                    sb.append("\"") ;
                    sb.append(",");
                }
                stringArray.add(key);
            } catch (IllegalAccessException e) {
                System.out.println(e);
            }
        }
        sb.append("}");
        return stringArray;
    }

    // Debug helper: prints the resource keys that have no value in the currently loaded translations.
    static void findMissingValuesInTranslations() {
        List<String> enStringsResourceKeys = getAllKeys();
        for(String key: enStringsResourceKeys) {
            // A null from getString(key, true) is treated as a missing value, the same test
            // getAllKeys applies.
            if(ResourcesManager.getString(key, true) == null) {
                System.out.println("Missing = " + key);
            }
        }
    }

}
