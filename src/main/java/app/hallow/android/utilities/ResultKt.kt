/*
 * Extension helpers on ApiResult that combine two results or unwrap one into a nullable value or a
 * thrown exception.
 */
package app.hallow.android.utilities

/**
 * The transform runs only when both results succeed; if the receiver failed, its own exception is
 * returned even when other also failed.
 */
fun <A, B, R> ApiResult<A>.zip(other: ApiResult<B>, transform: (a: A, b: B) -> R): ApiResult<R> {
	return when (this) {
		is ApiResult.ApiSuccess ->
			when (other) {
				is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(transform(value, other.value))
				is ApiResult.ApiFailure -> ApiResult.ApiFailure(other.exception)
			}
		is ApiResult.ApiFailure -> ApiResult.ApiFailure(exception)
	}
}

fun <T> ApiResult<T>.getOrNull(): T? {
	return when (this) {
		is ApiResult.ApiFailure -> null
		is ApiResult.ApiSuccess -> value
	}
}

fun <T> ApiResult<T>.getOrThrow(): T {
	return when (this) {
		is ApiResult.ApiFailure -> throw exception
		is ApiResult.ApiSuccess -> value
	}
}
