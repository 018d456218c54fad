package adapters

/** A view's padding as it was when an insets listener was set, the base each inset is added to. */
data class PaddingState(val left: Int, val top: Int, val right: Int, val bottom: Int)
