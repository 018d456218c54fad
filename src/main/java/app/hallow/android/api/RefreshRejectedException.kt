package app.hallow.android.api

/**
 * Signals that a token refresh attempt was rejected.
 */
class RefreshRejectedException : IllegalStateException()
