/*
 * Hosts the campaign creation screen in Compose and connects it to CreateCampaignViewModel: screen
 * actions, back presses and results from the avatar and location screens all go into the view
 * model, mostly as CampaignFormAction values. The fragment observes the view model's events with
 * the view lifecycle owner and turns them into side effects: dialogs, navigation, a custom tab,
 * date pickers and the system photo picker. A picked image always passes through a fixed-ratio
 * cropping dialog before it reaches the view model as SetImage. Leaving the screen is decided by
 * the view model, whose exit event pops the back stack.
 */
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
import adapters.trackEventWithValues
import adapters.resetScene
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import dialog.AlertDialogBuilder
import androidx.browser.customtabs.CustomTabsIntent
import com.afollestad.materialdialogs.datetime.datePicker
import java.util.Calendar
import java.util.Date

class CreateCampaignFragment :
    BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    /**
     * Scoped to this fragment, so the form state lasts only as long as the fragment, and built
     * with providerFactory.
     */
    private val viewModel: CreateCampaignViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { providerFactory }
    )

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created. The picker gives null when the user backs out, which
     * onImageChosen ignores.
     */
    private val permissionLauncher = registerForActivityResult(
        PickVisualMedia()
    ) { uri: Uri? -> onImageChosen(uri) }

    @Composable
    override fun Compose() {
        CreateCampaignScreen(
            screenState = viewModel.getState(),
            externalSectionsData = viewModel.externalSections,
            onAction = viewModel::onCreateCampaignAction,
            onImageChosen = {
                showImageCropper(it)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning true consumes the back press, so the view model handles Back and the screen
        // only closes when it emits exit.
        addBackPressHandler {
            viewModel.onCreateCampaignAction(CampaignFormAction.Back)
            true
        }
    }

    override fun onResume() {
        super.onResume()
        disableEdgeToEdge()
        resetScene()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These result keys must match the ones the avatar selection and location search screens
        // send their results under.
        listenForResults("RESULT_AVATAR_SELECTED") { avatar: Avatar ->
            viewModel.onAvatarSelected(avatar)
        }
        listenForResults("LOCATION_SEARCH_RESULT") { location: Location ->
            viewModel.onCreateCampaignAction(CampaignFormAction.SetLocation(location))
        }

        viewModel.exit.observeWithOwner(viewLifecycleOwner) { _: Boolean ->
            popBackStack()
        }
        viewModel.error.observeWithOwner(viewLifecycleOwner) { error: Exception ->
            if (error is NetworkPromise.ApiException && error.errorCode == 13004) {
                AlertDialogBuilder(requireContext()).apply {
                    setTitle(R.string.general_word_error)
                    setMessage(null, error.message)
                    setPositiveButton(R.string.campaign_image_select_new) { _ ->
                        viewModel.onCreateCampaignAction(CampaignFormAction.ReselectPhoto)
                    }
                }.show()
            } else {
                error.showNetworkErrorDialog(requireContext()) {
                    viewModel.onCreateCampaignAction(CampaignFormAction.Continue)
                }
            }
        }
        viewModel.campaignPrompt.observeWithOwner(viewLifecycleOwner) { deeplink ->
            handleDeeplink(deeplink)
        }
        viewModel.communityGuidelines.observeWithOwner(viewLifecycleOwner) {
            CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(it))
        }

        // openScreen opens the start date picker and openLink opens the end date picker. In each
        // pair, first is the date to preselect and second is the content length in days.
        viewModel.openScreen.observeWithOwner(viewLifecycleOwner) {
            showDatePicker(true, it.first, it.second)
        }

        viewModel.openLink.observeWithOwner(viewLifecycleOwner) {
            showDatePicker(false, it.first, it.second)
        }

        viewModel.continuePhotoPicker.observeWithOwner(viewLifecycleOwner) { _: Unit ->
            permissionLauncher.launch(
                androidx.activity.result.PickVisualMediaRequest(PickVisualMedia.ImageOnly)
            )
        }

        // Moves to avatar selection with a null argument, using plain navigate rather than
        // safeNavigate.
        viewModel.next.observeWithOwner(viewLifecycleOwner) { _: Unit ->
            val directions = CampaignDatesDirections.actionToAvatarSelection(null)
            findNavController().navigate(directions)
        }

        viewModel.userUpdated.observeWithOwner(viewLifecycleOwner) { _: Unit ->
            showNotificationPrimer()
        }

        viewModel.finish.observeWithOwner(viewLifecycleOwner) { _: Boolean ->
            val directions = CampaignDatesDirections.actionToLocationSearch()
            findNavController().safeNavigate(directions)
        }
    }

    private fun onImageChosen(it: Uri?) {
        if (it != null) {
            showImageCropper(it)
        }
    }

    private fun showImageCropper(it: Uri) {
        // Both dimensions are swapped when passed on, so the result is portrait: the crop window
        // is 440 by 628 (1760/4 by 2512/4) and the output is capped at 1760 by 2512.
        val output = Size(2512, 1760)

        ImageCroppingDialog.newInstance(
            uri = it,
            outputUri = Uri.fromFile(requireContext().createShareImageFile(Bitmap.CompressFormat.JPEG)),
            cropWinW = output.height / 4,
            cropWinH = output.width / 4,
            maxWidth = output.height,
            maxHeight = output.width,
            cropShape = CropImageView.CropShape.RECTANGLE,
            compressFormat = Bitmap.CompressFormat.JPEG,
            fixedAspectRatio = true
        ).apply {
            // Only the uri of the cropped file is sent to the view model.
            setOnCropComplete { uri, bitmap ->
                viewModel.onCreateCampaignAction(CampaignFormAction.SetImage(uri))
            }
        }.show(childFragmentManager)
    }

    private fun showNotificationPrimer() {
        val context = requireContext()
        // When notifications are already enabled, no primer is shown.
        if (context.isNotificationsEnabled()) return

        // The result callback only logs an analytics event with whether permission was granted,
        // and skipping does nothing.
        PermissionPrimerDialog(
            permission = Manifest.permission.POST_NOTIFICATIONS,
            screenName = "campaign_create",
            titleRes = R.string.campaign_notification_primer_title_creator,
            descriptionRes = R.string.campaign_notification_primer_subtitle_creator,
            buttonTextRes = R.string.enable_notifications,
            skipButtonTextRes = R.string.general_word_skip,
            onResult = { granted: Boolean ->
                trackEventWithValues(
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

            var now = Date()
            // An end date can be no earlier than the campaign's content length from today.
            val minCal = if (!isStart) now.addDays(contentLength).toCalendar() else now.toCalendar()
            // Truncating to midnight keeps the minimum day itself selectable, even though it is
            // derived from the current time.
            minCal.set(Calendar.HOUR_OF_DAY, 0)
            minCal.set(Calendar.MINUTE, 0)
            minCal.set(Calendar.SECOND, 0)
            minCal.set(Calendar.MILLISECOND, 0)

            // The minimum is today for a start date, or today plus contentLength for an end date.
            // There is no maximum, and the existing date is preselected.
            dialog.datePicker(minCal, null, existing, false) { _, dateTime ->
                if (isStart) {
                    viewModel.onCreateCampaignAction(CampaignFormAction.SetStartDate(dateTime.time))
                } else {
                    // A picked end date is stored as the start date it implies.
                    viewModel.onCreateCampaignAction(
                        CampaignFormAction.SetStartDate(
                            dateTime.time.addDays(-contentLength)
                        )
                    )
                }
            }
        }.show()
    }
}
