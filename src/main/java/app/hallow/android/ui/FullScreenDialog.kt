/*
 * Presents a bottom sheet dialog fragment that draws edge to edge and opens fully expanded with a
 * transparent sheet background. onCreateDialog builds a BottomSheetDialog that, once attached to
 * its window, stops the window and the sheet's container views from fitting system windows, so
 * content can extend under the navigation bar. onStart then stretches the sheet to its parent's
 * height and posts makeFullScreen, so that it runs after the root view has been measured. Both
 * lateinit fields must be assigned before anything reads them.
 */
package app.hallow.android.ui

import adapters.isDarkMode
import adapters.setLightNavigationBar
import app.hallow.android.utilities.AnalyticsTracker
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import app.hallow.android.R
import app.hallow.android.scenes.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di2.ViewModelFactory

/*
* Bottom sheet dialog that expands to full screen. Holds a ViewModelFactory and an analytics
* tracker instance.
* */
open class FullScreenDialog : BaseBottomSheetDialogFragment() {

    lateinit var providerFactory: ViewModelFactory

    lateinit var eventRepository: AnalyticsTracker

    /**
     * Finds the BottomSheetBehavior in the coordinator layout params of the root view's parent. If
     * either cast fails, the peek height and state stay unchanged, but the transparent backgrounds
     * are still applied.
     */
    private fun makeFullScreen(rootView: View, bottomSheet: View?) {
        (rootView.parent as? View)?.let { parent ->
            val behavior = (parent.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            // Adds 200 pixels to the measured root height, so a 1600 px root gives a peek height
            // of 1800. measuredHeight is only set after layout, which is why onStart posts this
            // call.
            val spaceOutsideSheet = rootView.measuredHeight + 200 // Extra space added on top of the measured height

            behavior?.setPeekHeight(spaceOutsideSheet)
            behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        // Clears both the sheet's and its parent's backgrounds, so only the content's own
        // background is drawn.
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        ((bottomSheet?.parent as? View))?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Tags the dialog with its class simple name. commitAllowingStateLoss lets the add go through
     * even after the host has saved its state, though the dialog can then be missing after a
     * restore.
     */
    fun showFragment(manager: FragmentManager) {
        manager.beginTransaction().apply { add(this@FullScreenDialog, this@FullScreenDialog::class.simpleName); commitAllowingStateLoss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                window?.let { window ->
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    // Uses dark navigation bar icons on a light theme and light icons in dark
                    // mode.
                    window.setLightNavigationBar(!isDarkMode())
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                // Clears fitsSystemWindows on the dialog's container and coordinator views;
                // otherwise they would pad themselves for insets and undo the edge-to-edge window
                // flags.
                findViewById<View>(R.id.container)?.fitsSystemWindows = false
                findViewById<View>(R.id.coordinator)?.fitsSystemWindows = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val bottomSheet: View? = dialog?.findViewById(R.id.design_bottom_sheet)
        // Gives the sheet MATCH_PARENT height so that, once expanded, it covers the whole screen.
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        view?.let { rootView ->
            rootView.post {
                makeFullScreen(rootView, bottomSheet)
            }
        }
    }
}
