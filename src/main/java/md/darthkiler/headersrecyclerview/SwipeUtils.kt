/*
 * An ItemTouchHelper callback that only swipes: dragging is disabled and header rows never move.
 * The two constructor flags pick the allowed directions, and each swipe is routed to one of two
 * abstract handlers.
 */
package md.darthkiler.headersrecyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipes item rows (not headers) of a HeadersRecyclerViewAdapter to the left and/or right and
 * reports the swiped position.
 */
abstract class SwipeUtils(private val swipeLeft: Boolean, private val swipeRight: Boolean) : ItemTouchHelper.Callback() {

    abstract fun onSwipeLeft(adapterPosition: Int)

    abstract fun onSwipeRight(adapterPosition: Int)

    /**
     * Returns 0 for headers so ItemTouchHelper ignores them; with both flags false, items also get
     * 0 and cannot be swiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder.itemViewType == HeadersRecyclerViewAdapter.TYPE_HEADER) return 0
        var flags = 0
        if (swipeLeft) flags = flags or ItemTouchHelper.LEFT
        if (swipeRight) flags = flags or ItemTouchHelper.RIGHT
        return makeMovementFlags(0, flags)
    }

    /**
     * Drag flags are 0, so reordering never starts, and false refuses it anyway.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only LEFT or RIGHT can be enabled, so every swipe that is not LEFT is handled as a right
        // swipe.
        if (direction == ItemTouchHelper.LEFT) onSwipeLeft(viewHolder.adapterPosition)
        else onSwipeRight(viewHolder.adapterPosition)
    }
}
