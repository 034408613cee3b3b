package com.zenrino.core.ui.state;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenrino.core.ui.factory.BaseActivityContainerFactory;
import com.zenrino.core.ui.theater.ActivityTheater;
import com.zenrino.ui.state.BaseActivityState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stack of activity states. Each state on the stack gets a container activity (the class the
 * container factory gives for the state's activity id), started through the ActivityTheater with
 * the state id in the intent; the container reports its lifecycle here and is attached to its
 * state. Removing a state from the stack finishes its container. All changes run on the main
 * thread; calls from other threads are posted there.
 */
public final class ActivityStateStack {

    private static final ArrayList<IActivityState> stack = new ArrayList<IActivityState>();
    private static final Map<Integer, IActivityState> liveStates = Collections.synchronizedMap(new HashMap<Integer, IActivityState>());
    private static final Map<Integer, Activity> containers = new HashMap<Integer, Activity>();
    /** State ids whose container was asked for and has not been created yet. */
    private static final List<Integer> pendingContainers = new ArrayList<Integer>();
    /** Containers whose finishing waits for the next container to be created (stack fix). */
    private static final List<Activity> finishAfterNextCreate = new ArrayList<Activity>();
    private static int nextStateId = 1;
    private static Handler mainHandler;

    private ActivityStateStack() {
    }

    // ------------------------------------------------------------------ stack operations

    /**
     * Drops every state and starts the stack with a new state of stateClass. It runs when the
     * application starts, so states still listed belong to an earlier application in the same
     * process (a host that reuses the process, such as a test runner): they are forgotten without
     * calling into them, since their application context is gone.
     */
    public static IActivityState startStack(final Class stateClass, final Object openingData) {
        stack.clear();
        liveStates.clear();
        containers.clear();
        pendingContainers.clear();
        finishAfterNextCreate.clear();
        final IActivityState state = createState(stateClass, openingData);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                pushAndPresent(state, null);
            }
        });
        return state;
    }

    /**
     * Pushes a new state of stateClass over the current top.
     */
    public static IActivityState startActivityState(final Class stateClass, final Object openingData) {
        final IActivityState state = createState(stateClass, openingData);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                IActivityState oldTop = topOrNull();
                if (oldTop != null) {
                    oldTop.stackLeftTop();
                }
                pushAndPresent(state, oldTop != null ? containers.get(oldTop.stateId()) : null);
            }
        });
        return state;
    }

    /**
     * Replaces fromState by a new state of stateClass: the new state is pushed and fromState leaves
     * the stack.
     */
    public static IActivityState switchToState(final IActivityState fromState, final Class stateClass, final Object openingData) {
        final IActivityState state = createState(stateClass, openingData);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                IActivityState oldTop = topOrNull();
                if (oldTop != null) {
                    oldTop.stackLeftTop();
                }
                Activity from = fromState != null ? containers.get(fromState.stateId()) : null;
                if (from == null && oldTop != null) {
                    from = containers.get(oldTop.stateId());
                }
                pushAndPresent(state, from);
                if (fromState != null && stack.contains(fromState)) {
                    stack.remove(fromState);
                    destroyState(fromState, BaseActivityState.isStackFixEnabled);
                }
            }
        });
        return state;
    }

    /**
     * Pops every state above the topmost state of stateClass, which becomes the top and, when
     * openingData is not null, gets it as its new opening data. When no state of that class is on
     * the stack, the whole stack is replaced by a new state of stateClass.
     */
    public static void popToStateClass(final IActivityState fromState, final Class stateClass, final Object openingData) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                int index = indexOfClass(stateClass);
                if (index < 0) {
                    Activity from = fromState != null ? containers.get(fromState.stateId()) : null;
                    IActivityState oldTop = topOrNull();
                    if (oldTop != null) {
                        oldTop.stackLeftTop();
                        if (from == null) {
                            from = containers.get(oldTop.stateId());
                        }
                    }
                    List<IActivityState> old = new ArrayList<IActivityState>(stack);
                    stack.clear();
                    pushAndPresent(createState(stateClass, openingData), from);
                    for (int i = old.size() - 1; i >= 0; i--) {
                        destroyState(old.get(i), BaseActivityState.isStackFixEnabled);
                    }
                    return;
                }
                IActivityState target = stack.get(index);
                if (index == stack.size() - 1) {
                    if (openingData != null) {
                        target.setOpeningData(openingData);
                        target.stackOpeningDataUpdated();
                    }
                    return;
                }
                topOrNull().stackLeftTop();
                while (stack.size() > index + 1) {
                    IActivityState removed = stack.remove(stack.size() - 1);
                    destroyState(removed, false);
                }
                if (openingData != null) {
                    target.setOpeningData(openingData);
                    target.stackOpeningDataUpdated();
                }
                becomeTop(target);
            }
        });
    }

    /**
     * Removes the state from the stack and finishes its container; the state below becomes the
     * top when the removed one was the top.
     */
    public static void popState(final IActivityState state) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                int index = stack.indexOf(state);
                if (index < 0) {
                    return;
                }
                boolean wasTop = index == stack.size() - 1;
                if (wasTop) {
                    state.stackLeftTop();
                }
                stack.remove(index);
                destroyState(state, false);
                if (wasTop && !stack.isEmpty()) {
                    becomeTop(stack.get(stack.size() - 1));
                }
            }
        });
    }

    /**
     * Removes the states below state, down to (not including) the topmost state of stateClass
     * that lies below it. Nothing is removed when there is no such state.
     */
    public static void removeParentTillState(final IActivityState state, final Class stateClass) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                int index = stack.indexOf(state);
                if (index < 0) {
                    return;
                }
                int target = -1;
                for (int i = index - 1; i >= 0; i--) {
                    if (stack.get(i).getClass() == stateClass) {
                        target = i;
                        break;
                    }
                }
                if (target < 0) {
                    return;
                }
                for (int i = index - 1; i > target; i--) {
                    IActivityState removed = stack.remove(i);
                    destroyState(removed, false);
                }
            }
        });
    }

    public static IActivityState getTopState() {
        synchronized (stack) {
            return topOrNull();
        }
    }

    public static IActivityState stateById(int stateId) {
        return liveStates.get(stateId);
    }

    /**
     * The container activity attached to the state, or null.
     */
    public static Activity containerActivityOf(IActivityState state) {
        return state != null ? containers.get(state.stateId()) : null;
    }

    public static int size() {
        return stack.size();
    }

    // ------------------------------------------------------------------ container callbacks

    public static void activityOnCreate(IActivityContainer container) {
        Activity activity = (Activity) container;
        int stateId = container.getAssociatedStateId();
        IActivityState state = liveStates.get(stateId);
        if (state == null && stateId == -1) {
            // started without a state id (e.g. by the launcher): it serves the waiting state whose
            // container is of this class
            state = waitingStateFor(activity.getClass());
            if (state != null) {
                container.associateStateId(state.stateId());
            }
        }
        if (state == null) {
            // a container whose state is gone has nothing to show
            container.associateStateId(-2);
            activity.finish();
            return;
        }
        pendingContainers.remove(Integer.valueOf(state.stateId()));
        Activity previous = containers.get(state.stateId());
        if (previous != null && previous != activity) {
            state.stackDetachContainer();
            ((IActivityContainer) previous).associateStateId(-2);
            previous.finish();
        }
        containers.put(state.stateId(), activity);
        state.stackAttachContainer(container);

        if (!finishAfterNextCreate.isEmpty()) {
            List<Activity> toFinish = new ArrayList<Activity>(finishAfterNextCreate);
            finishAfterNextCreate.clear();
            for (Activity a : toFinish) {
                if (a != activity && !a.isFinishing()) {
                    a.finish();
                }
            }
        }
    }

    public static void activityOnResume(IActivityContainer container) {
        IActivityState state = attachedStateOf(container);
        if (state != null) {
            state.stackContainerResumed();
        }
    }

    public static void activityOnPause(IActivityContainer container) {
        IActivityState state = attachedStateOf(container);
        if (state != null) {
            state.stackContainerPaused();
        }
    }

    public static void activityOnDestroy(IActivityContainer container) {
        IActivityState state = attachedStateOf(container);
        finishAfterNextCreate.remove(container);
        if (state != null) {
            containers.remove(state.stateId());
            state.stackDetachContainer();
        }
    }

    public static void activityOnBackPressed(IActivityContainer container) {
        IActivityState state = attachedStateOf(container);
        if (state != null) {
            state.stackBackPressed();
        } else {
            ((Activity) container).finish();
        }
    }

    public static void activityOnActivityResult(IActivityContainer container, int requestCode, int resultCode, Intent data) {
        IActivityState state = attachedStateOf(container);
        if (state != null) {
            state.stackActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onUserInteraction() {
        IActivityState top = topOrNull();
        if (top != null) {
            top.stackUserInteraction();
        }
    }

    // ------------------------------------------------------------------ internals

    private static IActivityState topOrNull() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private static int indexOfClass(Class stateClass) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == stateClass) {
                return i;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stateClass.isInstance(stack.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static IActivityState attachedStateOf(IActivityContainer container) {
        IActivityState state = liveStates.get(container.getAssociatedStateId());
        if (state == null || containers.get(state.stateId()) != container) {
            return null;
        }
        return state;
    }

    private static IActivityState waitingStateFor(Class containerClass) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            IActivityState s = stack.get(i);
            if (containers.get(s.stateId()) == null && containerClass == containerClassOf(s)) {
                return s;
            }
        }
        return null;
    }

    private static IActivityState createState(Class stateClass, Object openingData) {
        if (stateClass == null) {
            throw new IllegalArgumentException("No state class");
        }
        IActivityState state;
        try {
            java.lang.reflect.Constructor constructor = stateClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            state = (IActivityState) constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create state " + stateClass.getName(), e);
        }
        int stateId;
        synchronized (stack) {
            stateId = nextStateId++;
        }
        liveStates.put(stateId, state);
        state.stackStateCreated(stateId, openingData);
        return state;
    }

    private static Class containerClassOf(IActivityState state) {
        BaseActivityContainerFactory factory = BaseActivityContainerFactory.instance();
        return factory != null ? factory.containerForActivityId(state.activityId()) : null;
    }

    private static void pushAndPresent(IActivityState state, Activity from) {
        stack.add(state);
        presentContainer(state, from);
        state.stackBecameTop();
    }

    private static void presentContainer(IActivityState state, Activity from) {
        Class containerClass = containerClassOf(state);
        if (containerClass == null) {
            throw new IllegalStateException("No container for activity id " + state.activityId()
                    + " of " + state.getClass().getName());
        }
        pendingContainers.add(state.stateId());
        ActivityTheater.instance().presentContainer(containerClass, state.stateId(), from);
    }

    private static void becomeTop(IActivityState state) {
        if (containers.get(state.stateId()) == null && !pendingContainers.contains(state.stateId())) {
            // its container went away meanwhile: show it again
            presentContainer(state, null);
        }
        state.stackBecameTop();
    }

    /**
     * Ends a state that left the stack: its container is finished (at once, or when the next
     * container is created if finishLater) and the state is told it is destroyed.
     */
    private static void destroyState(IActivityState state, boolean finishLater) {
        Activity activity = containers.remove(state.stateId());
        pendingContainers.remove(Integer.valueOf(state.stateId()));
        if (activity != null) {
            state.stackDetachContainer();
            ((IActivityContainer) activity).associateStateId(-2);
            if (finishLater) {
                finishAfterNextCreate.add(activity);
            } else {
                ActivityTheater.instance().dismissContainer(activity);
            }
        }
        liveStates.remove(state.stateId());
        state.stackStateDestroyed();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (ActivityStateStack.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
