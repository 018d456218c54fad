/*
 * Shows a language picker whose Epoxy rows are built from the view model's `selectedOption` and
 * `pendingOption`, and switches the app language when a row is tapped. Observers on both values,
 * and every `onResume`, call `rebuildModels`, which makes `buildZenviVia` run again, so the
 * checked row follows `pendingOption`. A tap goes through the shared `onLanguageSelected` function
 * to `selectLanguage`. That shows the loading group and calls `switchLanguage`. Success closes the
 * scene and refreshes the activity. Failure hides the loading group and shows an error dialog.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.databinding.FragmentLanguageBinding
import app.hallow.android.models.User
import app.hallow.android.ui.Language
import app.hallow.android.utilities.debounceValue
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import app.settings.LanguageSettingsViewModel
import app.hallow.android.extensions.addBackPressHandler
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.extensions.refreshActivity
import adapters.failOnFragmentUi
import adapters.finishScene
import app.hallow.android.extensions.getDimensionPixels
import adapters.getLocalizedString
import adapters.resetScene
import app.hallow.android.extensions.runIfViewAttached as runWhenAttached
import adapters.setDebouncedClickListener
import adapters.setGoneIf
import adapters.setVisibleOrHidden
import adapters.showErrorDialog
import adapters.successOnFragmentUi
import adapters.EpoxyRecyclerViewUtils.bindModels
import zenvivia.dividerModel
import zenvivia.labelDetailExtraLargeModel
import zenvivia.labelTitleMediumModel
import zenvivia.languageItemBindingModel
import com.airbnb.epoxy.ModelCollector

class LanguageFragment : InjectedBaseScene(R.layout.fragment_language, NavigationBarVisibility.HIDDEN) {
    // region Properties

    private val binding by lazyViewLifecycle(FragmentLanguageBinding::inflate)

    private val viewModel by viewModels<LanguageSettingsViewModel> { providerFactory }

    /**
     * Default, suggested and other rows all route through this one function value, so a single
     * `debounceValue` wrapper covers taps on every row, not each section separately.
     */
    private val onLanguageSelected: (Language) -> Unit = debounceValue { option: Language -> selectLanguage(option) }

    // endregion

    // region LifecycleMethods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda returns true only while the view model reports a pending change. What that
        // result does to the back press is decided by `addBackPressHandler`.
        addBackPressHandler { !viewModel.hasNoPendingChange() }
    }

    override fun onResume() {
        super.onResume()
        // The loading group is hidden only when the two options match, meaning no switch is
        // outstanding. If they differ, the loading group is left as it was.
        if (viewModel.selectedOption.value == viewModel.pendingOption.value) {
            binding.loadingGroup.setGoneIf(true)
        }

        // Rebuilding on every resume refreshes the rows from the view model's current values after
        // the scene has been off screen.
        rebuildModels()
        resetScene()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no item animator, a rebuild that moves the check mark from one row to another
        // updates in place instead of animating.
        binding.recyclerView.itemAnimator = null

        binding.closeButton.setDebouncedClickListener { popBackStack() }

        // `buildZenviVia` runs on each model build request, so every rebuild reads the view model
        // afresh.
        binding.recyclerView.bindModels(this) { buildZenviVia(this) }

        // Both observers are scoped to `viewLifecycleOwner`, so they stop once the view is
        // destroyed, and a change to either value triggers a full rebuild.
        viewModel.selectedOption.observe(viewLifecycleOwner) { onSelectedLanguageChanged() }
        viewModel.pendingOption.observe(viewLifecycleOwner) { onDefaultLanguageChanged() }
    }

    // endregion

    // region CallbackMethods

    // Asks the list to rebuild its models once the fragment is attached.
    private fun rebuildModels() {
        // The build request is wrapped in `runWhenAttached` because callbacks such as the
        // `switchLanguage` results can arrive when no view is attached.
        runWhenAttached { binding.recyclerView.requestModelBuild() }
    }

    private fun buildZenviVia(controller: ModelCollector) {
        // If `pendingOption` is null, no models are added at all and the list is empty. Otherwise
        // each row is checked by comparing it to this pending value, not to `selectedOption`.
        val currentLanguage = viewModel.pendingOption.value ?: return

        controller.dividerModel {
            id("suggested_language_divider")
            setPaddingStart(getDimensionPixels(R.dimen.padding_0))
            setPaddingEnd(getDimensionPixels(R.dimen.padding_0))
        }
        controller.labelTitleMediumModel {
            id("suggested_language")
            setStyledText(SpannableStringBuilder(getString(R.string.language_settings_suggested_languages)))
            setPaddingBottom(getDimensionPixels(R.dimen.padding_32))
            setPaddingEnd(getDimensionPixels(R.dimen.padding_32))
            setPaddingTop(getDimensionPixels(R.dimen.padding_16))
            setPaddingStart(getDimensionPixels(R.dimen.padding_16))
        }

        // The default row appears only when `selectedOption` is non-null. Its subtitle is the
        // fixed "default option" string rather than the language's localized name.
        viewModel.selectedOption.value?.let { systemDefaultLanguage ->
            controller.languageItemBindingModel {
                setStableId(systemDefaultLanguage.name)
                setTitle(systemDefaultLanguage.getLocalizedLabel())
                setSubtitle(requireContext().getString(R.string.language_settings_default_option))
                setSelected(currentLanguage == systemDefaultLanguage)
                setOnClick { onDefaultOptionClicked(systemDefaultLanguage) }
            }
        }

        // Each suggested row is checked when its language equals the pending one. For example, if
        // English is pending, only the English row here is selected.
        viewModel.getAvailableLanguages().forEach { item ->
            controller.languageItemBindingModel {
                setStableId(item.name)
                setTitle(item.getLocalizedLabel())
                setSubtitle(item.getLocalizedName())
                setSelected(currentLanguage == item)
                setOnClick { onSuggestedLanguageClicked(item) }
            }
        }

        controller.labelDetailExtraLargeModel {
            id("description")
            setStyledText(SpannableStringBuilder(getString(R.string.language_settings_suggested_description_android)))
            setTextColorRes(requireContext().getColor(R.color.neutralsMedium))
            setPaddingStart(getDimensionPixels(R.dimen.padding_16))
            setPaddingBottom(getDimensionPixels(R.dimen.padding_32))
            setPaddingEnd(getDimensionPixels(R.dimen.padding_32))
            setPaddingTop(getDimensionPixels(R.dimen.padding_16))
        }

        controller.dividerModel {
            id("other_language_divider")
            setPaddingStart(getDimensionPixels(R.dimen.padding_16))
            setPaddingEnd(getDimensionPixels(R.dimen.padding_0))
        }

        controller.labelTitleMediumModel {
            id("other_languages")
            setStyledText(SpannableStringBuilder(getString(R.string.language_settings_other_languages)))
            setPaddingBottom(getDimensionPixels(R.dimen.padding_32))
            setPaddingEnd(getDimensionPixels(R.dimen.padding_32))
            setPaddingTop(getDimensionPixels(R.dimen.padding_16))
            setPaddingStart(getDimensionPixels(R.dimen.padding_16))
        }

        // Rows in this section follow the same selection and stable-id rule as the suggested rows,
        // but clicks go to `onOtherLanguageClicked`.
        viewModel.getOtherLanguages().forEach { item ->
            controller.languageItemBindingModel {
                setStableId(item.name)
                setSubtitle(item.getLocalizedName())
                setTitle(item.getLocalizedLabel())
                setSelected(currentLanguage == item)
                setOnClick { onOtherLanguageClicked(item) }
            }
        }
    }

    private fun onDefaultOptionClicked(option: Language) {
        onLanguageSelected.invoke(option)
    }

    private fun onSuggestedLanguageClicked(option: Language) {
        onLanguageSelected.invoke(option)
    }

    private fun onOtherLanguageClicked(option: Language) {
        onLanguageSelected.invoke(option)
    }

    private fun onDefaultLanguageChanged() {
        rebuildModels()
    }

    private fun onSelectedLanguageChanged() {
        rebuildModels()
    }

    private fun selectLanguage(option: Language) {
        // Tapping the row that is already pending returns at once, with no loading group and no
        // call to `switchLanguage`.
        if (option == viewModel.pendingOption.value) {
            return
        }

        // The loading message is built with the target language's locale passed to
        // `getLocalizedString`.
        binding.loadingGroup.setVisibleOrHidden(true)
        binding.titleText.text = requireContext().getLocalizedString(
            R.string.settings_language_loading_message,
            option.toLocale()
        )

        // The success and failure callbacks are registered through the fragment-UI helpers, with
        // the fragment as owner.
        viewModel.switchLanguage(option)
            .successOnFragmentUi(this) { onLanguageUpdated(it) }
            .failOnFragmentUi(this) { onSelectionFailed(it) }
    }

    private fun onLanguageUpdated(user: User) {
        rebuildModels()
        // On success the scene closes (the rebuild first brings the list up to date) and the activity
        // is made again in the new language.
        finishScene()
        refreshActivity()
    }

    private fun onSelectionFailed(error: Exception) {
        // The rebuild redraws the rows from the view model's current values, and then the loading
        // group is hidden before the error dialog is shown.
        rebuildModels()
        binding.loadingGroup.setVisibleOrHidden(false)
        showErrorDialog(error)
    }

    // endregion

}
