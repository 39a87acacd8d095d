/*
 * Each test starts the game through GameTest and runs initBUAdSDK with a media key, then checks
 * what was logged: command lines under Ch233_SDK, ad shows under MetaAdApi, answers under LayaJS
 * and ad actions under OaidManager.
 */
package demo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.meltevia.module.platform.ch233.Ch233SDK;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The platform module's jobs, through JSBridge as the game calls it.
 */
public class Ch233Test extends GameTest {
    static JSONObject id(String id) throws JSONException {
        return new JSONObject().put("id", id);
    }

    /**
     * Only mediaId varies between callers; idle runs whatever the init left queued on the main
     * looper.
     */
    void startWithAds(String key) throws JSONException {
        startGame();
        JSBridge.initBUAdSDK(id("unused").put("mediaId", key));
        idle();
    }

    @Test
    public void initBUAdSdkStartsBothSdksThenSignsIn() throws JSONException {
        startWithAds("media");
        assertTrue(logs("Ch233_SDK").contains("JS调用方法: 1传入参数===media"));
        assertEquals(asList("loginSuccess: "), logs("Ch233_SDK").subList(2, 3));
        assertEquals(asList("setPersonalRecommendAd: true"), logs("MetaAdApi"));

        // An empty mediaId takes MetaAdApi's onInitFailed path, which must neither sign in again
        // nor repeat setPersonalRecommendAd.
        JSBridge.initBUAdSDK(id("").put("mediaId", ""));
        idle();
        assertTrue(logs("Ch233_SDK").get(4).startsWith("onInitFailed"));
        assertEquals(1, Collections.frequency(logs("Ch233_SDK"), "loginSuccess: "));
        assertEquals(1, logs("MetaAdApi").size());

        JSBridge.login(null);
        idle();
        assertEquals(2, Collections.frequency(logs("Ch233_SDK"), "loginSuccess: "));
    }

    @Test
    public void umengKeyStartsUmengAndItsPauseAndResume() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        // Set before startWithAds because MainActivity.onCreate reads UMENG_APPKEY only while the
        // activity is created.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_APPKEY", "umengkey");
        startWithAds("media");
        assertEquals("umengkey", UMConfigure.sAppkey);
        assertEquals("CH233", UMConfigure.sChannel);
        game.pause().resume();
        assertTrue(logs("Ch233_SDK").contains("JS调用方法: -2传入参数===null"));
    }

    @Test
    public void rewardVideoRewardsThroughThePlatformOrFails() throws JSONException {
        startWithAds("media");
        JSBridge.loadRewardvideoAd(id("reward"));
        JSBridge.loadRewardvideoAd(id(""));
        idle();
        // Exactly two answers reach JS: 93006 for the id that shows and 93007 for the empty id
        // that MetaAdApi refuses.
        assertEquals(asList("NativeCallback({\"type\":10004,\"mess\":93006})",
                "NativeCallback({\"type\":10004,\"mess\":93007})"), js());
        assertTrue(adActions().contains("sendAdAction: vclick1"));
    }

    @Test
    public void interstitialBannerAndSplashShowAndFailuresAreLogged() throws JSONException {
        startWithAds("media");
        JSBridge.loadInterstitialAd(id("insert"));
        JSBridge.loadBannerAd(id("banner"));
        JSBridge.hideBannerAd(null);
        JSBridge.addSplashAD(id("splash"));
        JSBridge.addSplashAD(id(""));
        idle();
        // Entry 0 is the init's setPersonalRecommendAd; close banner appears because a banner was
        // shown first, and the empty splash id adds no show line.
        assertEquals(asList("show interstitial insert", "show banner banner", "close banner", "show splash splash"),
                logs("MetaAdApi").subList(1, 5));
        assertTrue(logs("Ch233_SDK").contains("广告错误===3,errMsg===empty ad id"));
    }

    @Test
    public void nativeAdWaitsForItsTime() throws Exception {
        startWithAds("media");
        JSBridge.showNativeAD(id("native"));
        idle();
        // nativeShowTime is private, so reflection moves the due time to now.
        Field due = Ch233SDK.class.getDeclaredField("nativeShowTime");
        due.setAccessible(true);
        due.setLong(JSBridge.mplatformBase, System.currentTimeMillis());
        JSBridge.showNativeAD(id("native"));
        JSBridge.showNativeAD(id("native"));
        idle();
        // The first call came before the due time and showed nothing; the call right after the
        // reset shows and pushes the due time at least 29 seconds ahead, so the third is refused.
        assertEquals(1, Collections.frequency(logs("MetaAdApi"), "show native native"));
        assertTrue(due.getLong(JSBridge.mplatformBase) >= System.currentTimeMillis() + 29000);
    }

    @Test
    public void adsBeforeTimeLimitAndUntakenCommandsReachNoAd() throws JSONException {
        startWithAds("media");
        // TimeLimit is static and resetStatics leaves it alone, so the test sets it back to 0
        // itself below.
        JSBridge.TimeLimit = Long.MAX_VALUE;
        JSBridge.showNativeAD(id("a"));
        JSBridge.loadInterstitialAd(id("a"));
        JSBridge.loadBannerAd(id("a"));
        JSBridge.showIconAD(id("a"));
        idle();
        assertFalse(logs("Ch233_SDK").toString().matches(".*JS调用方法: [5679]传.*"));
        JSBridge.TimeLimit = 0;
        JSBridge.showIconAD(id("a"));
        JSBridge.jumpgamecenter(null);
        // A numeric id is only logged under NATIVE_ALL; it reaches neither the module nor the ad
        // layer.
        JSBridge.loadFullScreenVideoAd(new JSONObject("{\"id\":9}"));
        idle();
        assertTrue(logs("NATIVE_ALL").contains("全屏视频===>9"));
        // Indices 0 to 2 come from the init and sign-in, so the icon ad as command 9 and
        // jumpgamecenter as command 101 follow directly.
        assertEquals(asList("JS调用方法: 9传入参数===a", "JS调用方法: 101传入参数===null"),
                logs("Ch233_SDK").subList(3, 5));
        assertEquals(1, logs("MetaAdApi").size());
    }
}
