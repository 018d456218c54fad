/*
 * Severity levels in ascending order; Logger filters by comparing ordinals.
 */
package com.evdarex.attribution

enum class LogLevel { DEBUG, INFO, WARN, ERROR }
