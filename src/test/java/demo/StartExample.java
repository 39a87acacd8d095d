/*
 * Has no assertions, so it passes unless a call throws; what it shows is the log output.
 */
package demo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example, not one of the tests: Robolectric hosts the app, and this class plays the
 * LayaAir engine's part, making the calls a game makes at start. Run it with the README's start
 * command; the console shows what reached JS (tag LayaJS) and the parts' log lines.
 */
public class StartExample extends GameTest {
    @Test
    public void start() throws JSONException {
        // Sends every log line to standard output as it is written, not only those read back by
        // tag.
        ShadowLog.stream = System.out;
        startGame();
        JSBridge.getChannelID(null);
        // The empty mediaId takes the ad init's onInitFailed path.
        JSBridge.initBUAdSDK(new JSONObject("{\"id\":\"demo-app\",\"mediaId\":\"\"}"));
        JSBridge.loading(42.5);
        JSBridge.hideSplash();
        JSBridge.enterGame(null);
        JSBridge.loadRewardvideoAd(new JSONObject("{\"id\":\"reward-1\"}"));
        idle();
    }
}
