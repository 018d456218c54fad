/*
 * Collects either an email or a phone number for an account flow, with the mode taken from the
 * showEmail argument in onCreate. onCreate also picks the starting country. onViewCreated then
 * binds the mode and runs applyCountry, which swaps the phone formatting watcher and the hint to
 * match that country. A country chosen later in the selector dialog goes through the same
 * applyCountry path. The host reads the result through the getters, which return null for
 * whichever mode is not active.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.focusAndShowKeyboard
import adapters.isFragmentAlive
import adapters.runWhenReady
import adapters.setDebouncedClickListener
import app.hallow.android.R
import databinding.MergeAccountInputBinding as FragmentMergeAccountInputBinding
import app.hallow.android.models.Country
import app.hallow.android.ui.CountrySelectorDialog
import app.hallow.android.utilities.LocaleUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat

class AccountInputFragment : Fragment(R.layout.fragment_merge_account_input) {

    private val binding by lazyViewLifecycle(FragmentMergeAccountInputBinding::bind)

    /**
     * True means email mode; every getter branches on it, so the phone getters return null when it
     * is set and getEmail returns null when it is not.
     */
    private var showEmail = false
    /**
     * Kept so the previous country's formatter can be detached before a new one is attached; null
     * until the first applyCountry.
     */
    private var phoneWatcher: PhoneNumberFormattingTextWatcher? = null
    private var countries: List<Country> = emptyList()
    /**
     * Stays Country.default when onCreate finds no matching entry in the country list.
     */
    private var selectedCountry: Country = Country.default

    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    fun getPhoneCountryCode(): String? {
        return if (showEmail) null else if (isFragmentAlive()) selectedCountry.countryCode else null
    }

    fun getDialingCode(): Int? {
        return if (showEmail) null else if (isFragmentAlive()) selectedCountry.dialingCode else null
    }

    fun getEmail(): String? {
        return if (showEmail.not()) null else if (isFragmentAlive()) {
            binding.codeInput.text?.toString()?.trim()
        } else null
    }

    fun getPhone(): String? {
        return if (showEmail) null else if (isFragmentAlive()) {
            binding.inputPhone.text.toString().trim()
        } else null
    }

    /**
     * The listener fires on a click and on every focus change of either field, whether focus is
     * gained or lost, so one interaction can trigger it more than once.
     */
    fun setInputListener(listener: () -> Unit) {
        runWhenReady {
            binding.inputPhone.setOnClickListener { listener() }
            binding.inputPhone.setOnFocusChangeListener { _, _ -> listener() }
            binding.codeInput.setOnClickListener { listener() }
            binding.codeInput.setOnFocusChangeListener { _, _ -> listener() }
        }
    }

    private fun openCountrySelector(view: View) {
        CountrySelectorDialog(showCountryCode = true) { applyCountry(it) }.show(childFragmentManager)
    }

    /**
     * Shared by the initial setup in onViewCreated and by the country selector dialog's callback.
     */
    private fun applyCountry(country: Country) {
        runWhenReady {
            selectedCountry = country
            binding.country = country
            // The old watcher is removed first so only one formatter stays attached, and the field
            // is cleared while no watcher is attached so a number typed for the old country is not
            // carried over.
            if (phoneWatcher != null) binding.inputPhone.removeTextChangedListener(phoneWatcher)
            phoneWatcher = PhoneNumberFormattingTextWatcher(selectedCountry.countryCode)
            binding.inputPhone.setText(null)
            binding.inputPhone.addTextChangedListener(phoneWatcher)
            binding.inputPhone.focusAndShowKeyboard()

            // Show an example number of the selected country as hint
            val exampleNumber = phoneUtil.getExampleNumber(country.countryCode)
            binding.inputPhone.hint = phoneUtil.format(exampleNumber, PhoneNumberFormat.NATIONAL)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showEmail = arguments?.getBoolean(ARG_SHOW_EMAIL) ?: false
        countries = Country.all(requireContext())

        // Use the passed country code, otherwise the device's
        val cc = arguments?.getString(ARG_COUNTRY_CODE)
        // A passed country code wins; without one, the device country from LocaleUtils is matched
        // instead. For example, "GB" selects the entry whose countryCode is "GB", and a code
        // missing from the list leaves the default in place.
        countries.find {
            if (cc != null) it.countryCode == cc else it.countryCode == LocaleUtils.getFirstNonBlankCountry()
        }?.let { country -> selectedCountry = country }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.isLogin = showEmail
        // Called before the passed phone is written below, because applyCountry clears inputPhone.
        applyCountry(selectedCountry)

        binding.countrySelectorButton.setDebouncedClickListener { openCountrySelector(binding.countrySelectorButton) }

        arguments?.getString(ARG_PHONE)?.let { phone ->
            binding.inputPhone.setText(phone)
        }

        // applyCountry focuses inputPhone and shows the keyboard; these two calls then drop focus
        // from both inputs.
        binding.inputPhone.clearFocus()
        binding.codeInput.clearFocus()
    }

    companion object {
        private const val ARG_SHOW_EMAIL = "ARG_SHOW_EMAIL"
        private const val ARG_PHONE = "ARG_PHONE"
        private const val ARG_COUNTRY_CODE = "ARG_COUNTRY_CODE"

        /**
         * A null phone or countryCode is left out of the bundle. onCreate then falls back to the
         * device country, and no phone is prefilled.
         */
        fun newInstance(showEmail: Boolean, phone: String? = null, countryCode: String? = null): AccountInputFragment {
            val fragment = AccountInputFragment()
            val args = Bundle()
            args.putBoolean(ARG_SHOW_EMAIL, showEmail)
            if (phone != null) args.putString(ARG_PHONE, phone)
            if (countryCode != null) args.putString(ARG_COUNTRY_CODE, countryCode)
            fragment.arguments = args
            return fragment
        }
    }
}
