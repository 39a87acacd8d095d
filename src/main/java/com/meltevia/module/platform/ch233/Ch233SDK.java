/*
 * Platform adapter that takes numbered commands from the JS bridge through readMethod and maps
 * each one to a MetaAdApi, MetaApi or Umeng analytics call. Command 1 starts a chain: ad SDK init
 * first, then, once that succeeds, Meta SDK init, then login with personalised ads switched on.
 * Each callback object gets this instance so it can read TAG, update nativeShowTime or reach
 * m_JsCAll. Native ads are throttled by nativeShowTime, which NativeAdCallback pushes forward
 * after every shown ad.
 */
package com.meltevia.module.platform.ch233;

import android.util.Log;

import com.meltevia.layagame.modulebase.PlatformBase;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;
import com.meta.android.mpg.common.MetaApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class Ch233SDK extends PlatformBase {
    String TAG  = "Ch233_SDK";
    /**
     * Cooldown between native ads in milliseconds: 30000 ms is 30 seconds.
     */
    long nativeTime = 30000;
    /**
     * Earliest time a native ad may show. Because it is set at construction, no native ad appears
     * in the first 30 s after the instance is created.
     */
    long nativeShowTime =System.currentTimeMillis()+nativeTime;
    private long videoTime=0;
    @Override
    public void readMethod(int type, String event) {
        super.readMethod(type, event);
        Log.d(TAG, "JS调用方法: "+type+"传入参数==="+event);
        switch (type){
            // Umeng pause and resume run only when WindowHelper.UMENG is non-empty, the same check
            // that guards UMConfigure in initADSDK.
            case -3:
                //暂停应用
                if(!WindowHelper.UMENG.equals("")){
                    MobclickAgent.onPause(mactivity);
                }
                break;
            case -2:
                //恢复应用
                if(!WindowHelper.UMENG.equals("")){
                    MobclickAgent.onResume(mactivity);
                }
                break;
            case -1:
                finishApp(event);
                break;
            case 2:
                initSDK(event);
                break;
            case 3:
                login();
                break;
            case 1:
                initADSDK(event);
                break;
            case 4:
                SplashAD(event);
                break;
            case 5:
                NativeAD(event);
                break;
            case 6:
                InsertAD(event);
                break;
            case 7:
                BannerAD(event);
                break;
            case 8:
                RewardVideoAd(event);
                break;
            case -7:
                closeBanner(event);
                break;
        }
    }

    /**
     * Finishes the activity, then ends the whole process; event is ignored.
     */
    private void finishApp(String event) {
        mactivity.finish();
        System.exit(0);
    }

    private void RewardVideoAd(String event) {
        MetaAdApi.get().showVideoAd(event, new VideoAdCallback(this));
    }

    private void closeBanner(String event) {
        MetaAdApi.get().closeBannerAd();
    }

    private void initSDK(String event) {
    }

    private void BannerAD(String event) {
        MetaAdApi.get().showBannerAd(event, new AdErrorCallback(this));
    }

    private void InsertAD(String event) {
        MetaAdApi.get().showInterstitialAd(event, new AdErrorCallback(this));
    }

    private void NativeAD(String event) {
        // Requests during the cooldown are dropped silently. For example, a call 10 s after the
        // last shown native ad returns here, because nativeShowTime is still 20 s ahead.
        if (System.currentTimeMillis() < nativeShowTime) {
            return;
        }
        MetaAdApi.get().showNativeAd(event, new NativeAdCallback(this));
    }

    private void initADSDK(String event) {
        // event serves as both the ad app id and the Meta SDK id. The Meta SDK init and login
        // happen only after ad init succeeds, and each failure is only logged.
        MetaAdApi.get().init(mactivity.getApplication(), event, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "onInitSuccess");
                MetaApi.initMetaSdk(mactivity.getApplication(), event,
                        new com.meta.android.mpg.initialize.InitCallback() {
                            @Override
                            public void onInitializeSuccess() {
                                // Login runs automatically once both SDKs are ready, separately
                                // from command 3.
                                login();
                                // 同意授权
                                MetaAdApi.get().setPersonalRecommendAd(true);
                            }
                            @Override
                            public void onInitializeFail(int errcode,String msg) {
                                Log.d(TAG, "onInitializeFail: errcode=="+errcode+"msg==="+msg);
                            }
                        });
            }
            @Override
            public void onInitFailed(int code, String msg) {
                Log.d(TAG, String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
            }
        });
        // Umeng init runs right after the asynchronous ad init is issued, not after it completes.
        if(!WindowHelper.UMENG.equals("")){
            UMConfigure.preInit(mactivity, WindowHelper.UMENG, "CH233");
            UMConfigure.init(mactivity, WindowHelper.UMENG, "CH233", UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    private void login() {
        MetaApi.login(mactivity, new LoginCallback(this));
    }

    private void SplashAD(String event) {
        MetaAdApi.get().showSplashAd(event, new AdErrorCallback(this));
    }

}
