package com.evdarex.attribution

/**
 * SDK version and metadata information.
 *
 * This object provides centralized access to SDK version information.
 */
internal object SdkInfo {
    /**
     * SDK version following semantic versioning (MAJOR.MINOR.PATCH).
     */
    val VERSION = "1.3.2"
}
