/*
 * Holds a prompt's id, its text and sample prompts, read from snake_case JSON and parcelable.
 */
package app.hallow.android.models.section

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class AiPromptReference(
    val id: Int,
    val text: String,
    @SerializedName("sample_prompts")
    val samplePrompts: List<String> = listOf()
): Parcelable
