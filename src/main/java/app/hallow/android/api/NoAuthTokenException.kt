/*
 * IllegalStateException subtype with no message or cause, catchable on its own.
 */
package app.hallow.android.api

class NoAuthTokenException : IllegalStateException()
