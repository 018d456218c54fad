/*
 * Shows a full-screen dialog that recognises a previous sign-in and offers to log back in with it.
 * An AuthInfo travels in the fragment arguments, and the two callbacks are passed to create.
 * onViewCreated reads that AuthInfo back and fills the binding with the name, the formatted
 * identity and a button label. It then wires three buttons: submit hands the AuthInfo to onLogin,
 * back opens an options dialog, and the action button dismisses. onDismiss runs the dismiss
 * callback on every dismissal.
 */
package app.hallow.android.scenes.auth

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.hallow.android.R
import app.hallow.android.ui.BaseFullScreenDialog
import com.google.i18n.phonenumbers.PhoneNumberUtil
import adapters.addStringValues
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.finishNavigation
import adapters.isAtLeastTiramisu
import adapters.runWhenReady
import adapters.setDebouncedClickListener
import databinding.AuthRecognitionBinding
import java.util.Locale

class AuthRecognitionDialogFragment : BaseFullScreenDialog(R.layout.fragment_auth_recognition) {
    private val binding by lazyViewLifecycle(AuthRecognitionBinding::bind)
    /**
     * Both callbacks default to no-ops and are only assigned in create, not stored in the
     * arguments bundle.
     */
    private var onLogin: (AuthInfo) -> Unit = { }
    private var onDismissListener: () -> Unit = { }
    private val phoneUtil = PhoneNumberUtil.getInstance()

    companion object {

        fun create(
            authInfo: AuthInfo,
            onLogin: (AuthInfo) -> Unit,
            onDismissListener: () -> Unit
        ): AuthRecognitionDialogFragment {
            return AuthRecognitionDialogFragment().apply {
                // The "auth_info" key must match the one read in onViewCreated.
                arguments = bundleOf("auth_info" to authInfo)
                this.onLogin = onLogin
                this.onDismissListener = onDismissListener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addStringValues("Viewed Screen", "screen_name" to "last_login")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The typed getParcelable overload exists only from Tiramisu on; older versions use the
        // untyped call, where a wrong type becomes null through the safe cast.
        val authInfo = arguments?.let {
            if (isAtLeastTiramisu()) {
                it.getParcelable("auth_info", AuthInfo::class.java)
            } else {
                it.getParcelable<Parcelable>("auth_info") as? AuthInfo
            }
        }

        // Without a readable AuthInfo there is nothing to show, so the dialog closes at once,
        // which still triggers onDismiss and the dismiss callback.
        if (authInfo == null) {
            dismissNow()
            return
        }

        setLoading(false)

        binding.title = authInfo.name
        binding.message = authInfo.avatarUrl

        val identity = when (authInfo.type) {
            AuthInfo.AuthType.PHONE -> {
                // "US" is only the fallback region for numbers with no leading +, so "2025550123"
                // parses to country code 1 and is shown as "+1 " followed by the national format
                // "(202) 555-0123"; parse throws NumberParseException on unparseable input.
                val information = phoneUtil.parse(authInfo.identity, "US")
                buildString {
                    if (information.hasCountryCode()) {
                        append("+")
                        append(information.countryCode)
                        append(" ")
                    }
                    append(phoneUtil.format(information, PhoneNumberUtil.PhoneNumberFormat.NATIONAL))
                }
            }
            else -> authInfo.identity
        }
        binding.hint = identity
        // Apple private relay addresses get a generic label instead of the auth type's
        binding.buttonText = authInfo.identity.lowercase(Locale.ROOT).let {
            // The identity is lowercased first, so the suffix match ignores case.
            if (it.endsWith("privaterelay.appleid.com")) {
                getString(R.string.auth_recognition_private_email)
            } else {
                getString(authInfo.type.labelResId)
            }
        }

        binding.submitButton.setDebouncedClickListener {
            addStringValues("Tapped Log Back In", "screen_name" to "last_login")
            onLogin(authInfo)
        }
        binding.backButton.setDebouncedClickListener {
            AuthInfoOptionsDialog
                .newInstance(authInfo.name) { this.dismissAllowingStateLoss() }
                .show(childFragmentManager)
        }
        // Every auth type dismisses this dialog, but only GOOGLE also calls finishNavigation on
        // the hosting activity.
        binding.actionButton.setDebouncedClickListener {
            addStringValues("Tapped Use Another Account", "screen_name" to "last_login")
            when (authInfo.type) {
                AuthInfo.AuthType.GOOGLE -> activity?.finishNavigation()
                else -> {}
            }
            dismissAllowingStateLoss()
        }
    }

    public fun setLoading(loading: Boolean) {
        runWhenReady {
            binding.setEnabled(loading)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The dismiss callback runs after the framework's own dismissal handling.
        dialog.cancel()
        onDismissListener()
    }
}
