/*
 * Holds a list of intention ids in one immutable value.
 */
package app.hallow.android.models.community

data class ViewedIntentionsRequest(val intentionIds: List<Int>)
