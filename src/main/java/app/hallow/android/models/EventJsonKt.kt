/*
 * Copies an Event's uuid, type, body and creation date into an EventJson.
 */
@file:JvmName("EventJsonKt")

package app.hallow.android.models

import models.Event

fun Event.toJson(): EventJson = EventJson(
    uuid = uuid,
    type = type,
    body = body,
    createdAt = createdAt
)
