/*
 * onCreate chooses between opening the game at once and showing the notice, from the stored
 * "agreed" flag and the secoundIn extra; the Agree listener then either stores the flag and opens
 * the game or only closes a reopened notice.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltevia.layagame.R;
import com.meltevia.layagame.modulebase.Utils.SPUtils;

/**
 * First screen: the privacy notice. Once agreed, later launches go straight to the game. Opened
 * again from the game (extra "secoundIn"), Agree only closes it.
 */
public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean secoundIn = getIntent().getBooleanExtra("secoundIn", false);
        // Checked before setContentView, so a returning user never inflates the layout; the return
        // keeps the listener setup off a finishing activity.
        if (!secoundIn && (boolean) SPUtils.get(this, "agreed", false)) {
            openGame();
            return;
        }
        setContentView(R.layout.privacy);
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secoundIn) {
                    finish();
                    return;
                }
                // Stored before openGame so the next plain launch takes the skip above; the
                // reopened path never writes it.
                SPUtils.put(PrivacyActivity.this, "agreed", true);
                openGame();
            }
        });
    }

    private void openGame() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
