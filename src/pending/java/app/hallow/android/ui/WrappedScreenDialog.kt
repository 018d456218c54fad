/*
 * Shows a bottom sheet dialog fragment and restyles it after it starts. The styling waits until
 * after layout: it makes the sheet fit its content, can dim the window behind, and clears the
 * sheet's backgrounds. showWith adds the fragment under its class name, even after state is saved.
 */
package app.hallow.android.ui

import android.graphics.Color
import android.view.View
import android.view.WindowManager

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

import app.hallow.android.R
import app.hallow.android.scenes.BaseBottomSheetDialogFragment

import app.player.AudioPlayerState

import com.google.android.material.bottomsheet.BottomSheetBehavior

import content.ContentHost

import app.hallow.android.utilities.SegmentAnalyticsTracker as Tracker

open class WrappedScreenDialog(private val dimBackground: Boolean = true) : BaseBottomSheetDialogFragment() {
    lateinit var contentHost: ContentHost

    lateinit var tracker: Tracker

    lateinit var audioPlayerState: AudioPlayerState

    // Runs after layout so the bottom sheet container and its parent exist.
    private fun applyTransparentBackgrounds(view: View, dialog: WrappedScreenDialog) {
        // Each step uses as?, so if the parent isn't a CoordinatorLayout with a
        // BottomSheetBehavior, fit-to-contents is skipped.
        val parent = view.parent as? View
        val layoutParams = parent?.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = layoutParams?.behavior as? BottomSheetBehavior<*>
        behavior?.setFitToContents(true)

        if (dialog.dimBackground) {
            dialog.dialog?.window?.let { window ->
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setDimAmount(0.6f)
            }
        }

        // Both the sheet and its parent turn transparent, so only the content's own background
        // shows.
        val sheet = dialog.dialog?.findViewById<View?>(R.id.design_bottom_sheet)
        sheet?.setBackgroundColor(Color.TRANSPARENT)
        (sheet?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun showWith(manager: FragmentManager) {
        manager.beginTransaction().apply {
            // The tag is the runtime class's simple name, so each subclass gets its own tag.
            add(this@WrappedScreenDialog, this@WrappedScreenDialog::class.simpleName)
            commitAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // post queues the work until after pending layout; a null view skips it.
        view?.let { root ->
            root.post {
                applyTransparentBackgrounds(root, this)
            }
        }
    }
}
