/*
 * Lists the app themes as Epoxy rows and applies the one the user taps. buildModels marks the row
 * that matches settingsRepository.selectedTheme. A tap passes through onThemeClickCallback to
 * onThemeChanged, which applies a different theme and then asks for a rebuild so the marker moves.
 * Rebuilds go through runOnceAfterLayout and also happen on every resume.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.ui.ThemeMode
import app.hallow.android.ui.ExcludedTypesDivider
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.runOnceAfterLayout
import adapters.setGoneIf
import adapters.setSceneLightTheme
import adapters.trackEventWithValues
import adapters.EpoxyRecyclerViewUtils.bindModels
import com.airbnb.epoxy.EpoxyController
import databinding.FragmentThemeBinding
import javax.inject.Inject
import models.labelHeadlineSmallModel
import models.themeItemModel

class ThemeFragment : BaseSceneFragment(R.layout.fragment_theme, NavigationBarVisibility.HIDDEN) {
    private val binding : FragmentThemeBinding by lazyViewLifecycle { FragmentThemeBinding.bind(it) }
    @Inject lateinit var settingsRepository: SessionStore
    private val onThemeClickCallback = debounceValue<ThemeMode> { onThemeChanged(this, it) }

    companion object {
        private fun EpoxyController.buildModels(fragment: ThemeFragment) {
            // Read once per build, so a changed theme shows in the list only after the next
            // requestModelBuild.
            val currentTheme = fragment.settingsRepository.selectedTheme

            labelHeadlineSmallModel {
                id("header")
                setStyledText(android.text.SpannableStringBuilder(fragment.getString(R.string.settings_themes_title)))
            }

            // One row per ThemeMode entry. The when has no else, so adding a mode fails to compile
            // until that mode gets title and description strings.
            for (theme in ThemeMode.entries) {
                val (titleId, descriptionId) = when (theme) {
                    ThemeMode.LIGHT -> R.string.settings_light_mode to R.string.settings_light_mode_description
                    ThemeMode.DARK -> R.string.settings_dark_mode to R.string.settings_dark_mode_description
                    ThemeMode.MATCH -> R.string.settings_match_mode to R.string.settings_match_mode_description
                }

                themeItemModel {
                    // Enum names are unique, so each row gets a distinct id.
                    id(theme.name)
                    setTitle(fragment.getString(titleId))
                    setIconUrl(fragment.getString(descriptionId))
                    setEnabled(currentTheme == theme)
                    setOnClick { _ -> fragment.onThemeClickCallback.invoke(theme) }
                }
            }
        }

        private fun onThemeChanged(fragment: ThemeFragment, theme: ThemeMode) {
            // Tapping the theme that is already selected skips tracking and applying, but the
            // rebuild below still runs.
            if (fragment.settingsRepository.selectedTheme != theme) {
                fragment.binding.constraintLayout.setGoneIf(false)
                fragment.trackEventWithValues(
                    "Switched Theme",
                    "theme" to when(theme) {
                        ThemeMode.LIGHT -> "Light"
                        ThemeMode.DARK -> "Dark"
                        ThemeMode.MATCH -> "Match"
                    }
                )
                BaseApplication.instance.setAppTheme(theme)
                fragment.setSceneLightTheme()
            }
            fragment.rebuildModels()
        }

        private fun requestRebuild(fragment: ThemeFragment) {
            fragment.binding.recyclerView.requestModelBuild()
        }
    }

    private fun rebuildModels() {
        // Passes the rebuild to runOnceAfterLayout rather than requesting it directly. Both
        // onResume and onThemeChanged go through here.
        runOnceAfterLayout { requestRebuild(this) }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on resume re-reads selectedTheme, so the marked row follows the stored value.
        rebuildModels()
        this.setSceneLightTheme()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addItemDecoration(ExcludedTypesDivider(requireContext()))
        binding.recyclerView.bindModels(this) {
            buildModels(fragment = this@ThemeFragment)
        }
    }
}
