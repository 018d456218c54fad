/*
 * Request body that wraps a list of Setting.Community values.
 */
package app.hallow.android.api.requests

data class JaltaLiaRequest(val settings: List<Setting.Community>)
