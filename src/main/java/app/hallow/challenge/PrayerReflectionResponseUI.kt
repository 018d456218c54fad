/*
 * Pairs a reflection response post with a flag marking it as new.
 */
package app.hallow.challenge

import app.hallow.android.models.community.PrayerReflectionResponsePost

data class PrayerReflectionResponseUI(
    val response: PrayerReflectionResponsePost,
    val isNew: Boolean,
)
