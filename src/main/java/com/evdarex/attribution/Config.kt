package com.evdarex.attribution

/**
 * AppstackAttribution SDK configuration for basic setup
 */
data class Config(
    val apiKey: String,
    val endpointBaseUrl: String,
    val logLevel: LogLevel = LogLevel.INFO,
    val remoteConfigEnabled: Boolean = true,
    val appId: String? = null,
    val sdkEnabled: Boolean = true,
    val debugModeEnabled: Boolean = false
)
