/*
 * Runs the shared app initializer as soon as the application is created.
 */
package com.ai.misavio;

import util.AppInitializer;

import android.app.Application;

public final class APP extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }
}
