package app.hallow.android.utilities

/**
 * The outcome of a repository or API call: one type with [Result]. Every value is a
 * [Result.Success2] or a [Result.Failure]; the other names are the same two cases seen from here
 * ([ApiSuccess] and [Success] are Success2, [ApiFailure] and [Failure] are Result.Failure).
 */
sealed class ApiResult<out T> {

    /** Runs [action] with the value of a success; hands this result on either way. */
    fun onSuccess(action: (T) -> Unit): ApiResult<T> {
        if (this is ApiSuccess) action(value)
        return this
    }

    sealed class ApiSuccess<out T> : Result<T>() {
        abstract val value: T

        companion object {
            operator fun <T> invoke(value: T): Result<T> = Result.Success2(value)
        }
    }

    sealed class Success<out T> : ApiSuccess<T>() {
        companion object {
            operator fun <T> invoke(value: T): Result<T> = Result.Success2(value)
        }
    }

    sealed class ApiFailure<out T> : Result<T>() {
        abstract val exception: Throwable
        val error: Throwable get() = exception

        companion object {
            operator fun <T> invoke(exception: Throwable): Result<T> = Result.Failure(exception)
        }
    }

    sealed class Failure<out T> : ApiFailure<T>() {
        companion object {
            operator fun <T> invoke(exception: Throwable): Result<T> = Result.Failure(exception)
        }
    }
}

inline fun <T, R> ApiResult<T>.mapCatching(transform: (T) -> R): ApiResult<R> = when (this) {
    is ApiResult.ApiSuccess -> try {
        Result.Success2(transform(value))
    } catch (e: Throwable) {
        Result.Failure(e)
    }
    is ApiResult.ApiFailure -> Result.Failure(exception)
}

/** Runs [action] with the exception of a failure; hands this result on either way. */
inline fun <T> ApiResult<T>.onFailure(action: (Throwable) -> Unit): ApiResult<T> {
    if (this is ApiResult.ApiFailure) action(exception)
    return this
}
