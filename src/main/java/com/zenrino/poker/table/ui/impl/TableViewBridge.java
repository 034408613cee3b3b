package com.zenrino.poker.table.ui.impl;

import android.os.Handler;
import android.os.Looper;

import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.utils.LoggerD;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects a game entry to the table views showing it. The entry talks to one container
 * ({@link #getTableViewContainer()}); every call is remembered by a {@link TableViewContainerCache}
 * and passed on to all attached views, on the main thread. A view attached later first receives
 * the remembered state.
 */
public class TableViewBridge {

    private final Map<String, ITableViewContainer> views = new LinkedHashMap<String, ITableViewContainer>();
    private final Handler mainHandler;
    private final TableViewContainerCache cache;

    public TableViewBridge() {
        Looper looper = Looper.getMainLooper();
        mainHandler = looper != null ? new Handler(looper) : null;
        ITableViewContainer fanOut = (ITableViewContainer) Proxy.newProxyInstance(
                ITableViewContainer.class.getClassLoader(),
                new Class<?>[]{ITableViewContainer.class},
                new FanOutHandler());
        cache = new TableViewContainerCache(fanOut);
    }

    /** The container the game entry drives. */
    public ITableViewContainer getTableViewContainer() {
        return cache;
    }

    /** Attaches a view under a key (one view per key) and replays the current state into it. */
    public void attachTableView(final String key, final ITableViewContainer view) {
        if (view == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                synchronized (views) {
                    views.put(key, view);
                }
                cache.copyStateToContainer(view);
            }
        });
    }

    /** Detaches a view, whatever key it was attached under. */
    public void removeTableView(final ITableViewContainer view) {
        synchronized (views) {
            views.values().remove(view);
        }
    }

    private void runOnMain(Runnable action) {
        if (mainHandler == null || Looper.myLooper() == mainHandler.getLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    private class FanOutHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        return "TableViewBridge.FanOut";
                }
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    List<ITableViewContainer> targets;
                    synchronized (views) {
                        targets = new ArrayList<ITableViewContainer>(views.values());
                    }
                    for (ITableViewContainer target : targets) {
                        try {
                            method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            LoggerD.e("table view failed in " + method.getName(), e.getCause());
                        } catch (IllegalAccessException e) {
                            LoggerD.e("table view not reachable in " + method.getName(), e);
                        }
                    }
                }
            });
            return null;
        }
    }
}
