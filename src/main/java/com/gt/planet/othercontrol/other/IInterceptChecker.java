package com.gt.planet.othercontrol.other;

/**
 * A page that tells whether it takes the touch events itself.
 */
public interface IInterceptChecker {
    boolean checkIfIntercept();
}
