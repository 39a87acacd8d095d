/*
 * Eager singleton that ignores its activity argument.
 */
package oaidutil;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad-action reporting service (not rebuilt): it logs each action it is handed.
 */
public class OaidManager {
    private static final OaidManager INSTANCE = new OaidManager();

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public void sendAdAction(String actionType, Activity activity) {
        Log.d("OaidManager", "sendAdAction: " + actionType);
    }
}
