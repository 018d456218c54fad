/*
 * Lets a user edit first name, last name, username, bio and avatar, then save them through
 * ProfileNameViewModel. onViewCreated fills the inputs from the current user, wires focus, text
 * and click listeners, and observes the view model's username-validation and save-result streams.
 * Username edits are sent to updateUsername only for guests, and each validation result sets the
 * username field's error, end icon and whether deleteButton is enabled. deleteButton starts the
 * save: saveProfile checks the fields, starts the button's loading state and calls
 * saveProfileName, and onSaveResult stops loading and reports the outcome. Avatar choices come
 * back as navigation results.
 */
package app.hallow.android.scenes.settings

import app.hallow.android.extensions.hideSoftKeyboard
import adapters.listenForResults
import adapters.loadImage
import adapters.loadImageUrl
import adapters.observeWithOwner
import adapters.resetScene
import adapters.TextInputLayoutUtils
import adapters.setOnEnterListener
import adapters.setThrottledClickListener
import adapters.showTitleResourceDialog
import adapters.showToast
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.hallow.android.R
import databinding.FragmentUserEditBinding
import app.hallow.android.models.Avatar
import app.hallow.android.utilities.debounceAction
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import app.settings.ProfileNameViewModel
import navigation2.navigateToProfileImageSelection
import notifications.UsernameValidator

class UserEditFragment : InjectedBaseScene(R.layout.fragment_user_edit, NavigationBarVisibility.HIDDEN) {

    private val binding by lazyViewLifecycle { FragmentUserEditBinding.bind(it) }

    private val viewModel: ProfileNameViewModel by viewModels { providerFactory }

    /**
     * Lazy, so requireContext is only called after the fragment is attached; shown as the username
     * end icon on Success.
     */
    private val checkmarkDrawable: Drawable? by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.checkmark_green) }

    /**
     * Started once when first used and reused as the end icon for every InProgress result.
     */
    private val spinner: CircularProgressDrawable by lazy {
        CircularProgressDrawable(requireContext()).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(requireContext().getColor(R.color.primary))
            start()
        }
    }

    /**
     * showAvatar and showImageUri each set one of these two fields and null the other, so at most
     * one pick is held at a time.
     */
    private var selectedAvatar: Avatar? = null

    private var selectedImageUri: Uri? = null

    private val screenName: String = "update_profile"

    private fun openProfileImageSelection() {
        trackEventWithValues("Tapped Edit Profile Image", "screen_name" to screenName)
        findNavController().navigateToProfileImageSelection()
    }

    private fun loadCurrentAvatar() {
        // A picked avatar takes priority over the stored user image; if both are null, null is
        // passed to loadImageUrl.
        val avatarURL = selectedAvatar?.url ?: viewModel.getCurrentUser()?.imageUrl
        binding.avatarImage.loadImageUrl(avatarURL)
    }

    private fun showAvatar(avatar: Avatar) {
        selectedAvatar = avatar
        selectedImageUri = null
        binding.avatarImage.loadImageUrl(selectedAvatar?.url)
    }

    private fun showImageUri(uri: Uri) {
        selectedAvatar = null
        selectedImageUri = uri
        binding.avatarImage.loadImage(uri)
    }

    private fun showUsernameError(stringId: Int) {
        TextInputLayoutUtils.setErrorText(binding.bioLayout, stringId)
        binding.bioLayout.endIconDrawable = null
    }

    /**
     * Only InProgress disables deleteButton; Same, Unavailable and Success enable it again, and
     * the other results leave it as it is.
     */
    private fun showUsernameResult(result: UsernameValidator.Result) {
        when (result) {
            UsernameValidator.Result.InProgress -> {
                binding.deleteButton.isEnabled = false
                TextInputLayoutUtils.clearError(binding.bioLayout)
                binding.bioLayout.endIconDrawable = spinner
            }

            UsernameValidator.Result.Same -> {
                TextInputLayoutUtils.clearError(binding.bioLayout)
                binding.bioLayout.endIconDrawable = null
                binding.deleteButton.isEnabled = true
            }
            UsernameValidator.Result.Blank -> showUsernameError(R.string.input_validation_error_required)
            UsernameValidator.Result.Length -> {
                // The bounds 3 and 15 are format arguments for the message text. The error is set
                // directly here, and the error icon is removed, unlike in showUsernameError.
                val message = requireContext().getString(R.string.username_validation_error_invalid_length, 3, 15)
                binding.bioLayout.error = message
                binding.bioLayout.errorIconDrawable = null
                binding.bioLayout.endIconDrawable = null
            }
            UsernameValidator.Result.Characters -> showUsernameError(R.string.username_validation_error_invalid_characters)
            UsernameValidator.Result.Unavailable -> {
                TextInputLayoutUtils.setErrorText(binding.bioLayout, R.string.username_unavailable_validation_error)
                binding.bioLayout.endIconDrawable = null
                binding.deleteButton.isEnabled = true
            }
            UsernameValidator.Result.Success -> {
                binding.bioLayout.endIconDrawable = checkmarkDrawable
                binding.deleteButton.isEnabled = true
            }
        }
    }

    private fun clearInputFocus() {
        binding.phoneInput.clearFocus()
        binding.emailInput.clearFocus()
        binding.bioInput.clearFocus()
    }

    /**
     * Loading is stopped in both branches, so the button can be used again after either a success
     * or a failure.
     */
    private fun onSaveResult(boolean: Boolean) {
        if (boolean) {
            showToast(R.string.settings_edit_user_success_toast)
            binding.deleteButton.stopLoading()
        } else {
            showTitleResourceDialog(
                R.string.general_word_error,
                getString(R.string.settings_edit_user_error)
            )
            binding.deleteButton.stopLoading()
        }
    }

    /**
     * Every check runs before the decision, so all invalid fields show their errors at once. For
     * example, a guest with a blank first name and a blank last name sees two errors, and nothing
     * is saved.
     */
    private fun saveProfile() {
        hideSoftKeyboard()
        clearInputFocus()

        val firstNameStr = binding.phoneInput.text.toString()
        val lastNameStr = binding.emailInput.text.toString()
        val usernameStr = binding.bioInput.text.toString()
        // An empty bio is sent as null, but a bio made only of whitespace stays non-null.
        val bioStr = binding.nameInput.text.toString().takeIf { it.isNotEmpty() }

        var isInvalid = false

        if (firstNameStr.isBlank()) {
            TextInputLayoutUtils.setErrorText(binding.phoneLayout, R.string.input_validation_error_required)
            isInvalid = true
        }

        // Last name and username are required only for guests; other users can save with those
        // fields blank.
        if (viewModel.isGuest()) {
            if (lastNameStr.isBlank()) {
                TextInputLayoutUtils.setErrorText(binding.emailLayout, R.string.input_validation_error_required)
                isInvalid = true
            }

            if (usernameStr.isBlank()) {
                TextInputLayoutUtils.setErrorText(binding.bioLayout, R.string.input_validation_error_required)
                isInvalid = true
            }
        }
        // A null bio counts as length 0. With the limit of 160, a bio of 160 characters passes and
        // one of 161 fails.
        if ((bioStr?.length ?: 0) > BIO_CHARACTER_LIMIT) {
            binding.nameLayout.error = getString(R.string.edit_profile_bio_validation_error, BIO_CHARACTER_LIMIT)
            isInvalid = true
        }

        if (!isInvalid) {
            trackEventWithValues("Tapped Edit Profile Done", "screen_name" to screenName)
            binding.deleteButton.startLoading()
            viewModel.saveProfileName(firstNameStr, lastNameStr, usernameStr, bioStr)
        }
    }

    /**
     * Runs resetScene each time the scene resumes.
     */
    override fun onSceneResumed() {
        resetScene()
    }

    override fun onDestroy() {
        super.onDestroy()

        hideSoftKeyboard()
    }

    /**
     * Both the Enter key on the last-name field (non-guests) and the deleteButton click go through
     * this single debounced action.
     */
    private val saveAction = debounceAction(lifecycleScope) {
        saveProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to viewLifecycleOwner, so their updates stop once the view is
        // destroyed.
        viewModel.usernameValidation.observe(viewLifecycleOwner) { result -> showUsernameResult(result) }

        viewModel.saveResult.observeWithOwner(viewLifecycleOwner) { result -> onSaveResult(result) }

        binding.setIntegerVariable(BIO_CHARACTER_LIMIT)

        // Each focus listener clears only its own field's error, so an error stays visible until
        // the user returns to that field.
        binding.phoneInput.setText(viewModel.getCurrentUser()?.name)
        binding.phoneInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                TextInputLayoutUtils.clearError(binding.phoneLayout)
            }
        }

        binding.emailInput.setText(viewModel.getCurrentUser()?.lastName)
        binding.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                TextInputLayoutUtils.clearError(binding.emailLayout)
            }
        }

        // For guests the last name is required: its hint gets an asterisk and the IME action moves
        // on to the username field. For other users the last name is the final field, so Done and
        // Enter trigger the save.
        val lastNameStr = getString(R.string.settings_edit_user_input_hint_last_name)
        if (viewModel.isGuest()) {
            binding.emailInput.imeOptions = EditorInfo.IME_ACTION_NEXT
            binding.emailLayout.hint = "$lastNameStr*"
        } else {
            binding.emailLayout.hint = lastNameStr
            binding.emailInput.setOnEnterListener { saveAction() }
            binding.emailInput.imeOptions = EditorInfo.IME_ACTION_DONE
        }

        if (viewModel.isGuest()) {
            // The text is set before the watcher is added, so filling in the current username does
            // not start a validation.
            binding.bioInput.setText(viewModel.getCurrentUser()?.username)
            binding.bioInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Every change, including a cleared field (sent as ""), is passed to the view
                    // model, which reports back through usernameValidation.
                    viewModel.updateUsername(s?.toString().orEmpty())
                }
            })
        }

        binding.nameInput.setText(viewModel.getCurrentUser()?.bio ?: "")

        binding.avatarImage.setThrottledClickListener {
            openProfileImageSelection()
        }

        // saveButton opens image selection, the same as tapping the avatar.
        binding.saveButton.setThrottledClickListener {
            openProfileImageSelection()
        }

        binding.backButton.setThrottledClickListener {
            popBackStack()
        }

        binding.deleteButton.setOnClickListener {
            saveAction()
        }
        // The label is set to Save in code, and this button is what starts the save.
        binding.deleteButton.text = getString(R.string.general_word_save)
        // Passes the guest flag into the layout's binding variable.
        binding.setBooleanVariable(viewModel.isGuest())

        listenForResults("RESULT_AVATAR_SELECTED") { avatar: Avatar -> showAvatar(avatar) }

        // A null Uri result is ignored, so the current selection stays as it was.
        listenForResults("RESULT_PROFILE_PICTURE_SELECTED") { uri: Uri? -> uri?.let { showImageUri(it) } }

        trackEventWithValues("Viewed Screen", "screen_name" to screenName)

        // Runs after the result listeners are registered, and shows the picked avatar or the
        // user's stored image.
        loadCurrentAvatar()
    }

    companion object {
        /**
         * Maximum bio length, used both in saveProfile's check and in the layout through
         * setIntegerVariable.
         */
        private const val BIO_CHARACTER_LIMIT = 160
    }
}
