/*
 * Holds direct message content made of optional text, an optional related prompt response and
 * optional reactions, and moves it through an Android Parcel. The parcel constructor and
 * writeToParcel must agree on one field order, and CREATOR sends Parcelable reads to that
 * constructor.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.ReactionSummary
import kotlinx.serialization.Serializable

/** Direct message content that carries a related prompt response and its reactions. */
@Serializable
data class PromptResponseDirectMessageContent(
    override val text: String?,
    val promptResponse: RelatedPromptResponse?,
    override val reactions: ReactionSummary?,
): MessageContent {
    /**
     * Reads in the order writeToParcel writes: first the text, then, for each nullable object, an
     * int marker where zero means null. For example, markers 0 then 1 give a null promptResponse
     * and reactions read from the bytes that follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { present ->
            if (present == 0) null else RelatedPromptResponse.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let { present ->
            if (present != 0) ReactionSummary.CREATOR.createFromParcel(parcel) else null
        },
    )

    override fun describeContents(): Int = 0

    /**
     * Each nullable object is written as 1 followed by its own fields, or as a lone 0, so the
     * reader knows whether to read it; changing this order breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(this@PromptResponseDirectMessageContent.text)
        this@PromptResponseDirectMessageContent.promptResponse?.let { promptResponse ->
            writeInt(1); promptResponse.writeToParcel(this, flags)
        } ?: writeInt(0)
        this@PromptResponseDirectMessageContent.reactions?.let { reactions ->
            writeInt(1); reactions.writeToParcel(this, flags)
        } ?: writeInt(0)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PromptResponseDirectMessageContent> =
            object : Parcelable.Creator<PromptResponseDirectMessageContent> {
                override fun createFromParcel(parcel: Parcel): PromptResponseDirectMessageContent =
                    PromptResponseDirectMessageContent(parcel)
                override fun newArray(size: Int): Array<PromptResponseDirectMessageContent?> =
                    arrayOfNulls(size)
            }
    }
}
