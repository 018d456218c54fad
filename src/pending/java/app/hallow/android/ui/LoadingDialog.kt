/*
 * Shows a loading dialog with an optional message that the user cannot cancel. The message comes
 * in through the secondary constructor and is written to the saved state. onCreate reads it back
 * so it survives recreation, and onViewCreated binds it to the layout. dismissExisting closes a
 * shown instance, found by its tag.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.hallow.android.R
import app.hallow.android.databinding.DialogLoadingLayoutBinding
import app.hallow.android.scenes.BaseDialogFragment
import app.hallow.android.extensions.lazyViewLifecycle

open class LoadingDialog() : BaseDialogFragment(R.layout.dialog_loading_layout) {
    companion object {
        private const val KEY_MESSAGE = "message"

        /**
         * Looks up the fragment tagged with this class's simple name. If none is found, the call
         * does nothing.
         */
        fun dismissExisting(manager: FragmentManager) {
            (manager.findFragmentByTag(LoadingDialog::class.simpleName) as LoadingDialog?)?.dismissAllowingStateLoss()
        }
    }

    /**
     * The message is kept in this field and in the saved instance state. The no-argument constructor leaves it null.
     */
    constructor(message: String?) : this() {
        this.message = message
    }

    private val binding by lazyViewLifecycle { DialogLoadingLayoutBinding.bind(it) }
    private var message: String? = null

    override fun configureWindow() {
        dialog?.window?.let {
            it.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
            )
            // Clears every system UI visibility flag on the window.
            it.decorView.systemUiVisibility = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Back presses and outside touches do not close the dialog.
        isCancelable = false
        // The framework recreates the dialog through the no-argument constructor, so the message
        // comes back only from the saved state.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString(KEY_MESSAGE)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_MESSAGE, message)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.message = message
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
