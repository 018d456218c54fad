/*
 * Converts a PrayerSession into a PrayerSessionJson, mapping the millisecond position and duration
 * fields and attaching intention ids supplied by the caller.
 */
@file:JvmName("PrayerSessionJsonKt")

package app.hallow.android.models

import models.PrayerSession

fun PrayerSession.toJson(intentionIds: List<Int>) = PrayerSessionJson(
    audioId = audioId,
    contentId = contentId,
    contentType = contentType,
    currentPosition = currentPositionMs,
    duration = durationMs,
    exitedAt = exitedAt,
    createdAt = createdAt,
    intentionIds = intentionIds
)
