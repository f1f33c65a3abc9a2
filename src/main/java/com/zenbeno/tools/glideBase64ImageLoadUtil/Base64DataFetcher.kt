/*
 * Supplies Glide with image bytes for a String model by fetching a Base64 payload from ApiClient
 * and decoding it. loadData strips an optional trailing "#988#" marker, subscribes to the RxJava
 * request and passes the decoded bytes to Glide's callback as a ByteBuffer on the main thread. The
 * subscription is kept in disposable, which cancel and cleanup both dispose.
 */
package com.zenbeno.tools.glideBase64ImageLoadUtil

import android.annotation.SuppressLint
import android.util.Base64
import android.util.Log
import browser.BrowserLauncher
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.zenbeno.api.ApiClient
import java.nio.ByteBuffer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class Base64DataFetcher(private val model: String) : DataFetcher<ByteBuffer> {
    private var disposable: Disposable? = null

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun cleanup() {
        // Does nothing when loadData has not yet subscribed or the request has already been
        // disposed.
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
    }

    override fun cancel() {
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    @SuppressLint("CheckResult")
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        var model = this@Base64DataFetcher.model
        try {
            // Drop the trailing stamp marker if the model carries one
            val minStamp = "#988#"
            // For "abc#988#" the last five characters match, leaving "abc"; a model shorter than
            // the marker makes substring throw, which is only logged, so the model is used
            // unchanged.
            val tempStamp = model.substring(model.length - minStamp.length, model.length)
            if (tempStamp == minStamp) {
                model = model.substring(0, model.length - minStamp.length)
            }
        } catch (e: Exception) {
            val tag = "DEBUG_" + BrowserLauncher::class.java.simpleName
            val stackTraceString = Log.getStackTraceString(e)
            if (stackTraceString.isNotEmpty()) {
                Log.e(tag, stackTraceString, Exception())
            }
        }
        // The response body is read as text and Base64-decoded before observeOn, so the callback
        // receives already decoded bytes.
        ApiClient.getBase64Image(model)
            .map { Base64.decode(it.string(), Base64.DEFAULT) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ByteArray> {
                override fun onSubscribe(d: Disposable) {
                    // Stored so that cancel and cleanup can stop an in-flight request.
                    disposable = d
                }

                override fun onNext(byteArray: ByteArray) {
                    callback.onDataReady(ByteBuffer.wrap(byteArray))
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    // Glide receives only a generic exception, not the original throwable.
                    callback.onLoadFailed(Exception("Base64ImageLoadUtil load fail"))
                    e.message
                }
            })
    }
}
