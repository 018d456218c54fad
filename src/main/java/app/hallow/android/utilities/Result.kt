package app.hallow.android.utilities

/**
 * The result that MainApi calls return (see ResultCall); the same type as [ApiResult].
 */
sealed class Result<out T> : ApiResult<T>() {

    sealed class Success<out T> : ApiResult.Success<T>() {
        companion object {
            operator fun <T> invoke(value: T): Result<T> = Success2(value)
        }
    }

    /** The one success case: [Success], [ApiResult.Success] and [ApiResult.ApiSuccess] are it. */
    data class Success2<out T>(override val value: T) : Success<T>()

    /** The one failure case: [ApiResult.Failure] and [ApiResult.ApiFailure] are it. */
    data class Failure<out T>(override val exception: Throwable) : ApiResult.Failure<T>()
}
