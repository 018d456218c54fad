/*
 * Serves as the shared base for the app's injected activities. It wraps the base context in the
 * stored app language, sends every auth-status change from the session to RouterActivity, and
 * records the device's night-mode bits at creation. After the layout is in place, it forwards
 * window insets from the content root's first view to that view's direct children. Subclasses must
 * implement updateShadow, and they get toggleTheme and windowFocused as shared helpers.
 */
package app.hallow.android.scenes

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelStore
import adapters.setAppLocale
import adapters.observeWithOwner
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.FeatureFlagProvider
import app.hallow.android.utilities.SegmentAnalyticsTracker
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import di2.DefaultSettings
import di2.ViewModelFactory
import javax.inject.Inject
import dagger.android.support.DaggerAppCompatActivity

abstract class BaseActivity: DaggerAppCompatActivity() {
    @Inject
    lateinit var tracker: SegmentAnalyticsTracker

    @Inject
    lateinit var mixpanelTester: FeatureFlagProvider

    @Inject
    lateinit var settingsRepository: SessionStore

    @Inject lateinit var sessionManager: DefaultSettings

    @Inject lateinit var providerFactory: ViewModelFactory

    /**
     * PlayerActivity builds its shared player view model from this store and providerFactory under
     * a fixed key, so it gets the same instance each time it is created.
     */
    @Inject lateinit var appViewModelStore: ViewModelStore

    abstract fun updateShadow(showShadow: Boolean, showLightShadow: Boolean)

    private fun observeSession() {
        sessionManager.authStatus.observeWithOwner(this) { onAuthStatusChanged(authStatus = it) }
    }

    /**
     * Every status value gets a breadcrumb with its name and then reroutes through RouterActivity,
     * not only a sign-out.
     */
    private fun onAuthStatusChanged(authStatus: DefaultSettings.AuthStatus) {
        Bugsnag.leaveBreadcrumb("Auth Status Changed", mapOf("Value" to authStatus.name), BreadcrumbType.STATE)
        RouterActivity.launch(activity = this)
    }

    /**
     * setDefaultNightMode applies to the whole process. Pass false when calling from onCreate, as
     * PlayerActivity does, because recreating there would restart creation.
     */
    fun toggleTheme(recreateActivity: Boolean = true) {
        AppCompatDelegate.setDefaultNightMode(settingsRepository.selectedTheme.nightModeValue)

        if (recreateActivity) recreate()
    }

    fun recreateActivity() {
        recreate()
    }

    /**
     * The locale comes from the application-wide settings repository because the injected fields
     * are only filled during onCreate, after this runs. A null newBase is passed on as null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.setAppLocale(BaseApplication.instance.settingsRepository.getAppLanguage().toLocale()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injected fields are usable only after super.onCreate, which does the injection.
        observeSession()
        tracker.clearDataAsync()

        // Store the night mode bits of the current configuration
        settingsRepository.deviceUiMode = resources.configuration.uiMode and (Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_NIGHT_NO)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Pass the window insets on to every child of the content root
        findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                applyInsetsToChildren(v, insets)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Kept in step with the window by onWindowFocusChanged. Subclasses can read it but not write
     * it.
     */
    var windowFocused = false
        private set

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        windowFocused = hasFocus
    }

    /**
     * Each direct child gets the same insets, and they are returned unconsumed so the normal
     * dispatch still sees them. Deeper descendants receive them only through their own parents.
     */
    private fun applyInsetsToChildren(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (v is ViewGroup) {
            v.children.forEach { it.dispatchApplyWindowInsets(insets.toWindowInsets()) }
        }
        return insets
    }

}
