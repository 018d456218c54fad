/*
 * Hosts a web trivia game in a full-screen dialog and links it to native navigation, analytics and
 * a community prompt. On view creation it logs a start event, sets up a WebView with JavaScript
 * and a bridge object named Android, and loads the trivia page. Each finished page load on the
 * same origin then sends a boot call carrying the session jwt. The page calls back through the
 * bridge for sharing, the leaderboard, deeplinks, analytics and load completion. A Compose layer
 * over the web content shows a join-community prompt driven by promptVisible.
 */
package app.hallow.android.ui

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.hallow.android.R
import app.hallow.android.api.adapters.DateAdapter
import app.hallow.android.api.adapters.LocalDateAdapter
import app.hallow.android.api.adapters.ZonedDateTimeAdapter
import app.hallow.android.databinding.DialogTriviaBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.TriviaData
import app.hallow.android.models.TriviaDeeplinkData
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.community.onboarding.shortened.CommunityShortenedOnboardingFragment
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.ShareUtils
import app.hallow.android.utilities.WebUrls
import app.hallow.android.utilities.deferred
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import zalnolio.CommunityEntryPoint
import components.CommunityPrompt
import dagger.Lazy
import design.ScreenScaffold
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import md.LocalAnalyticsTracker as LocalAnalytics
import locals.LocalUserContext
import org.json.JSONObject
import utils.JsonUtils
import utils.Logger
import utils.VersionUtils
import utils.callJavascript
import utils.clicked
import utils.isVisible
import utils.navigate
import utils.showSnackbar
import app.hallow.android.extensions.lazyViewLifecycle
import utils.whenResumed
import utils.whenViewReady

class TriviaDialog: BaseFullScreenDialog(R.layout.dialog_trivia) {

    companion object {

        /**
         * Stores the source, and the trivia data only when it is non-null; with null data the key
         * is absent, so triviaData later reads null.
         */
        fun newInstance(source: String, data: TriviaData?): TriviaDialog {
            val dialog = TriviaDialog()
            dialog.arguments = bundleOf(
                "ARG_SOURCE" to source,
            ).apply {
                if (data != null) {
                    putParcelable("ARG_TRIVIA_DATA", data)
                }
            }
            return dialog
        }

    }

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var settingsRepository: SessionStore

    private val binding by lazyViewLifecycle(DialogTriviaBinding::bind)
    /**
     * Invoked from onDismiss; it stays a no-op until setOnDismissCallback replaces it, and a later
     * call replaces the callback rather than adding to it.
     */
    private var dismissCallback: () -> Unit = { doNothing() }

    private val source: String? get() = arguments?.getString("ARG_SOURCE")
    /**
     * Read fresh from the arguments on each access. From Android 13 the typed getParcelable is
     * used; older versions read an untyped Parcelable and safe-cast it, so a value of another type
     * yields null instead of throwing.
     */
    private val triviaData: TriviaData? get() = arguments?.let {
        if (VersionUtils.isTiramisuOrLater) it.getParcelable("ARG_TRIVIA_DATA", TriviaData::class.java) else it.getParcelable<Parcelable>("ARG_TRIVIA_DATA") as? TriviaData
    }

    /**
     * Compose state read inside setContent, so setting it from checkUserAndRoute or the prompt
     * buttons recomposes and shows or removes CommunityPrompt.
     */
    private var promptVisible by mutableStateOf(false)

    /**
     * Parses bridge payloads: snake_case JSON keys map to camelCase fields, so a key like
     * trivia_id fills a field named triviaId, and the adapters handle the three date types.
     */
    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Date::class.java, DateAdapter())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
        .create()

    fun setOnDismissCallback(callback: () -> Unit) {
        this.dismissCallback = callback
    }

    /**
     * Exposed to page scripts as the global Android object. The WebView calls its annotated
     * methods off the main thread, so the ones that touch views or navigation pass that work to
     * whenResumed.
     */
    private inner class JavascriptBridge {

        @JavascriptInterface
        fun didTapAddFriends(json: String) {
            Logger.log("TriviaDialog", "didTapAddFriends($json)")
            whenResumed { checkUserAndRoute() }
        }

        @JavascriptInterface
        fun didTapShare(json: String) {
            Logger.log("TriviaDialog", "didTapShare($json)")
            // Gson returns null for an empty payload, which ends the call here; malformed JSON
            // throws instead.
            val data = gson.fromJson(json, TriviaData::class.java) ?: return
            whenResumed { shareTrivia(data) }
        }

        @JavascriptInterface
        fun didTapWeeklyLeaderboard(json: String) {
            Logger.log("TriviaDialog", "didTapWeeklyLeaderboard($json)")
            whenResumed { openLeaderboard() }
        }

        @JavascriptInterface
        fun onError(json: String) {
            Logger.error("TriviaDialog", "onError($json)")
        }

        @JavascriptInterface
        fun track(json: String) {
            Logger.log("TriviaDialog", "track($json)")

            // The payload must hold a string event and an object properties, and JSONException is
            // thrown when either is missing. Two fields are then written over the page's
            // properties, replacing any of the same name: in_community from the current user,
            // false when there is none, and a fixed screen_name.
            val jsonObj = JSONObject(json)
            val pair = jsonObj.getString("event") to jsonObj.getJSONObject("properties")
            val (event, properties) = pair.first to JsonUtils.toMap(pair.second)

            val data = properties
                .toMutableMap<String, Any?>()
                .apply {
                    put("in_community", userRepository.currentUser()?.isCommunityOnboarded ?: false)
                    put("screen_name", "trivia_summary_screen")
                }

            val analytics = analytics.get()
            analytics.trackProperties(event, data)
        }

        @JavascriptInterface
        fun loaded(json: String) {
            Logger.log("TriviaDialog", "loaded()")
            whenResumed { binding.loadingView.isVisible = false }
        }

        @JavascriptInterface
        fun deeplink(json: String) {
            Logger.log("TriviaDialog", "deeplink($json)")

            val data = gson.fromJson(json, TriviaDeeplinkData::class.java) ?: return
            // Both a null parse and a link that Route.find cannot match end the call without
            // navigating.
            val deeplink = Route.find(data.link) ?: return

            whenResumed {
                openDeeplink(deeplink)
            }
        }

        private fun openDeeplink(deeplink: Deeplink) = navigate(deeplink)

        private fun shareTrivia(data: TriviaData) {
            val finalString = data.getShareableText(requireContext())

            showSnackbar(finalString)
        }

        private fun openLeaderboard() = navigate(Deeplink.triviaLeaderboardDeeplink)

        private fun showLoading() {
            binding.loadingView.isVisible = true
        }

    }

    private val webViewClient = object : WebViewClient() {
        // Returning true stops the WebView from loading the URL, so only URLs on the trivia page's
        // origin load in place; any other link is dropped, and nothing here opens it elsewhere.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            !isTriviaOrigin(request.url?.toString())

        override fun onPageFinished(view: WebView, url: String) {
            Logger.log("TriviaDialog", "onPageFinished: $url")
            // Runs on every finished page load on the trivia origin, so the boot message is sent
            // again after a reload or navigation.
            if (!isTriviaOrigin(url)) return
            bootWebApp()
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, e: WebResourceError) {
            super.onReceivedError(view, request, e)
            Logger.log("TriviaDialog", "onReceivedError | error: $e")
        }
    }

    private val webChromeClient = object : WebChromeClient() {

        // Forwards page console output to Logger with its line and source; returning true marks
        // the message as handled.
        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            Logger.log("TriviaDialog", "${cm.message()} @ ${cm.lineNumber()}: ${cm.sourceId()}")
            return true
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        if (v != null) {
            v.findViewById<ComposeView>(R.id.compose_view).apply {
                // Disposes the composition when the view leaves the window or is released from a
                // pool, tying its lifetime to the dialog's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    // Provides analytics and userContext as composition locals, so composables in
                    // this tree can read them.
                    CompositionLocalProvider(
                        LocalAnalytics provides (analytics as Lazy<AnalyticsTracker>),
                        LocalUserContext provides userContext
                    ) {
                        ScreenScaffold {
                            if (promptVisible) {
                                CommunityPrompt(
                                    title = stringResource(R.string.prompts_join_community_trivia),
                                    description = stringResource(R.string.prompts_join_community_trivia_description),
                                    entryPoint = CommunityEntryPoint.TRIVIA_ENTRY_POINT,
                                    onPrimaryClick = ::dismissAndCallback,
                                    onSecondaryClick = ::dismissPrompt,
                                )
                            }
                        }
                    }
                }
            }
        }

        return v
    }

    /**
     * Has four outcomes. With no current user it does nothing, and a user who has not signed up
     * goes to the auth deeplink. A community-onboarded user gets invite text in a snackbar, built
     * in a lifecycle-scoped coroutine, and anyone else sees the prompt. hasSignedUp is checked
     * first, so a user who has not signed up never reaches the onboarding check.
     */
    private fun checkUserAndRoute() {
        val user = userRepository.currentUser() ?: return
        when {
            !user.hasSignedUp -> navigate(Deeplink.authDeeplink)
            user.isCommunityOnboarded -> lifecycleScope.launch {
                val shareableText = ShareUtils.shareableText(requireContext(), user)
                val finalString = getString(R.string.share_invite, shareableText)
                showSnackbar(finalString)
            }
            else -> {
                promptVisible = true
            }
        }
    }

    private val onboardingLauncher = deferred {
        // open the community onboarding fragment
        CommunityShortenedOnboardingFragment.newInstance(CommunityEntryPoint.TRIVIA_ENTRY_POINT).show(childFragmentManager)
    }

    /**
     * Hides the prompt, then runs onboardingLauncher, which shows the shortened community
     * onboarding in this dialog's child fragment manager.
     */
    private fun dismissAndCallback() {
        promptVisible = false
        onboardingLauncher.invoke()
    }

    private fun dismissPrompt() {
        promptVisible = false
    }

    /**
     * Runs the base dismissal first, then the registered callback; this happens on every
     * dismissal, including the close button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // track
        val analytics = analytics.get()
        val data = triviaData
        // trivia_id and state are null when no trivia data was passed to newInstance.
        analytics.track(
            "Trivia Started",
            "source" to source,
            "trivia_id" to data?.id,
            "state" to data?.state?.logValue,
            "screen_name" to "trivia_summary_screen"
        )

        // dismissAllowingStateLoss still dismisses after state has been saved, where a plain
        // dismiss would throw.
        binding.closeButton.clicked { dismissDialog(it) }

        // Both clients are set before loadUrl, so the first page load already goes through origin
        // filtering and the boot call.
        binding.webView.webViewClient = webViewClient
        binding.webView.webChromeClient = webChromeClient

        binding.webView.apply {
            // This is a static setting, so it applies to every WebView in the process, not only
            // this one.
            WebView.setWebContentsDebuggingEnabled(false)

            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = false
                displayZoomControls = false
                domStorageEnabled = true
                // Each load fetches from the network rather than reusing cached responses.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.pony_blue_2))
            // Added before loadUrl because an injected object only appears in pages loaded after
            // it is added.
            addJavascriptInterface(JavascriptBridge(), "Android")
            loadUrl(WebUrls.trivia())
        }

        // Recorded on every view creation, including recreation, after the load has started.
        settingsRepository.markTriviaOpened()
    }

    private fun doNothing() {}
    private fun dismissDialog(@Suppress("UNUSED_PARAMETER") it: View) = dismissAllowingStateLoss()

    private fun bootWebApp() {
        // Defers the boot call until whenViewReady runs it, since sendBootMessage reaches the
        // WebView through binding.
        whenViewReady {
            sendBootMessage()
        }
    }

    private fun sendBootMessage() {
        // Calls the page's boot function with the session jwt followed by two fixed arguments.
        // Because every qualifying page finish triggers it, the page may receive it more than
        // once.
        binding.webView.callJavascript("boot", settingsRepository.jwt, 1855, true)
    }

    /**
     * Compares scheme and host without regard to case, and ports exactly, against the trivia URL.
     * Paths are ignored, so any page on that origin passes, and a null URL is rejected.
     * Uri.getPort gives -1 when no port is written, so two URLs without ports match.
     */
    private fun isTriviaOrigin(url: String?): Boolean {
        val base = Uri.parse(WebUrls.trivia())
        val target = Uri.parse(url ?: return false)
        return target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.host.equals(base.host, ignoreCase = true) && target.port == base.port
    }

}
