/*
 * Starts the app as a launcher tap would: through RouterActivity, then into whatever activity it
 * starts. Every step is a synthetic touch at a control's centre. touch first finds, by the same
 * hit rules ViewGroup uses, which view would receive the tap, and asserts that it is the control
 * or inside it. check walks every window's view tree, and any Compose semantics tree inside it,
 * collecting size, position and covering problems into faults; these are asserted empty only at
 * the end, so one run reports all of them. At xxhdpi (3 px per dp) the qualifiers give a 1080 x
 * 2220 px screen.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.hallow.android.R
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.scenes.auth.EmailInputFragment
import app.hallow.android.scenes.auth.PasswordInputFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import databinding.FragmentEmailInputBinding
import databinding.LaunchFragmentBinding
import databinding.PasswordInputBinding
import navigation2.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * The way in from the first screen on a 360 x 740 dp phone, drawn with native graphics: the launch screen and its legal
 * dialog, the e-mail and password screens by their buttons, then home and each tab by the bottom bar, all by touch. On each screen every
 * control and text the app shows must have a size, lie on the screen (or in a scrolling list) and not be covered, and
 * each touch must reach its control. -Dwalk.out=DIR writes each screen's picture and its views' places.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest {
    /**
     * Null unless -Dwalk.out is given, in which case check writes no files.
     */
    private val out = System.getProperty("walk.out")?.let { File(it) }
    /**
     * Collects each problem instead of failing at once; the last assertion joins them.
     */
    private val faults = mutableListOf<String>()
    private lateinit var activity: Activity
    /**
     * Nullable so the teardown can skip it when the test fails before the activity is built.
     */
    private var controller: ActivityController<Activity>? = null

    /** Compose's frame dispatcher outlives the test: its last frame must run once the endless animations are gone. */
    @After
    fun framesRunAgain() {
        // The activity goes first, so the frames that run after unpausing belong to no live
        // screen.
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachScreenFromTheStartFitsAPhoneAndAnswersTouch() {
        AppConfig.apiUrl = BackendStandIn().start()
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val start = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, RouterActivity::class.java)
        Robolectric.buildActivity(RouterActivity::class.java, start).setup()
        var next: Intent? = null
        // nextStartedActivity hands each started intent over only once, so the first one found is
        // kept by the elvis and not polled again.
        assertTrue("the router starts a screen", idleUntil { next = next ?: shadowOf(app).nextStartedActivity; next != null })
        @Suppress("UNCHECKED_CAST")
        controller = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup()
        val nav = controller!!.get() as NavigationActivity
        settle()
        // Set before check, because windowRoots reads it.
        activity = nav
        check("1-launch")
        val launch = DataBindingUtil.getBinding<LaunchFragmentBinding>(nav.currentScene()!!.requireView())!!
        touch("launch", launch.skipButton)
        // A second window root means the legal dialog's window is up.
        assertTrue("legal dialog", idleUntil { windowRoots().size > 1 })
        settle(500)
        check("1-launch-legal")
        val cancel = app.getString(R.string.general_word_cancel)
        // The dialog is the last window root. Its cancel text is matched ignoring case, and first
        // throws if the dialog shows no such text.
        touch("legal", views(windowRoots().last()).first { it is TextView && it.text.toString().equals(cancel, ignoreCase = true) })
        assertTrue("legal dialog closes", idleUntil { windowRoots().size == 1 })

        touch("launch", launch.continueButton)
        assertTrue("e-mail input", idleUntil { nav.currentScene() is EmailInputFragment })
        settle()
        check("2-email")
        val email = DataBindingUtil.getBinding<FragmentEmailInputBinding>(nav.currentScene()!!.requireView())!!
        email.emailInput.setText("walk@example.com")
        touch("e-mail", email.continueButton)
        assertTrue("password input", idleUntil { nav.currentScene() is PasswordInputFragment })
        settle()
        check("3-password")
        val password = DataBindingUtil.getBinding<PasswordInputBinding>(nav.currentScene()!!.requireView())!!
        password.inputField.setText("secret1")
        touch("password", password.submitButton)
        assertTrue("home", idleUntil { nav.currentScene() is home.HomeFragment })
        // 4 000 ms is 80 steps of 50 ms, with 1.6 s of real sleep for home's requests.
        settle(4_000)
        check("4-home")
        // Home is already open after sign-in, so the loop starts at Bible and numbers the pictures
        // from 5, from 5-Bible to 8-Profile.
        for ((i, tab) in listOf(MainTab.Bible, MainTab.Discover, MainTab.Church, MainTab.Profile).withIndex()) {
            touch("tab bar", nav.binding.bottomNavigation.findViewById<View>(tab.resId)!!)
            settle(4_000)
            // Confirms that the tap on the bar item really changed the selection.
            assertEquals(tab.name, tab.resId, nav.binding.bottomNavigation.selectedItemId)
            check("${5 + i}-${tab.name}")
        }
        // Comparing with the empty string makes a failure print every fault, one per line.
        assertEquals("", faults.joinToString("\n"))
    }

    /** A tap as a finger gives it, at the view's centre, once the view is seen to be the one there that takes touches. */
    private fun touch(screen: String, view: View) {
        val (x, y) = centre(view)
        val root = view.rootView
        // The tap is refused unless the view found at the centre is the control itself or one of
        // its descendants, so a covered control fails here rather than clicking something else.
        val taker = taker(root, x, y)
        assertTrue("$screen: a touch on ${name(view)} reaches ${taker?.let { name(it) }}", taker != null && (taker === view || isUnder(taker, view)))
        val time = SystemClock.uptimeMillis()
        // Both events share the down time and go to the root, so they pass through the real
        // dispatch; the up is stamped 50 ms later.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // 100 ms of clock lets the work the click posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Checks (and with -Dwalk.out, writes) the activity's window and each dialog's or sheet's on top of it. */
    private fun check(screen: String) {
        // Index 0 is the activity's window; each further root gets a -windowN suffix after the
        // screen name, as in 1-launch-legal-window1.
        windowRoots().forEachIndexed { i, root ->
            val name = if (i == 0) screen else "$screen-window$i"
            val places = StringBuilder("== $name ${root.width}x${root.height}\n")
            checkView(name, root, root, 0, places)
            out?.let { dir ->
                dir.mkdirs()
                File(dir, "$name.txt").writeText(places.toString())
                // createBitmap rejects a zero size, so a window not yet laid out still gives a 1 x
                // 1 picture.
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    private fun checkView(screen: String, root: View, v: View, depth: Int, places: StringBuilder) {
        // Returning here also skips the view's whole subtree.
        if (v.visibility != View.VISIBLE || v.alpha == 0f) return
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val text = (v as? TextView)?.text?.toString().orEmpty()
        places.append("  ".repeat(depth)).append("${v.javaClass.simpleName} ${name(v)} [${at[0]},${at[1]} ${v.width}x${v.height}]")
            .append(if (v.hasOnClickListeners()) " click" else "").append(if (text.isNotBlank()) " \"${text.take(40)}\"" else "").append('\n')
        // A control needs a click listener and must be enabled; a disabled button is still checked
        // if it shows text.
        val control = v.hasOnClickListeners() && v.isEnabled
        val shows = text.isNotBlank() || (v is ImageView && v.drawable != null)
        if (control || shows) {
            val what = "$screen: ${name(v)}" + if (text.isNotBlank()) " \"${text.take(30)}\"" else ""
            // A zero-size view is a fault only when it shows text or an image; a bare zero-size
            // control passes.
            if (v.width == 0 || v.height == 0) { if (shows) faults += "$what is ${v.width}x${v.height} px" }
            else if (!inScroller(v) && !Rect(0, 0, root.width, root.height).contains(Rect(at[0], at[1], at[0] + v.width, at[1] + v.height))) {
                faults += "$what at [${at[0]},${at[1]} ${v.width}x${v.height}] is off the ${root.width}x${root.height} screen"
            } else if (control) {
                val (x, y) = centre(v)
                val taker = taker(root, x, y)
                // The view at the control's centre counts as covering it only if it is another
                // clickable view that is neither inside the control nor one of its ancestors.
                if (taker != null && taker.hasOnClickListeners() && taker !== v && !isUnder(taker, v) && !isUnder(v, taker)) faults += "$what is covered by ${name(taker)}"
            }
        }
        // A Compose host is checked through its semantics tree as well as through its child views.
        if (v is ViewRootForTest) checkNode(screen, root, laidOut(v).semanticsOwner.rootSemanticsNode, depth + 1, false, places)
        if (v is ViewGroup) for (i in 0 until v.childCount) checkView(screen, root, v.getChildAt(i), depth + 1, places)
    }

    private fun checkNode(screen: String, root: View, node: SemanticsNode, depth: Int, scrolled: Boolean, places: StringBuilder) {
        val b = node.boundsInWindow
        // Several text values on one node are joined with commas.
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()
        val click = node.config.getOrNull(SemanticsActions.OnClick) != null
        if (text.isNotBlank() || click) {
            places.append("  ".repeat(depth)).append("node [${b.left.toInt()},${b.top.toInt()} ${b.width.toInt()}x${b.height.toInt()}]")
                .append(if (click) " click" else "").append(if (text.isNotBlank()) " \"${text.take(40)}\"" else "").append('\n')
            val what = "$screen: compose ${if (click) "control" else "text"}" + if (text.isNotBlank()) " \"${text.take(30)}\"" else ""
            // A node at 0,0 with no size is one Compose measured but did not place (a hidden or unshown state).
            if (b.width < 1f || b.height < 1f) { if (b.left != 0f || b.top != 0f) faults += "$what is ${b.width.toInt()}x${b.height.toInt()} px" }
            else if (!scrolled && (b.left < -1 || b.top < -1 || b.right > root.width + 1 || b.bottom > root.height + 1)) faults += "$what at $b is off the screen"
        }
        // Once a node with a scroll range is passed, all its descendants skip the off-screen test.
        // The node itself does not skip it, since it was checked with its parent's flag.
        val scrolls = scrolled || node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null ||
            node.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null
        node.children.forEach { checkNode(screen, root, it, depth + 1, scrolls, places) }
    }

    /** The view a touch at (x, y) goes to, as ViewGroup dispatches it: the topmost visible child there that takes it. */
    private fun taker(v: View, x: Float, y: Float): View? {
        if (v.visibility != View.VISIBLE) return null
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // The hit test is half-open: a point on the right or bottom edge falls outside.
        if (x < at[0] || y < at[1] || x >= at[0] + v.width || y >= at[1] + v.height) return null
        if (v is ViewGroup) {
            // Children are tried highest z first and, at equal z, last added first, the order in
            // which ViewGroup dispatches. With two children at z 0, the one at index 1 is asked
            // first, but a child at index 0 with z 4 beats both.
            val children = (0 until v.childCount).map { v.getChildAt(it) }.withIndex().sortedWith(compareBy({ -it.value.z }, { -it.index }))
            for (child in children) taker(child.value, x, y)?.let { return it }
        }
        // When no child takes the point, the view takes it itself if it is clickable,
        // long-clickable, a Compose host or selectable text. Otherwise it returns null and its
        // parent tries its next child.
        return v.takeIf { it.isClickable || it.isLongClickable || it is ViewRootForTest || (it is TextView && it.isTextSelectable) }
    }

    /**
     * Flattens the tree parent first, in child order.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * True only for strict ancestors; a view is not under itself.
     */
    private fun isUnder(v: View, ancestor: View): Boolean {
        var p = v.parent
        while (p is View) { if (p === ancestor) return true; p = p.parent }
        return false
    }

    /**
     * Any scrolling ancestor counts, however far up it is.
     */
    private fun inScroller(v: View): Boolean {
        var p = v.parent
        while (p is View) {
            if (p is ScrollView || p is NestedScrollView || p is HorizontalScrollView || p is RecyclerView || p is AbsListView || p is ViewPager2) return true
            p = p.parent
        }
        return false
    }

    private fun centre(v: View): Pair<Float, Float> {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // A 50 x 30 view at (100, 200) gives (125, 215), in window pixels.
        return at[0] + v.width / 2f to at[1] + v.height / 2f
    }

    /**
     * An id with no resource entry makes getResourceEntryName throw, so the name falls back to a
     * String tag and then to the class's simple name.
     */
    private fun name(v: View): String = (if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null)
        ?: (v.tag as? String) ?: v.javaClass.simpleName

    /** The activity's window and each dialog's or sheet's open over it. */
    private fun windowRoots(): List<View> =
        listOf(activity.window.decorView) + windowViews().filter {
            // Only shown windows that are not of the base application type are added, so the
            // activity's window appears once, first.
            it.isShown && (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
        }

    /** Runs [ms] of the app's clock in 50 ms steps, pausing in real time for its network calls. */
    private fun settle(ms: Long = 2_000) = repeat((ms / 50).toInt()) {
        // The default 2 000 ms is 40 steps, with 800 ms of real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
