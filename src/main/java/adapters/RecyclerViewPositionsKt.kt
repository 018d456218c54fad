package adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Positions of a list laid out by a LinearLayoutManager (grids included); other layout managers
// give NO_POSITION.

fun RecyclerView.getFirstVisiblePosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

fun RecyclerView.getLastVisiblePosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION

/** The number of items the adapter holds (0 without an adapter). */
fun RecyclerView.getItemCount(): Int = adapter?.itemCount ?: 0
