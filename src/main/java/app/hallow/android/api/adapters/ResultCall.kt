/*
 * Wraps a Retrofit call so its outcome always reaches the callback as a successful Response
 * carrying a Result: a Success2 with the body, or a Failure with the exception. Network failures,
 * error statuses in NetworkPromise.ERROR_CODE_RANGE, empty 204 replies for Unit endpoints and
 * missing bodies are each turned into one of these. The other Call methods pass straight to the
 * delegate, and execute is refused, so only enqueue can run it.
 */
package app.hallow.android.api.adapters

import adapters.logErrorWithTag
import adapters.logVerbose
import app.hallow.android.models.ForcedUpdateContext
import app.hallow.android.utilities.Result
import com.google.gson.JsonParser
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * isUnitResponse is set by ResultCallAdapter when the declared data type is Unit. It lets a
 * bodiless 204 count as success.
 */
internal class ResultCall<T>(
    private val delegate: Call<T?>,
    internal val isUnitResponse: Boolean
) : Call<Result<T?>> {

    override fun cancel() {
        delegate.cancel()
    }

    override fun enqueue(callback: Callback<Result<T?>>) {
        delegate.enqueue(object : Callback<T?> {
            override fun onFailure(call: Call<T?>, t: Throwable) {
                // A transport failure is also delivered through onResponse. A Throwable that isn't
                // an Exception is rewrapped, keeping only its message.
                callback.onResponse(
                    this@ResultCall,
                    Response.success<Result<T?>>(
                        Result.Failure<T?>(
                            t as? Exception ?: Exception(t.localizedMessage)
                        )
                    )
                )
            }

            override fun onResponse(call: Call<T?>, response: Response<T?>) {
                // An unsuccessful status outside ERROR_CODE_RANGE does not return here. It falls
                // through, finds no body, and is reported as UnableToParseException.
                if (!response.isSuccessful) {
                    if (NetworkPromise.ERROR_CODE_RANGE.contains(response.code())) {
                        // The error body is read once into a string, and that string is parsed
                        // again for each field, because a response body stream can only be
                        // consumed once.
                        val error = response.errorBody()?.string()
                        var errorMessage = "An error occurred please try again."
                        try {
                            // A missing or non-JSON body, or one with no error field, keeps the
                            // default message.
                            errorMessage = JsonParser.parseString(error).asJsonObject["error"].asString
                        } catch (e: Exception) {
                        }

                        var errorCode: Int? = null
                        try {
                            errorCode =
                                JsonParser.parseString(error).asJsonObject["code"].asInt
                        } catch (e: java.lang.Exception) {
                        }

                        // The context object is read only for error code 1016. If any of its five
                        // fields is missing, the context is null and the failure is still
                        // reported.
                        val forcedUpdateContext = if (errorCode == 1016) {
                            try {
                                JsonParser.parseString(error).asJsonObject["context"].asJsonObject.let {
                                    ForcedUpdateContext(
                                        title = it["title"].asString,
                                        body = it["body"].asString,
                                        buttonText = it["button_text"].asString,
                                        buttonDeeplink = it["button_deeplink"].asString,
                                        imageUrl = it["image_url"].asString
                                    )
                                }
                            } catch (e: Exception) {
                                logVerbose(this, "Failed to deserialize ForcedUpdateContext", e)
                                null
                            }
                        } else {
                            null
                        }

                        logErrorWithTag("Network Error", "call: ${call.request().url}, $error")
                        callback.onResponse(
                            this@ResultCall, Response.success<Result<T?>>(
                                Result.Failure<T?>(
                                    NetworkPromise.ApiException(errorMessage, response.code(), errorCode, forcedUpdateContext)
                                )
                            )
                        )
                        return
                    }
                } else if (response.code() == 204 && isUnitResponse) {
                    callback.onResponse(
                        this@ResultCall,
                        Response.success<Result<T?>>(Result.Success2(Unit as T?))
                    )
                    return
                }

                val body = response.body()
                if (body != null) {
                    callback.onResponse(
                        this@ResultCall,
                        Response.success<Result<T?>>(Result.Success2(body))
                    )
                } else {
                    val error = response.errorBody()?.string()
                    logErrorWithTag("Network Error", "Unable to parse response body. call: ${call.request().url}, $response, $error")
                    callback.onResponse(
                        this@ResultCall, Response.success<Result<T?>>(
                            Result.Failure(NetworkPromise.UnableToParseException("Unable to parse response body."))
                        )
                    )
                }
            }
        })
    }

    /**
     * Synchronous execution isn't offered, so callers must use enqueue.
     */
    override fun execute(): Response<Result<T?>> {
        throw UnsupportedOperationException("ResultCall does not support execute")
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    /**
     * A Retrofit call can run only once, so the copy clones the delegate while keeping
     * isUnitResponse.
     */
    override fun clone(): Call<Result<T?>> {
        return ResultCall(delegate.clone(), isUnitResponse)
    }
}
