/*
 * Names each thread it creates with the given prefix, a colon and a counter starting at 1, such as
 * "pool:1" then "pool:2"; the atomic counter keeps numbers unique under concurrent calls.
 */
package com.gt.planet.othercontrol.picture;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AspThreadFactory implements ThreadFactory {

    private final AtomicInteger mNextNumber = new AtomicInteger(1);
    private final String mName;

    public AspThreadFactory(String name) {
        mName = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        int number = mNextNumber.getAndIncrement();
        return new Thread(r, mName + ":" + number);
    }
}
