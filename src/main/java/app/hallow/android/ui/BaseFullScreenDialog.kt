package app.hallow.android.ui

import android.view.ViewGroup
import app.hallow.android.scenes.BaseDialogFragment

/**
 * A [BaseDialogFragment] whose window fills the screen; [resId] is the content layout.
 */
abstract class BaseFullScreenDialog(resId: Int) : BaseDialogFragment(resId) {

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
