/*
 * Helpers for activities and fragments: window bar and shadow styling, dark-mode and alive checks,
 * LiveData observation and forwarding to NavigationActivity methods. The forwarding functions use
 * a safe cast, so they do nothing on any other activity.
 */
package adapters

import android.app.Activity
import android.content.res.Configuration
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.hallow.android.R
import app.hallow.android.extensions.isFragmentAttached
import app.hallow.android.extensions.runIfViewAttached
import app.hallow.android.scenes.BaseActivity
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.NavigationActivity

/**
 * Sets the bar transparency, then calls updateShadow; for example, transparentSystemBars=true in
 * dark mode gives updateShadow(enableShadow, false).
 */
fun BaseActivity.applyWindowStyle(transparentSystemBars: Boolean, enableShadow: Boolean) {
    window.setTransparentSystemBars(transparentSystemBars)
    // In dark mode the flag handed to the shadow is inverted.
    updateShadow(enableShadow, if (isDarkMode()) !transparentSystemBars else transparentSystemBars)
}

/**
 * Paints both bars with R.color.background and passes false for both updateShadow flags.
 */
fun BaseActivity.resetWindowColor() {
    window.setSystemBarsColor(getColor(R.color.background))
    updateShadow(false, false)
}

/**
 * A missing setting reads as 0, so only a stored value of 1 counts as enabled.
 */
fun Activity.isAutoRotateEnabled(): Boolean =
    Settings.System.getInt(this.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

fun Activity.isActivityAlive(): Boolean = !isDestroyed && !isFinishing

/**
 * Masks uiMode to its night bits, so only UI_MODE_NIGHT_YES reports true; night-no and undefined
 * report false.
 */
fun Activity.isDarkMode(): Boolean =
    resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * requireActivity throws when the fragment is not attached to an activity.
 */
fun Fragment.isDarkMode(): Boolean = requireActivity().isDarkMode()

/**
 * Adds one observer per LiveData, with this activity as lifecycle owner, and ignores the emitted
 * values; the cast throws if the activity is not a LifecycleOwner.
 */
fun Activity.observeAll(
    vararg liveDataList: LiveData<*>,
    callback: Callback = {}
): Unit = liveDataList.forEach { it.observe(this as LifecycleOwner, Observer<Any?> { callback() }) }

/**
 * Passes every argument through unchanged; outside a NavigationActivity neither callback is ever
 * invoked.
 */
fun Activity.navigateWithCallbacks(
    onSuccess: (Any?) -> Unit,
    onError: (Any?) -> Unit,
    backToHome: Boolean,
    transitionAnimForward: Int?,
    transitionAnimBack: Boolean?
) {
    (this as? NavigationActivity)?.signInWithApple(onSuccess, onError, backToHome, transitionAnimForward, transitionAnimBack)
}

/**
 * Same forwarding pattern: a non-NavigationActivity makes this a silent no-op.
 */
fun Activity.navigateWithDialogCallbacks(
    onSuccess: (Any?) -> Unit,
    onError: (Any?) -> Unit,
    backToHome: Boolean,
    transitionAnimForward: Int?,
    transitionAnimBack: Boolean?
) {
    (this as? NavigationActivity)?.signInWithGoogle(onSuccess, onError, backToHome, transitionAnimForward, transitionAnimBack)
}

fun Activity.finishNavigation() {
    (this as? NavigationActivity)?.signOutGoogle()
}

/**
 * Skips callback when the activity is finishing or destroyed.
 */
fun Activity.runIfAlive(callback: Callback) =
    if (isActivityAlive()) callback() else Unit

private typealias Callback = () -> Unit

/** Shows the string [resId] as a toast from the application, for callers without a context. */
fun showResource(@StringRes resId: Int) = BaseApplication.instance.showToast(resId)

/** Whether the fragment is attached with its view (the name some screens use for isFragmentAttached). */
fun Fragment.isFragmentAlive(): Boolean = isFragmentAttached()

/** Runs [action] only while [fragment] is attached with its view. */
fun runWhenFragmentAlive(fragment: Fragment, action: () -> Unit) = fragment.runIfViewAttached(action)
