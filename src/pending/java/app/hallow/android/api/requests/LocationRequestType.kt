package app.hallow.android.api.requests

import serialization.JsonName

/**
 * Each constant is tagged with a lowercase JsonName that differs from its Kotlin name.
 */
enum class LocationRequestType {
    @JsonName("override") OVERRIDE,
    @JsonName("default") DEFAULT,
    @JsonName("none") NONE
}
