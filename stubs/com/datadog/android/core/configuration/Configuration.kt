// Stand-in for Datadog's core Configuration (not served): the values the app sets, kept as given.
package com.datadog.android.core.configuration

class Configuration private constructor(
    val clientToken: String,
    val env: String,
    val variant: String,
    val crashReportsEnabled: Boolean,
    val firstPartyHosts: List<String>,
    val developerModeWhenDebuggable: Boolean,
) {
    class Builder(private val clientToken: String, private val env: String, private val variant: String) {
        private var crashReports = true
        private var hosts = emptyList<String>()
        private var developerMode = false

        fun setCrashReportsEnabled(enabled: Boolean) = apply { crashReports = enabled }

        /**
         * Null entries are dropped here, while Datadog's setFirstPartyHosts takes a list of
         * non-null hosts.
         */
        fun setFirstPartyHosts(hosts: List<String?>) = apply { this.hosts = hosts.filterNotNull() }

        fun setUseDeveloperModeWhenDebuggable(enabled: Boolean) = apply { developerMode = enabled }

        fun build() = Configuration(clientToken, env, variant, crashReports, hosts, developerMode)
    }
}
