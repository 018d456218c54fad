package app.hallow.android.scenes.campaign

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.models.Avatar
import app.hallow.android.models.Location
import app.hallow.android.scenes.profile.ImageCroppingDialog
import app.hallow.android.ui.PermissionPrimerDialog
import com.canhub.cropper.CropImageView
import app.hallow.android.extensions.addBackPressHandler
import adapters.addDays
import adapters.createShareImageFile
import adapters.disableEdgeToEdge
import adapters.isNotificationsEnabled
import adapters.listenForResults
import app.hallow.android.extensions.handleDeeplink
import adapters.observeWithOwner
import adapters.safeNavigate
import adapters.showNetworkErrorDialog
import adapters.toCalendar
import adapters.trackFragmentProductEvent
import adapters.updateSystemBars
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import dialog.AlertDialogBuilder
import r.BrowserTabIntent
import tk.pickDate
import java.util.Calendar
import java.util.Date

class CreateCampaignFragment :
    BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    /**
     * Scoped to this fragment, so the state lives only as long as this fragment does.
     */
    private val viewModel: AuthInfoOptionsDialogInjector by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Registered as a property because activity-result launchers must be registered before the
     * fragment is started. A cancelled picker delivers a null Uri, which onImageChosen ignores.
     */
    private val permissionLauncher = registerForActivityResult(
        PickVisualMedia()
    ) { uri: Uri? -> onImageChosen(uri) }

    @Composable
    override fun Compose() {
        CreateCampaignScreen(
            state = viewModel.state,
            externalSections = viewModel.externalSections,
            dispatch = viewModel::onAction,
            onImageSelected = {
                showImageCropper(it)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning true consumes the back press, so leaving goes through the view model, which
        // answers with exitEvent.
        addBackPressHandler {
            viewModel.onAction(CreateCampaignAction.Back)
            true
        }
    }

    override fun onResume() {
        super.onResume()
        disableEdgeToEdge()
        updateSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These keys must match the ones the avatar and location screens use to send their
        // results.
        listenForResults("RESULT_AVATAR_SELECTED") { avatar: Avatar ->
            viewModel.onAvatarSelected(avatar)
        }
        listenForResults("LOCATION_SEARCH_RESULT") { location: Location ->
            viewModel.onAction(CreateCampaignAction.SetLocation(location))
        }

        viewModel.exitEvent.observeWithOwner(viewLifecycleOwner) { _: Boolean ->
            navigateBack()
        }
        viewModel.errorEvent.observeWithOwner(viewLifecycleOwner) { error: Exception ->
            if (error is NetworkPromise.ApiException && error.errorCode == 13004) {
                AlertDialogBuilder(requireContext()).apply {
                    setTitle(R.string.general_word_error)
                    setMessage(null, error.message)
                    setPositiveButton(R.string.campaign_image_select_new) { _ ->
                        viewModel.onAction(CreateCampaignAction.ReselectPhoto)
                    }
                }.show()
            } else {
                error.showNetworkErrorDialog(requireContext()) {
                    viewModel.onAction(CreateCampaignAction.Continue)
                }
            }
        }
        viewModel.openLink.observeWithOwner(viewLifecycleOwner) { deeplink ->
            handleDeeplink(deeplink)
        }
        viewModel.campaignPrompt.observeWithOwner(viewLifecycleOwner) {
            BrowserTabIntent.Builder().build().launchUrl(requireContext(), Uri.parse(it))
        }

        viewModel.nextEvent.observeWithOwner(viewLifecycleOwner) {
            showDatePicker(true, it.first, it.second)
        }

        viewModel.continueClicks.observeWithOwner(viewLifecycleOwner) {
            showDatePicker(false, it.first, it.second)
        }

        viewModel.openScreenEvent.observeWithOwner(viewLifecycleOwner) { _: Unit ->
            permissionLauncher.launch(
                androidx.activity.result.PickVisualMediaRequest(PickVisualMedia.ImageOnly)
            )
        }

        viewModel.navigateEvent.observeWithOwner(viewLifecycleOwner) { _: Unit ->
            val directions = CampaignDatesDirections.directionsFor(null)
            findNavController().navigate(directions)
        }

        viewModel.notificationPrimerEvent.observeWithOwner(viewLifecycleOwner) { _: Unit ->
            showNotificationPrimer()
        }

        viewModel.communityGuidelinesEvent.observeWithOwner(viewLifecycleOwner) { _: Boolean ->
            val directions = CampaignDatesDirections.directions()
            findNavController().safeNavigate(directions)
        }
    }

    private fun onImageChosen(it: Uri?) {
        if (it != null) {
            showImageCropper(it)
        }
    }

    private fun showImageCropper(it: Uri) {
        // The crop is portrait: the aspect ratio passed is 440:628 (1760/4 : 2512/4), and output
        // is capped at 1760 wide by 2512 tall, the same ratio.
        val output = Size(2512, 1760)

        ImageCroppingDialog.newInstance(
            imageUri = it,
            outputUri = Uri.fromFile(requireContext().createShareImageFile(Bitmap.CompressFormat.JPEG)),
            aspectRatioX = output.height / 4,
            aspectRatioY = output.width / 4,
            maxOutputX = output.height,
            maxOutputY = output.width,
            cropShape = CropImageView.CropShape.RECTANGLE,
            compressFormat = Bitmap.CompressFormat.JPEG,
            multiTouchEnabled = false,
            autoZoomEnabled = true
        ).apply {
            // Only the Uri of the cropped file is forwarded; the bitmap is unused.
            setOnCropComplete { uri, bitmap ->
                viewModel.onAction(CreateCampaignAction.SetImage(uri))
            }
        }.show(childFragmentManager)
    }

    private fun showNotificationPrimer() {
        val context = requireContext()
        // The primer is shown only when notifications are not already enabled.
        if (context.isNotificationsEnabled) return

        PermissionPrimerDialog(
            permission = Manifest.permission.POST_NOTIFICATIONS,
            sourceScreen = "campaign_create",
            title = R.string.campaign_notification_primer_title_creator,
            bodyText = R.string.campaign_notification_primer_subtitle_creator,
            allowButtonText = R.string.enable_notifications,
            skipButtonText = R.string.general_word_skip,
            callback = { granted: Boolean ->
                trackFragmentProductEvent(
                    "Permission Updated",
                    "permission_type" to "notifications",
                    "screen_name" to "campaign_create",
                    "granted" to granted
                )
            },
            onSkipped = { }
        ).show(childFragmentManager)
    }

    private fun showDatePicker(isStart: Boolean, date: Date, contentLength: Int) {
        AlertDialogBuilder(requireContext()).apply {
            val existing = date.toCalendar()

            // For an end date, contentLength is the number of days between the start date and the
            // end date.
            var now = Date()
            // An end date can be no earlier than the campaign's content length from today.
            val minCal = if (!isStart) now.addDays(contentLength).toCalendar() else now.toCalendar()
            // Truncated to midnight so the minimum is the start of that day rather than the
            // current time of day.
            minCal.set(Calendar.HOUR_OF_DAY, 0)
            minCal.set(Calendar.MINUTE, 0)
            minCal.set(Calendar.SECOND, 0)
            minCal.set(Calendar.MILLISECOND, 0)

            // Example: with contentLength 7, the earliest selectable end date is midnight seven
            // days from today; picking an end date ten days out stores a start date three days
            // out.
            pickDate(minCal, null, existing, false) { _, dateTime ->
                if (isStart) {
                    viewModel.onAction(CreateCampaignAction.SetStartDate(dateTime.time))
                } else {
                    // A picked end date is stored as the start date it implies.
                    viewModel.onAction(
                        CreateCampaignAction.SetStartDate(
                            dateTime.time.addDays(-contentLength)
                        )
                    )
                }
            }
        }.show()
    }
}
