/*
 * Lets the user start merging another account into theirs by entering a phone number or email,
 * requesting a verification code, and then opening a code-entry dialog. A two-page pager hosts
 * AccountInputFragment children (phone first, email second), and the parent reads their inputs by
 * scanning childFragmentManager rather than holding references to them. After a delay, input
 * listeners are attached to those children so that typing scrolls the form. Sending is validated
 * against the active tab and then goes through userRepository.mergeCheck while a loading flag is
 * shown. A merge deeplink opens the same code dialog, filled in when the link carries a code.
 */
package app.hallow.android.scenes.settings

import adapters.applyTabSpacing
import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.disableEdgeToEdge
import adapters.failOnFragmentUi
import adapters.getScaledDimension
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.resetScene
import app.hallow.android.utilities.runDelayed
import adapters.runWhenReady
import adapters.showDialogWithButtonResource
import adapters.showErrorDialog
import adapters.showToast
import adapters.successOnFragmentUi
import adapters.trackEvent
import adapters.trackEventWithValues
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.repositories.UserRepository
import app.hallow.android.ui.TabsPagerAdapter
import app.hallow.android.utilities.debounceAction
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.MergeAccountsBinding
import app.feed.GeneralPage
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.settings.MergeAccountsFragmentArgs
import dagger.Lazy

class MergeAccountsFragment()
    : InjectedBaseScene(
        layoutId = R.layout.fragment_merge_accounts,
        navigationBarVisibility = NavigationBarVisibility.HIDDEN
    ) {

    /**************
     * Properties *
     **************/

    private val binding by lazyViewLifecycle(MergeAccountsBinding::bind)

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var intercom: Lazy<Intercom>

    /**
     * These navigation arguments supply the phone number and country code used to prefill the
     * phone tab.
     */
    private val viewModel: MergeAccountsFragmentArgs by navArgs()

    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Save-button taps invoke this debounced wrapper rather than calling sendVerificationCode
     * directly.
     */
    private val sendAction = debounceAction(this) {
        sendVerificationCode()
    }

    /*******************
     * Lifecycle Hooks *
     *******************/

    override fun onDeeplink(deeplink: Deeplink) {
        // Only the merge route is handled here.
        if(deeplink.route == Route.ACCOUNT_MERGE) {
            val code = deeplink.queryParam("code")
            // The dialog opens when the first path value is "verify" or when a code query
            // parameter is present; in the "verify" case without a code, the dialog opens empty.
            if(deeplink.firstValue == "verify" || code != null) {
                showMergeCodeDialog(code)
            }
        }
    }

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return (deeplink.route != Route.ACCOUNT_MERGE)
    }

    override fun onSceneResumed() {
        resetScene()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard that the input fields may have opened, so it does not stay up after
        // this screen is destroyed.
        hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        disableEdgeToEdge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Data Binding */

        binding.user = userRepository.getUser()

        trackEventWithValues(
            "Viewed Screen",
            "screen_name" to "merge_accounts"
        )

        /* Account Merging */

        binding.toolbar.apply {
            setOnBackClickListener { navigateBack() }

            setActionText(getString(R.string.password_input_toolbar_action))
            setActionHidden(false)

            setOnActionClickListener { onHelpTapped() }

        }

        // Page order matters: sendVerificationCode treats pager position 1 as the email tab, so
        // swapping these pages would flip its validation.
        val adapter = TabsPagerAdapter(
            this,
            listOf(
                GeneralPage(
                    id = 0,
                    title = getString(R.string.general_phone_number),
                    createFragment = { createPhoneTab() }
                ),
                GeneralPage(
                    id = 1,
                    title = getString(R.string.general_email),
                    createFragment = { createEmailTab() }
                )
            )
        )

        binding.pager.adapter = adapter

        // Links the tab strip to the pager; configureTab sets each tab's label from the adapter's
        // page title.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            configureTab(adapter, tab, position)
        }.attach()

        // Listeners are registered again on every page change, because the page just shown may
        // only now exist in childFragmentManager.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                scheduleChildCallbacks()
            }
        })

        // Covers the first page, since no page-change event has fired yet at this point.
        scheduleChildCallbacks()

        binding.tabs.applyTabSpacing(
            tabSpaceDimen = R.dimen.three_quarters_standard_padding
        )

        /* Clicks */

        binding.saveButton.setOnClickListener { onSendClicked(it) }

    }

    /**
     * Registers callbacks on child tab fragments to be able to interact with them
     */

    private fun scheduleChildCallbacks() {
        // The 500 ms delay gives the pager time to add its child fragments before they are
        // scanned; each run calls setInputListener again on every AccountInputFragment present,
        // including ones that already have a listener.
        runDelayed(delay = 500) { registerChildCallbacks() }
    }

    private fun registerChildCallbacks() {
        childFragmentManager.fragments
            .filterIsInstance<AccountInputFragment>()
            .forEach { frag ->
                frag.setInputListener {
                    scheduleScroll()
                }
            }
    }

    private fun scheduleScroll() {
        // A second 500 ms delay runs after each input event before the form is scrolled.
        runDelayed(delay = 500) { scrollFormDown() }
    }

    private fun scrollFormDown() {
        // Scrolls to a fixed offset of 250 passed through getScaledDimension, not to the focused
        // field.
        val scrollY = getScaledDimension(250, requireContext()).toInt()

        binding.scrollView.smoothScrollTo(0, scrollY)
    }

    /**
     * Shows a dialog for entering a merge code, possibly with a fixed value.
     *
     * @param code - The code to fill
     */

     private fun showMergeCodeDialog(code: String? = null) {
        // Deferred through runWhenReady, so a deeplink that arrives early shows the dialog only
        // when that helper lets it run.
        runWhenReady {
            MergeAccountCodeInputDialog
                .newInstance(code)
                .show(childFragmentManager)
        }
     }

    /**
     * Opens the Intercom messenger so the user can ask for help with merging accounts.
     */

    private fun onHelpTapped() {
        trackEvent("Tapped Merge Accounts Help")
        hideSoftKeyboard()
        // Intercom is injected as a dagger Lazy, so the instance is obtained the first time help
        // is tapped.
        intercom.get().present()
    }

    /**
     * Sends a new code request to complete the merge.
     */

    private fun sendVerificationCode() {

        // Each finder returns the first non-null value across all input children. The email
        // therefore comes from the email tab and the phone values from the phone tab, whichever
        // tab is visible.
        val email = findEmail()
        val region = findRegion()

        val code = findCountryCode()
        val phone = findPhone()

        // A parse failure yields null instead of throwing; the region may itself be null.
        val number = try {
            phoneNumberUtil.parse(phone, region)
        }
        catch (e: Exception) {
            null
        }

        val nationalNumber = number?.nationalNumber

        // For example, dialing code 1 with national number 5551234567 gives "+15551234567"; this
        // string is passed to mergeCheck on both tabs.
        val value = "+$code$nationalNumber"

        val isVerifyingEmail = (binding.pager.currentItem == 1)

        // The email tab only requires a non-blank email and skips every phone check.
        if(isVerifyingEmail && (email == null || email.isBlank())) {
            showToast(R.string.settings_email_update_please_enter_your_email)
            return
        }

        if(!isVerifyingEmail) {
            if(phone == null || phone.isBlank()) {
                showToast(R.string.phone_input_no_phone_number_prompt)
                return
            }

            // A phone number must both parse and pass libphonenumber's validity check for its
            // region.
            if(number == null || !phoneNumberUtil.isValidNumber(number)) {
                showDialogWithButtonResource(R.string.general_word_error, R.string.error_phone_wrong_format)
                return
            }
        }

        trackEventWithValues(
            "Tapped Merge Accounts Send Verification",
            "screen_name" to "merge_accounts"
        )

        // Loading is set before the request; the always-callback clears it on both success and
        // failure. Success opens an empty code dialog, and failure shows an error dialog.
        binding.loading = true
        userRepository.mergeCheck(
            email = email,
            phone = value
        ).alwaysOnFragmentUi(this) {
            hideLoading()
        }.successOnFragmentUi(this) {
            onVerificationSent()
        }.failOnFragmentUi(this) {
            showError(it)
        }
    }

    private fun hideLoading() {
        binding.loading = false
    }

    private fun onVerificationSent() {
        showMergeCodeDialog()
    }

    private fun showError(error: Exception) {
        showErrorDialog(error)
    }

    private fun onSendClicked(v: View) {
        sendAction.invoke()
    }

    private fun navigateBack() {
        popBackStack()
    }

    private fun findRegion(): String? {
        return childFragmentManager.fragments
            .filterIsInstance<AccountInputFragment>()
            .firstNotNullOfOrNull {
                // This region string is used as the default region when parsing the phone number.
                it.getPhoneCountryCode()
            }
    }

    private fun findCountryCode(): Int? {
        return childFragmentManager.fragments
            .filterIsInstance<AccountInputFragment>()
            .firstNotNullOfOrNull {
                // This numeric dialing prefix becomes the "+" part of the value sent to
                // mergeCheck.
                it.getDialingCode()
            }
    }

    private fun findEmail(): String? {
        return childFragmentManager.fragments
            .filterIsInstance<AccountInputFragment>()
            .firstNotNullOfOrNull { it.getEmail() }
    }

    private fun findPhone(): String? {
        return childFragmentManager.fragments
            .filterIsInstance<AccountInputFragment>()
            .firstNotNullOfOrNull { it.getPhone() }
    }

    /**
     * Only the phone tab is prefilled from the navigation arguments; the email tab starts empty.
     */
    private fun createPhoneTab() = AccountInputFragment
        .newInstance(
            showEmail = false,
            phone = viewModel.phone,
            countryCode = viewModel.countryCode
        )

    private fun createEmailTab() = AccountInputFragment
        .newInstance(showEmail = true)

    private fun configureTab(adapter: TabsPagerAdapter, tab: TabLayout.Tab, position: Int) {
        val page = adapter.getTabTitle(position)
        tab.text = page
    }

}
