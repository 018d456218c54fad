package adapters

import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/** Keeps a full-screen dialog's window filling the screen and resizing above the keyboard. */
fun DialogFragment.updateDialogWindow() {
    dialog?.window?.apply {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
