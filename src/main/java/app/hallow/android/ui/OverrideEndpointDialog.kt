/*
 * A full-screen dialog for editing three override values held in SessionStore: the base URL, the
 * API version and the launch image URL. onViewCreated fills the fields from the stored overrides
 * and records the starting values. It then attaches watchers so that every edit re-runs
 * updateButtonState. That method hides the save button while nothing has changed and labels it
 * either set or reset. A click calls saveOverride, which logs out and then writes all three
 * trimmed values at once.
 */
package app.hallow.android.ui

import adapters.applyDialogBackground
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.setDebouncedClickListener
import adapters.ViewUtils.setGoneIf
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.hallow.android.R
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.AppConfig
import databinding.DialogOverrideEndpointBinding
import javax.inject.Inject

class OverrideEndpointDialog : BaseFullScreenDialog(R.layout.dialog_override_endpoint) {

    companion object {
        fun create(): OverrideEndpointDialog {
            return OverrideEndpointDialog()
        }
    }

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var settingsRepository: SessionStore

    /**
     * This holds the stored endpoint override, or "" when there is none. It stays null until
     * onViewCreated runs, and updateButtonState compares it with the raw field text.
     */
    private var initialEndpoint: String? = null

    private var initialApiVersion: String? = null

    private val binding: DialogOverrideEndpointBinding by lazyViewLifecycle { DialogOverrideEndpointBinding.bind(it) }

    private fun saveOverride() {
        // Logout runs before any override is written. Nothing in this method dismisses the dialog.
        authRepository.logout()

        // The text is trimmed, and a blank result becomes null, which removes the override. For
        // example, " abc " is stored as "abc" and "   " is stored as null.
        settingsRepository.debugOverrideBaseUrl = "${binding.endpointInputField.text}"
            .trim()
            .takeIf { it.isNotBlank() }

        settingsRepository.debugOverrideApiVersion = "${binding.apiVersionInputField.text}"
            .trim()
            .takeIf { it.isNotBlank() }

        // This field is prefilled with AppConfig.LAUNCH_IMAGE_URL when no override exists. Saving
        // it unchanged therefore stores that default as a non-null override.
        settingsRepository.debugOverrideLaunchImageUrl = "${binding.launchImageInputField.text}"
            .trim()
            .takeIf { it.isNotBlank() }
    }

    private fun updateButtonState() {
        // The button is hidden only when all three fields match their starting values. The
        // comparison uses untrimmed text, so an added trailing space counts as a change. The
        // launch image field is compared with the AppConfig default, not with a stored override.
        setGoneIf(
            binding.setValueButton,
            "${binding.endpointInputField.text}" == initialEndpoint
                    && "${binding.apiVersionInputField.text}" == initialApiVersion
                    && "${binding.launchImageInputField.text}" == AppConfig.LAUNCH_IMAGE_URL
        )

        // Branches are checked in order. Any non-blank endpoint or API version gives the set
        // label, and so does a non-blank launch image that differs from the default. Otherwise the
        // label is reset. For example, endpoint "", API version "" and the default image URL give
        // reset.
        binding.setValueButton.text = when {
            !binding.endpointInputField.text.isNullOrBlank() -> {
                getString(R.string.settings_override_endpoint_set_override)
            }
            !binding.apiVersionInputField.text.isNullOrBlank() -> {
                getString(R.string.settings_override_endpoint_set_override)
            }
            !binding.launchImageInputField.text.isNullOrBlank() && "${binding.launchImageInputField.text}" != AppConfig.LAUNCH_IMAGE_URL -> {
                getString(R.string.settings_override_endpoint_set_override)
            }
            else -> {
                getString(R.string.settings_override_endpoint_reset_override)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val endpoint: String? = settingsRepository.debugOverrideBaseUrl
        val apiVersion: String? = settingsRepository.debugOverrideApiVersion
        // deviceToken holds the stored launch image override, or the AppConfig default when none
        // is stored.
        val deviceToken: String = settingsRepository.debugOverrideLaunchImageUrl ?: AppConfig.LAUNCH_IMAGE_URL
        // orEmpty lets the starting values match an empty field's text, which is "" and never
        // null.
        initialEndpoint = endpoint.orEmpty()
        initialApiVersion = apiVersion.orEmpty()

        binding.endpointInputField.setText(endpoint)
        binding.apiVersionInputField.setText(apiVersion)
        binding.launchImageInputField.setText(deviceToken)
        // This is the same rule as updateButtonState, evaluated once for the prefilled values.
        setGoneIf(
            binding.setValueButton,
            endpoint.isNullOrEmpty()
                    && apiVersion.isNullOrEmpty()
                    && deviceToken == AppConfig.LAUNCH_IMAGE_URL
        )

        // The watchers are attached after the setText calls, so prefilling does not trigger
        // updateButtonState. The button label is therefore not set by it until the first edit.
        binding.endpointInputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonState()
            }
        })

        binding.apiVersionInputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonState()
            }
        })

        binding.launchImageInputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonState()
            }
        })

        // This is only a hint. An empty field still saves as null.
        binding.apiVersionInputField.hint = "2370"

        binding.setValueButton.setDebouncedClickListener(action = ::saveOverride)
    }

    /**
     * The dialog background is applied after the base transitions are set up.
     */
    override fun setWindowTransitions() {
        super.setWindowTransitions()

        applyDialogBackground()
    }

}
