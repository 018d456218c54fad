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
import app.hallow.android.ui.SlideItemAnimator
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
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Hallow)), layout, null, false)
        binding.setVariable(206, false)
        binding.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The root TileLayout adds its tile image and its own overlay first; binding_1 follows them.
        return (binding.root as ViewGroup).getChildAt(2)
    }

    /** The post-prayer carousel's animator: rows changed or moved without an animation are released for recycling. */
    @Test
    fun rowsChangedOrMovedWithoutAnimationCanBeRecycledAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = mutableListOf("a", "b", "c")
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = SlideItemAnimator().apply { supportsChangeAnimations = true }
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = rows[position] }
                override fun getItemCount() = rows.size
            }
        }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        rows[0] = "a2"
        list.adapter!!.notifyItemChanged(0)
        rows.add(2, rows.removeAt(1))
        list.adapter!!.notifyItemMoved(1, 2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val holders = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        assertTrue("every row is recyclable: ${holders.map { it.isRecyclable }}", holders.size == 3 && holders.all { it.isRecyclable })
    }
}
