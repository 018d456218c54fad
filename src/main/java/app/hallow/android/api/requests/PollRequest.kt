/*
 * Carries the ids of the chosen poll choices as Longs.
 */
package app.hallow.android.api.requests

data class PollRequest(val choices: List<Long>)
