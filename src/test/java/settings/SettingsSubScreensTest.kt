package settings

import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.models.OtpEditText
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.settings.LanguageFragment
import app.hallow.android.scenes.settings.LocationSettingsFragment
import app.hallow.android.scenes.settings.NotificationSettingsFragment
import app.hallow.android.scenes.settings.PasswordUpdateFragment
import app.hallow.android.scenes.settings.PlayerSettingsFragment
import app.hallow.android.scenes.settings.PhoneCodeInputDialog
import app.hallow.android.scenes.settings.PhoneUpdateFragment
import app.hallow.android.scenes.settings.SettingsFragment
import app.hallow.android.scenes.settings.ThemeFragment
import app.hallow.android.ui.Language
import app.hallow.android.ui.ThemeMode
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import app.hallow.android.ui.LoadingButton
import start.idleUntil
import start.laidOut
import start.nodeTexts
import start.signInWithEmail
import java.time.Duration

/**
 * The settings screen's rows open their sub-screens: the theme and language lists store the choice
 * and apply it, a new phone number takes the code the backend sent to it, and the notification, password,
 * location and player screens keep their changes at the backend or on the device.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsSubScreensTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun openSettings(): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("sub@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.SETTINGS))
        return activity
    }

    /** General > Switch theme > Dark: the choice is stored and the app's night mode follows it. */
    @Test
    fun themeRowStoresAndAppliesTheChoice() {
        val activity = openSettings()
        assertTrue("general", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "General") })
        assertTrue("theme row", idleUntil { activity.currentScene() is ThemeFragment || (click(activity.window.decorView, "Switch theme") && false) })
        // A new night mode makes AppCompat recreate its activities, which Robolectric can't do under the paused
        // choreographer (the new window is never attached): the activity leaves AppCompat's list of delegates first.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }
        assertTrue("dark row", idleUntil { clickRow(activity.window.decorView, "Dark") })
        assertTrue("stored", idleUntil { app.settingsRepository.selectedTheme == ThemeMode.DARK })
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** General > Language > Spanish: the backend takes the language, the app keeps it, the list closes and the activity comes back in Spanish. */
    @Test
    fun languageRowSendsKeepsAndAppliesTheChoice() {
        val activity = openSettings()
        assertTrue("general", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "General") })
        assertTrue("language row", idleUntil { activity.currentScene() is LanguageFragment || (click(activity.window.decorView, "Language") && false) })
        assertTrue("spanish row", idleUntil { clickRow(activity.window.decorView, "Spanish") })
        // Robolectric's recreate ends by giving the new window focus, which needs a frame that the paused choreographer
        // doesn't run: only that last step fails, the new activity is made and resumed.
        try { idleUntil { controller.get() !== activity } } catch (e: NullPointerException) { assertTrue(e.stackTrace.any { it.methodName == "windowFocusChanged" }) }
        assertTrue("the activity is made again", idleUntil { controller.get() !== activity })
        assertTrue("the list closes", idleUntil { controller.get().currentScene() is SettingsFragment })
        idleUntil { backend.requests.any { it.method == "PUT" && it.path.orEmpty().endsWith("/me") && "\"es\"" in it.body.clone().readUtf8() } }
        assertTrue("the backend has it", backend.requests.any { it.method == "PUT" && it.path.orEmpty().endsWith("/me") && "\"es\"" in it.body.clone().readUtf8() })
        assertEquals(Language.SPANISH, app.settingsRepository.getAppLanguage())
        assertEquals("applied", "es", controller.get().resources.configuration.locales[0].language)
    }

    /** Account > Add a phone number: a wrong code is refused and the number stays unset; the code sent to it sets it. */
    @Test
    fun phoneNumberTakesTheCodeSentToIt() {
        val activity = openSettings()
        assertTrue("account", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "sub@example.com") })
        assertTrue("phone row", idleUntil { activity.currentScene() is PhoneUpdateFragment || (click(activity.window.decorView, "Add a phone number") && false) })
        val scene = activity.currentScene() as PhoneUpdateFragment
        assertTrue("phone field", idleUntil { scene.isResumed && scene.view != null })
        scene.requireView().findViewById<EditText>(R.id.input_phone)!!.setText("2015550123")
        views(scene.requireView(), LoadingButton::class.java).single().performClick()
        assertTrue("a code is sent", idleUntil { backend.otpCodes.isNotEmpty() })
        val (phone, code) = backend.otpCodes.entries.single()
        assertTrue("code dialog", idleUntil { scene.childFragmentManager.fragments.any { it is PhoneCodeInputDialog && it.view != null } })
        val dialog = scene.childFragmentManager.fragments.first { it is PhoneCodeInputDialog } as PhoneCodeInputDialog
        val codeInput = views(dialog.requireView(), OtpEditText::class.java).single()

        codeInput.setCode(if (code == "111111") "222222" else "111111")
        assertTrue("the wrong code is checked", idleUntil { backend.requests.any { it.method == "PUT" && it.path.orEmpty().endsWith("me/phone") } })
        assertTrue("the error is shown", idleUntil { ShadowDialog.getLatestDialog().let { it != null && it !== dialog.dialog && it.isShowing } })
        assertNull("a wrong code sets nothing", scene.userRepository.user?.phone)
        assertTrue("the dialog stays open", dialog.isAdded)

        codeInput.setCode(code)
        assertTrue("the number is the user's", idleUntil { scene.userRepository.user?.phone == phone })
    }

    /** General > Notifications: the content switch turns the user's notifications off at the backend, and the switch follows the user. */
    @Test
    fun notificationSwitchReachesTheUsersAccount() {
        backend.accountDefaults.addProperty("notifications_enabled", true)
        val activity = openSettings()
        assertTrue("general", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "General") })
        assertTrue("notifications row", idleUntil { activity.currentScene() is NotificationSettingsFragment || (click(activity.window.decorView, "Notifications") && false) })
        val scene = activity.currentScene()!!
        assertTrue("switches", idleUntil { scene.view != null })
        val switch = scene.requireView().findViewById<CompoundButton>(R.id.notifications_switch)!!
        assertTrue(switch.isChecked)
        assertEquals("no community switch outside the community", View.GONE, scene.requireView().findViewById<View>(R.id.community_notifications_layout)!!.visibility)
        switch.performClick()
        assertTrue("stored", idleUntil { backend.accountFields(1)?.get("notifications_enabled")?.asBoolean == false })
        assertTrue("the switch follows the user", idleUntil { !switch.isChecked })
    }

    /** General > Notifications without leave to notify: switching content on asks for it, and a refusal keeps the setting off at the backend. */
    @Test
    fun aRefusedPermissionKeepsTheNotificationsOff() {
        backend.accountDefaults.addProperty("notifications_enabled", false)
        val activity = openSettings()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertTrue("general", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "General") })
        assertTrue("notifications row", idleUntil { activity.currentScene() is NotificationSettingsFragment || (click(activity.window.decorView, "Notifications") && false) })
        val scene = activity.currentScene()!!
        assertTrue("switches", idleUntil { scene.view != null })
        scene.requireView().findViewById<CompoundButton>(R.id.notifications_switch)!!.performClick()
        assertTrue("the permission is asked", idleUntil { shadowOf(activity).lastRequestedPermission != null })
        val request = shadowOf(activity).lastRequestedPermission
        val sentBefore = backend.requests.size
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue("sent", idleUntil { backend.requests.drop(sentBefore).any { it.method == "PUT" && "notifications_enabled" in it.body.clone().readUtf8() } })
        assertEquals(false, backend.accountFields(1)?.get("notifications_enabled")?.asBoolean)
    }

    /** Account > Reset password: the reset mail goes to the user's address and the screen says so. */
    @Test
    fun passwordResetMailsTheUsersAddress() {
        val activity = openSettings()
        assertTrue("account", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "sub@example.com") })
        assertTrue("password row", idleUntil { activity.currentScene() is PasswordUpdateFragment || (click(activity.window.decorView, "Reset pw title") && false) })
        val scene = activity.currentScene()!!
        assertTrue("screen", idleUntil { scene.view != null })
        scene.requireView().findViewById<View>(R.id.submit_button)!!.performClick()
        assertTrue("the mail is sent", idleUntil { backend.mailsSent.toList() == listOf("sub@example.com") })
        assertTrue("the screen says so", idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && views(it.window!!.decorView, TextView::class.java).any { v -> v.text.toString() == "Reset pw completion" } } == true })
    }

    /** General > Campaign location > Use my location: the backend stores the user's location as on. */
    @Test
    fun locationSwitchReachesTheUsersAccount() {
        val activity = openSettings()
        assertTrue("general", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "General") })
        assertTrue("location row", idleUntil { activity.currentScene() is LocationSettingsFragment || (click(activity.window.decorView, "Campaign location") && false) })
        assertTrue("location switch", idleUntil { click(activity.window.decorView, "Use my location") })
        assertTrue("stored", idleUntil { backend.accountFields(1)?.get("location_enabled")?.asBoolean == true })
    }

    /** General > Player: the Bluetooth switch is kept in the device's store, where the media buttons read it. */
    @Test
    fun playerSwitchIsKeptOnTheDevice() {
        val activity = openSettings()
        assertTrue("general", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "General") })
        assertTrue("player row", idleUntil { activity.currentScene() is PlayerSettingsFragment || (click(activity.window.decorView, "Player") && false) })
        val scene = activity.currentScene()!!
        assertTrue("screen", idleUntil { scene.view != null })
        assertFalse(app.settingsRepository.ignoreBluetoothPlayCommands)
        scene.requireView().findViewById<CompoundButton>(R.id.bluetooth_switch)!!.performClick()
        assertTrue("stored", app.settingsRepository.ignoreBluetoothPlayCommands)
    }

    /** Clicks the list row that shows [text], scrolling the window's lists item by item until it shows; false while there is none. */
    private fun clickRow(view: View, text: String): Boolean {
        layOut(view)
        if (views(view, TextView::class.java).none { it.text?.toString() == text }) views(view.rootView, androidx.recyclerview.widget.RecyclerView::class.java).forEach { rv ->
            for (p in 0 until (rv.adapter?.itemCount ?: 0)) { if (views(view, TextView::class.java).any { it.text?.toString() == text }) break; rv.scrollToPosition(p); layOut(view) }
        }
        var row: View? = textViews(view).firstOrNull { it.text?.toString() == text } ?: return false
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        return row?.performClick() == true
    }

    /** Lays the window out now, as a frame would (the choreographer is paused), so a list shows its new rows. */
    private fun layOut(view: View) = view.rootView.run {
        views(this, View::class.java).forEach { it.forceLayout() }
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    private fun textViews(view: View): List<TextView> = views(view, TextView::class.java)

    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList())

    /** Clicks the clickable Compose node that holds [text]; false while there is none. */
    private fun click(view: View, text: String): Boolean = nodes(view).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(node)
    }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
