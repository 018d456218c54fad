/*
 * Screen for changing the user's phone number. The user picks a country, the number is formatted
 * as it is typed, it is validated with libphonenumber, and an SMS code request for the new number
 * goes through the auth repository. onCreate loads the country list, and prefillPhone then picks a
 * country: the one whose dialing code matches the stored phone, or else the device's default
 * country. applyCountry swaps in a formatting watcher for that country, clears the field and sets
 * an example hint. submitPhone converts the input to E.164. After a successful code request it
 * opens PhoneCodeInputDialog, whose verification callback runs prefillPhone again.
 */
package app.hallow.android.scenes.settings

import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import adapters.focusAndShowKeyboard
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.moveCursorToEnd
import adapters.resetScene
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.setThrottledClickListener
import adapters.showDialogWithButtonResource
import adapters.showErrorDialog
import adapters.showToast
import adapters.successOnFragmentUi
import adapters.trackEventWithValues
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import app.hallow.android.R
import app.hallow.android.api.requests.PhoneNumberRequest
import app.hallow.android.api.responses.OtpResponse
import databinding.FragmentPhoneUpdateBinding
import app.hallow.android.models.Country
import app.hallow.android.models.User
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.ui.CountrySelectorDialog
import app.hallow.android.utilities.LocaleUtils
import app.hallow.android.utilities.debounceAction
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneUpdateFragment : InjectedBaseScene(R.layout.fragment_phone_update, NavigationBarVisibility.HIDDEN) {

    private val binding by lazyViewLifecycle(FragmentPhoneUpdateBinding::bind)

    lateinit var authRepository: AuthRepository
    lateinit var userRepository: UserRepository

    /**
     * Kept so applyCountry can detach the old watcher first; otherwise watchers for two countries
     * would both format the field.
     */
    private var phoneWatcher: PhoneNumberFormattingTextWatcher? = null

    private var countries: List<Country> = emptyList()
    /**
     * Shared with submitPhone, which uses it as the parse region and as the fallback dialing code.
     */
    private var country = Country.default

    /**
     * Read from the repository on each access, so a later prefillPhone sees whatever user the
     * repository holds then.
     */
    private val currentUser: User? get() = userRepository.user

    private val phoneUtil = PhoneNumberUtil.getInstance()

    private val submitAction = debounceAction { submitPhone() }

    override fun onSceneResumed() {
        resetScene()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded here because onViewCreated prefills from this list. If the list is empty, find
        // returns null and country keeps its current value.
        countries = Country.all(requireContext()).toList()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()

        // Runs only when onViewCreated has not already prefilled the field. Each run also goes
        // through applyCountry, which clears the field and refocuses it.
        if (!phonePrefilled) prefillPhone()
    }

    private var phonePrefilled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Link layout call handlers
        binding.countryButton.setThrottledClickListener {
            // The chosen country goes through applyCountry, which clears whatever was typed.
            CountrySelectorDialog(true) { applyCountry(it) }.show(childFragmentManager)
        }

        binding.toolbar.setOnBackClickListener { popBackStack() }

        prefillPhone()
        phonePrefilled = true

        // Submit button
        binding.submitButton.setOnClickListener {
            submitAction()
        }
    }

    private fun prefillPhone() {
        countries.find { country ->
            if (currentUser != null && currentUser!!.hasPhone) {
                currentUser!!.phoneCountryCode != null && currentUser!!.phoneCountryCode == country.dialingCode
            } else {
                country.countryCode == LocaleUtils.defaultCountryIso
            }
        }?.let {
            country = it
        }

        // Applied even when nothing matched, in which case the previous country is set up again.
        applyCountry(country)

        // A null formattedPhone leaves the field empty.
        binding.phoneInput.setText(currentUser?.formattedPhone)
        binding.phoneInput.moveCursorToEnd()
    }

    private fun applyCountry(country: Country) = runOnActivityUiThread {
        this.country = country

        binding.setCountry(country)

        phoneWatcher?.let(binding.phoneInput::removeTextChangedListener)

        phoneWatcher = PhoneNumberFormattingTextWatcher(this.country.countryCode).also { watcher ->
            binding.phoneInput.setText(null)
            binding.phoneInput.addTextChangedListener(watcher)

            binding.phoneInput.focusAndShowKeyboard()

            phoneUtil.getExampleNumber(country.countryCode).also { example ->
                binding.phoneInput.hint = phoneUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            }
        }

    }

    private fun submitPhone() {
        val number = binding.phoneInput.text.toString().trim()
        // Built from the parsed number in E.164 form, or from "+", the dialing code and the trimmed input if unparseable.
        val phone = try {
            // For example, region "US" and input "202 555 0100" give "+12025550100".
            phoneUtil.format(phoneUtil.parse(number, country.countryCode), PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: Exception) {
            "+${country.dialingCode}${number}"
        }

        // Input that cannot be parsed counts as invalid
        val valid = try {
            // The input is parsed a second time here, separately from the formatting above.
            phoneUtil.isValidNumber(phoneUtil.parse(number, country.countryCode))
        } catch (e: Exception) {
            false
        }

        // Checked after both parses. Blank input also fails parsing, but this branch comes first,
        // so the user sees the toast rather than the format dialog.
        if (number.isBlank()) {
            showToast(R.string.phone_input_no_phone_number_prompt)
        } else if (!valid) {
            showDialogWithButtonResource(R.string.general_word_error, R.string.error_phone_wrong_format)
        } else {
            hideSoftKeyboard()

            // Compares the E.164 string with the stored phone. When they are equal, nothing
            // changed, so the screen just goes back without sending a request.
            if (currentUser?.phone == phone) {
                popBackStack()
            } else {
                binding.setLoading(true)

                authRepository.signupWithPhoneNumber(PhoneNumberRequest(phone))
                    .alwaysOnFragmentUi(this) {
                        binding.setLoading(false)
                    }
                    .successOnFragmentUi(this) { onOtpSent(phone, it) }
                    .failOnFragmentUi(this, ::showOtpError)
            }
        }
    }

    private fun onOtpSent(phone: String, it: OtpResponse) {
        trackEventWithValues("Entered Phone Number", "messaging_system" to "sms", "screen_name" to "edit_phone")

        PhoneCodeInputDialog.newInstance(phone)
            .apply {
                // Once the code is verified, prefillPhone runs again, reapplying the country and
                // refilling the field from currentUser.
                setOnCodeVerified(::refreshPhoneField)
            }
            .show(childFragmentManager)
    }

    private fun refreshPhoneField() {
        prefillPhone()
    }

    private fun showOtpError(it: Exception) {
        showErrorDialog(it)
    }
}
