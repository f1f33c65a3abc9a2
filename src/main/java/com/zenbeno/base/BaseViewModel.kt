package com.zenbeno.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * View models of the View layer: the Rx subscriptions they start are disposed with them.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val compositeDisposable = CompositeDisposable()
    val disposables: CompositeDisposable get() = compositeDisposable
    /**
     * simpleName is empty for anonymous subclasses.
     */
    val tag: String get() = javaClass.simpleName
    val TAG: String get() = tag

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, also disposes any subscription added afterwards, at once.
        compositeDisposable.dispose()
    }
}
