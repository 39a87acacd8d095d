/*
 * The owner class argument is ignored.
 */
package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's bridge to the game's JavaScript (the engine is not rebuilt):
 * it logs the JS function and the message that would reach it.
 */
public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> owner, String function, String message) {
        Log.d("LayaJS", function + "(" + message + ")");
    }
}
