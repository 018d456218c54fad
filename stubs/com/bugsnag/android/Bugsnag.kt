// Stand-in for Bugsnag's crash reporter (com.bugsnag:bugsnag-android, not served by the registry):
// it keeps breadcrumbs, the user and notified errors in memory and writes them to the log.
package com.bugsnag.android

import android.content.Context
import android.util.Log

enum class BreadcrumbType { ERROR, LOG, MANUAL, NAVIGATION, PROCESS, REQUEST, STATE, USER }

class Configuration(val apiKey: String?) {
    var stage: String? = null
        private set
    val metadata = mutableMapOf<String, Map<String, Any?>>()

    fun setReleaseStage(releaseStage: String?) { stage = releaseStage }

    fun addMetadata(section: String, value: Map<String, Any?>) { metadata[section] = value }

    companion object {
        /**
         * In this stub load always gives a configuration with a null API key, unlike Bugsnag,
         * which reads the key from the app manifest.
         */
        @JvmStatic
        fun load(context: Context): Configuration = Configuration(null)
    }
}

object Bugsnag {
    class Breadcrumb(val message: String, val metadata: Map<String, Any?>, val type: BreadcrumbType)

    @JvmStatic val breadcrumbs = mutableListOf<Breadcrumb>()
    @JvmStatic val errors = mutableListOf<Throwable>()
    @JvmStatic var config: Configuration? = null
        private set
    @JvmStatic var user: Triple<String?, String?, String?>? = null
        private set

    @JvmStatic
    fun start(context: Context, config: Configuration) { this.config = config }

    @JvmStatic @JvmOverloads
    fun leaveBreadcrumb(message: String, metadata: Map<String, Any?> = emptyMap(), type: BreadcrumbType = BreadcrumbType.MANUAL) {
        breadcrumbs += Breadcrumb(message, metadata, type)
        if (breadcrumbs.size > 100) breadcrumbs.removeAt(0)
    }

    /**
     * Errors are only kept in memory and logged here; Bugsnag sends each report to its server.
     */
    @JvmStatic
    fun notify(error: Throwable) {
        errors += error
        Log.w("Bugsnag", "notify", error)
    }

    @JvmStatic
    fun setUser(id: String?, email: String?, name: String?) { user = Triple(id, email, name) }
}
