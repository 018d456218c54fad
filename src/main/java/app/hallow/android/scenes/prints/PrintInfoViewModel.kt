/*
 * Loads a collection and its purchasable print sizes, tracks which print is selected, and starts a
 * print purchase that ends in a payment sheet result. `loadCollection` sets `collectionId` and
 * triggers `refreshData`, which runs `fetchData` and pre-selects a print when the fetch succeeds.
 * `purchase` reads the selected print and a shipping address, then stores the returned client
 * secret and initialises the Stripe configuration. `paymentResultHandler` receives the sheet's
 * outcome and flips `purchasing` on completion.
 */
package app.hallow.android.scenes.prints

import adapters.logDebug
import adapters.logDebugWithTag
import adapters.showResource
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.hallow.android.R
import app.hallow.android.api.requests.IlloPurchaseRequest
import app.hallow.android.api.responses.IlloPurchaseResponse
import app.hallow.android.models.Collection
import app.hallow.android.models.IlloPrint
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.IlloRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.AppConfig
import com.stripe.android.paymentsheet.PaymentSheetResult
import app.navigation.RefreshableViewModel
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.combine.combine
import nl.komponents.kovenant.then
import com.stripe.android.PaymentConfiguration as StripeConfig
import com.stripe.android.paymentsheet.PaymentSheetResultCallback as ResultCallback
import com.stripe.android.paymentsheet.addresselement.AddressDetails as ShippingAddress

class PrintInfoViewModel(
    private val contentRepository: CollectionRepository,
    private val userRepository: UserRepository,
    private val payRepository: IlloRepository,
) : RefreshableViewModel<PrintInfoViewModel.PrintInfoData>() {
    /**
     * Stays -1 until `loadCollection` assigns it, so `fetchData` must not run before that call.
     */
    var collectionId: Int = -1
        private set

    private val purchasingState = MutableLiveData<Boolean>(false)
    val purchasing: LiveData<Boolean> = purchasingState

    val collectionLiveData = data.map { it.collection }

    private val selectedPrintState = MutableLiveData<IlloPrint>()
    val selectedPrintLiveData: LiveData<IlloPrint> = selectedPrintState

    /**
     * Reads the collection's large image only when the selected print changes, because
     * `collectionLiveData.value` is sampled and not observed.
     */
    val imageUrl = selectedPrintLiveData.map { print -> print?.imageUrl ?: collectionLiveData.value?.images?.large }
    val user get() = userRepository.getUser()

    override fun fetchData(): Promise<PrintInfoData, Exception> {
        // Runs the collection and size requests together and succeeds only if both succeed,
        // pairing their results into one `PrintInfoData`.
        return combine(contentRepository.getCollection(collectionId), payRepository.getIlloSizes(collectionId)) then { result -> PrintInfoData(result.first, result.second) }
    }

    var clientSecret: String? = null
        private set
    var selectedAddress: ShippingAddress? = null

    fun selectPrint(size: IlloPrint) {
        // Cleared so that a client secret created for the previously selected size is not kept
        // with the new selection.
        clientSecret = null
        selectedPrintState.setValue(size)
    }

    /**
     * Only `Completed` changes state; `Canceled` just logs, and `Failed` logs and shows a toast.
     */
    val paymentResultHandler = ResultCallback { result ->
        when (result) {
            is PaymentSheetResult.Completed -> { purchasingState.setValue(true) }
            is PaymentSheetResult.Canceled -> { logDebugWithTag("PrintInfoViewModel", "Payment Sheet Canceled") }
            is PaymentSheetResult.Failed -> {
                logDebug(this, "Error Purchasing Illo", result.error)
                showResource(R.string.print_landing_page_error_toast)
            }
        }
    }

    fun purchase(context: Context, address: ShippingAddress): Promise<IlloPurchaseResponse, Exception> {
        // Missing name, address or selection returns a failed promise before `startLoading`, so
        // the loading state is never entered in those cases.
        val name = address.name ?: return Promise.ofFail<IlloPurchaseResponse, Exception>(IllegalStateException("No Name"))
        val paymentAddress = address.address ?: return Promise.ofFail<IlloPurchaseResponse, Exception>(IllegalStateException("No Address"))
        val size = selectedPrintLiveData.value ?: return Promise.ofFail<IlloPurchaseResponse, Exception>(IllegalStateException("No Print Selected"))

        startLoading()

        // `always` stops loading on both success and failure; the secret and Stripe configuration
        // are set only on success.
        return payRepository.createIlloPurchaseIntent(IlloPurchaseRequest(size.id, collectionId, name, paymentAddress))
            .always { stopLoading() }
            .success { response ->
                clientSecret = response.clientSecret
                StripeConfig.init(context, AppConfig.stripePublishableKey(), "acct_PLACEHOLDER")
            }
    }

    fun loadCollection(collectionId: Int, collection: Collection?): Promise<PrintInfoData, Exception>? {
        this.collectionId = collectionId

        if (collection != null) {
            // Shows an already-known collection at once with no prints, until the fetch replaces
            // it.
            onDataReceived(PrintInfoData(collection, emptyList()))
        }

        // Pre-selects the second print if there is one, otherwise the first: [A, B, C] selects B,
        // [A] selects A, and an empty list selects nothing.
        return refreshData(true)?.success { data ->
            val prints = data.prints
            (prints.getOrNull(1) ?: prints.firstOrNull())?.let { selectPrint(it) }
        }
    }

    data class PrintInfoData(val collection: Collection, val prints: List<IlloPrint>)

    companion object
}
