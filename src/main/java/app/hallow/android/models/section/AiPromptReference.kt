package app.hallow.android.models.section

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import kr.c_2

/**
 * samplePrompts falls back to an empty list when no value is given.
 */
@Parcelize
data class AiPromptReference(
    val id: Int,
    val text: String,
    @c_2("sample_prompts")
    val samplePrompts: List<String> = listOf()
): Parcelable
