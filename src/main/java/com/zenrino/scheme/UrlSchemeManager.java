package com.zenrino.scheme;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.SessionState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.LoggerD;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes a URL along a chain of handlers until one takes it. A URL that a handler recognises
 * but that needs a logged-in user is kept and replayed by onUserLoggedIn.
 */
public class UrlSchemeManager {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    private final IUrlSchemeHandler[] handlers;
    private final List<UrlSchemeVo> pending = new ArrayList<>();

    public UrlSchemeManager(IUrlSchemeHandler[] handlers) {
        this.handlers = handlers != null ? handlers : new IUrlSchemeHandler[0];
    }

    /**
     * @return true when a handler took the URL (done now, or kept until login); false lets the
     * caller deal with it, e.g. a web view loads it itself.
     */
    public boolean handle(PokerActivityState activityState, String sourceTag, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        UrlSchemeVo vo = new UrlSchemeVo(sourceTag, url);
        IUrlSchemeHandler.Result result = process(activityState, vo);
        if (result == null) {
            return false;
        }
        if (result == IUrlSchemeHandler.Result.NOT_LOGGED) {
            synchronized (pending) {
                pending.add(vo);
            }
            if (LoggerD.isLoggableD()) log.d("kept until login: " + vo);
        }
        return true;
    }

    /**
     * Replays the URLs kept while no user was logged in. One that still asks for a login stays.
     */
    public void onUserLoggedIn(PokerActivityState activityState) {
        List<UrlSchemeVo> toReplay;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            toReplay = new ArrayList<>(pending);
            pending.clear();
        }
        for (UrlSchemeVo vo : toReplay) {
            IUrlSchemeHandler.Result result = process(activityState, vo);
            if (result == IUrlSchemeHandler.Result.NOT_LOGGED) {
                synchronized (pending) {
                    pending.add(vo);
                }
            }
        }
    }

    private IUrlSchemeHandler.Result process(PokerActivityState activityState, UrlSchemeVo vo) {
        for (IUrlSchemeHandler handler : handlers) {
            IUrlSchemeHandler.Result result;
            try {
                result = handler.process(activityState, vo);
            } catch (RuntimeException e) {
                if (LoggerD.isLoggableE()) log.e("handler " + handler.getClass().getSimpleName() + " failed on " + vo, e);
                continue;
            }
            if (result != null) {
                if (LoggerD.isLoggableD()) log.d(handler.getClass().getSimpleName() + " -> " + result + " for " + vo);
                return result;
            }
        }
        return null;
    }

    /**
     * True when the app has a session whose user is logged in to the game server.
     */
    public static boolean isUserLoggedIn(PokerActivityState activityState) {
        AppContext appContext = activityState != null ? activityState.appContext() : BaseApplicationController.instance().appContext();
        if (appContext == null) {
            return false;
        }
        SessionState sessionState = appContext.sessionState();
        return sessionState != null && sessionState.serverUserProfile() != null;
    }
}
