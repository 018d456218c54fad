/*
 * Immutable snapshot of guide lists plus the selected guide, the playing guide and its preview
 * progress, all defaulting empty.
 */
package app.settings

import app.hallow.android.models.Guide

data class GuideDialogState(
        val guides: List<Guide> = emptyList(),
        val guidesWithVideo: List<Guide> = emptyList(),
        val selectedGuide: Guide? = null,
        val playingGuide: Guide? = null,
        val percentOfPreviewPlayed: Float = 0f
)
