/*
 * Runs once per process as the Application. It sets the static instance first and then builds the
 * helpers that other code reaches through getInstance.
 */
package com.torvirex.fileexplorer.application;

import android.app.Application;

import com.torvirex.fileexplorer.database.UtilsHandler;
import com.torvirex.fileexplorer.ui.provider.UtilitiesProvider;

import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

/**
 * The manifest's Application: opens the preference and toast helpers the screens use, and holds
 * the app-wide providers.
 */
public class AppConfig extends Application {
    private static AppConfig instance;
    private UtilitiesProvider utilsProvider;
    private UtilsHandler utilsHandler;

    /**
     * Returns null until onCreate has run.
     */
    public static AppConfig getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharePrefUtils.init(this);
        T.init(this);
        utilsProvider = new UtilitiesProvider(this);
        // Building the helper does not open the database; SQLiteOpenHelper opens it on the first
        // read or write.
        utilsHandler = new UtilsHandler(this);
    }

    public UtilitiesProvider getUtilsProvider() {
        return utilsProvider;
    }

    public UtilsHandler getUtilsHandler() {
        return utilsHandler;
    }
}
