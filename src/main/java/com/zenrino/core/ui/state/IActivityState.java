package com.zenrino.core.ui.state;

import android.content.Intent;

/**
 * What ActivityStateStack needs of a state. The stack* methods are called by the stack only.
 */
public interface IActivityState {

    int stateId();

    /** The ActivityIdTag value of the state class; it selects the container and its layout. */
    String activityId();

    Object getOpeningData();

    void setOpeningData(Object openingData);

    IActivityContainer stackGetAttachedContainer();

    void stackStateCreated(int stateId, Object openingData);

    void stackAttachContainer(IActivityContainer container);

    void stackDetachContainer();

    void stackContainerResumed();

    void stackContainerPaused();

    void stackBackPressed();

    void stackActivityResult(int requestCode, int resultCode, Intent data);

    void stackUserInteraction();

    void stackBecameTop();

    void stackLeftTop();

    void stackOpeningDataUpdated();

    void stackStateDestroyed();
}
