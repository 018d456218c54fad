/*
 * Wraps one Retrofit call in a Kovenant deferred. process resolves with the non-null body, while
 * processEmptyRequest also accepts a successful answer that has no body. Both share enqueue, which
 * maps each callback outcome to resolve or reject. Only 4xx answers are parsed into ApiException
 * with the server's message and code. Any other unsuccessful answer lands in
 * UnableToParseException.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.ForcedUpdateContext
import com.google.gson.JsonParser
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit call as a Kovenant promise: the body resolves it; an error answer rejects it with
 * [ApiException], a missing body with [UnableToParseException], a transport failure with its own
 * exception.
 */
class NetworkPromise<T>(private val call: Call<T>) {

    fun process(): Promise<T & Any, Exception> = enqueue(empty = null) { it }

    /** For calls answered without a body (204): any success resolves Unit. */
    fun processEmptyRequest(): Promise<Unit, Exception> = enqueue(empty = { }) { }

    private fun <R> enqueue(empty: (() -> R)?, result: (T & Any) -> R): Promise<R, Exception> {
        val deferred = deferred<R, Exception>()
        call.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                // Throwables that are not Exceptions, such as Errors, are wrapped with only their
                // message kept, because the promise's failure type is Exception.
                deferred.reject(t as? Exception ?: Exception(t.localizedMessage))
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                when {
                    // Branch order matters. A 4xx is checked before the body, and the empty
                    // fallback requires success. So a 5xx, which has no body, falls through to
                    // UnableToParseException even for processEmptyRequest.
                    !response.isSuccessful && ERROR_CODE_RANGE.contains(response.code()) ->
                        deferred.reject(apiException(response.errorBody()?.string(), response.code()))
                    body != null -> deferred.resolve(result(body))
                    empty != null && response.isSuccessful -> deferred.resolve(empty())
                    else -> deferred.reject(UnableToParseException("Unable to parse response body."))
                }
            }
        })
        return deferred.promise
    }

    fun cancel() = call.cancel()

    class ApiException(
        message: String,
        val code: Int,
        val errorCode: Int?,
        val forcedUpdateContext: ForcedUpdateContext? = null
    ) : Exception(message)

    class UnableToParseException(message: String) : Exception(message)

    companion object {
        val ERROR_CODE_RANGE = 400..499

        private fun apiException(error: String?, code: Int): ApiException {
            // Each step falls back instead of throwing. An unparseable or null error body gives
            // null JSON, a missing "error" gives the generic message, and a missing "code" gives a
            // null errorCode. For example, {"error":"Bad token","code":17} with status 401 gives
            // message Bad token, code 401 and errorCode 17.
            val json = try { JsonParser.parseString(error).asJsonObject } catch (e: Exception) { null }
            val message = try { json!!["error"].asString } catch (e: Exception) { "An error occurred please try again." }
            val errorCode = try { json!!["code"].asInt } catch (e: Exception) { null }
            return ApiException(message, code, errorCode)
        }
    }
}
