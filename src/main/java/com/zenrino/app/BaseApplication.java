/*
 * Base Application that stores itself in a static field, so instance() can return the running
 * subclass, and installs MultiDex when its base context is attached. onCreate is final. It
 * registers lifecycle callbacks, sets the singleton, preloads AsyncTask and then calls the
 * onApplicationCreated hook, so subclass startup code belongs in that hook.
 */
package com.zenrino.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

public class BaseApplication extends Application {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected static BaseApplication instance;

    @SuppressWarnings("unchecked")
    public static <T extends BaseApplication> T instance() {
        // The field is null until onCreate has run, so an earlier call throws.
        if (instance != null) {
            return (T)instance;
        } else {
            throw new RuntimeException("Please subclass your android application class from BaseApplication!");
        }
    }

    public void onApplicationCreated() {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new AppLifecycleHandler());

        instance = this;


        workaroundAsyncTaskCrash();
        onApplicationCreated();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Loads AsyncTask's class during onCreate. Any Throwable is swallowed, so a failure here never
     * stops startup.
     */
    private void workaroundAsyncTaskCrash() {
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }
    }
}
