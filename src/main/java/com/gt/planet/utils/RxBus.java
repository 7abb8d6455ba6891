/*
 * Keeps one process-wide bus: post pushes each event into a single serialized PublishSubject, and
 * toObservable filters that stream by class, so a subscriber sees only events of its type posted
 * after it subscribes.
 */
package com.gt.planet.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post(event) hands the event to every subscriber of its type.
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * Serialized so that post may be called from several threads at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
