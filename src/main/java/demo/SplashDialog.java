/*
 * nextTip reposts itself on the tips view every TIP_MILLIS, setTips restarts that cycle and
 * dismissSplash stops it before closing; the other setters only restyle or fill views found once
 * in the constructor.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltevia.layagame.R;

/**
 * The loading screen over the game: tips shown one at a time in turn, and the loading percent.
 */
public class SplashDialog extends Dialog {
    static final long TIP_MILLIS = 3000;
    final View root;
    final TextView tipsView;
    final TextView percentView;
    String[] tips = new String[0];
    int tipIndex;
    final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            // The index wraps by modulo: for tips a and b it runs 0, 1, 2 and shows a, b, a.
            tipsView.setText(tips[tipIndex++ % tips.length]);
            tipsView.postDelayed(this, TIP_MILLIS);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        // The back key cannot close the splash.
        setCancelable(false);
        root = findViewById(R.id.splash_root);
        tipsView = findViewById(R.id.splash_tips);
        percentView = findViewById(R.id.splash_percent);
    }

    public void dismissSplash() {
        // Removing the queued tip first stops the self-reposting runnable, which would otherwise
        // keep changing the text after the dialog is gone.
        tipsView.removeCallbacks(nextTip);
        dismiss();
    }

    public void setFontColor(int color) {
        tipsView.setTextColor(color);
        percentView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        // Cancels the running cycle so two chains never interleave; an empty array starts nothing
        // and leaves the last tip on screen.
        tipsView.removeCallbacks(nextTip);
        this.tips = tips;
        tipIndex = 0;
        if (tips.length > 0) {
            nextTip.run();
        }
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        percentView.setText(percent + "%");
    }

    public void showTextInfo(boolean isShow) {
        // INVISIBLE keeps the two views' layout space, unlike GONE.
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        tipsView.setVisibility(visibility);
        percentView.setVisibility(visibility);
    }
}
