package com.evdarex.attribution

/**
 * Type of trigger that initiated an event.
 */
enum class TriggerType {
    MANUAL,
    AUTOMATIC
}
