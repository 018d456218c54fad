/*
 * Binds the streak layout by looking up its one required child, the EpoxyRecyclerView. If the
 * layout lacks it, binding fails at once with a NullPointerException that names the missing id.
 */
package app.hallow.android.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import app.hallow.android.R
import com.airbnb.epoxy.EpoxyRecyclerView

/** The view binding of layout fragment_streak: its root and the calendar list. */
class FragmentStreakBinding private constructor(private val rootView: View, val recyclerView: EpoxyRecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentStreakBinding =
            FragmentStreakBinding(view, view.findViewById(R.id.recyclerView)
                ?: throw NullPointerException("Missing required view with ID: recyclerView"))
    }
}
