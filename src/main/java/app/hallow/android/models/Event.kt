/*
 * Realm-stored record of an event with a type string, an optional text body and a creation time;
 * the companion factories build new, unsaved instances.
 */
package app.hallow.android.models

import com.google.gson.Gson
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

open class Event() : RealmObject() {
    /**
     * Each instance gets a fresh random UUID as its key.
     */
    @PrimaryKey
    open var uuid: String = UUID.randomUUID().toString()
    open var type: String = ""
    open var body: String? = null
    open var createdAt: Date = Date()

    companion object {
        // Serializes the map to JSON and stores it as the event body
        fun new(type: String, map: Map<String, Any?>?): Event {
            // A null map gives a null body, not serialized JSON.
            return new(type, map?.let { Gson().toJson(map) })
        }

        fun new(type: String, body: String? = null): Event {
            val event = Event()
            event.type = type
            event.body = body

            return event
        }
    }
}
