/*
 * Stand-in for the host engine's UZWebView (the engine is served by no registry): the page that a
 * module belongs to, holding the Android Context and the app's widget folder, where its config.xml lies.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;

import java.io.File;

public class UZWebView {

    private final Context context;
    private final File widgetFolder;

    public UZWebView(Context context, File widgetFolder) {
        this.context = context;
        this.widgetFolder = widgetFolder;
    }

    public Context getContext() {
        return context;
    }

    public File getWidgetFolder() {
        return widgetFolder;
    }
}
