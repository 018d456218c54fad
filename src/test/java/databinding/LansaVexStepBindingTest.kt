/*
 * Runs three independent checks on post-prayer UI. Two step layouts are inflated through
 * DataBindingUtil and bound with variable 206 false, after which boundWithoutOverlay lets their
 * animation finish and returns the root's third child. A highlights card is bound through
 * LansaVexHighlightsModel2 with one prayer parsed by the app's Gson, and its done button must hand
 * that prayer to the share callback. Last, a RecyclerView using SlideItemAnimator sees a change
 * and a move in one pass, and every holder must be recyclable afterwards.
 */
package databinding

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.R
import app.hallow.android.api.GsonFactory
import app.hallow.android.models.Prayer
import app.hallow.android.ui.LansaVexHighlightsModel2
import app.hallow.android.ui.SlideItemAnimator
import com.airbnb.epoxy.DataBindingEpoxyModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Post-prayer step cards as the dialog binds them (one bound with showOverlay false, variable 206, dims its overlay to 0.4 and keeps its size), and its carousel's item animator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LansaVexStepBindingTest {

    @Test
    fun aDefaultStepWithoutTheOverlayDimsItsOverlayAndKeepsItsSize() {
        val overlay = boundWithoutOverlay(R.layout.epoxy_post_prayer_default)
        // A scaleX of 1 shows that the overlay keeps its size while dimmed.
        assertEquals(0.4f, overlay.alpha, 0.001f)
        assertEquals(1f, overlay.scaleX, 0.001f)
    }

    @Test
    fun aStreakStepWithoutTheOverlayDimsItsOverlayAndKeepsItsSize() {
        val overlay = boundWithoutOverlay(R.layout.epoxy_post_prayer_streak)
        assertEquals(0.4f, overlay.alpha, 0.001f)
        assertEquals(1f, overlay.scaleX, 0.001f)
    }

    /** The layout's binding_1 view once the card is bound with showOverlay false and its 175 ms animation has run. */
    private fun boundWithoutOverlay(layout: Int): View {
        // ViewDataBinding is enough as the type here because only setVariable is used, so the same
        // helper serves both layouts.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Hallow)), layout, null, false)
        binding.setVariable(206, false)
        binding.executePendingBindings()
        // 500 ms of virtual time is well past the 175 ms animation, so the final alpha and scale
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The root TileLayout adds its tile image and its own overlay first; binding_1 follows them.
        return (binding.root as ViewGroup).getChildAt(2)
    }

    @Test
    fun aHighlightsCardShowsItsPrayerAndItsButtonSharesIt() {
        // Snake-case fields as the app's Gson maps them; title fills the subtitle and
        // shareable_quote fills the header in the checks below.
        val prayer = GsonFactory.createGson().fromJson(
            """{"id":12,"collection_id":1,"title":"Evening Examen","supertitle":"","label_desc":"10 min","detailed_desc":"","is_available":true,
            "is_favorite":false,"has_access":true,"is_completed":false,"is_download_enabled":false,"is_song":false,"show_guide_selection":false,
            "is_redeemed":false,"has_video":false,"is_sensitive":false,"shareable_quote":"Be still","images":{"small":"","medium":"","large":"","color_hex":"#336699"}}""",
            Prayer::class.java,
        )
        val shared = mutableListOf<Prayer?>()
        val binding = DataBindingUtil.inflate<HighlightsLansaVexBinding>(LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Hallow)), R.layout.post_prayer_highlights, null, false)
        // The post-prayer dialog sets the session's prayers and the share callback, then Epoxy binds the card.
        LansaVexHighlightsModel2().prayers(listOf(prayer)).onPrayerShareClick { shared += it }
            .bind(object : DataBindingEpoxyModel.DataBindingHolder() { init { bindView(binding.root) } })
        assertEquals("Evening Examen", binding.subtitleText.text.toString())
        assertEquals("Be still", binding.headerText.text.toString())
        binding.doneButton.performClick()
        // The list holds the very prayer object passed to the model.
        assertEquals(listOf(prayer), shared)
    }

    /** The post-prayer carousel's animator: rows changed or moved without an animation are released for recycling. */
    @Test
    fun rowsChangedOrMovedWithoutAnimationCanBeRecycledAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = mutableListOf("a", "b", "c")
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // With change animations on, the changed row goes through the animator's change path
            // instead of being rebound in place.
            itemAnimator = SlideItemAnimator().apply { supportsChangeAnimations = true }
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = rows[position] }
                override fun getItemCount() = rows.size
            }
        }
        activity.setContentView(list)
        // Idling lays out the three starting rows.
        shadowOf(Looper.getMainLooper()).idle()
        rows[0] = "a2"
        list.adapter!!.notifyItemChanged(0)
        // The data moves to match the notification, so after both steps the rows are a2, c, b.
        rows.add(2, rows.removeAt(1))
        list.adapter!!.notifyItemMoved(1, 2)
        // 500 ms of virtual time lets any running animation end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val holders = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        // Also requires exactly three rows on screen, so a dropped or extra holder fails the
        // check.
        assertTrue("every row is recyclable: ${holders.map { it.isRecyclable }}", holders.size == 3 && holders.all { it.isRecyclable })
    }
}
