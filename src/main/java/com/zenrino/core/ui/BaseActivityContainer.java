/*
 * Base Android activity that reports its lifecycle, back key, activity results and user
 * interaction to ActivityStateStack. Subclasses hook in through empty containerOn methods, because
 * the lifecycle methods are final. Each activity is tied to a state by an int stored in its own
 * launch intent. onCreate applies the orientation from an ActivityOrientationTag annotation,
 * passes the intent's data URI to handleIntentData, runs the subclass hook, and only then
 * registers with the stack.
 */
package com.zenrino.core.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zenrino.core.manager.UserInteractionManager;
import com.zenrino.core.ui.factory.BaseViewFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityContainer;
import com.zenrino.utils.ObjectUtils;

@SuppressWarnings("deprecation")
public class BaseActivityContainer extends Activity implements IActivityContainer {

	/**
	 * Intent extra key for the associated state id; getAssociatedStateId reads it back and gives
	 * -1 when it is absent.
	 */
	public final static String KEY_INTENT_INSTANCEID = "stateKEY_INTENT_INSTANCEID";

	private final int PERMISSION_REQUEST_CODE = 1001;

	@Override
	public final void associateStateId(int stateId) {
		// The id is written into this activity's own intent, so getAssociatedStateId can read it
		// back later.
		getIntent().putExtra(KEY_INTENT_INSTANCEID, stateId);
		// -2 marks the container as detached from its state
		if(stateId == -2){
			containerDetachedFromState();
		}
	}

	@Override
	public final int getAssociatedStateId() {
		// -1 means no state id has been associated yet.
		return getIntent().getIntExtra(KEY_INTENT_INSTANCEID, -1);
	}

    @Override
    final protected void onCreate(Bundle savedInstanceState) {
    	// super gets null instead of the saved bundle, so the framework restores nothing.
    	// Subclasses still receive the real bundle in containerOnCreate.
    	super.onCreate(null);

    	ActivityOrientationTag orientationTag = ObjectUtils.getAnnotation(getClass(), ActivityOrientationTag.class);
    	if (orientationTag != null && orientationTag.value() != null) {
			// Stays unspecified for any value without a case below. Native is treated the same as
			// ForcedPortrait.
			int forcedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			switch (orientationTag.value()) {
				case Auto:
					forcedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
					break;
				case ForcedPortrait:
				case Native:
					forcedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
				case ForcedLandscape:
					forcedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
					break;
				//default: not-specified
			}
	    	setRequestedOrientation(forcedOrientation);
    	}

		// Intent data is handled before containerOnCreate, so that hook runs after whatever
		// handleIntentData set up.
		handleIntentData(getIntent().getData());

		// allow to control app volume with Volume physical buttons
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		containerOnCreate(savedInstanceState);

		// Registration with the stack comes last, after the subclass hook has run.
		ActivityStateStack.activityOnCreate(this);
    }

    @Override
	final protected void onPostResume() {
		super.onPostResume();
		ActivityStateStack.activityOnResume(this);
		containerOnPostResume();
	}

	@Override
	final protected void onPause() {
		super.onPause();
		ActivityStateStack.activityOnPause(this);
		containerOnPause();
	}

	@Override
	final protected void onDestroy() {
		// The stack and the subclass are told before super.onDestroy runs.
		ActivityStateStack.activityOnDestroy(this);
		containerOnDestroy();
		super.onDestroy();
	}

	@Override
	final public void onBackPressed() {
		ActivityStateStack.activityOnBackPressed(this);
		//don't call super.onBackPressed(); let android activities stack be absolutely controlled by our ActivityStateStack.
	}

	/**
	 * Only delegates to super; because it is final, subclasses can't handle keys here.
	 */
	@Override
	final public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onUserInteraction() {
		super.onUserInteraction();
		ActivityStateStack.onUserInteraction();
		UserInteractionManager.onUserInteraction();
	}

	@Override
	final protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityStateStack.activityOnActivityResult(this, requestCode, resultCode, data);
		containerOnActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// saved instance state is deliberately not restored
	}


    /**
     * Returns the ActivityIdTag value, or null when the class has no such annotation.
     */
    protected String getFactoryViewId(){
    	String factoryViewId = null;
    	ActivityIdTag a = ObjectUtils.getAnnotation(getClass(), ActivityIdTag.class);
    	if(a != null){
    		factoryViewId = a.value();
    	}
    	return factoryViewId;
    }

    protected int getViewResId() {
    	int resId = 0;
    	String factoryViewId = getFactoryViewId();
    	if(factoryViewId != null){
    		// The cast unboxes the factory result, so null throws NullPointerException and a
    		// non-Integer throws ClassCastException. Without a tag the method returns 0.
    		resId = (Integer)BaseViewFactory.instance().viewById(factoryViewId);
    	}
		return resId;
    }

	private String[] getPermissionList(){
		String[] permissions = new String[]{
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.CAMERA,
				Manifest.permission.GET_ACCOUNTS,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CHANGE_WIFI_STATE,
				Manifest.permission.BLUETOOTH
		};
		return permissions;
	}
	protected void requestPermission() {
		// Requests the whole list if even one permission is missing. For example, six granted and
		// camera denied still asks for all seven.
		if (!hasPermission()) {
			ActivityCompat.requestPermissions(this, getPermissionList(), PERMISSION_REQUEST_CODE);
		}
	}
	private boolean hasPermission() {
		boolean granted = true;
		String[] permissions = getPermissionList();
		for (int i = 0; i < permissions.length; i++) {
			// The loop doesn't stop at a denial; the result only tells whether every permission
			// was granted.
			if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		return granted;
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only this class's own request code is handled. An empty grantResults array is ignored,
		// so no toast is shown.
		if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
			boolean Permissiongranted = true;

			// Any single denial makes the whole result count as denied.
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					Permissiongranted = false;
				}
			}

			if (Permissiongranted) {
				Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access App completely.", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access app completely", Toast.LENGTH_SHORT).show();
			}
		}
	}
    /**
     * Runs when associateStateId receives -2; the default does nothing.
     */
    protected void containerDetachedFromState() { }

	/**
	 * These empty hooks are called from the final lifecycle methods above, and subclasses override
	 * them instead.
	 */
	protected void containerOnPostResume() { }

	protected void containerOnPause() { }

	protected void containerOnDestroy() { }

	protected void containerOnActivityResult(int requestCode, int resultCode, Intent data) { }

	protected void containerOnCreate(Bundle savedInstanceState) { }

	protected void handleIntentData(Uri uri) { }

}
