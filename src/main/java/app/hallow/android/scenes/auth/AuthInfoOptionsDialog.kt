/*
 * Full-screen dialog that offers to forget a stored login and shows the account name passed to
 * newInstance. Close only logs an event and dismisses. Clear wipes the auth info in SessionStore,
 * finishes navigation on the host activity, dismisses, logs, and then invokes the listener. The
 * listener lives in a plain field rather than in arguments, so a re-created instance falls back to
 * the no-op default.
 */
package app.hallow.android.scenes.auth

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import databinding.FragmentAuthInfoOptionsBinding
import app.hallow.android.repositories.SessionStore
import app.hallow.android.ui.BaseFullScreenDialog
import adapters.addStringValues
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.finishNavigation
import adapters.setThrottledClickListener
import javax.inject.Inject

class AuthInfoOptionsDialog : BaseFullScreenDialog(resId = R.layout.fragment_auth_info_options) {

    private val binding by lazyViewLifecycle { FragmentAuthInfoOptionsBinding.inflate(it) }

    @Inject
    lateinit var settingsRepository: SessionStore

    private var clearInfoListener: () -> Unit = {}

    fun setOnClearInfoListener(listener: () -> Unit) {
        this.clearInfoListener = listener
    }

    private fun onCloseClicked(view: View) {
        addStringValues("Tapped Close Clear Your Login Pop Up")
        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun onClearClicked(view: View) {
        // The store is cleared before anything else, so the listener called at the end runs after
        // the auth info is already null.
        settingsRepository.setAuthInfo(null)

        activity?.finishNavigation()
        dismissAllowingStateLoss()

        addStringValues(
            "Tapped Clear Login Info",
            "screen_name" to "clear_login_pop_up",
        )
        clearInfoListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null if the dialog was built without newInstance; setMessage receives the value
        // as is.
        val name = arguments?.getString(ARG_NAME)
        binding.apply {
            setMessage(name)
            titleView.setThrottledClickListener { onCloseClicked(it) }
            submitButton.setThrottledClickListener { onClearClicked(it) }
        }

        addStringValues("Viewed Clear Your Login Pop Up")
    }

    companion object {
        private const val ARG_NAME = "ARG_NAME"

        fun newInstance(name: String, onClearInfoListener: () -> Unit): AuthInfoOptionsDialog {
            val dialog = AuthInfoOptionsDialog()
            dialog.arguments = Bundle().apply { putString(ARG_NAME, name) }
            dialog.setOnClearInfoListener(onClearInfoListener)
            return dialog
        }
    }
}
