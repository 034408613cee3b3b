package com.zenrino.core.ui.state;

/**
 * A screen that shows one activity state; ActivityStateStack pairs the two through the state id.
 */
public interface IActivityContainer {

    void associateStateId(int stateId);

    int getAssociatedStateId();
}
