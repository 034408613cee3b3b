package com.zenrino.utils;

/**
 * A minimal state machine: one active state; a transition names the state being left, so a
 * transition requested by a state that is no longer active is ignored.
 */
public final class BasicStateMachine {

    private BasicStateMachine() {
    }

    public static abstract class State {

        /**
         * Called when the state becomes the active one.
         */
        public void enter() {
        }

        /**
         * Called when the state stops being the active one.
         */
        public void exit() {
        }
    }

    public static abstract class Machine<S extends State> {

        protected final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

        protected S activeState;

        public S getActiveState() {
            return activeState;
        }

        /**
         * Leaves fromState and enters toState. A non-null fromState must be the active state,
         * otherwise the request is stale and ignored (returns false); a null fromState replaces
         * whatever state is active. A null toState stops the machine.
         */
        protected boolean switchToState(S fromState, S toState) {
            S old;
            synchronized (this) {
                if (fromState != null && activeState != fromState) {
                    return false;
                }
                old = activeState;
                activeState = toState;
            }
            if (old != null) {
                old.exit();
            }
            // A state that switched again during exit has already replaced toState.
            if (toState != null && activeState == toState) {
                toState.enter();
            }
            onStateChanged(old, toState);
            return true;
        }

        /**
         * Hook for subclasses, called after every transition.
         */
        protected void onStateChanged(S oldState, S newState) {
        }
    }
}
