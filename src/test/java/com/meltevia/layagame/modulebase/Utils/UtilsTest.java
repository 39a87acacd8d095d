/*
 * Runs SPUtils and MyStringUtils against Robolectric's application context: a write-then-read
 * round trip for each supported type plus a missing key, and the parse of a local time.
 */
package com.meltevia.layagame.modulebase.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void spUtilsKeepsEachTypeAndGivesTheDefaultWhenAbsent() {
        SPUtils.put(context, "i", 3);
        SPUtils.put(context, "l", 4L);
        SPUtils.put(context, "f", 1.5f);
        SPUtils.put(context, "b", true);
        SPUtils.put(context, "s", "x");
        // Values compare as boxed objects, so the read must return the same class; an Integer 3
        // would not equal a Long 3.
        assertEquals(3, SPUtils.get(context, "i", 0));
        assertEquals(4L, SPUtils.get(context, "l", 0L));
        assertEquals(1.5f, SPUtils.get(context, "f", 0f));
        assertEquals(true, SPUtils.get(context, "b", false));
        assertEquals("x", SPUtils.get(context, "s", ""));
        assertEquals(7, SPUtils.get(context, "absent", 7));
    }

    @Test
    public void string2LongReadsLocalTime() {
        Calendar expected = Calendar.getInstance();
        // clear() zeroes the milliseconds that Calendar.getInstance() took from the current time,
        // and both sides use the default zone, so the test holds in any zone.
        expected.clear();
        expected.set(2023, Calendar.JANUARY, 14, 19, 0, 0);
        assertEquals(expected.getTimeInMillis(), MyStringUtils.String2Long("2023-01-14 19:00:00"));
    }
}
