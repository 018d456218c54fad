/*
 * Shows a consent dialog whose title and message come from string resource ids. newInstance stores
 * those ids in the fragment arguments, so they survive fragment recreation. onViewCreated reads
 * them back, resolves them to strings, sets them on the view binding and then applies the window
 * transitions.
 */
package app.hallow.android.ui

import app.hallow.android.extensions.lazyViewLifecycle
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.hallow.android.R
import app.hallow.android.databinding.DialogConsentLayoutBinding
import app.hallow.android.scenes.BaseDialogFragment

class ConsentDialog: BaseDialogFragment(R.layout.dialog_consent_layout) {

    companion object {

        /**
         * Keeping the ids in the arguments bundle, not in fields, lets the fragment manager
         * restore them after recreation.
         */
        fun newInstance(@StringRes title: Int, @StringRes message: Int): ConsentDialog {
            return ConsentDialog().apply {
                arguments = Bundle().apply {
                    putInt("ARG_TITLE", title)
                    putInt("ARG_MESSAGE", message)
                }
            }
        }
    }

    private val binding: DialogConsentLayoutBinding by lazyViewLifecycle { DialogConsentLayoutBinding.inflate(it) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the context are null, the resolved text is null.
        val title = arguments?.getInt("ARG_TITLE")?.let { context?.getString(it) }
        val message = arguments?.getInt("ARG_MESSAGE")?.let { context?.getString(it) }
        binding.bodyText = title

        binding.titleText = message



        setWindowTransitions()
    }

}
