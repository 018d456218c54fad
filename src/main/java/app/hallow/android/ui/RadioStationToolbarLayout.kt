/*
 * Builds the radio station app bar in code: one frame holds a full-width image, the back button at
 * its top start, the share button at its top end and the title at its bottom start. The public
 * setters only pass values and listeners on to these child views. The share button starts hidden
 * until setShowShareButton(true). The constructor requires attrs, so the bar is made from a layout
 * rather than from a context alone.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.hallow.android.R
import adapters.loadImageUrl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The radio station screen's app bar: the station's image and name, a back button and a share button. */
class RadioStationToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) :
    HallowAppBarLayout(context, attrs, defStyle) {

    /**
     * CENTER_CROP fills the view and crops whatever overflows, whatever the image's aspect ratio.
     */
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val titleView = TextView(context)
    private val backButton = ImageButton(context).apply { setImageResource(R.drawable.ic_chevron_down) }
    private val shareButton = ImageButton(context).apply { setImageResource(R.drawable.ic_share); visibility = View.GONE }

    /** The colour behind the status bar: the bar's background colour. */
    private val statusBarColorData = MutableLiveData<Int?>(context.getColor(R.color.background))
    /**
     * Read-only view of the colour; it starts at the background colour.
     */
    val statusBarColor: LiveData<Int?> = statusBarColorData

    init {
        // A FrameLayout draws its children in the order added, so the buttons and title are drawn
        // above the image.
        addView(FrameLayout(context).apply {
            addView(imageView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(backButton, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.TOP))
            addView(shareButton, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
            addView(titleView, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.BOTTOM))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setImageUrl(url: String?) = imageView.loadImageUrl(url)

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setOnBackClicked(listener: View.OnClickListener?) = backButton.setOnClickListener(listener)

    fun setOnShareClick(listener: View.OnClickListener?) = shareButton.setOnClickListener(listener)

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no layout space.
     */
    fun setShowShareButton(show: Boolean) {
        shareButton.visibility = if (show) View.VISIBLE else View.GONE
    }
}
