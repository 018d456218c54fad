/*
 * Shows a full-screen Compose list of Bible translations whose state and selection go through a
 * shared view model, while the dialog keeps its own translation data for analytics. onCreate
 * records the stored translation id, then seeds the translations from the argument parcel and from
 * two repository loads. On dismiss, a changed stored id leads to a name lookup and a logged event.
 * onCreate must run before onDismiss so that the starting id is known.
 */
package app.hallow.android.scenes.bible

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import adapters.SdkVersion
import adapters.applyDialogBackground
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.models.bible.Bible
import app.hallow.android.repositories.BibleRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.ui.FullScreenComposeDialog
import app.di.injection.BibleSelectionViewModel
import bible.TranslationsListContent
import javax.inject.Inject

/**
 * A dialog for selecting a Bible translation.
 */
class BibleTranslationSelectionDialog : FullScreenComposeDialog() {
    companion object BibleTranslationSelectionFactory {
        /**
         * A null bible is stored as a null parcelable, and onCreate then skips seeding from the
         * arguments.
         */
        fun newInstance(bible: BibleTranslations?): BibleTranslationSelectionDialog {
            return BibleTranslationSelectionDialog().apply {
                arguments = Bundle().also { it.putParcelable("ARG_BIBLE_TRANSLATIONS", bible) }
            }
        }
    }
    @Inject lateinit var settingsRepository: SessionStore
    @Inject lateinit var bibleRepository: BibleRepository

    /**
     * Fetched under a fixed key from appViewModelStore, so dialog instances using that store get
     * the same BibleSelectionViewModel; lazy, so the lookup waits until DialogContent first reads
     * it.
     */
    private val viewModel: BibleSelectionViewModel by lazy {
        ViewModelProvider(appViewModelStore, providerFactory)["BIBLE_TRANSLATION_SHARED_VIEW_MODEL_ID", BibleSelectionViewModel::class.java]
    }

    /**
     * Holds the stored id as of onCreate; -1 is also the value selectedTranslationData treats as
     * no stored id.
     */
    private var initialTranslationId: Int = -1

    /**
     * Can be set up to twice, first from the arguments and then from the fetch, and the later
     * value replaces the earlier one.
     */
    private val translationsData = MutableLiveData<BibleTranslations>()
    private val translationListData = MutableLiveData<List<Bible>>()

    // A stored translation id wins; otherwise the translation marked as selected is used.
    private val selectedTranslationData = translationsData.map { translations ->
        val selected = settingsRepository.lastBibleTranslationId
        // Example: a stored id of 7 picks the translation with id 7, and a stored -1 picks the one
        // whose id equals selectedTranslation.
        return@map if (selected != -1) {
            translations.translations.first { it.id == selected }
        } else {
            translations.translations.first { it.id == translations.selectedTranslation }
        }
    }

    @Composable
    override fun DialogContent() {
        val uiState = viewModel.state
        TranslationsListContent(
            uiState = uiState,
            onSelectedBible = { viewModel.selectBible(it) },
            onDismiss = { dismissAllowingStateLoss() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialTranslationId = settingsRepository.lastBibleTranslationId

        arguments?.let { arguments ->
            val bibleTranslations: BibleTranslations? = if (SdkVersion.isAtLeastTiramisu()) {
                arguments.getParcelable(
                    "ARG_BIBLE_TRANSLATIONS",
                    BibleTranslations::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable("ARG_BIBLE_TRANSLATIONS") as? BibleTranslations
            }

            bibleTranslations?.let {
                translationsData.setValue(it)
            }
        }
        // The value is set only in the success callback, so a failed fetch leaves any
        // argument-seeded translations in place.
        bibleRepository.fetchBibleTranslations().success {
            translationsData.setValue(it)
        }
        bibleRepository.loadDownloadedBibles().success {
            translationListData.setValue(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Example: id 3 at onCreate and 7 now logs an event with id 7, while an unchanged id logs
        // nothing.
        if (settingsRepository.lastBibleTranslationId != initialTranslationId) {
            // Prefers the full translation list, then the downloaded bibles, then an empty list,
            // so a downloaded bible can still supply the name before the fetch succeeds.
            val allTranslations = translationsData.value?.translations ?: translationListData.value ?: listOf()
            // A mapped LiveData computes only while observed, so its value may be null here; the
            // translation matching the stored id is looked up first.
            val selectedTranslation: Bible? = allTranslations.firstOrNull { it.id == settingsRepository.lastBibleTranslationId } ?: selectedTranslationData.value
            // The name is sent as null when neither lookup finds a translation.
            tracker.get().trackEventWithValues(
                "Selected Bible Translation",
                "bible_translation_id" to settingsRepository.lastBibleTranslationId,
                "bible_translation_name" to selectedTranslation?.name
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Also applied in setWindowTransitions, so the background is set both when the window is
        // set up and on every resume.
        applyDialogBackground()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }
}
