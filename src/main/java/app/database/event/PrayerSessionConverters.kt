package app.database.event

import app.db.migrations.DateConverter
import app.hallow.android.models.QueueItem

// The PrayerSession content type is stored under its enum name.
fun DateConverter.fromQueueItemType(type: QueueItem.Type?): String? = type?.name

fun DateConverter.toQueueItemType(value: String?): QueueItem.Type? = value?.let { QueueItem.Type.valueOf(it) }
