/*
 * Adapts Retrofit service methods whose return type is NetworkPromise<X>, so each call comes back
 * wrapped in a NetworkPromise. X becomes the type the converter decodes the body into.
 */
package app.hallow.android.api.adapters

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Call
import retrofit2.Retrofit

class PromiseCallAdapterFactory private constructor() : CallAdapter.Factory() {

    companion object {
        fun create(): PromiseCallAdapterFactory {
            return PromiseCallAdapterFactory()
        }
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        return try {
            // The cast runs before the raw-type check. A return type that isn't generic therefore
            // throws ClassCastException, which is answered with null below so Retrofit can try its
            // other factories.
            val dataType = (returnType as ParameterizedType).actualTypeArguments[0]
            if (returnType.rawType != NetworkPromise::class.java) {
                return null
            }
            PromiseCallAdapter<Any>(dataType)

        } catch (e: ClassCastException) {
            null
        }
    }

    class PromiseCallAdapter<R>(private val responseType: Type) : CallAdapter<R, Any> {

        override fun responseType(): Type {
            return responseType

        }

        override fun adapt(call: Call<R>): Any {
            return NetworkPromise(call)
        }
    }
}
