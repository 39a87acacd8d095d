/*
 * startGame builds PrivacyActivity, clicks Agree when the notice is up, then builds MainActivity
 * from the intent that was started and keeps its controller in game for lifecycle calls; the log
 * helpers read Robolectric's captured log by tag.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meltevia.layagame.R;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a person does (launcher, Agree unless remembered, game screen) and reads what reached JS and
 * the parts' logs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    ActivityController<MainActivity> game;

    @Before
    public void resetStatics() {
        // JSBridge.mplatformBase is static and would otherwise carry one test's module into the
        // next.
        JSBridge.mplatformBase = null;
        WindowHelper.UMENG = "";
        WindowHelper.IS_ONLINE = true;
    }

    @After
    public void stopTimers() {
        // the platform's timers stop at their next tick
        JSBridge.mMainActivity = null;
        JSBridge.mplatformBase = null;
    }

    MainActivity startGame() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // When agreed was stored by an earlier start in the same test, onCreate skipped
        // setContentView, so no button is found and the game intent was already started.
        if (privacy.findViewById(R.id.agree) != null) {
            privacy.findViewById(R.id.agree).performClick();
        }
        Intent next = shadowOf(privacy).getNextStartedActivity();
        game = Robolectric.buildActivity(MainActivity.class, next).setup();
        return game.get();
    }

    static void idle() {
        // Runs only tasks already due on the main looper; delayed ones, such as the next splash
        // tip, need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages of one tag, in order. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> js() {
        return logs("LayaJS");
    }

    static List<String> adActions() {
        return logs("OaidManager");
    }
}
