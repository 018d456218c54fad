package app.hallow.android.scenes.settings.indevelopment

import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.AppConfig

data class InDevelopmentWork(
    val type: InDevelopmentWorkType,
    val isEnabled: Boolean
)

/**
 * Each key is both the stored map key and the source of the row label, so renaming one changes
 * both.
 */
enum class InDevelopmentWorkType(val key: String) {
    UseBibleV2("BibleV2"),
    UseHybridCommunityViewModel("HybridCommunityViewModel");

    // On unless disabled by the app config or explicitly switched off by the user
    fun isAvailable(settingsRepository: SessionStore): Boolean {
        if (AppConfig.isProduction()) return false
        // A missing key reads as null, and null != false, so a type with no stored choice counts
        // as on.
        return settingsRepository.inDevelopmentWorkFlagMap[key] != false
    }
}
