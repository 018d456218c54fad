package app.hallow.android.utilities

import adapters.showToast
import android.content.Context
import androidx.annotation.StringRes
import app.hallow.android.R
import javax.inject.Inject

/** Shows the toasts view models ask for, with the application context. */
class ToastPresenter @Inject constructor(private val context: Context) {
    fun show(@StringRes resId: Int) = showResource(resId)

    fun showResource(@StringRes resId: Int) = context.showToast(resId)

    fun showGenericError() = showResource(R.string.general_phrase_something_went_wrong_please_retry)
}
