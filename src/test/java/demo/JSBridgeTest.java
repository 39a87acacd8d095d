/*
 * Drives the static JSBridge entry points as the game does and checks three outputs: the splash
 * dialog's views, the NativeCallback strings under LayaJS, and the module's command lines; most
 * tests call getChannelID first, after which JSBridge.mplatformBase is set.
 */
package demo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.meltevia.layagame.modulebase.JsCall;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

public class JSBridgeTest extends GameTest {
    @Test
    public void splashSettersReachTheDialog() {
        startGame();
        SplashDialog splash = MainActivity.mSplashDialog;
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        JSBridge.setTips(new JSONArray(asList("a", "b")));
        JSBridge.loading(99.9);
        JSBridge.showTextInfo(false);
        idle();
        assertEquals(Color.RED, splash.tipsView.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) splash.root.getBackground()).getColor());
        assertEquals("a", splash.tipsView.getText().toString());
        // 99.9 shows as 99%, so the fraction is dropped, not rounded.
        assertEquals("99%", splash.percentView.getText().toString());
        assertEquals(View.INVISIBLE, splash.percentView.getVisibility());
        // Advancing the looper clock by one tip period runs the reposted tip, moving the text from
        // a to b.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashDialog.TIP_MILLIS));
        assertEquals("b", splash.tipsView.getText().toString());
        JSBridge.hideSplash();
        idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void getChannelIdAnswersAndSendsActiveOnce() {
        Activity main = startGame();
        JSBridge.getChannelID(null);
        JSBridge.mplatformBase = null;
        JSBridge.getChannelID(null);
        // Clearing the module and asking again still answers ChannelID 14, yet active is reported
        // only once.
        assertEquals(asList("NativeCallback({\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":14}})",
                "NativeCallback({\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":14}})"), js());
        assertEquals(asList("sendAdAction: active"), adActions());

        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
                .applicationInfo.metaData.putBoolean("white_package", true);
        JSBridge.getChannelID(null);
        // A Boolean true white_package entry turns the answer's ChannelID into -1.
        assertTrue(js().get(2).contains("\"ChannelID\":-1"));
    }

    @Test
    public void jsCallCountsAdEventsAndLeavesOutNullData() {
        startGame();
        JSBridge.getChannelID(null);
        JsCall platformCall = JSBridge.mplatformBase.m_JsCAll;
        for (int i = 0; i < 12; i++) {
            platformCall.CallBackToJS(10004, 93006, null);
            platformCall.CallBackToJS(10021, 93005, null);
            platformCall.CallBackToJS(10020, 93000, null);
        }
        // Each round counts a vclick for 10004/93006, a screen for 10021/93005 and a click for
        // 10020/93000; vclick and click are reported for counts 1 to 5 and screen only for even
        // counts 2 to 10, so round 2 adds vclick2, screen2 and click2 while round 12 adds nothing.
        assertEquals(asList("active", "vclick1", "click1", "vclick2", "screen2", "click2", "vclick3",
                "click3", "vclick4", "screen4", "click4", "vclick5", "click5", "screen6", "screen8",
                "screen10"), actions());
        // Entry 0 is the getChannelID answer; with null data the answer has no data key at all.
        assertEquals("NativeCallback({\"type\":10004,\"mess\":93006})", js().get(1));
    }

    @Test
    public void enterGameReportsChosenLevelsOnlyForAPurchasePackage() {
        startGame();
        for (int i = 0; i < 11; i++) {
            JSBridge.enterGame(null);
        }
        // Of eleven enterGame calls only the 1st, 2nd, 4th, 6th, 8th and 10th are reported.
        assertEquals(asList("L1", "L2", "L4", "L6", "L8", "L10"), actions());
        // resetStatics leaves this flag alone; MainActivity.onCreate sets it again from
        // purchase_package at the next start.
        WindowHelper.isPurchasePackage = false;
        JSBridge.sendAdAction("L1");
        assertEquals(6, adActions().size());
    }

    @Test
    public void timerSendsOnlineChangeAndPlayMinutes() throws InterruptedException {
        MainActivity main = startGame();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        JSBridge.getChannelID(null);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Thread.sleep rather than idle: the ticks run off the main looper, which does not advance
        // while the test sleeps.
        Thread.sleep(2200);
        assertFalse(WindowHelper.IS_ONLINE);
        assertFalse(logs("Ch233_SDK").toString().contains("1001"));
        JSBridge.qt = 59;
        shadowOf(cm).setActiveNetworkInfo(network);
        Thread.sleep(2200);
        // Command 1001 appears only once the connection returns, and by then time1 has followed
        // active.
        assertTrue(logs("Ch233_SDK").contains("JS调用方法: 1001传入参数===null"));
        assertEquals(asList("active", "time1"), actions());
    }

    @Test
    public void pauseResumeAndActivityResultReachThePlatformOnceItExists() {
        MainActivity main = startGame();
        game.pause().resume();
        // Before getChannelID sets up the module, pause and resume reach nothing.
        assertTrue(logs("Ch233_SDK").isEmpty());
        JSBridge.getChannelID(null);
        game.pause().resume();
        main.onActivityResult(7, Activity.RESULT_OK, null);
        // Pause gives -3 and resume -2, while the activity result reaches
        // PlatformBase.OnActResult, with RESULT_OK printed as -1, and adds no command line.
        assertEquals(asList("JS调用方法: -3传入参数===null", "JS调用方法: -2传入参数===null"), logs("Ch233_SDK"));
        assertEquals(asList("OnActResult: 7,-1"), logs("PlatformBase"));
    }

    @Test
    public void finishappFinishesAndExitsWithAndWithoutThePlatform() {
        MainActivity main = startGame();
        assertExits(() -> JSBridge.finishapp(null));
        assertTrue(main.isFinishing());

        main = startGame();
        JSBridge.getChannelID(null);
        assertExits(() -> JSBridge.finishapp(null));
        assertTrue(main.isFinishing());
        assertTrue(logs("Ch233_SDK").contains("JS调用方法: -1传入参数===null"));
    }

    @Test
    public void offlineSignInAndGameCenterAnswerFailures() {
        MainActivity main = startGame();
        JSBridge.getChannelID(null);
        JSBridge.initSDK(null);
        idle();
        assertTrue(logs("Ch233_SDK").contains("JS调用方法: 2传入参数===null"));
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        JSBridge.initSDK(null);
        JSBridge.login(null);
        JSBridge.HWlogin(null);
        idle();
        // The six answers after the ChannelID entry must contain every failure pair; which call
        // gave which pair is not checked.
        String failures = js().subList(1, 7).toString();
        for (String answer : asList("10008,\"mess\":93010", "10008,\"mess\":94003", "10007,\"mess\":93009",
                "10010,\"mess\":94001")) {
            assertTrue(answer, failures.contains(answer));
        }
        assertFalse(logs("Ch233_SDK").toString().contains(": 3传入"));
    }

    static List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (String message : adActions()) {
            // Keeps only the action name after the sendAdAction prefix that every OaidManager line
            // is expected to carry.
            actions.add(message.substring("sendAdAction: ".length()));
        }
        return actions;
    }

    @SuppressWarnings("removal")
    static void assertExits(Runnable call) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Turning System.exit into an exception keeps the test JVM running.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            call.run();
            // fail throws AssertionError, which the catch below does not take, so a call that
            // never exits fails the test.
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
