/*
 * Lets the user edit an existing post. On creation it hands the post from the navigation arguments
 * to the view model, or navigates back when none was passed. Once the view exists, it binds the
 * view model to the layout and focuses the text field with the keyboard whenever post data
 * arrives. It also mirrors the loading flag onto the save button. Saving runs the view model's
 * save under a loading overlay, closing the screen on success and showing an error dialog on
 * failure.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentEditPostBinding
import app.hallow.android.models.feed.UserPost
import app.hallow.android.scenes.BaseFragment
import extensions.clearFocus
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.failOnFragmentUi
import adapters.successOnFragmentUi
import extensions.registerKeyboardListener
import extensions.runWithLoadingIndicator
import adapters.setThrottledClickListener
import adapters.showErrorDialog
import adapters.focusAndShowKeyboard
import extensions.startObserving
import app.hallow.android.extensions.lazyViewLifecycle
import nl.komponents.kovenant.then

class EditPostFragment : BaseFragment(R.layout.fragment_edit_post) {

    private val binding: FragmentEditPostBinding by lazyViewLifecycle { FragmentEditPostBinding.bind(it) }

    private val argsViewModel: EditPostArgsViewModel by navArgs()

    private val viewModel: EditPostViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val post = argsViewModel.post

        // Without a post there is nothing to load, so the screen leaves instead of calling
        // loadPost.
        if (post != null) {
            val postId = post.id
            viewModel.loadPost(postId, argsViewModel.post)
        } else {
            navigateBack()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        binding.saveButton.setThrottledClickListener { savePost() }

        // Every emission, including a null post, refocuses the edit field and shows the keyboard,
        // since the value is ignored.
        viewModel.data.observe(viewLifecycleOwner) { _: UserPost? ->
            focusAndShowKeyboard(binding.editText)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it)
                binding.saveButton.startLoading()
            else
                binding.saveButton.stopLoading()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        clearFocus()
    }

    override fun onResume() {
        super.onResume()
        registerKeyboardListener()
        startObserving()
    }

    override fun dismissKeyboard() {
        hideSoftKeyboard()
    }

    private fun savePost() {
        runWithLoadingIndicator(showLoadingOverlay = true) {
            // save() may return null, in which case the safe calls skip the cast and both
            // callbacks.
            viewModel.save()
                ?.then { it as UserPost }
                ?.successOnFragmentUi(this@EditPostFragment) {
                    clearFocus()
                    navigateBack()
                }
                ?.failOnFragmentUi(this@EditPostFragment) { showErrorDialog(R.string.oops, R.string.journal_edit_page_save_error_message) }
        }
    }

}
