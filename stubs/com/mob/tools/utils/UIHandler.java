/*
 * Stand-in for MobTools' UIHandler: hands a message to a callback on the main thread.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHandler {

    /** Delivers an empty message with the given what to the callback on the main looper after delay ms. */
    public static boolean sendEmptyMessageDelayed(int what, long delay, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessageDelayed(what, delay);
    }
}
