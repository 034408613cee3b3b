/*
 * Shows a message dialog with a title, a body, an optional checkbox, and either one OK button or a
 * Yes/No pair, and reports the choice to an optional listener. The builders collect settings and
 * fill in defaults at build time: replace policy 0, priority 1000, and button labels from the
 * common OK/Yes/No strings. The static okDialog and yesNoDialog helpers are shortcuts over the
 * builders. When the view attaches, the presenter hands its texts to the container. When the
 * container reports a result, the presenter stores the checkbox state, notifies the listener once
 * and dismisses itself.
 */
package com.zenrino.ui.dialog.shelf;

import com.zenrino.poker.common.proposals.dialog.ui.PlayAnotherTableDialogPresenter;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

@DialogIdTag(BaseAppDialogIds.BasicMessagePopup)
public class BasicMessagePopupPresenter extends DialogPresenter implements IBasicMessagePopupContainer.Listener {
	
	/**
	 * okOrYesBtnTapped is true for OK or Yes and false for No. The checkbox state is stored before
	 * this callback runs, so isChecked already returns the user's final choice.
	 */
	public interface Listener {
		void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean okOrYesBtnTapped);
	};
	
	private final String titleString;
	private final String bodyString;
	/**
	 * The builders set either okBtnTitle alone or the yes/no pair, leaving the others null. The
	 * container's setup receives all three titles and the null ones mark the buttons that are not
	 * used.
	 */
	private final String okBtnTitle;
	private final String yesBtnTitle;
	private final String noBtnTitle;
	private Listener listener;
	private final String checkBoxTitle;
	
	/**
	 * Starts with the builder's value and is overwritten with the container's report when the user
	 * answers.
	 */
	private boolean checkBoxState;
	
	/**
	 * Both reaplceViewPolicy and presenterPriority go straight to DialogPresenter. Instances come
	 * from the builders below.
	 */
	protected BasicMessagePopupPresenter(int reaplceViewPolicy, int presenterPriority, String presenterId,
			String titleString,
			String bodyString,
			String okBtnTitle,
			String yesBtnTitle,
			String noBtnTitle,
			String checkBoxTitle,
			boolean checkBoxState,
			Listener listener) {
		super(reaplceViewPolicy, presenterPriority, presenterId);
		
		this.titleString = titleString;
		this.bodyString = bodyString;
		this.okBtnTitle = okBtnTitle;
		this.yesBtnTitle = yesBtnTitle;
		this.noBtnTitle = noBtnTitle;
		this.checkBoxTitle = checkBoxTitle;
		this.checkBoxState = checkBoxState;
		this.listener = listener;
	}
	
	public boolean isChecked() {
		return checkBoxState;
	}
	
	/**
	 * The listener is cleared before it is called, so any later result reaches no one and the
	 * callback fires at most once.
	 */
	protected void onResult(boolean resultOk) {
		Listener l = listener;
		listener = null;
		if(l != null)
			l.onBasicMessagePopupResult(this, resultOk);
	}
	
	@Override
	protected void attachedToView() {
		// Assumes the container attached under this dialog id implements
		// IBasicMessagePopupContainer. Any other container makes this cast throw
		// ClassCastException.
		IBasicMessagePopupContainer container = (IBasicMessagePopupContainer)getContainer();
		container.setup(titleString, bodyString, okBtnTitle, yesBtnTitle, noBtnTitle, checkBoxTitle, checkBoxState);
	}

	/**
	 * Marked final so subclasses keep this order: store the checkbox, notify the listener, then
	 * dismiss.
	 */
	@Override
	final public void onBasicMessagePopupResult(IBasicMessagePopupContainer container, boolean okBtnOrYesBtnPressed, boolean checkBoxState) {
		this.checkBoxState = checkBoxState;
		onResult(okBtnOrYesBtnPressed);
		dismiss();
	}
	
	/**
	 * With no listener the result is simply dropped. The button label falls back to the common OK
	 * string.
	 */
	public static BasicMessagePopupPresenter okDialog(String titleString, String bodyString) {
		return builderOkDialog().setTitle(titleString).setBody(bodyString).build();
	}
	
	public static BasicMessagePopupPresenter okDialog(String titleString, String bodyString, String okBtnTitle) {
		return builderOkDialog().setTitle(titleString).setBody(bodyString).setOkBtnTitle(okBtnTitle).build();
	}
	
	public static BasicMessagePopupPresenter okDialog(String titleString, String bodyString, Listener listener) {
		return builderOkDialog().setTitle(titleString).setBody(bodyString).setListener(listener).build();
	}
	
	public static BasicMessagePopupPresenter okDialog(String titleString, String bodyString, String okBtnTitle, Listener listener) {
		return builderOkDialog().setTitle(titleString).setBody(bodyString).setOkBtnTitle(okBtnTitle).setListener(listener).build();
	}
	
	public static BasicMessagePopupPresenter yesNoDialog(String titleString, String bodyString, Listener listener) {
		return builderYesNoDialog().setTitle(titleString).setBody(bodyString).setListener(listener).build();
	}
	
	public static BasicMessagePopupPresenter yesNoDialog(String titleString, String bodyString, String yesBtnTitle, String noBtnTitle, Listener listener) {
		return builderYesNoDialog().setTitle(titleString).setBody(bodyString).setYesBtnTitle(yesBtnTitle).setNoBtnTitle(noBtnTitle).setListener(listener).build();
	}
	
	public static BuilderOkDialog builderOkDialog() {
		return new BuilderOkDialog();
	}
	
	public static BuilderYesNoDialog builderYesNoDialog() {
		return new BuilderYesNoDialog();
	}
	
	/**
	 * Fields left unset stay null or false until build() applies its defaults. The constructor is
	 * private, so code outside the enclosing class gets a builder through builderOkDialog().
	 */
	public static class BuilderOkDialog {
		private String title;
		private String body;
		private String okBtnTitle;
		private String checkBoxTitle;
		private boolean checkBoxValue;
		private String presenterId;
		/**
		 * Integer rather than int so that null means unset. build() turns a null flag into 0 and a
		 * null priority into 1000.
		 */
		private Integer presenterReplaceFlag;
		private Integer presenterPriority;
		private Listener listener;
		
		private BuilderOkDialog() {
		}
		
		public BuilderOkDialog setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public BuilderOkDialog setBody(String body) {
			this.body = body;
			return this;
		}
		
		public BuilderOkDialog setOkBtnTitle(String okBtnTitle) {
			this.okBtnTitle = okBtnTitle;
			return this;
		}
		
		public BuilderOkDialog setCheckBoxTitle(String checkBoxTitle) {
			this.checkBoxTitle = checkBoxTitle;
			return this;
		}
		
		public BuilderOkDialog setChecked(boolean checked) {
			this.checkBoxValue = checked;
			return this;
		}
		
		public BuilderOkDialog setPresenterId(String presenterId) {
			this.presenterId = presenterId;
			return this;
		}
		
		public BuilderOkDialog setPresenterReplaceFlag(Integer flag) {
			this.presenterReplaceFlag = flag;
			return this;
		}
		
		public BuilderOkDialog setPresenterPriority(Integer priority) {
			this.presenterPriority = priority;
			return this;
		}
		
		public BuilderOkDialog setListener(Listener listener) {
			this.listener = listener;
			return this;
		}
		
		public BasicMessagePopupPresenter build() {
			// For example, okDialog("Title", "Body") gives replace flag 0, priority 1000, a null
			// id, the common_ok label, null yes/no titles, no checkbox title, unchecked and no
			// listener.
			BasicMessagePopupPresenter pres = new BasicMessagePopupPresenter(
					presenterReplaceFlag != null ? presenterReplaceFlag : 0,
					presenterPriority != null ? presenterPriority : 1000,
					presenterId, 
					title, 
					body, 
					okBtnTitle != null ? okBtnTitle : ResourcesManager.getString(RR_basepokerapp.string.common_ok),
					null, 
					null, 
					checkBoxTitle, 
					checkBoxValue, 
					listener);
			return pres;
		}
	}

	/**
	 * Declares its own copies of every field, and these hide the parent's private ones. Every
	 * setter is overridden to write these copies, and build() reads only them. The setters'
	 * declared return type is the parent builder, but chained calls still dispatch to these
	 * overrides. Unlike the parent, this builder has a public constructor.
	 */
	public static class BuilderOkDialogForPlayAnotherTable extends BuilderOkDialog {
		private String title;
		private String body;
		private String okBtnTitle;
		private String checkBoxTitle;
		private boolean checkBoxValue;
		private String presenterId;
		private Integer presenterReplaceFlag;
		private Integer presenterPriority;
		private Listener listener;

		public BuilderOkDialogForPlayAnotherTable() {
			super();
		}

		@Override
		public BuilderOkDialog setTitle(String title) {
			this.title = title;
			return this;
		}

		@Override
		public BuilderOkDialog setBody(String body) {
			this.body = body;
			return this;
		}

		@Override
		public BuilderOkDialog setOkBtnTitle(String okBtnTitle) {
			this.okBtnTitle = okBtnTitle;
			return this;
		}

		@Override
		public BuilderOkDialog setCheckBoxTitle(String checkBoxTitle) {
			this.checkBoxTitle = checkBoxTitle;
			return this;
		}

		@Override
		public BuilderOkDialog setChecked(boolean checked) {
			this.checkBoxValue = checked;
			return this;
		}

		@Override
		public BuilderOkDialog setPresenterId(String presenterId) {
			this.presenterId = presenterId;
			return this;
		}

		@Override
		public BuilderOkDialog setPresenterReplaceFlag(Integer flag) {
			this.presenterReplaceFlag = flag;
			return this;
		}

		@Override
		public BuilderOkDialog setPresenterPriority(Integer priority) {
			this.presenterPriority = priority;
			return this;
		}

		@Override
		public BuilderOkDialog setListener(Listener listener) {
			this.listener = listener;
			return this;
		}

		@Override
		public PlayAnotherTableDialogPresenter build() {
			PlayAnotherTableDialogPresenter pres = new PlayAnotherTableDialogPresenter(
					presenterReplaceFlag != null ? presenterReplaceFlag : 0,
					presenterPriority != null ? presenterPriority : 1000,
					presenterId,
					title,
					body,
					okBtnTitle != null ? okBtnTitle : ResourcesManager.getString(RR_basepokerapp.string.common_ok),
					null,
					null,
					checkBoxTitle,
					checkBoxValue,
					listener);
			return pres;
		}
	}
	
	/**
	 * The fields are public, so the V2 subclass reads them by name in its own build(). build()
	 * leaves the OK title null and defaults the Yes and No labels to the common strings.
	 */
	public static class BuilderYesNoDialog {
		public String title;
		public String body;
		public String yesBtnTitle;
		public String noBtnTitle;
		public String checkBoxTitle;
		public boolean checkBoxValue;
		public String presenterId;
		public Integer presenterReplaceFlag;
		public Integer presenterPriority;
		public Listener listener;
		
		private BuilderYesNoDialog() {
		}
		
		public BuilderYesNoDialog setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public BuilderYesNoDialog setBody(String body) {
			this.body = body;
			return this;
		}
		
		public BuilderYesNoDialog setYesBtnTitle(String yesBtnTitle) {
			this.yesBtnTitle = yesBtnTitle;
			return this;
		}
		
		public BuilderYesNoDialog setNoBtnTitle(String noBtnTitle) {
			this.noBtnTitle = noBtnTitle;
			return this;
		}
		
		public BuilderYesNoDialog setCheckBoxTitle(String checkBoxTitle) {
			this.checkBoxTitle = checkBoxTitle;
			return this;
		}
		
		public BuilderYesNoDialog setChecked(boolean checked) {
			this.checkBoxValue = checked;
			return this;
		}
		
		public BuilderYesNoDialog setPresenterId(String presenterId) {
			this.presenterId = presenterId;
			return this;
		}
		
		public BuilderYesNoDialog setPresenterReplaceFlag(Integer flag) {
			this.presenterReplaceFlag = flag;
			return this;
		}
		
		public BuilderYesNoDialog setPresenterPriority(Integer priority) {
			this.presenterPriority = priority;
			return this;
		}
		
		public BuilderYesNoDialog setListener(Listener listener) {
			this.listener = listener;
			return this;
		}
		
		public BasicMessagePopupPresenter build() {
			BasicMessagePopupPresenter pres = new BasicMessagePopupPresenter(
					presenterReplaceFlag != null ? presenterReplaceFlag : 0,
					presenterPriority != null ? presenterPriority : 1000,
					presenterId, 
					title, 
					body, 
					null,
					yesBtnTitle != null ? yesBtnTitle : ResourcesManager.getString(RR_basepokerapp.string.common_yes),
					noBtnTitle != null ? noBtnTitle : ResourcesManager.getString(RR_basepokerapp.string.common_no),
					checkBoxTitle,
					checkBoxValue, 
					listener);
			return pres;
		}



	}

	/**
	 * Reuses every setter and field of the Yes/No builder and changes only build(), which returns
	 * BasicMessagePopupV2Presenter with the same defaults. Unlike its parent, its constructor is
	 * public.
	 */
	public static class BuilderYesNoDialogV2 extends BuilderYesNoDialog {

		public BuilderYesNoDialogV2() {
			super();
		}

		@Override
		public BasicMessagePopupV2Presenter build() {
			BasicMessagePopupV2Presenter pres = new BasicMessagePopupV2Presenter(
					presenterReplaceFlag != null ? presenterReplaceFlag : 0,
					presenterPriority != null ? presenterPriority : 1000,
					presenterId,
					title,
					body,
					null,
					yesBtnTitle != null ? yesBtnTitle : ResourcesManager.getString(RR_basepokerapp.string.common_yes),
					noBtnTitle != null ? noBtnTitle : ResourcesManager.getString(RR_basepokerapp.string.common_no),
					checkBoxTitle,
					checkBoxValue,
					listener);
			return pres;
		}
	}
	
}
