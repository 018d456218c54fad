/*
 * Lets the user swipe movable queue rows to the left in the player queue, and sends each swiped
 * row's description to the view model. Any other row gets no swipe flags, so history rows and
 * headers stay in place.
 */
package app.hallow.android.ui

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.utilities.SwipeDeleteCallback
import com.airbnb.epoxy.EpoxyViewHolder
import zenvivia.QueueItemModel

class QueueSwipeCallback(private val controller: AudioQueueController, context: Context): SwipeDeleteCallback(context) {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: EpoxyViewHolder): Int {
        // A holder whose model is not a QueueItemModel falls through to zero flags.
        val modelItem = viewHolder.model as? QueueItemModel
        modelItem?.let {
            if (it.moveable == true) {
                return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
            }
        }
        return ItemTouchHelper.Callback.makeMovementFlags(0,0)
    }

    override fun onSwiped(viewHolder: EpoxyViewHolder, direction: Int) {
        val modelItem = (viewHolder.model as? QueueItemModel)
        // Nothing is sent when the model is not a queue row or its description is null.
        modelItem?.description?.let {
            controller.viewModel.onQueueItemSwiped.invoke(it)
        }
    }
}
