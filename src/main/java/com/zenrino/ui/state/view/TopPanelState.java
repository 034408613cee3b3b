/*
 * Keeps the top panel's title and menu/back button visibility in fields, so values set while no
 * panel view is attached are replayed onto the view in attachToContainer. Each setter stores its
 * value and forwards it only while a view is attached. The state registers itself as the view's
 * event listener and passes presses to the listener given at construction. detachFromContainer
 * unregisters it and drops the view.
 */
package com.zenrino.ui.state.view;

import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.view.ITopPanelContainer;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.ui.view.ITopPanelState;

/**
 * Logic of a screen's top panel: keeps the title and which buttons show, puts them on the panel
 * view when it attaches, and passes the panel's button presses to the owner's listener.
 */
public class TopPanelState implements ITopPanelState, ITopPanelEventListener {

    protected final PokerActivityState ownerActivity;
    private final ITopPanelEventListener listener;
    private ITopPanelContainer container;

    private boolean menuButtonVisible;
    private boolean backButtonVisible;
    private String title;

    public TopPanelState(PokerActivityState ownerState, ITopPanelEventListener listener) {
        this.ownerActivity = ownerState;
        this.listener = listener;
    }

    @Override
    public void attachToContainer(ITopPanelContainer container) {
        // Stored before the null check, so attaching null leaves no view and later setters only
        // update the fields.
        this.container = container;
        if (container == null) {
            return;
        }
        container.onAttachToActivityState(ownerActivity);
        container.setEventListener(this);
        // The stored values are replayed here; the title is pushed only once one was set, so a
        // view keeps its own title until updateTitle is called.
        container.showMenuButton(menuButtonVisible);
        container.showBackButton(backButtonVisible);
        if (title != null) {
            container.updateTitle(title);
        }
    }

    @Override
    public void detachFromContainer() {
        if (container != null) {
            // Clearing the listener first stops presses on the detached view from reaching this
            // state.
            container.setEventListener(null);
            container = null;
        }
    }

    protected ITopPanelContainer getTopPanelContainer() {
        return container;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void showMenuButton(boolean visible) {
        menuButtonVisible = visible;
        if (container != null) {
            container.showMenuButton(visible);
        }
    }

    @Override
    public void showBackButton(boolean visible) {
        backButtonVisible = visible;
        if (container != null) {
            container.showBackButton(visible);
        }
    }

    @Override
    public void updateTitle(String title) {
        this.title = title;
        if (container != null) {
            container.updateTitle(title);
        }
    }

    /**
     * Passes the press to the owner's listener; false when there is none.
     */
    @Override
    public boolean onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId buttonId) {
        return listener != null && listener.onTopPanelButtonPressed(buttonId);
    }
}
