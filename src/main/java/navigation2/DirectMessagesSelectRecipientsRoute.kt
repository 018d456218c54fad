package navigation2

import kotlinx.serialization.Serializable

/** Nav graph destination for choosing the recipients of a new direct message; it takes no arguments. */
@Serializable
object DirectMessagesSelectRecipientsRoute
