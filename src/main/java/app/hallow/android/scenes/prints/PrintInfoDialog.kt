/*
 * Shows a full-screen dialog for ordering a print of a collection's illustration and runs its
 * checkout flow. onCreate loads the collection through the view model and closes the dialog if
 * loading fails or no high-resolution image exists. It also builds the address launcher and
 * payment sheet there, since both register for activity results and must exist before the fragment
 * starts. The pay button enters submitOrder, which is called again after each step: collect a
 * shipping address, request a purchase, then present the payment sheet with the view model's
 * client secret. The view model holds the shared state (selected print, address, client secret,
 * purchasing flag), and changes to its LiveData redraw the layout.
 */
package app.hallow.android.scenes.prints

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.api.responses.IlloPurchaseResponse
import databinding.DialogPrintInfoBinding
import app.hallow.android.models.Collection
import app.hallow.android.models.IlloPrint
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.ui.FullScreenViewModelDialog
import app.hallow.android.ui.IlloSizeSelectionDialog
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.LocaleUtils
import com.bugsnag.android.Bugsnag
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.addresselement.AddressDetails
import com.stripe.android.paymentsheet.addresselement.AddressLauncher
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult
import adapters.addStringValues
import extensions.failUiIfAttached
import extensions.getCompat
import adapters.ifNotHandled
import adapters.isDark
import adapters.logDebug
import adapters.logError
import adapters.logError as logException
import app.hallow.android.extensions.observeAll
import app.hallow.android.extensions.runIfViewAttached as runIfViewCreated
import adapters.setLightStatusBars
import adapters.setThrottledClickListener
import adapters.showNetworkErrorDialog
import adapters.showToast
import app.hallow.android.extensions.lazyViewLifecycle
import logging.logEvent
import nl.komponents.kovenant.ui.failUi
import nl.komponents.kovenant.ui.successUi

class PrintInfoDialog : FullScreenViewModelDialog(R.layout.dialog_print_info) {

    companion object {
        /**
         * Puts the id, and the collection when the caller already has it, in the arguments bundle;
         * onCreate reads both back and hands them to loadCollection.
         */
        fun newInstance(collectionId: Int, collection: Collection? = null) = PrintInfoDialog().apply {
            arguments = bundleOf(
                "collectionId" to collectionId,
                "collection" to collection
            )
        }
    }

    private val binding by lazyViewLifecycle(DialogPrintInfoBinding::inflate)
    private val viewModel by viewModels<PrintInfoViewModel>()
    private lateinit var paymentSheet: PaymentSheet
    private lateinit var addressLauncher: AddressLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments there is no collection id to load, so the dialog closes at once and
        // the rest of setup is skipped; dismissAllowingStateLoss does not throw if state was
        // already saved.
        val arguments = arguments ?: run {
            dismissAllowingStateLoss()
            return
        }

        val collectionId = arguments.getInt("collectionId")
        val collection = this.arguments?.getCompat<Collection>("collection")

        // loadCollection may return null, and then no callbacks are attached; on failure, errors
        // not handled elsewhere are logged, a toast is shown and the dialog closes.
        viewModel.loadCollection(collectionId, collection)
            ?.successUi { data ->
                onCollectionLoaded(data)
            }?.failUi {
                it.ifNotHandled {
                    logException("Error Loading Collection for Illo", it)
                }
                showToast(R.string.routine_edit_error_loading_content)
                dismissAllowingStateLoss()
            }

        // Only a successful result is acted on: the chosen address is stored on the view model and
        // submitOrder runs again, now past the address step; any other result leaves the order
        // where it was.
        addressLauncher = AddressLauncher(this) { result ->
            logDebug("PrintInfoDialog", "AddressLauncher | result: $result")
            when (result) {
                is AddressLauncherResult.Succeeded -> {
                    viewModel.selectedAddress = result.address
                    submitOrder()
                }

                else -> {}
            }
        }

        // The payment outcome goes to the view model's handler, not to this dialog.
        paymentSheet = PaymentSheet.Builder(viewModel.paymentResultHandler)
            .build(this)

        // This runs before the asynchronous load callback, so print id and size reflect whatever
        // the view model holds at this moment and may be null.
        addStringValues(
            "Viewed Print Info",
            "print_id" to viewModel.selectedPrintLiveData.value?.id,
            "size" to viewModel.selectedPrintLiveData.value?.getSize(),
            "collection" to viewModel.collectionId
        )
    }

    /**
     * Runs after a successful load; without a high-resolution illustration there is no image to
     * print, so the event is logged with the collection's id and title and the dialog closes.
     */
    private fun onCollectionLoaded(data: PrintInfoViewModel.PrintInfoData) {
        if (!data.collection.hasHighResIllo) {
            BaseApplication.getLogger().logEvent(
                "No High Res Image Available For Collection",
                properties = mapOf(
                    "collection" to data.collection.id,
                    "collection_title" to data.collection.title
                )
            )
            showToast(R.string.routine_edit_error_loading_content)
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // If no context is attached, the color is null and false is passed.
        val color = context?.getColor(R.color.background)
        setLightStatusBars(color != null && color.isDark())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)

        // Each control uses a throttled listener to limit repeated taps.
        binding.toggleButton.setThrottledClickListener { showSizeSelection(this) }
        binding.closeButton.setThrottledClickListener { onCloseClicked(this) }
        binding.shippingInformationHolder.setThrottledClickListener { showShippingInfo(this) }
        binding.payButton.setThrottledClickListener { onPayClicked(this) }

        // A change in data, the selected print or the purchasing state redraws the layout; the
        // direct call below fills it once from current values.
        observeAll(
            viewModel.data,
            viewModel.selectedPrintLiveData,
            viewModel.purchasing,
            viewModel.selectedPrintLiveData,
        ) {
            refreshLayout()
        }
        refreshLayout()
    }

    private fun showSizeSelection(view: View) {
        // Needs a selected print, loaded data and that data's print list; if any is missing, the
        // tap does nothing.
        val selectedPrint = viewModel.selectedPrintLiveData.value ?: return
        val data = viewModel.data.value ?: return
        val fullCollection = data.prints ?: return
        val sizeDialog = IlloSizeSelectionDialog.newInstance(selectedPrint, fullCollection)
        // The event is logged before selectPrint runs, so it records the selection that was
        // current before the change.
        sizeDialog.onPrintSelected = { print ->
            sizeDialog.tracker.get().logEvent(
                "Selected Illo Size",
                "print_id" to viewModel.selectedPrintLiveData.value?.id,
                "size" to viewModel.selectedPrintLiveData.value?.getSize(),
                "collection" to viewModel.collectionId
            )
            viewModel.selectPrint(print)
        }
        sizeDialog.show(childFragmentManager)
    }

    private fun showShippingInfo(it: View) {
        addStringValues("Tapped Shipping Information")
        PrintShippingInfoDialog.newInstance().show(childFragmentManager)
    }

    private fun onPayClicked(view: View) {
        // While purchasing is true, the button closes the dialog instead of starting another
        // order; null and false both start an order.
        when (viewModel.purchasing.value) {
            true -> dismissAllowingStateLoss()
            else -> {
                addStringValues(
                    "Tapped Order Print",
                    "print_id" to viewModel.selectedPrintLiveData.value?.id,
                    "size" to viewModel.selectedPrintLiveData.value?.getSize(),
                    "collection" to viewModel.collectionId
                )
                submitOrder()
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun launchAddressCollection() {
        val publishableKey = AppConfig.stripePublishableKey()
        // Prefills the form with the user's name and phone and the device's default country, and
        // makes phone required; the result arrives in the launcher callback set up in onCreate.
        addressLauncher.present(
            publishableKey = publishableKey,
            configuration = AddressLauncher.Configuration(
                address = AddressDetails(
                    name = viewModel.user?.fullName,
                    address = PaymentSheet.Address(
                        country = LocaleUtils.defaultCountryIso
                    ),
                    phoneNumber = viewModel.user?.phone,
                ),
                buttonTitle = getString(R.string.general_word_continue),
                additionalFields = AddressLauncher.AdditionalFieldsConfiguration(
                    phone = AddressLauncher.AdditionalFieldsConfiguration.FieldConfiguration.REQUIRED
                ),
                title = getString(R.string.print_landing_page_address_dialog_title),
            )
        )
    }

    private fun presentPaymentSheet(
        selectedPrint: IlloPrint,
        title: String,
        address: AddressDetails,
        paymentIntentClientSecret: String
    ) {
        val paymentSheet = paymentSheet

        val billingDetailsCollectionConfiguration = PaymentSheet.BillingDetailsCollectionConfiguration(
            phone = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Always,
            email = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Always,
            address = PaymentSheet.BillingDetailsCollectionConfiguration.AddressCollectionMode.Full,
            attachDefaultsToPaymentMethod = true,
        )
        // Billing defaults come from the shipping address and fall back to the user's values when
        // a field is missing; email always comes from the user. Example: an address with a name
        // but no phone gives the address's name and the user's phone.
        val name = address.name ?: viewModel.user?.fullName
        val phoneNumber = address.phoneNumber ?: viewModel.user?.phone
        val email = viewModel.user?.email
        val billingDetails = PaymentSheet.BillingDetails(
            address = address.address,
            email = email,
            name = name,
            phone = phoneNumber,
        )
        // Google Pay uses its test environment on non-production builds; country comes from the
        // shipping address and currency from the selected print.
        val googlePayConfiguration = PaymentSheet.GooglePayConfiguration(
            environment = if (AppConfig.isProduction) {
                PaymentSheet.GooglePayConfiguration.Environment.Production
            } else {
                PaymentSheet.GooglePayConfiguration.Environment.Test
            },
            countryCode = address.address?.country!!,
            currencyCode = selectedPrint.currency,
            label = getString(R.string.print_info_title, title),
            buttonType = PaymentSheet.GooglePayConfiguration.ButtonType.Buy,
        )

        paymentSheet.presentWithPaymentIntent(
            paymentIntentClientSecret = paymentIntentClientSecret,
            configuration = PaymentSheet.Configuration(
                merchantDisplayName = "Candela",
                googlePay = googlePayConfiguration,
                defaultBillingDetails = billingDetails,
                shippingDetails = address,
                allowsDelayedPaymentMethods = true,
                allowsPaymentMethodsRequiringShippingAddress = true,
                billingDetailsCollectionConfiguration = billingDetailsCollectionConfiguration,
            )
        )
    }

    private fun refreshLayout() {
        // The binding is scoped to the view lifecycle, so it is only touched while a view exists.
        runIfViewCreated {
            viewModel.selectedPrintLiveData.value?.let { print ->
                binding.setPrintId(print.getUiIlloWidth(requireContext()))
            }
        }
    }

    /**
     * Each call moves the order forward by one step, and later steps call it again. With no
     * address, it opens the address form. With a client secret on the view model, it shows the
     * payment sheet. Otherwise it requests a purchase and comes back here on success. Example: the
     * first tap opens the form, the launcher stores the address and calls back, and then the
     * purchase request follows.
     */
    private fun submitOrder() {
        val selectedPrint = viewModel.selectedPrintLiveData.value ?: return
        val collection = viewModel.collectionLiveData.value ?: return
        val address = viewModel.selectedAddress

        if (address?.address == null) {
            launchAddressCollection()
            return
        }

        viewModel.clientSecret?.let {
            presentPaymentSheet(selectedPrint, collection.title, address, it)
            return
        }

        // The background fail handler logs unhandled errors. The UI fail handler shows a retry
        // dialog only while the dialog is attached, and a retry re-runs submitOrder from the
        // current view model state.
        viewModel.purchase(requireContext(), address)
            .success(::onPurchaseSucceeded)
            .fail { onPurchaseException(it) }
            .failUiIfAttached(this) { onPurchaseRequestError(it) }
    }

    /**
     * The response is not read here; the sheet is shown on re-entry only if a client secret is set
     * on the view model by then.
     */
    private fun onPurchaseSucceeded(it: IlloPurchaseResponse) {
        submitOrder()
    }

    private fun onPurchaseException(it: Exception) {
        it.ifNotHandled {
            logPurchaseFailure(this)
        }
    }

    private fun onPurchaseRequestError(it: Exception) {
        it.ifNotHandled {
            onUnhandledError(this)
        }
    }

    private fun onUnhandledError(it: Throwable) {
        it.showNetworkErrorDialog(requireContext()) {
            retryPurchase()
        }
    }

    private fun retryPurchase() {
        submitOrder()
    }

    private fun logPurchaseFailure(it: Throwable) {
        // Reports the failure both to Bugsnag and to the app log.
        Bugsnag.notify(it)
        it.logError("Illo Purchase Intent Failed", it)
    }
}
