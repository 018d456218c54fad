/*
 * Shows a Bible options dialog where the user picks a small, medium or large text size or moves on
 * to changing the theme. Each size tap is tracked and saved to the global settings. The saved
 * value is read back into the bound view model and then passed to onSizeChanged. A text size
 * slider cell is added to the options layout shortly after the view is created. The dialog closes
 * itself when the host pauses.
 */
package app.hallow.android.ui

import app.hallow.android.extensions.lazyViewLifecycle
import adapters.setDebouncedClickListener
import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.scenes.BaseDialogFragment
import app.hallow.android.utilities.runDelayed
import databinding.DialogBibleOptionsBinding
import databinding.DialogBibleTextSizeSliderCellBinding

open class BibleOptionsDialog : BaseDialogFragment(R.layout.dialog_bible_options) {

    companion object {
        /**
         * The screen name is kept in the fragment arguments under "arg_screen_name" and read back
         * for every tracking event. A null name is stored and sent as null.
         */
        fun newInstance(screenName: String?): BibleOptionsDialog {
            val fragment = BibleOptionsDialog()
            fragment.arguments = Bundle().apply {
                putString("arg_screen_name", screenName)
            }
            return fragment
        }
    }

    private val binding: DialogBibleOptionsBinding by lazyViewLifecycle(DialogBibleOptionsBinding::inflate)
    /**
     * Both callbacks default to no-ops, so a caller that sets neither still gets a working dialog.
     */
    var onSizeChanged: (TextSize) -> Unit = {}
    var onChangeTheme: () -> Unit = {}

    lateinit var settingsRepository: SessionStore
    /**
     * Must be assigned before the view is created, because refreshTextSize reads it in
     * onViewCreated; otherwise the lateinit access throws.
     */
    lateinit var settingsApiRepository: SettingsStore

    private fun inflateTextSizeLayout(): DialogBibleTextSizeSliderCellBinding {
        // attachToParent is true, so the cell is added straight into optionsLayout.
        return DialogBibleTextSizeSliderCellBinding.inflate(layoutInflater, binding.optionsLayout, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the stored size before any button can be tapped, so the current choice shows when
        // the dialog opens.
        refreshTextSize()

        // The buttons do not map in order: second is SMALL, third is MEDIUM and first is LARGE.
        binding.secondIconButton.setDebouncedClickListener {
            onTextSizeSelected(TextSize.SMALL)
        }

        binding.thirdIconButton.setDebouncedClickListener {
            onTextSizeSelected(TextSize.MEDIUM)
        }

        binding.firstIconButton.setDebouncedClickListener {
            onTextSizeSelected(TextSize.LARGE)
        }

        binding.confirmButton.setDebouncedClickListener {
            tracker.get().trackEventWithValues(
                "Tapped Change Theme From Bible",
                "screen_name" to arguments?.getString("arg_screen_name")
            )
            // Dismisses before onChangeTheme runs, and allows state loss so dismissing after state
            // is saved does not throw.
            dismissAllowingStateLoss()
            onChangeTheme()
        }

        // The text size slider is added to the options layout after a short delay
        runDelayed(10) {
            inflateTextSizeLayout()
        }
    }

    override fun onPause() {
        super.onPause()
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    private fun refreshTextSize() {
        val textSize = TextSize.fromName(settingsApiRepository.getGlobalSettings().tosFontSize)
        binding.viewModel = textSize
    }

    private fun onTextSizeSelected(textSize: TextSize) {
        tracker.get().trackEventWithValues(
            "Selected Bible Text Size",
            "screen_name" to arguments?.getString("arg_screen_name"),
            "size" to when (textSize) {
                TextSize.SMALL -> "small"
                TextSize.MEDIUM -> "medium"
                TextSize.LARGE -> "large"
            }
        )
        // Stored as the lowercase enum name, e.g. LARGE becomes "large". refreshTextSize then
        // reads it back through TextSize.fromName.
        settingsApiRepository.getGlobalSettings().tosFontSize = textSize.name.lowercase()
        // Reading the size back from settings keeps the view model matched to what was stored
        // before the caller is notified.
        refreshTextSize()
        onSizeChanged.invoke(textSize)
    }
}
