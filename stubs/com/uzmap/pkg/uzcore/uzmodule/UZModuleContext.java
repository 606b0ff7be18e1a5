/*
 * Stand-in for the host engine's UZModuleContext (the engine is served by no registry): one script
 * call's JSON parameters. Whoever makes it (the example, a test) overrides success and error to take the answer.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {

    private final JSONObject params;

    public UZModuleContext(JSONObject params) {
        this.params = params;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public int optInt(String name) {
        return params.optInt(name);
    }

    public JSONArray optJSONArray(String name) {
        return params.optJSONArray(name);
    }

    public void success(JSONObject ret, boolean delete) {
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
    }
}
