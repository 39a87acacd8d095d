/*
 * onCreate fills the JSBridge and WindowHelper statics, reads two manifest meta-data entries,
 * calls LrHelper.init, then shows the splash over an empty view; the lifecycle callbacks only pass
 * pause, resume and activity results on to JSBridge.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.zenbevio.lr.LrHelper;

/**
 * The game screen. The engine's view is not part of this shell, so a plain view stands under the
 * splash dialog; the game reaches JSBridge's static methods by name.
 */
public class MainActivity extends Activity {
    /**
     * Static, so the tests reach it as MainActivity.mSplashDialog; each onCreate replaces it with
     * a new dialog.
     */
    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        WindowHelper.firstAct = PrivacyActivity.class;
        Object umeng = WindowHelper.getMetaDate(getApplicationContext(), "UMENG_APPKEY");
        // Without the entry, UMENG keeps whatever it held before instead of being cleared.
        if (umeng != null) {
            WindowHelper.UMENG = umeng.toString();
        }
        Object purchase = WindowHelper.getMetaDate(getApplicationContext(), "purchase_package");
        if (purchase != null) {
            // The entry must be a boolean in the manifest, since a text or number value makes this
            // cast throw ClassCastException; without the entry the flag keeps its previous value.
            WindowHelper.isPurchasePackage = (Boolean) purchase;
        }
        LrHelper.init(this);
        setContentView(new View(this));
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSBridge.Pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSBridge.Resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JSBridge.OnActResult(requestCode, resultCode, data);
    }
}
