/*
 * Extends AppBarLayout with an observable flag that tells whether any part of the bar is still on
 * screen. An offset listener recomputes the flag on every scroll. SavedState stores the flag as an
 * int next to the parent's state, and restoring it also expands or collapses the bar to match. Any
 * other restored state goes to the parent, and a RuntimeException thrown there is logged and
 * swallowed.
 */
package app.hallow.android.ui

import adapters.logError
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar layout that exposes whether it is showing, updated on scroll.
 */
open class HallowAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : AppBarLayout(context, attrs, defStyleAttr) {
    /**
     * Starts true, treating the bar as shown, until the first offset callback arrives.
     */
    private val showingState = MutableLiveData(true)
    val isShowing: Boolean get() = showingState.value == true
    val showing: LiveData<Boolean> = showingState

    init {
        // verticalOffset runs from 0 when the bar is fully expanded to minus totalScrollRange when
        // it is fully collapsed. With a range of 300, an offset of -300 sums to 0 and counts as
        // hidden, while -299 still counts as showing.
        addOnOffsetChangedListener {
            appBarLayout: AppBarLayout, verticalOffset ->
            showingState.value = verticalOffset + appBarLayout.totalScrollRange > 0
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        when(state) {
            is SavedState -> {
                super.onRestoreInstanceState(state.superState)
                showingState.value = state.isShowing
                // Moves the bar to match the restored flag, so a bar saved while hidden comes back
                // collapsed.
                setExpanded(state.isShowing)
            }
            else -> {
                try {
                    super.onRestoreInstanceState(state)
                }
                catch (e: RuntimeException) {
                    logError("Failed to restore state: $state", e)
                }
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState(), isShowing)
    }

    class SavedState : View.BaseSavedState {

        val isShowing: Boolean
        constructor(superState: Parcelable?, isShowing: Boolean) : super(superState) {
            this.isShowing = isShowing
        }

        constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader) {
            // Reads the int written last in writeToParcel, after the parent's fields, so the read
            // order must match the write order.
            isShowing = parcel.readInt() != 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (isShowing) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(parcel: Parcel, loader: ClassLoader?): SavedState {
                    return SavedState(parcel, loader)
                }

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel, null)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
