/*
 * Lets a platform module send a type, a code and optional JSON back.
 */
package com.meltevia.layagame.modulebase;

import org.json.JSONObject;

/**
 * The way back from a platform module to the JS side.
 */
public interface JsCall {
    void CallBackToJS(int type, int mess, JSONObject data);
}
