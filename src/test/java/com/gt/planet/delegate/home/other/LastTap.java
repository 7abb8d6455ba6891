package com.gt.planet.delegate.home.other;

import android.os.SystemClock;

import com.gt.planet.utils.CommonMethod;

import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The clock starts again with each test while CommonMethod.isFastClick keeps the time of the last
 * tap of an earlier test: moves the clock past it, so the first tap of a test is not taken for a
 * second one.
 */
final class LastTap {

    private LastTap() {
    }

    static void passIt() {
        try {
            Field last = CommonMethod.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long behind = last.getLong(null) + 1000 - SystemClock.elapsedRealtime();
            if (behind > 0) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
