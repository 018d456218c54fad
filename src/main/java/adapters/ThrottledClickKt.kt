package adapters

import android.view.View

/** A click listener that lets through one click per [millis], handing [onClick] the clicked view. */
fun View.setOnThrottledClick(millis: Long = 300, onClick: (View) -> Unit) =
    setThrottledClickListener(millis) { onClick(this) }
