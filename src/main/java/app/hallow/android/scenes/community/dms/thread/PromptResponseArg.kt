/*
 * Holds the same three fields as IntentionArg in a separate type that is also serializable and
 * parcelable.
 */
package app.hallow.android.scenes.community.dms.thread

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PromptResponseArg(val id: Int, val fullName: String, val text: String) : Parcelable
