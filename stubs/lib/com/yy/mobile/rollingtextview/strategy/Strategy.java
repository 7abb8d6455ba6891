// Stand-in for com.yy.mobile.rollingtextview.strategy.Strategy (not served): names how
// RollingTextView would roll from the old text to the new; the stand-in view sets the text
// without rolling.
package com.yy.mobile.rollingtextview.strategy;

public class Strategy {

    private final Direction direction;

    private Strategy(Direction direction) {
        this.direction = direction;
    }

    /** Digits roll like an odometer, a carry turning the next digit. */
    public static Strategy CarryBitAnimation(Direction direction) {
        return new Strategy(direction);
    }
}
