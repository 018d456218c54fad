package app.hallow.android.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.net.Uri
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
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.shareText
import app.hallow.android.models.TriviaDeeplinkData
import app.hallow.android.models.games.TriviaData
import app.hallow.android.utilities.EntityAndContent
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.json.JSONObject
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
        // The layout's one variable: the color resource behind the game page.
        binding.setGameId(R.color.pony_blue_2)
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = GameWebChromeClient()
        // Each finished page on the game's origin gets the boot call with the user's token, as the game page expects.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                !isGameOrigin(request.url?.toString())

            override fun onPageFinished(view: WebView, url: String) {
                if (!isGameOrigin(url)) return
                view.evaluateJavascript("boot(${JSONObject.quote(sessionStore.jwt.orEmpty())}, 1855, true)", null)
            }
        }
        // Before loadUrl: the "Android" object reaches only pages loaded after this call.
        binding.webView.addJavascriptInterface(JavascriptBridge(), "Android")
        val base = (apiUrlOverrideProvider.baseApiUrlOverride ?: AppConfig.apiUrl).trimEnd('/')
        binding.webView.loadUrl("$base/${type.path}?source=$source")
    }

    private fun isGameOrigin(url: String?): Boolean {
        val base = Uri.parse((apiUrlOverrideProvider.baseApiUrlOverride ?: AppConfig.apiUrl).trimEnd('/'))
        val target = Uri.parse(url ?: return false)
        return target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.host.equals(base.host, ignoreCase = true) && target.port == base.port
    }

    /**
     * The game page's calls. WebView makes them on its own thread, so the work that touches views
     * or navigation is posted to the main thread and runs only while the dialog is resumed.
     */
    private inner class JavascriptBridge {
        private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

        private fun whenResumed(block: () -> Unit) {
            view?.post { if (isResumed) block() }
        }

        @JavascriptInterface
        fun loaded(json: String) = Unit

        @JavascriptInterface
        fun onError(json: String) {
            android.util.Log.e("GameDialog", "onError($json)")
        }

        @JavascriptInterface
        fun didTapWeeklyLeaderboard(json: String) = whenResumed { handleDeeplink(Deeplink.getTriviaLeaderboardDeeplink()) }

        // Links that match no known route are dropped.
        @JavascriptInterface
        fun deeplink(json: String) {
            val deeplink = Route.find(gson.fromJson(json, TriviaDeeplinkData::class.java)?.link) ?: return
            whenResumed { handleDeeplink(deeplink) }
        }

        @JavascriptInterface
        fun didTapShare(json: String) {
            val data = gson.fromJson(json, TriviaData::class.java) ?: return
            whenResumed { shareText(text = data.getShareableText(requireContext())) }
        }

        // A user who has not signed up goes to sign-in; anyone else shares an invite to their profile.
        @JavascriptInterface
        fun didTapAddFriends(json: String) = whenResumed {
            val user = userRepository.user ?: return@whenResumed
            if (!user.hasSignedUp) handleDeeplink(Deeplink.getAuthDeeplink())
            else shareText(text = getString(R.string.trivia_leaderboard_invite_text, EntityAndContent.shareUserProfile(requireContext(), user)))
        }

        // The page's own properties, with the screen name put last.
        @JavascriptInterface
        fun track(json: String) {
            val event = JSONObject(json)
            val properties = event.getJSONObject("properties")
            tracker.get().logEventWithProperties(event.getString("event"),
                properties.keys().asSequence().associateWith { properties.get(it) } + ("screen_name" to "trivia_summary_screen"))
        }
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
