/*
 * Checks both ways into PrivacyActivity: a normal launch that Agree makes remembered, and a
 * reopening from the game through YSshow that Agree closes without starting anything.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meltevia.layagame.R;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTest {
    @Test
    public void agreeingOpensTheGameWithItsSplashAndIsRemembered() {
        MainActivity main = startGame();
        assertSame(main, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertSame(PrivacyActivity.class, WindowHelper.firstAct);
        // True only through the purchase_package meta-data that MainActivity.onCreate copies.
        assertTrue(WindowHelper.isPurchasePackage);

        // The agreed flag from the first start persists within the test, so this launch finishes
        // at once and starts MainActivity.
        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ysShowOpensTheNoticeAgainAndAgreeReturnsToTheGame() {
        MainActivity main = startGame();
        JSBridge.YSshow(null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("secoundIn", false));

        PrivacyActivity notice = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // secoundIn outweighs the stored agreement, so the notice stays up.
        assertFalse(notice.isFinishing());
        notice.findViewById(R.id.agree).performClick();
        assertTrue(notice.isFinishing());
        assertNull(shadowOf(notice).getNextStartedActivity());
    }
}
