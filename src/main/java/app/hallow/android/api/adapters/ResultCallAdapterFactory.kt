/*
 * Matches service methods declared as Call<Result<X>> and wraps each call in a ResultCall, with X
 * as the type the body is decoded into. Any other return type gets null, so Retrofit tries its
 * next factory.
 */
package app.hallow.android.api.adapters

import app.hallow.android.utilities.Result
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {

    companion object {
        fun create(): ResultCallAdapterFactory {
            return ResultCallAdapterFactory()
        }
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Example: Call<Result<User>> passes both checks and yields User, while Call<User> fails
        // the second check and returns null.
        val callType = (returnType as? ParameterizedType)?.takeIf { type -> type.rawType == Call::class.java }
            ?: return null
        val resultType = (callType.actualTypeArguments[0] as? ParameterizedType)
            ?.takeIf { type -> type.rawType == Result::class.java }
            ?: return null
        val resultDataType = resultType.actualTypeArguments[0]
        return ResultCallAdapter<Any>(resultDataType)
    }

    class ResultCallAdapter<R>(private val responseType: Type) : CallAdapter<R, Any> {

        override fun responseType(): Type {
            return responseType
        }

        override fun adapt(call: Call<R>): Any {
            // Comparing against Unit::class.java marks endpoints whose data type is Unit, so
            // ResultCall accepts their empty 204 replies.
            return ResultCall(call as Call<R?>, responseType == Unit::class.java)
        }
    }
}
