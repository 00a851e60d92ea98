/*
 * A single serialized BehaviorSubject carries every event: post pushes into it, and listen filters
 * it by class.
 */
package com.solvenor.logomaker.utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * The app's event bus. A new listener first receives the last event posted, so a screen that
 * subscribes after the post still gets it.
 */
public class EventBusUtils {
    private static final Subject<Object> bus = BehaviorSubject.create().toSerialized();

    public static void post(Object event) {
        bus.onNext(event);
    }

    public static <T> Observable<T> listen(Class<T> eventType) {
        // ofType filters after the replay, so a new listener gets the stored event only when the
        // most recent post, of any type, was an eventType.
        return bus.ofType(eventType);
    }
}
