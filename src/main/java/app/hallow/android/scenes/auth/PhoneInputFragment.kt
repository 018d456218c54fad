/*
 * Collects a phone number for sign-in or sign-up, checks it with libphonenumber against the
 * selected country, and asks AuthRepository for a one-time code before moving on to code entry.
 * onCreate picks the starting country from the phoneNumber argument or the device locale.
 * onViewCreated applies that country through updateCountry, wires the toolbar, country picker and
 * buttons, and pre-fills any passed number. Enter and the continue button both reach sendOtp
 * through one debounced action, and while a request is in flight the loading flag makes the
 * toolbar back action do nothing. Failures lead to an email fallback dialog, a server error
 * dialog, or a network dialog that can open Intercom support.
 */
package app.hallow.android.scenes.auth

import app.hallow.android.extensions.addBackPressHandler
import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.disableEdgeToEdge
import adapters.failOnFragmentUi
import adapters.focusAndShowKeyboard
import adapters.getFormattedString
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.logInfo
import adapters.resetScene
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.setGoneIf
import adapters.setOnEnterListener
import adapters.setThrottledClickListener
import adapters.showDialogWithButtonResource
import adapters.showErrorDialog
import adapters.showTextDialog
import adapters.showToast
import adapters.successOnFragmentUi
import adapters.trackContactUsTapped
import adapters.trackEvent
import adapters.trackEventWithValues
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.api.requests.PhoneNumberRequest
import app.hallow.android.api.responses.OtpResponse
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Country
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.BaseDialogFragment
import app.hallow.android.ui.CountrySelectorDialog
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.LocaleUtils
import app.hallow.android.utilities.debounceAction
import me.PhoneInputFragmentArgs
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import databinding.PhoneInputFragmentBinding as FragmentPhoneInputBinding
import androidx.navigation.NavArgsLazy
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import androidx.browser.customtabs.CustomTabsIntent

/**
 * The class and several members are open, so a subclass can hide the toolbar, reroute the email
 * link or change where a code response leads.
 */
open class PhoneInputFragment : BaseSceneFragment(
    R.layout.fragment_phone_input, NavigationBarVisibility.HIDDEN
) {

    private val binding by lazyViewLifecycle(FragmentPhoneInputBinding::inflate)
    /**
     * Holds the navigation arguments phoneNumber and longBoardingExperiment, which NavArgsLazy
     * builds from the fragment's bundle on first access through FragmentArgumentsProvider.
     */
    private val viewModel: PhoneInputFragmentArgs by NavArgsLazy(PhoneInputFragmentArgs::class, FragmentArgumentsProvider(this))

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var intercom: dagger.Lazy<Intercom>

    @Inject
    lateinit var settingsRepository: SessionStore

    /**
     * True while the code request runs; it is written only through setLoading, so the binding and
     * the back checks see the same value.
     */
    private var loading = false

    /**
     * Kept so that updateCountry can detach the previous formatter before attaching one for the
     * new country; otherwise formatters for earlier countries would stay on the field.
     */
    private var phoneNumberWatcher: PhoneNumberFormattingTextWatcher? = null
    private var countries = emptyList<Country>()
    /**
     * Stays Country.default when neither the argument nor the locale matches an entry in
     * countries.
     */
    private var selectedCountry = Country.default

    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    open val isToolbarVisible: Boolean = true

    /**
     * Validates the entered number and requests a one-time code for it.
     */
    private fun sendOtp() {
        val phoneNumberInput = binding.phoneInput.text.toString().trim()
        // The input is parsed for the selected country and sent in E.164 form, so separators the
        // formatting watcher inserted and any national trunk prefix are dropped: dialing code 1
        // and input "(202) 555-0100" give "+12025550100". Only read once the number is valid.
        val fullNumber by lazy {
            phoneNumberUtil.format(
                phoneNumberUtil.parse(phoneNumberInput, selectedCountry.countryCode),
                PhoneNumberUtil.PhoneNumberFormat.E164
            )
        }

        // A parse exception counts as invalid, so malformed input ends in the format dialog
        // instead of propagating out of sendOtp.
        val isValid = try {
            phoneNumberUtil.isValidNumber(
                phoneNumberUtil.parse(
                    phoneNumberInput, selectedCountry.countryCode
                )
            )
        } catch (e: Exception) {
            false
        }

        when {
            // Checked before validity, so an empty field gets the prompt toast rather than the
            // format error dialog.
            phoneNumberInput.isBlank() -> {
                showToast(R.string.phone_input_no_phone_number_prompt)
            }

            !isValid -> {
                showDialogWithButtonResource(
                    R.string.general_word_error, R.string.error_phone_wrong_format
                )
            }

            else -> {
                trackEventWithValues(
                    "Entered Phone Number", "messaging_system" to "sms", "screen_name" to "phone_login"
                )
                // alwaysOnFragmentUi clears loading however the request ends, so the back action
                // works again after both success and failure.
                setLoading(true)
                authRepository.signupWithPhoneNumber(PhoneNumberRequest(fullNumber))
                    .alwaysOnFragmentUi(this) { setLoading(false) }.successOnFragmentUi(this) {
                        // The OtpResponse tells whether an account already exists, and
                        // navigateToOtpVerification turns that into the isNew flag.
                        navigateToOtpVerification(
                            otpResponse = it, phoneInput = fullNumber
                        )
                    }.failOnFragmentUi(this) {
                        when {
                            // This API error code gets a dialog that shows the server's message
                            // and has a button leading to email entry; other API errors use the
                            // generic error dialog, and non-API failures get the network dialog
                            // with a support code.
                            it is NetworkPromise.ApiException && it.errorCode == 1026 -> {
                                showTextDialog(
                                    title = getString(R.string.general_word_error),
                                    message = it.message,
                                    button = getString(R.string.sms_sign_up_email_instead),
                                    callback = { navigateToEmailEntryFromError() }
                                )
                            }

                            else -> {
                                when (it) {
                                    is NetworkPromise.ApiException -> showErrorDialog(it)
                                    else -> showApiError(it)
                                }
                            }
                        }

                    }

            }
        }
    }

    private fun navigateToEmailEntryFromError() {
        findNavController().navigate(
            PhoneDirections.toEmailInput()
        )
    }

    /**
     * Opens the consent scene with the stored user consent as an int array, or null when
     * userConsent is null; it is reached from the third legal option.
     */
    private fun navigateToPhoneInputWithNumber() {
        findNavController().navigate(
            PhoneDirections.launchToConsent(
                settingsRepository.userConsent?.toIntArray()
            )
        )
    }

    /**
     * Allow the user to select a country code
     */
    private fun onShowCountrySelector(item: View) {
        // The dialog hands the picked country to onCountrySelected, which reruns updateCountry and
        // so clears the field.
        val dialog: BaseDialogFragment = CountrySelectorDialog(showCountryCode = true, onSelect = ::onCountrySelected)
        dialog.show(childFragmentManager)
    }

    private fun onCountrySelected(country: Country) {
        updateCountry(country)
    }

    /**
     * User has elected to go back!
     */
    private fun onBack() {
        // Ignored while a code request is pending, so the scene stays until the response is
        // handled.
        if (!loading) {
            popBackStack()
        }
    }

    /**
     * Help! Need to contact support
     */
    private fun onHelpTapped() {
        trackEvent("Tapped Phone Help")
        hideSoftKeyboard()
        // Intercom is resolved through dagger.Lazy, so the instance is only obtained on the first
        // help tap.
        intercom.get().present()
    }

    /**
     * Show the legal dialog
     */
    private fun showLegalDialog() {
        // Items come from getLegalLabels in a fixed order, and onLegalOptionSelected maps them by
        // index, so the two lists must stay aligned.
        hideSoftKeyboard()
        val dialog = MaterialDialog(
            requireContext()
        ).listItems(null, getLegalLabels()) { listDialog, index, text ->
            onLegalOptionSelected(listDialog, index, text)
        }
        dialog.title(R.string.settings_legal)
        dialog.negativeButton(R.string.general_word_cancel)
        dialog.show()
    }

    /**
     * Button selected from the legal dialog
     */
    private fun onLegalOptionSelected(
        dialog: MaterialDialog, index: Int, text: CharSequence
    ) {
        // Index 0 matches the privacy label and 1 the terms label, each opened in a Custom Tab; 2
        // matches the tracking label and runs the debounced consent navigation, and the dialog is
        // dismissed for any index.
        when (index) {
            0 -> CustomTabsIntent.Builder().build().launchUrl(
                requireContext(), Uri.parse("https://legal.example/privacy-policy?plain=true")
            )

            1 -> CustomTabsIntent.Builder().build().launchUrl(
                requireContext(), Uri.parse("https://legal.example/terms-of-service?plain=true")
            )

            2 -> navigateToEmailAction.invoke()
        }
        dialog.dismiss()
    }

    private fun onPhoneInputDone() {
        sendOtpAction.invoke()
    }

    private fun onContinueClick(view: View) {
        sendOtpAction.invoke()
    }

    private fun onUseEmailClick(view: View) {
        openEmailEntry()
    }

    open fun openEmailEntry() {
        findNavController().navigate(
            PhoneDirections.toEmailInput()
        )
    }

    /**
     * Runs on the UI thread because it touches views. The field is cleared because digits typed
     * for the old country would otherwise be formatted and parsed against the wrong region.
     */
    private fun updateCountry(country: Country) {
        runOnActivityUiThread {
            selectedCountry = country
            binding.setCountry(country)
            if (phoneNumberWatcher != null) {
                binding.phoneInput.removeTextChangedListener(phoneNumberWatcher)
            }
            phoneNumberWatcher = PhoneNumberFormattingTextWatcher(selectedCountry.countryCode)
            binding.phoneInput.setText(null)
            binding.phoneInput.addTextChangedListener(phoneNumberWatcher)
            binding.phoneInput.focusAndShowKeyboard()

            // Show an example number of the country as the hint
            val numberProto = phoneNumberUtil.getExampleNumber(country.countryCode)
            binding.phoneInput.hint =
                phoneNumberUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)

        }
    }

    /**
     * Update the view based on network activity
     */
    private fun setLoading(value: Boolean) {
        // Updates the flag and the binding together on the UI thread, since request callbacks call
        // this as well as sendOtp.
        runOnActivityUiThread {
            loading = value
            binding.setLoading(value)
        }
    }

    override fun onResume() {
        super.onResume()
        disableEdgeToEdge()
    }

    /**
     * Retrieve a list of all the legal text labels for the legal modal
     */
    private fun getLegalLabels(): List<String> {
        return listOf(
            R.string.settings_privacy,
            R.string.settings_terms,
            R.string.settings_manage_tracking,
        ).map { getString(it) }
    }

    /**
     * Let the user know something isn't working.
     */
    private fun showApiError(throwable: Throwable) {
        // The same code goes into the Bugsnag breadcrumb, the dialog text and the Intercom event,
        // so a user's report can be matched to the logged failure.
        val code = AppConfig.networkErrorCode()

        // Track to Bugsnag
        Bugsnag.leaveBreadcrumb("API Exception", mapOf("CODE" to code), BreadcrumbType.MANUAL)

        logInfo("OTP Exception", throwable)

        MaterialDialog(requireContext()).apply {
            title(R.string.dialog_generic_network_error_title)
            message(
                null,
                String.getFormattedString(
                    requireContext(), R.string.dialog_vpn_network_error_message, code
                )
            )
            negativeButton(R.string.email_input_contact_us) {
                logAndPresentIntercom(code)
            }
            positiveButton(R.string.general_word_ok)
            show()
        }
    }

    /**
     * Log the API failure to intercom and present a support dialog to the user
     */
    private fun logAndPresentIntercom(code: String) {
        intercom.get().apply {
            logEvent("API Exception", mapOf("CODE" to code))
            trackContactUsTapped("Phone Number Input")
            present()
        }
    }

    open fun navigateToOtpVerification(otpResponse: OtpResponse, phoneInput: String) {
        // isNew is the inverse of otpResponse.exists, the number passed on is the E.164 string
        // built in sendOtp, and the long boarding flag is forwarded from this scene's arguments.
        val directions = PhoneDirections.toPhoneCodeInput(
            isNew = !otpResponse.exists,
            phoneInput,
            viewModel.longBoardingExperiment
        )
        findNavController().navigate(directions)
    }

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        // This scene declines every deeplink.
        return false
    }

    override fun onSceneResumed() {
        resetScene()
    }

    /**
     * Both are property initializers, so they exist before onViewCreated attaches listeners to
     * them; repeated triggers go through debounceAction instead of calling sendOtp directly.
     */
    private val sendOtpAction = debounceAction(this) { sendOtp() }
    private val navigateToEmailAction = debounceAction(this) { navigateToPhoneInputWithNumber() }

    class FragmentArgumentsProvider(private val fragment: Fragment) :
        () -> Bundle {
        /**
         * NavArgsLazy calls this on the first read of viewModel, and a fragment without arguments
         * throws IllegalStateException there instead of yielding defaults.
         */
        override fun invoke(): Bundle = fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countries = Country.all(requireContext())
        // A passed number is parsed with "US" as the default region, so a "+44…" number gives
        // dialing code 44 and selects the country with that dialingCode, while a number without a
        // leading plus is read as a US number. With no number, the country matching the first
        // non-blank locale country is tried.
        viewModel.phoneNumber?.let { phoneNumber ->
            selectedCountry = phoneNumberUtil.parse(phoneNumber, "US").countryCode
                .let { countryCode -> countries.firstOrNull { it.dialingCode == countryCode } }
                ?: selectedCountry
        } ?: run {
            selectedCountry =
                countries.firstOrNull { it.countryCode == LocaleUtils.getFirstNonBlankCountry() }
                    ?: selectedCountry
        }
        trackEvent("Viewed Phone Input Screen")

        // The handler gets a lambda, so it reads the current loading value on each back press
        // rather than the value at creation.
        addBackPressHandler { loading }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hook up the country selector
        updateCountry(selectedCountry)
        binding.countryButton.setThrottledClickListener { onShowCountrySelector(this) }

        binding.toolbar.run {
            // A subclass that sets isToolbarVisible to false hides the whole toolbar, including
            // the help and legal actions.
            setGoneIf(!isToolbarVisible)
            setOnBackClickListener { onBack() }
            setActionText(getString(R.string.password_input_toolbar_action))
            setActionHidden(false)
            setOnActionClickListener { onHelpTapped() }
            setSecondaryActionHidden(false)
            setSecondaryActionText(getString(R.string.settings_legal))
            setOnSecondaryActionClickListener { showLegalDialog() }
        }

        // Only the national digits are shown because the country button already supplies the
        // dialing code: "+12025550100" becomes "2025550100".
        viewModel.phoneNumber?.let { phoneNumber ->
            val asNumber = phoneNumberUtil.parse(phoneNumber, "US")
            val regionalNumber = asNumber.nationalNumber.toString()
            binding.phoneInput.setText(regionalNumber)
        }
        binding.phoneInput.setOnEnterListener(::onPhoneInputDone)
        // Continue and the keyboard enter key share sendOtpAction, and the email link goes through
        // openEmailEntry so a subclass can redirect it.
        binding.continueButton.setOnClickListener {
            onContinueClick(it)
        }
        binding.nextButton.setThrottledClickListener { onUseEmailClick(this) }
    }
}
