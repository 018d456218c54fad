package app.hallow.android.models

/** This string, or [fallback]'s when it is null or empty. */
inline fun String?.ifNullOrEmpty(fallback: () -> String): String = if (isNullOrEmpty()) fallback() else this
