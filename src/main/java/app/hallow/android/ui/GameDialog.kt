package app.hallow.android.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.hallow.android.R
import app.hallow.android.api.BaseApiUrlOverrideProvider
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.AppConfig
import databinding.DialogGameBinding
import javax.inject.Inject

/**
 * Plays one of the web games (trivia, the word, categories) full screen in a WebView. The page is
 * the game's route under the app's server address; [setOnDismiss] runs however the dialog closes.
 */
class GameDialog : BaseFullScreenDialog(R.layout.dialog_game) {

    enum class GameType(val path: String) {
        TRIVIA("trivia"),
        THE_WORD("the-word"),
        CATEGORIES("categories-game"),
    }

    @Inject
    lateinit var apiUrlOverrideProvider: BaseApiUrlOverrideProvider

    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var userRepository: UserRepository

    private val binding by lazyViewLifecycle(DialogGameBinding::bind)

    private var onDismiss: () -> Unit = {}

    fun setOnDismiss(callback: () -> Unit) {
        onDismiss = callback
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = GameType.valueOf(requireArguments().getString(ARG_TYPE)!!)
        val source = requireArguments().getString(ARG_SOURCE)
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = GameWebChromeClient()
        val base = (apiUrlOverrideProvider.baseApiUrlOverride ?: AppConfig.apiUrl).trimEnd('/')
        binding.webView.loadUrl("$base/${type.path}?source=$source")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_SOURCE = "ARG_SOURCE"

        fun newInstance(type: GameType, source: String) = GameDialog().apply {
            arguments = bundleOf(ARG_TYPE to type.name, ARG_SOURCE to source)
        }
    }
}
