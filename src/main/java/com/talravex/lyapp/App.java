/*
 * Keeps the running Application in a static field, set in onCreate, so utilities can reach a
 * Context without one being passed in.
 */
package com.talravex.lyapp;

import android.app.Application;

/**
 * 应用入口, 为工具类提供 Context
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
