/*
 * Shows a connectivity error panel with a retry button and an optional go-to-downloads button. It
 * inflates its layout through the system LayoutInflater. If none is available, the binding stays
 * null and every setter does nothing.
 */
package app.hallow.android.ui

import adapters.setGoneIf
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import databinding.ConnectivityErrorBinding
import app.hallow.android.utilities.runDelayed

class ConnectivityErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object

    private var binding: ConnectivityErrorBinding?

    init {
        binding = ContextCompat.getSystemService(context, LayoutInflater::class.java)?.let {
            ConnectivityErrorBinding.inflate(it, this, true)
        }
    }

    fun setOnGoToDownloads(listener: OnClickListener) {
        binding?.actionButton?.setOnClickListener(listener)
    }

    fun setOnTryAgain(listener: OnClickListener) {
        // The listener is wrapped so that, whatever it does, the retry button's loading state is
        // stopped 4000 ms after each tap.
        binding?.retryButton?.setOnClickListener {
            listener.onClick(it)
            runDelayed(4000) {
                binding?.retryButton?.stopLoading()
            }
        }
    }

    fun setShowGoToDownloadsButton(isVisible: Boolean) {
        binding?.actionButton?.setGoneIf(!isVisible)
    }
}
