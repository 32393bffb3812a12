package co.valmera.app.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Hands each event sent to every current subscriber.
 */
public class EventBus<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    public void send(T event) {
        subject.onNext(event);
    }

    public Observable<T> toObservable() {
        return subject;
    }
}
