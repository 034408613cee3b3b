package com.zenrino.ui.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrino.core.ui.factory.BaseViewFactory;
import com.zenrino.factories.impl.BaseDialogContainerFactory;
import com.zenrino.ui.dialog.impl.DialogIdTag;

/**
 * The view side of a popup: a fragment whose layout (view factory, by dialog id) sits in a dimmed
 * layer over the activity content. DialogManager adds it to the activity; once its view exists
 * it calls onAttachedToView with the inflated layout, then onPresenterAttached, and the
 * presenter's attachedToView. onViewDestroyed runs when the popup is taken down.
 */
public class AppDialogContainer extends DialogFragment {

    private IDialogPresenter presenter;
    private View contentView;

    /**
     * The container registered for the presenter's dialog id, bound to the presenter; null when
     * the id has no container.
     */
    public static AppDialogContainer newInstance(IDialogPresenter presenter) {
        String dialogId = presenter.dialogId();
        BaseDialogContainerFactory factory = BaseDialogContainerFactory.instance();
        Class containerClass = factory != null && dialogId != null ? factory.containerForDialogId(dialogId) : null;
        if (containerClass == null) {
            return null;
        }
        AppDialogContainer container;
        try {
            container = (AppDialogContainer) containerClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create dialog container " + containerClass.getName(), e);
        }
        container.presenter = presenter;
        container.setShowsDialog(false);
        return container;
    }

    /** The dialog id: the presenter's, or this class's DialogIdTag. */
    public String dialogId() {
        if (presenter != null && presenter.dialogId() != null) {
            return presenter.dialogId();
        }
        DialogIdTag tag = getClass().getAnnotation(DialogIdTag.class);
        return tag != null ? tag.value() : null;
    }

    /** The layout of this popup, or 0 when the view factory has none for its id. */
    public int layoutResId() {
        String dialogId = dialogId();
        Object layout = dialogId != null && BaseViewFactory.instance() != null ? BaseViewFactory.instance().viewById(dialogId) : null;
        return layout instanceof Integer ? (Integer) layout : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        FrameLayout layer = new FrameLayout(inflater.getContext());
        layer.setBackgroundColor(Color.argb(140, 0, 0, 0));
        // the layer takes the touches, so the screen below cannot be used while the popup is up
        layer.setClickable(true);
        int layout = layoutResId();
        if (layout != 0) {
            View view = inflater.inflate(layout, layer, false);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            FrameLayout.LayoutParams flp = lp instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) lp
                    : new FrameLayout.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER;
            layer.addView(view, flp);
            contentView = view;
        }
        layer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (contentView == null) {
            return;
        }
        onAttachedToView(contentView);
        if (presenter != null) {
            onPresenterAttached();
            presenter.attachContainer(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (contentView != null) {
            if (presenter != null) {
                presenter.detachContainer();
            }
            onViewDestroyed();
            contentView = null;
        }
        super.onDestroyView();
    }

    /** Back on the shown popup: handled only while the popup is cancelable. */
    public final void backButtonPressed() {
        if (isCancelable()) {
            onBackButtonPressed();
        }
    }

    protected void onAttachedToView(View view) {
    }

    protected void onPresenterAttached() {
    }

    protected void onViewDestroyed() {
    }

    /** Back on a shown popup; popups are modal, so by default it does nothing. */
    protected void onBackButtonPressed() {
    }

    public IDialogPresenter getPresenter() {
        return presenter;
    }
}
