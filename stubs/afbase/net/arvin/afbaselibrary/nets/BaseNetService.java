// Stand-in for AFBaseLibrary's BaseNetService (net.arvin.afbaselibrary, not served): the base of
// the app's service classes; runs calls on the IO scheduler and answers on the main thread, and
// keeps their subscriptions together.
package net.arvin.afbaselibrary.nets;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseNetService {
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    protected <T> Observable<T> addSchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    protected void addCompositeSub(Subscription subscription) {
        compositeSubscription.add(subscription);
    }
}
