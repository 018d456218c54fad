/*
 * Carries a single code string as its only field.
 */
package app.hallow.android.api.requests

data class CodeRequest (val code: String)
