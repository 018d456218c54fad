/*
 * Request body for a group channel among the given user ids; channelType is fixed and not a
 * constructor argument.
 */
package app.hallow.android.api.requests

data class CreateChannelRequest(
    val userIds: List<Int>,
) {
    val channelType: String = "group_channel"
}
