// Stand-in for the Sandwich library (com.skydoves.sandwich), which no registry here serves: the
// response wrapper that the portal's Retrofit service returns, with only what the code calls.
package com.skydoves.sandwich

import okhttp3.ResponseBody

/** The HTTP status of an answer. */
data class StatusCode(val code: Int)

/** An answer of the service: a success with its body, an HTTP error, or a thrown exception. */
sealed class ApiResponse<out T> {

    class Success<T>(val data: T, val statusCode: StatusCode) : ApiResponse<T>() {
        override fun toString() = "[ApiResponse.Success](statusCode=${statusCode.code}, data=$data)"
    }

    sealed class Failure<T> : ApiResponse<T>() {

        /** A non-2xx answer; [errorBody] is read once, as text. */
        class Error<T>(val statusCode: StatusCode, val errorBody: String?) : Failure<T>() {
            override fun toString() = "[ApiResponse.Failure.Error-${statusCode.code}](errorResponse=$errorBody)"
        }

        class Exception<T>(val exception: Throwable) : Failure<T>() {
            val message: String? = exception.message
            override fun toString() = "[ApiResponse.Failure.Exception](message=$message)"
        }
    }

    companion object {
        /** The wrapper for one Retrofit answer. */
        fun <T> of(response: retrofit2.Response<T>): ApiResponse<T> {
            val status = StatusCode(response.code())
            return if (response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                Success(response.body() as T, status)
            } else {
                Failure.Error(status, response.errorBody()?.use(ResponseBody::string))
            }
        }
    }
}

/**
 * Maps the data of a success; failures pass through. A transformer that throws turns the answer
 * into [ApiResponse.Failure.Exception], so callers that throw on bad data get a failure.
 */
fun <T, V> ApiResponse<T>.mapSuccess(transformer: T.() -> V): ApiResponse<V> = when (this) {
    is ApiResponse.Success -> try {
        ApiResponse.Success(data.transformer(), statusCode)
    } catch (e: Throwable) {
        ApiResponse.Failure.Exception(e)
    }
    is ApiResponse.Failure.Error -> ApiResponse.Failure.Error(statusCode, errorBody)
    is ApiResponse.Failure.Exception -> ApiResponse.Failure.Exception(exception)
}

/** The text that tells what went wrong. */
fun ApiResponse.Failure<*>.message(): String = toString()
