/*
 * Extension functions on Fragment that forward work to the hosting activity (navigation chrome,
 * the playback queue, the media player, window style), pass single values between fragments
 * through Bundles, and tie timers, delayed work and lazily built view objects to the fragment's
 * view lifecycle. Most activity helpers cast activity to NavigationActivity or BaseActivity and do
 * nothing, or return false or null, when that cast fails. Delayed and timer callbacks pass through
 * isFragmentAttached, so they are dropped once the view is gone. setFragmentResult and
 * observeFragmentResult work as a pair: the value is stored under a Bundle key equal to the
 * request tag, which is the key the observer reads back.
 */
package app.hallow.android.extensions

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.addCallback
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import adapters.resolveThemeAttribute
import adapters.safeNavigate
import adapters.shareFile
import adapters.shareText
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult as setFragmentResultBundle
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Prayer
import app.hallow.android.models.Preferences
import app.hallow.android.models.UserIntention
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.scenes.BaseActivity
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.onboard.OnboardingState
import zenvivia.OnboardingDirections
import java.io.File
import kotlin.concurrent.fixedRateTimer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import p7.ActivityHelpers
import p7.ContextUtils
import p7.WindowUtils
import app.hallow.android.utilities.runDelayed

/**
 * A Bundle without a value under the tag key is ignored and the callback never runs; the cast to T
 * is unchecked, so a wrong type shows up only where the callback uses the value.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.observeFragmentResult(tag: String, callback: (T) -> Unit) {
    setFragmentResultListener(tag) { _, bundle ->
        val data = bundle.get(tag) ?: return@setFragmentResultListener
        // Clearing the stored result before the callback keeps the same value from being delivered
        // again to a later listener on this tag.
        clearFragmentResult(tag)
        callback(data as T)
    }
}

fun Fragment.setFragmentResult(tag: String, result: Any) {
    // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold.
    setFragmentResultBundle(tag, bundleOf(tag to result))
}

fun Fragment.handleDeeplink(deeplink: Deeplink, canHandleDeeplink: Boolean = true) {
    // The activity is captured before the delay, so the deeplink is still routed after 100 ms even
    // if this fragment has been detached by then.
    val navigationActivity = getNavigationActivity()
    navigationActivity?.setNavigationVisible(true)
    runDelayed(100) {
        navigationActivity?.routeDeeplink(deeplink, canHandleDeeplink = canHandleDeeplink)
    }
}

fun Fragment.hideSoftKeyboard() {
    val currentActivity = activity ?: return
    val inputMethodManager = ContextCompat.getSystemService(currentActivity, InputMethodManager::class.java) ?: return
    // With no focused view a null token is passed to the input method manager.
    val currentFocusedView = activity?.window?.currentFocus
    inputMethodManager.hideSoftInputFromWindow(currentFocusedView?.windowToken, 0)
}

fun Fragment.runIfViewAttached(callback: () -> Unit) {
    if (isFragmentAttached()) {
        callback()
    }
}

/**
 * Attachment is checked only when this is called, not when the posted action later runs.
 */
fun Fragment.runOnActivityUiThread(action: () -> Unit) {
    runIfViewAttached {
        activity?.runOnUiThread {
            action()
        }
    }
}

/**
 * Focus is requested even when no input method manager is available; the fragment is returned so
 * calls can be chained.
 */
fun Fragment.focusAndShowKeyboard(editText: EditText): Fragment {
    val inputMethodManager = activity?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) }
    editText.isFocusableInTouchMode = true
    editText.requestFocus()
    if (inputMethodManager != null) {
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
    return this
}

fun Fragment.updateQueueItem(
    addItem: Boolean,
    item: QueueRequestItem
) {
    getNavigationActivity()?.addQueueItem(addItem, item)
}

fun Fragment.safeFixedRateTimer(
    period: Long,
    delay: Long,
    callback: () -> Unit
) {
    // The name only labels the timer thread; daemon = true keeps that thread from holding the
    // process alive.
    val timerName = "app_timer_${System.currentTimeMillis()}"

    // The timer fires on its own thread, so the view is checked before the callback is run
    // and again when it is handed to the activity's UI thread.
    val timer = fixedRateTimer(name = timerName, daemon = true, initialDelay = delay, period = period) {
        runIfViewAttached { runOnActivityUiThread(callback) }
    }

    // We need to cleanup the timer when this fragments view is destroyed
    viewLifecycleOwnerLiveData.observe(this) {
        it?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                timer.cancel()
                timer.purge()
            }
        })
    }
}

/**
 * Delegate that builds its value from the current view on first read and drops it when that view
 * is destroyed, so the next view gets a fresh instance instead of one holding the old view.
 */
fun <T : Any> Fragment.lazyViewLifecycle(initialise: (view: View) -> T): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

    private var instance: T? = null

    init {
        // Observed with the fragment as owner, so this delegate is attached to each new view
        // lifecycle for as long as the fragment lives.
        viewLifecycleOwnerLiveData.observe(this@lazyViewLifecycle) { owner ->
            owner?.lifecycle?.addObserver(this)
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        instance ?: run {
            // requireView throws IllegalStateException if the property is read while there is no
            // view.
            val newInstance = initialise(requireView())
            if (newInstance is ViewDataBinding) {
                // Binding the ViewDataBinding to the view's lifecycle stops its LiveData observers
                // together with the view.
                newInstance.lifecycleOwner = viewLifecycleOwner
            }
            instance = newInstance
            newInstance
        }

    override fun onDestroy(owner: LifecycleOwner) {
        instance = null
    }
}

fun Fragment.setPlaybackSpeed(speed: Float) {
    getNavigationActivity()?.setPlaybackSpeed(speed)
}

fun Fragment.handleBackPress(onBack: () -> Unit) {
    // The handler always reports the press as handled, so the navigateUp fallback in
    // addBackPressHandler never runs.
    addBackPressHandler { onBack(); true }
}

fun Fragment.applyWindowStyle() {
    activity?.window?.let { WindowUtils.applyStyle(it) }
}

fun Fragment.clearWindowStyle() {
    activity?.window?.let { WindowUtils.clearStyle(it) }
}

fun Fragment.runAfterDelay(delay: Long, body: () -> Unit) {
    runDelayed(delay) {
        runIfViewAttached {
            body()
        }
    }
}

fun Fragment.collapseMiniPlayer() {
    getNavigationActivity()?.setNavigationVisible(true)
}

fun Fragment.addBackPressHandler(onBack: () -> Boolean) {
    // The callback is bound to this fragment's lifecycle and stays enabled; a handler returning
    // false falls back to navigating up the nav graph.
    activity?.onBackPressedDispatcher?.addCallback(this) {
        if (!onBack()) {
            findNavController().navigateUp()
        }
    }
}

fun Fragment.saveFileToDevice(title: String = getString(R.string.general_word_save), file: File): Boolean {
    // Returns false when the fragment has no context.
    return context?.let { it.shareFile(title, file) } ?: false
}

fun Fragment.shareText(title: String = getString(R.string.general_word_share), text: String) {
    context?.let { it.shareText(title, text) }
}

fun Fragment.getThemeColor(@AttrRes attributeResId: Int): Int {
    return requireContext().resolveThemeAttribute(attributeResId)
}

fun Fragment.getThemeDimension(@AttrRes attributeResId: Int): Int {
    return ContextUtils.themeDimension(requireContext(), attributeResId)
}

fun Fragment.getDimensionPixels(@DimenRes dimenResId: Int): Int {
    return resources.getDimensionPixelSize(dimenResId)
}

fun Fragment.submitPrayerIntention(
    prayer: Prayer?,
    intention: UserIntention?,
    request: UpdateQueueRequest
) {
    getNavigationActivity()?.setQueue(request)
}

fun Fragment.ensureNavigationVisible() {
    // When the player covers the screen with navigation hidden, the request to show navigation is
    // skipped.
    if (!isNavigationLocked()) {
        getBaseActivityOrNull()?.let(ActivityHelpers::showNavigation)
    }
}

fun Fragment.refreshActivity() {
    getBaseActivityOrNull()?.recreateActivity()
}

fun Fragment.updateNavigationChrome(visible: Boolean, runUpdateImmediately: Boolean = true) {
    getBaseActivityOrNull()?.let { activity ->
        ActivityHelpers.updateChrome(activity, visible, runUpdateImmediately)
    }
}

/**
 * Updates the navigation chrome unless navigation is locked; runUpdateImmediately
 * skips that check.
 */
fun Fragment.updateNavigationChromeIfVisible(visible: Boolean, runUpdateImmediately: Boolean = false) {
    // The chrome update is always requested with an immediate flag of false, whatever is passed
    // in.
    if (runUpdateImmediately || !isNavigationLocked()) {
        getBaseActivityOrNull()?.let { activity ->
            ActivityHelpers.updateChrome(activity, visible, false)
        }
    }
}

fun Fragment.resetNavigationState() {
    getNavigationActivity()?.setNavigationVisible(true)
}

fun Fragment.isNavigationVisible(): Boolean {
    return activity?.let(ActivityHelpers::isNavigationVisible) ?: false
}

fun Fragment.isNavigationLocked(): Boolean {
    val navigationActivity = getNavigationActivity() ?: return false
    // Locked means the player is visible while navigation is not shown; a host that is not a
    // NavigationActivity is never locked.
    return navigationActivity.isPlayerVisible() && !navigationActivity.isNavigationShown()
}

fun Fragment.isPlayerExpanded(): Boolean {
    return getNavigationActivity()?.isPlayerVisible() ?: false
}

fun Fragment.getNavigationActivity(): NavigationActivity? {
    return activity as? NavigationActivity
}

fun Fragment.getBaseActivityOrNull(): BaseActivity? {
    return activity as? BaseActivity
}

fun Fragment.getWindowInsetsController(): WindowInsetsControllerCompat? {
    val decorView = activity?.window?.decorView ?: return null
    return ViewCompat.getWindowInsetsController(decorView)
}

fun Fragment.dismissPlayer() {
    getNavigationActivity()?.mediaControllerManager?.release()
}

fun Fragment.submitQueueUpdate(request: UpdateQueueRequest, shouldLoadNewPrayerRequests: Boolean = true, todaySubtitle: String? = null) {
    getNavigationActivity()?.setQueue(request, shouldLoadNewPrayerRequests, todaySubtitle)
}

/**
 * Returns true when a view completely setup/attached to this
 * fragment object and is safe to edit.
 */
fun Fragment.isFragmentAttached(): Boolean {
    // Every one of these five conditions must hold, so a fragment that is being removed counts as
    // unattached even while its view still exists.
    return !isRemoving && view != null && activity != null && isAdded && !isDetached
}

fun Fragment.navigateToOnboarding(
    steps: List<OnboardingStep?>,
    hasPreExistingAccount: Boolean,
    partnerCode: String?
) {
    // When the view is not attached the onboarding request is dropped without notice.
    runIfViewAttached {
        // Invalidate the next up and home refresh date whenever we begin onboarding.
        Preferences.invalidateNextUpAndHomeRefreshDate()
        val state = OnboardingState(
            partnerCode,
            steps,
            hasPreExistingAccount
        )
        val navDirections = OnboardingDirections.create(state)
        findNavController().safeNavigate(navDirections)
    }
}

fun Fragment.resetPlayer(): Unit? {
    // Yields null when the host is not a NavigationActivity or it has no media controller manager.
    return getNavigationActivity()?.mediaControllerManager?.stop()
}

fun Fragment.finishNavigationActivity() {
    getNavigationActivity()?.finish()
}

fun Fragment.observeAll(
    vararg liveDataList: LiveData<out Any?>,
    callback: () -> Unit
) {
    // The callback receives no values and can run once for each source on its first emission;
    // reading viewLifecycleOwner throws when the fragment has no view.
    liveDataList.forEach { it.observe(viewLifecycleOwner) { callback() } }
}
