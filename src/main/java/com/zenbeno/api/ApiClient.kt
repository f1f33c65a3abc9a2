package com.zenbeno.api

import android.util.Base64
import android.util.Log
import com.zenbeno.global.ServerSetting
import com.zenbeno.globalData.TokenEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * The View layer's HTTP client (RxJava 3 over Retrofit/OkHttp). Every address is absolute:
 * [baseUrl] + path, where baseUrl is the API host that won the host race on the landing screen.
 * Requests run on the io scheduler and answer on the main thread; every address goes through
 * ServerSetting (the one setting that can point the app at another server).
 */
object ApiClient {
    /**
     * This is empty until the host race sets it, so a call made before then carries a path-only
     * address.
     */
    var baseUrl: String = ""

    interface Service {
        @GET
        fun get(@Url url: String, @HeaderMap headers: Map<String, String>): Observable<Response<ResponseBody>>

        @POST
        fun post(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<ResponseBody>
    }

    /**
     * The service is built on first use and shared by every call. Each timeout (connect, read,
     * write) is 15 s.
     */
    private val service: Service by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
        // Retrofit requires a base URL, but every call passes an absolute @Url, which replaces it.
        // This host is never contacted.
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(Service::class.java)
    }

    /** Accept JSON and carry the token that the landing screen obtained. */
    fun buildHeaders(): Map<String, String> = mapOf(
        "Accept" to "application/json",
        "Authorization" to "bearer ${TokenEntity.token}"
    )

    /**
     * Work runs on io, while results and errors arrive on the main thread, so subscribers may
     * touch views.
     */
    private fun <T : Any> Observable<T>.onMain(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** A GET with the token; a body that comes Base64-wrapped is unwrapped to its JSON. */
    fun get(url: String): Observable<ResponseBody> =
        service.get(ServerSetting.apply(url), buildHeaders())
            .map { response ->
                if (!response.isSuccessful) throw HttpException(response)
                // Non-2xx answers are thrown as HttpException before the body is read. A missing
                // body becomes empty text, which unwrap passes through unchanged.
                unwrap(response.body()?.string() ?: "")
            }
            .doOnError { ApiServiceManagerGetErrorHandler(url)(it) }
            .onMain()

    /** A GET with the given headers only, answering the whole response (status, host, body). */
    fun getWithHeaders(url: String, headers: Map<String, String>): Observable<Response<ResponseBody>> =
        service.get(ServerSetting.apply(url), headers).onMain()

    /**
     * The default posts "{}".
     */
    fun post(url: String, json: JSONObject = JSONObject()): Observable<ResponseBody> =
        postJson(url = url, json = json, headers = buildHeaders())

    /**
     * The JSON is sent as UTF-8 text. The answer goes through the same Base64 unwrapping as get.
     */
    fun postJson(url: String, json: JSONObject, headers: Map<String, String>): Observable<ResponseBody> =
        service.post(ServerSetting.apply(url), json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()), headers)
            .map { unwrap(it.string()) }
            .doOnError { ApiServiceManagerPostErrorHandler(url)(it) }
            .onMain()

    /** The image text that a base64-served image address answers (decoded by the Glide fetcher). */
    fun getBase64Image(url: String): Observable<ResponseBody> =
        service.get(ServerSetting.apply(url), emptyMap())
            .map { response ->
                if (!response.isSuccessful) throw HttpException(response)
                // This call sends no token, does no unwrapping and switches no scheduler, so the
                // subscriber chooses the threads.
                response.body() ?: "".toResponseBody()
            }

    /**
     * The first API host that answers 200 (its address), racing every host of the config; hosts
     * that fail or answer otherwise drop out.
     */
    fun getTestHostObservable(hosts: List<String>): Observable<String> =
        Observable.mergeDelayError(hosts.map { host ->
            getWithHeaders(host, emptyMap())
                .filter { ApiServiceManagerTestHostSuccessCheck(it) }
                .map { response ->
                    val answered = ApiServiceManagerTestHostBodyMapper(response)
                    // The answered host name is mapped back to its configured address; with no
                    // match, the raced address itself is reported. Failing hosts complete empty,
                    // so if every host fails the stream completes with no value.
                    hosts.firstOrNull { it.toHttpUrlOrNull()?.host == answered } ?: host
                }
                .doOnError { ApiServiceManagerGetErrorHandler(host)(it) }
                .onErrorResumeNext { Observable.empty() }
        }).take(1)

    /** Logs what a failed call answered; a 403 body is read as JSON. */
    fun handleError(e: Throwable) {
        // Only HTTP errors carry a status and a body.
        if (e is HttpException) {
            // string() consumes the error body, so a second read gets nothing.
            val body = e.response()?.errorBody()?.string()
            Log.e("ApiClient", "HTTP ${e.code()}: $body")
            if (e.code() == 403 && body != null) {
                runCatching { JSONObject(body) }
            }
        } else {
            Log.e("ApiClient", "request failed: $e")
        }
    }

    /** Bodies may come Base64-wrapped: such a body is decoded when what it holds is JSON. */
    private fun unwrap(text: String): ResponseBody {
        // The trimmed text is only used for testing; text that is not decoded is returned
        // untrimmed.
        val trimmed = text.trim()
        // Text already starting with { or [ is taken as JSON and left alone. Empty text is left
        // alone too.
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[") && trimmed.isNotEmpty()) {
            // Text that is not valid Base64 makes decode throw. That gives null, and the text
            // passes through as it came.
            val decoded = runCatching { String(Base64.decode(trimmed, Base64.DEFAULT), Charsets.UTF_8) }.getOrNull()
            // The decoded text must look like JSON as well, or the original wins. A plain-text
            // error message therefore stays as it came.
            if (decoded != null && (decoded.trim().startsWith("{") || decoded.trim().startsWith("["))) {
                return decoded.toResponseBody("application/json".toMediaType())
            }
        }
        // The body is always labelled JSON, whatever the text holds.
        return text.toResponseBody("application/json".toMediaType())
    }
}
