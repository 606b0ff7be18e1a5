/*
 * Stand-in for the host engine's UZModule (the engine is served by no registry): the base of a module,
 * with the members that UzQCloudCos calls: its Context, the app's feature settings and real paths.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context context() {
        return webView.getContext();
    }

    /** The value of {@code <feature name="feature"><param name="name" value="…"/></feature>} in the widget's config.xml, or null. */
    public String getFeatureValue(String feature, String name) {
        try {
            NodeList features = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(webView.getWidgetFolder(), "config.xml")).getElementsByTagName("feature");
            for (int i = 0; i < features.getLength(); i++) {
                Element element = (Element) features.item(i);
                if (!feature.equals(element.getAttribute("name"))) {
                    continue;
                }
                NodeList params = element.getElementsByTagName("param");
                for (int j = 0; j < params.getLength(); j++) {
                    Element param = (Element) params.item(j);
                    if (name.equals(param.getAttribute("name"))) {
                        return param.getAttribute("value");
                    }
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("config.xml can't be read", e);
        }
    }

    /** widget://x, fs://x and cache://x to x in the widget, files and cache folders; any other path unchanged. */
    public String makeRealPath(String path) {
        if (path.startsWith("widget://")) {
            return new File(webView.getWidgetFolder(), path.substring(9)).getPath();
        } else if (path.startsWith("fs://")) {
            return new File(context().getFilesDir(), path.substring(5)).getPath();
        } else if (path.startsWith("cache://")) {
            return new File(context().getCacheDir(), path.substring(8)).getPath();
        }
        return path;
    }
}
