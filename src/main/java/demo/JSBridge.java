/*
 * Static bridge between the LayaAir JS game and native code. Most methods post to the main-thread
 * Handler and forward a numbered command plus an id to a lazily created PlatformBase, loaded by
 * class name. Results go back through JsCall, which wraps type, mess and optional data as JSON for
 * the JS function NativeCallback and counts some ad events on the way. initPlatform must run
 * first, through initBUAdSDK or getChannelID, because most methods use mplatformBase without a
 * null check. A one-second timer tracks connectivity and play time and sends attribution events
 * through OaidManager.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meltevia.layagame.modulebase.JsCall;
import com.meltevia.layagame.modulebase.PlatformBase;
import com.meltevia.layagame.modulebase.Utils.MyStringUtils;
import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

import oaidutil.OaidManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Foreground seconds counted by the timer task, which acts once every 60 ticks.
     */
    static int qt;
    /**
     * Every posted runnable runs on the UI thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static Activity mMainActivity = null;
    static String TAG = "NATIVE_ALL";
    /**
     * Set once by initPlatform; creation is guarded by the JSBridge class lock in initBUAdSDK and
     * getChannelID.
     */
    static PlatformBase mplatformBase =null;
    /**
     * Epoch milliseconds before which interstitial, native, banner and icon ad requests are
     * dropped; initPlatform overwrites it with a parsed timestamp.
     */
    public static long TimeLimit = 1694602800000L;
    /**
     * Single adapter given to the platform and WindowHelper so their callbacks reach JsCall below.
     */
    static MyJsCAll myJsCAll=new MyJsCAll();


    /**
     * Lifecycle events are forwarded as commands -3 and -2 and are dropped before initPlatform has
     * run.
     */
    public static void Pause(){
        if(mplatformBase==null){
            return;
        }
        mplatformBase.readMethod(-3,null);
    }
    public static void Resume(){
        if(mplatformBase==null){
            return;
        }
        mplatformBase.readMethod(-2,null);
    }
    /**
     * Passes activity results straight to the platform and relies on initPlatform having run.
     */
    public static void OnActResult(int requestCode,int resultCode,Intent intent){
        Log.d(TAG, "主Activity带参返回: ");
        mplatformBase.OnActResult(requestCode,resultCode,intent);
    }
    /**
     * Splash helpers post to the main thread because they change views of
     * MainActivity.mSplashDialog.
     */
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String colorStr) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts strings such as #RRGGBB and throws inside the runnable
                // for anything it cannot parse.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(colorStr));
            }
        });
    }
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A JSONException aborts the update, so the dialog keeps its previous tips.
                    String[] s = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        s[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void bgColor(final String colorStr) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(colorStr));
            }
        });
    }
    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The fraction is truncated, so 99.9 shows as 99.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }
    public static void showTextInfo(final boolean isShow) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(isShow);
            }
        });
    }
    public static void initBUAdSDK(final JSONObject jsobject)  throws JSONException{
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The lock stops two callers from creating two platforms; getChannelID takes
                    // the same lock without posting.
                    synchronized (JSBridge.class) {
                        if(mplatformBase==null){
                            initPlatform();
                        }
                    }
                    String id =jsobject.getString("id");
                    String mediaId =jsobject.getString("mediaId");
                    // A non-empty mediaId overrides id, so id "a" with mediaId "b" sends "b". Both
                    // keys must exist, or getString throws and init is skipped.
                    if(!mediaId.equals("")){
                        id = mediaId;
                    }
                    Log.d(TAG, "广告SDK初始化===>"+id);
                    mplatformBase.readMethod(1,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void initSDK(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "游戏中心初始化===>");
                // When offline, two failure codes go to JS and command 2 is skipped.
                if(!WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10008,93010,null);
                    JsCall(10008,94003,null);
                    return;
                }
                mplatformBase.readMethod(2,null);
            }
        });
    }
    /**
     * HWlogin and login behave the same way: offline they send two failure messages, otherwise
     * they send command 3.
     */
    public static void HWlogin(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "华为登录");
                if(!WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10007,93009,null);
                    JsCall(10010,94001,null);
                    return;
                }
                mplatformBase.readMethod(3,null);
            }
        });
    }
    public static void login(final JSONObject jsonObject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "登录游戏中心");
                if(!WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10007,93009,null);
                    JsCall(10010,94001,null);
                    return;
                }
                mplatformBase.readMethod(3,null);
            }
        });
    }

    public static void addSplashAD(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                String id ="";
                try {
                    id= jsobject.getString("id");
                    Log.d(TAG, "开屏广告===>"+id);
                    mplatformBase.readMethod(4,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void loadRewardvideoAd(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                String id ="";
                try {
                    id= jsobject.getString("id");
                    Log.d(TAG, "激励视频id===>"+id);
                    mplatformBase.readMethod(8,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void loadFullScreenVideoAd(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Reads and logs the id only; nothing is forwarded to the platform.
                int id =9;
                try {
                    id= jsobject.getInt("id");
                    Log.d(TAG, "全屏视频===>"+id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void loadInterstitialAd(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                String id ="";
                try {
                    id= jsobject.getString("id");
                    Log.d(TAG, "插屏广告===>"+id);
                    // Requests before TimeLimit return without any callback to JS.
                    if (System.currentTimeMillis() < TimeLimit) {
                        return;
                    }
                    mplatformBase.readMethod(6,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void showNativeAD(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                String id ="";
                try {
                    id= jsobject.getString("id");
                    Log.d(TAG, "原生广告===>:"+id);
                    if (System.currentTimeMillis() < TimeLimit) {
                        return;
                    }
                    mplatformBase.readMethod(5,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void loadBannerAd(final JSONObject jsobject)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                String id="";
                try {
                    id= jsobject.getString("id");
                    Log.d(TAG, "banner广告===>"+id);
                    if (System.currentTimeMillis() < TimeLimit) {
                        return;
                    }
                    mplatformBase.readMethod(7,id);
                }
                catch (Exception e)
                {
                    // Any exception, not only JSONException, is caught here and logged as a
                    // warning.
                    Log.w("Error",e.getMessage());
                }



            }
        });
    }
    public static void hideBannerAd(final JSONObject jsonObject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "banner广告关闭");
                mplatformBase.readMethod(-7,null);
            }
        });
    }
    public static void showIconAD(final JSONObject jsobject)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                String id="";
                try {
                    id= jsobject.getString("id");
                    if (System.currentTimeMillis() < TimeLimit) {
                        return;
                    }
                    Log.d(TAG, "原生icon广告===" +id);
                    // Command 9 matches no case in Ch233SDK.readMethod, so with that platform it
                    // has no effect.
                    mplatformBase.readMethod(9,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void jumpgamecenter(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "跳转到更多游戏");
                    // Command 101 likewise matches no case in Ch233SDK.
                    mplatformBase.readMethod(101,null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void finishapp(final JSONObject jsobject) {
        // Runs on the caller's thread. Without a platform it exits directly; otherwise command -1
        // lets the platform exit.
        Log.d(TAG, "退出游戏");
        if(mplatformBase==null){
            mMainActivity.finish();
            System.exit(0);
        }
        else {
            mplatformBase.readMethod(-1,null);
        }
    }
    public static void YSshow(final JSONObject jsonObject){
        Log.d(TAG, "再次打开隐私 ");
        // Restarts WindowHelper.firstAct with the extra secoundIn set to true.
        Intent intent =new Intent(mMainActivity, WindowHelper.firstAct);
        intent.putExtra("secoundIn",true);
        mMainActivity.startActivity(intent);
    }
    /**
     * Every message reaches JS as JSON with type, mess and optional data. Three type and mess
     * pairs first update a counter that SPUtils persists.
     */
    public static void JsCall(int type,int mess, JSONObject data)
    {
        JSONObject jsobject = new JSONObject();
        try {
            switch (type)
            {
                case 10004:
                    // 点击
                    if(mess==93006) {
                        // Counts rewarded-video rewards, as sent by VideoAdCallback. Only the
                        // first five, vclick1 to vclick5, become attribution events.
                        int click = (int) SPUtils.get(mMainActivity,"vclick",0);
                        click++;
                        SPUtils.put(mMainActivity,"vclick",click);
                        if(click<=5)
                        {
                            sendAdAction("vclick"+click);
                        }
                    }
                    break;
                case 10021:
                    // 开屏
                    if(mess==93005)
                    {
                        int screenT=(int) SPUtils.get(mMainActivity,"screen",0);
                        screenT++;
                        SPUtils.put(mMainActivity,"screen",screenT);
                        // Only even counts up to 10 are sent: screen2, screen4 and so on to
                        // screen10. Odd counts and counts above 10 are stored but not sent.
                        if(screenT%2==0&&screenT<=10)
                        {
                            sendAdAction("screen"+screenT);
                        }
                    }
                    break;
                case 10020:
                    // 点击
                    if(mess==93000) {
                        int click = (int) SPUtils.get(mMainActivity,"click",0);
                        click++;
                        SPUtils.put(mMainActivity,"click",click);
                        if(click<=5)
                        {
                            sendAdAction("click"+click);
                        }
                    }
                    break;
            }
            jsobject.put("type", type);
            jsobject.put("mess", mess);
            if(data!=null)
                jsobject.put("data",data);
            // Calls the JS function NativeCallback with the serialised object.
            ExportJavaFunction.CallBackToJS(JSBridge.class, "NativeCallback", jsobject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void getChannelID(final JSONObject jsonObject)
    {
        System.out.println("调用获取安卓渠道");
        JSONObject jsobject = new JSONObject();
        // Channel 14 is reported, or -1 when WindowHelper.isWhite is true.
        int ret=14;
        if(WindowHelper.isWhite(mMainActivity)){
             ret=-1;
        }
        // The platform is created here too, so whichever of this method and initBUAdSDK runs first
        // creates it.
        synchronized (JSBridge.class) {
            if(mplatformBase==null){
                initPlatform();
            }
        }
        Log.d(TAG, "getChannelID: ===>"+ret);
        try {
            jsobject.put("ChannelID", ret);
            // The reply reaches JS as type 102, mess 0, with data holding ChannelID.
            myJsCAll.CallBackToJS(102,0,jsobject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    static class MyJsCAll implements JsCall {
        @Override
        public void CallBackToJS(int type, int mess, JSONObject data) {
            JsCall(type,mess,data);
        }
    }
    /**
     * Loads the platform by class name, shares the activity and the adapter with WindowHelper,
     * then hands both to the platform.
     */
    static void initPlatform(){
        try {
            String packagePath="com.meltevia.module.platform.ch233.Ch233SDK";
            Log.d(TAG, "initPlatform===> " + packagePath);
            PlatformBase obj = (PlatformBase)Class.forName(packagePath).newInstance();
            WindowHelper.MainAct = mMainActivity;
            WindowHelper.jsCall = myJsCAll;
            mplatformBase = obj;
            obj.InitCallBack(myJsCAll,mMainActivity);
            // Each call starts another timer, which is why callers guard initPlatform with the
            // null check and lock.
            TimeLimit = MyStringUtils.String2Long("2023-01-14 19:00:00");
            scheduleTimeout();
            Object must_online = WindowHelper.getMetaDate(mMainActivity.getApplicationContext(),"must_online");
            // MustOnline is overridden only when the metadata value exists.
            if(must_online!=null){
                WindowHelper.MustOnline = (Boolean) must_online;
            }
            int firsttime = (int) SPUtils.get(mMainActivity,"firsttime",0);
            // On first launch firsttime goes from 0 to 1, so "active" is sent once for as long as
            // the stored value persists.
            if(firsttime==0)
            {
                firsttime++;
                System.out.println("激活");
                SPUtils.put(mMainActivity,"firsttime",firsttime);
                sendAdAction("active");
            }
        } catch (final ClassNotFoundException e) {
            e.printStackTrace();
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
        } catch (final InstantiationException e) {
            e.printStackTrace();
        }
    }
    public static void enterGame(final JSONObject jsonObject){
        Log.d(TAG, "进入游戏 关卡");
        int level= (int) SPUtils.get(mMainActivity,"gameL",0);
        level++;
        SPUtils.put(mMainActivity,"gameL",level);
        // Level events fire on entries 1, 2, 4, 6, 8 and 10; the third entry stores 3 and sends
        // nothing.
        if(level==1||level==2||level==4||level==6||level==8||level==10){
            sendAdAction("L"+level);
        }
    }
    public static void scheduleTimeout(){
        Timer timer=new Timer();
        TimerTask task=new TimerTask(){
            @Override
            public void run() {
                // Command 1001 fires only on a change from offline to online: IS_ONLINE was false
                // and the phone is now online.
                if(WindowHelper.IS_ONLINE !=WindowHelper.phoneOnLine(mMainActivity)&&!WindowHelper.IS_ONLINE){
                    Log.d(TAG, "断网到联网，事件派发");
                    mplatformBase.readMethod(1001,null);
                }

                // Stored after the check so that the next tick compares against this one.
                WindowHelper.IS_ONLINE = WindowHelper.phoneOnLine(mMainActivity);
                if(WindowHelper.isPurchasePackage){
                    if(WindowHelper.isForeground(mMainActivity)){
                        qt++;
                        // Every 60th foreground tick adds one minute to the persisted gametimes.
                        if(qt%60==0){
                            int times = (int) SPUtils.get(mMainActivity,"gametimes",0);
                                    times++;
                            Log.d(TAG, "进行时间：" +times);
                            SPUtils.put(mMainActivity,"gametimes",times);
                            if(times<=30){
                                // Minutes 1, 5, 10, 15, 20, 25 and 30 are sent, while gametimes 7
                                // is only stored. Past 30 nothing is sent, but counting continues.
                                if(times==1||times%5==0){
                                    sendAdAction("time"+times);
                                }
                            }
                        }
                    }
                }
            }
        };
        // Zero delay and a one-second period; the task runs on the Timer's own thread, not the
        // main thread.
        timer.schedule(task,0, 1000);
    }
    public static void sendAdAction(String actiontype){
        // Every attribution event is dropped unless isPurchasePackage is set.
        if(WindowHelper.isPurchasePackage){
            Log.d(TAG, "sendAdAction: "+actiontype);
            OaidManager.getInstance().sendAdAction(actiontype, mMainActivity);
        }
    }
}
