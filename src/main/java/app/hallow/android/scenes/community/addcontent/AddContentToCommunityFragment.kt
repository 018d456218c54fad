/*
 * Hosts the add-content screen as a Compose fragment. User actions go straight to
 * CommunityAddContentViewModel, and the view model's event streams come back here to become
 * platform work: error dialogs, navigation, custom tabs, the photo picker and a
 * notification-permission primer. An image can come from the photo picker or from the screen's own
 * onImageChosen callback. Either way it passes through an oval cropping dialog, and only the
 * cropped file's URI is dispatched back as SetImage. Every event observer is tied to
 * viewLifecycleOwner in onViewCreated. Dates picked in the dialog are always turned into a start
 * date before they are dispatched.
 */
package app.hallow.android.scenes.community.addcontent

import app.hallow.android.extensions.addBackPressHandler
import adapters.addDays
import adapters.createShareImageFile
import adapters.disableEdgeToEdge
import adapters.isNotificationsEnabled
import adapters.listenForResults
import app.hallow.android.extensions.handleDeeplink
import adapters.observeWithOwner
import adapters.resetScene
import adapters.showNetworkErrorDialog
import adapters.toCalendar
import adapters.trackEventWithValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Avatar
import app.hallow.android.scenes.profile.ImageCroppingDialog
import app.hallow.android.ui.PermissionPrimerDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.canhub.cropper.CropImageView
import app.community.addcontent.ContentDatePickerData
import java.util.Calendar
import java.util.Date
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class AddContentToCommunityFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel: CommunityAddContentViewModel by viewModels()
    /**
     * The launcher is registered as a property initializer so it exists before the fragment
     * starts, as the Activity Result API requires.
     */
    private val mediaPickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onMediaResult(uri)
    }

    @Composable
    override fun Compose() {
        AddContentToCommunityScreen(
            screenState = viewModel.state,
            externalSectionsData = viewModel.externalSections,
            onAction = viewModel::dispatch,
            onImageChosen = { showImageCropper(it) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning true marks the back press as consumed, so the view model's Back handling
        // decides whether the screen closes.
        addBackPressHandler { handleBackPress() }
    }

    override fun onResume() {
        super.onResume()
        resetScene()
        disableEdgeToEdge()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Receives the avatar chosen on the avatar-selection screen that navigateToDestination
        // opens.
        listenForResults<Avatar>("RESULT_AVATAR_SELECTED", ::onAvatarSelected)

        viewModel.exitEvents.observeWithOwner(viewLifecycleOwner, ::onCompleted)
        viewModel.errorEvents.observeWithOwner(viewLifecycleOwner, ::onLoadError)
        viewModel.deeplinkEvents.observeWithOwner(viewLifecycleOwner, ::openDeeplink)
        viewModel.urlEvents.observeWithOwner(viewLifecycleOwner, ::openUrl)
        viewModel.datePickerEvents.observeWithOwner(viewLifecycleOwner, ::onDatePickerRequested)
        viewModel.imagePickerEvents.observeWithOwner(viewLifecycleOwner) { onPickMediaRequested() }
        viewModel.avatarPickerEvents.observeWithOwner(viewLifecycleOwner) { onNavigateRequested() }
        viewModel.profileSavedEvents.observeWithOwner(viewLifecycleOwner) { onNotificationRequested() }
    }

    private fun onMediaResult(uri: Uri?) {
        // The picker returns null when the user cancels, and then nothing happens.
        uri?.let { showImageCropper(it) }
    }

    private fun launchMediaPicker() {
        mediaPickerLauncher.launch(
            PickVisualMediaRequest(
                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    private fun onAvatarSelected(avatar: Avatar) {
        viewModel.updateUserAvatar(avatar)
    }

    /**
     * The completed flag is not read; any exit event pops the screen.
     */
    private fun onCompleted(completed: Boolean) {
        popBackStack()
    }

    private fun onLoadError(error: Throwable) {
        val apiException = error as? NetworkPromise.ApiException
        val errorCode = apiException?.errorCode
        // Error code 13004 gets its own dialog showing the server message, whose button dispatches
        // ReselectPhoto. Any other Exception gets the generic network dialog, whose callback
        // dispatches Continue. A Throwable that is not an Exception shows nothing.
        if (errorCode == 13004) {
            MaterialDialog(requireContext()).apply {
                title(R.string.general_word_error)
                message(text = error.message)
                positiveButton(R.string.campaign_image_select_new) {
                    viewModel.dispatch(AddContentAction.ReselectPhoto)
                }
                show()
            }
        } else if (error is Exception) {
            error.showNetworkErrorDialog(requireContext()) {
                viewModel.dispatch(AddContentAction.Continue)
            }
        }
    }

    private fun openDeeplink(deeplink: Deeplink) {
        handleDeeplink(deeplink)
    }

    private fun openUrl(url: String) {
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), url.toUri())
    }

    private fun onDatePickerRequested(datePickerData: ContentDatePickerData) {
        showDatePicker(datePickerData)
    }

    private fun onPickMediaRequested() {
        launchMediaPicker()
    }

    private fun onNavigateRequested() {
        navigateToDestination()
    }

    private fun onNotificationRequested() {
        requestNotificationPermission()
    }

    private fun handleBackPress(): Boolean {
        viewModel.dispatch(AddContentAction.Back)
        return true
    }

    private fun navigateToDestination() {
        // The avatar-selection action is given a null argument.
        val directions = AddContentToCommunityDirections.actionToAvatarSelection(null)
        findNavController().navigate(directions)
    }

    private fun requestNotificationPermission() {
        // If notifications are already enabled, no primer is shown. Otherwise the result is
        // tracked as an analytics event, and skipping does nothing.
        if (requireContext().isNotificationsEnabled()) {
            return
        } else {
            PermissionPrimerDialog(
                permission = "android.permission.POST_NOTIFICATIONS",
                screenName = "campaign_create",
                titleRes = R.string.campaign_notification_primer_title_creator,
                descriptionRes = R.string.campaign_notification_primer_subtitle_creator,
                buttonTextRes = R.string.enable_notifications,
                skipButtonTextRes = R.string.general_word_skip,
                onResult = { granted ->
                    trackEventWithValues(
                        "Permission Updated",
                        "permission_type" to "notifications",
                        "screen_name" to "campaign_create",
                        "granted" to granted
                    )
                },
                onSkipped = {}
            ).show(childFragmentManager)
        }
    }

    private fun showDatePicker(datePickerData: ContentDatePickerData) {
        val context = requireContext()
        val dialog = MaterialDialog(context)
        val currentDate = datePickerData.date.toCalendar()
        // The earliest selectable date depends on which end is being picked. For a start date it
        // is today. For an end date it is today plus contentLength days, so with contentLength 7
        // and today the 10th the minimum is the 17th.
        val minDate = Date().let { date ->
            if (datePickerData.isStart) {
                date
            } else {
                date.addDays(datePickerData.contentLength)
            }
        }.toCalendar()
        // Allow the whole first day to be picked
        minDate.set(Calendar.HOUR_OF_DAY, 0)
        minDate.set(Calendar.MINUTE, 0)
        minDate.set(Calendar.SECOND, 0)
        minDate.set(Calendar.MILLISECOND, 0)
        // An absent maxDate is passed to the picker as null.
        val maxDate = datePickerData.maxDate
        dialog.datePicker(minDate, maxDate?.toCalendar(), currentDate) { _, dateTime ->
            if (datePickerData.isStart) {
                viewModel.dispatch(AddContentAction.SetStartDate(dateTime.time))
            } else {
                // An end date is converted back into a start date by subtracting contentLength.
                // Picking the 20th with contentLength 7 dispatches a start of the 13th, so the
                // view model only ever receives start dates.
                viewModel.dispatch(
                    AddContentAction.SetStartDate(
                        dateTime.time.addDays(-datePickerData.contentLength)
                    )
                )
            }
        }
        dialog.show()
    }

    private fun showImageCropper(imageUri: Uri) {
        // The square 1600 size makes the initial crop window 400 by 400 and caps the output at
        // 1600 by 1600, so the swapped height and width do not change the result.
        val imageSize = Size(1600, 1600)
        val format = Bitmap.CompressFormat.JPEG
        ImageCroppingDialog.newInstance(
            uri = imageUri,
            outputUri = requireContext().createShareImageFile(format).toUri(),
            cropWinW = imageSize.height / 4,
            cropWinH = imageSize.width / 4,
            maxWidth = imageSize.height,
            maxHeight = imageSize.width,
            cropShape = CropImageView.CropShape.OVAL,
            compressFormat = format,
            fixedAspectRatio = false
        ).apply {
            setOnCropComplete(::onImageCropped)
        }.show(childFragmentManager)
    }

    /**
     * The bitmap is ignored; only the saved file's URI goes to the view model.
     */
    private fun onImageCropped(imageUri: Uri, imageBitmap: Bitmap?) {
        viewModel.dispatch(AddContentAction.SetImage(imageUri))
    }
}
