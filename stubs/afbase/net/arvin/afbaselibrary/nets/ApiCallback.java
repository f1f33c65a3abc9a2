// Stand-in for AFBaseLibrary's ApiCallback (net.arvin.afbaselibrary, not served): the RxJava 1
// subscriber that a network call answers; subclasses handle onNext and onError.
package net.arvin.afbaselibrary.nets;

import rx.Subscriber;

public abstract class ApiCallback<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }
}
