/*
 * Request payload holding one Boolean, isAdminOnlyMessages, and no other fields.
 */
package app.hallow.android.models.directmessages

data class SetAdminOnlyMessagesRequest(
    val isAdminOnlyMessages: Boolean
)
