/*
 * Bundles an id, a full name and text into one value that can be serialized and parceled.
 */
package app.hallow.android.scenes.community.dms.thread

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class IntentionArg(val id: Int, val fullName: String, val text: String) : Parcelable
