package app.hallow.android.ui

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** A vertical list's divider drawn with the drawable [drawableRes] between its rows. */
class DrawableDividerDecoration(context: Context, @DrawableRes drawableRes: Int) :
    DividerItemDecoration(context, RecyclerView.VERTICAL) {
    init {
        AppCompatResources.getDrawable(context, drawableRes)?.let { setDrawable(it) }
    }
}
