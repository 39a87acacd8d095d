/*
 * Static init hook that takes a Context; its body is empty, so calling it has no effect.
 */
package com.zenbevio.lr;

import android.content.Context;

public class LrHelper {
    public static void init(Context context) {
    }
}
