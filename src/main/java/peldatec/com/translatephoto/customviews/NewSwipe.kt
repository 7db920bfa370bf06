/*
 * Extends the `SwipeUtils` item swipe helper so a row shows a coloured strip with an icon while
 * dragged sideways, and forwards completed swipes to an optional callback. A right drag paints a
 * blue strip with a white-tinted share icon at the left, and a left drag paints a red strip with a
 * delete icon at the right. Finished swipes go to `newSwipeCallback`; while it is null they are
 * ignored.
 */
package peldatec.com.translatephoto.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.utils.Utils
import md.darthkiler.headersrecyclerview.SwipeUtils

class NewSwipe(context: Context) : SwipeUtils(true, true) {

    abstract class NewSwipeCallback {
        abstract fun onSwipeLeft(adapterPosition: Int)
        abstract fun onSwipeRight(adapterPosition: Int)
    }

    var newSwipeCallback: NewSwipeCallback? = null

    /**
     * `!!` makes construction throw if the drawable cannot be loaded; the delete icon is nullable
     * instead.
     */
    private val shareIcon =
        ContextCompat.getDrawable(context, R.drawable.ic_share_ic)!!
            .apply { setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN) }
    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_cell_ic)

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView = viewHolder.itemView
        // Both strips, including the share one, are drawn only when the delete drawable loaded.
        if (deleteIcon != null) {

            if (dX > 0) {
                val padding = Utils.dpToPx(27)
                // Vertically centres the icon, e.g. a 200 px row with a 48 px icon gives a top of
                // row top + 76.
                val top = itemView.top + (itemView.height - shareIcon.intrinsicHeight) / 2
                val bottom = top + shareIcon.intrinsicHeight
                val right = itemView.left + padding + shareIcon.intrinsicWidth
                val left = itemView.left + padding
                shareIcon.setBounds(left, top, right, bottom)

                // The strip spans x from 0 to dX, so it grows with the drag and fills the space
                // the row has left.
                val rect = Rect(0, itemView.top, dX.toInt(), itemView.bottom)
                val paint = Paint()
                paint.color = Color.parseColor("#FF278EFF")
                c.drawRect(rect, paint)

                shareIcon.draw(c)
            } else if (dX < 0) {
                val padding = Utils.dpToPx(27)
                val top = itemView.top + (itemView.height - deleteIcon.intrinsicHeight) / 2
                val bottom = top + deleteIcon.intrinsicHeight
                val right = itemView.right - padding
                val left = right - deleteIcon.intrinsicWidth
                deleteIcon.setBounds(left, top, right, bottom)

                // Mirror of the right-swipe strip: dX is negative, so the strip starts at width +
                // dX and ends at the right edge.
                val rect = Rect(itemView.width + dX.toInt(), itemView.top, itemView.width, itemView.bottom)
                val paint = Paint()
                paint.color = Color.parseColor("#FFFF645A")
                c.drawRect(rect, paint)

                deleteIcon.draw(c)
            }
        }
    }

    override fun onSwipeLeft(adapterPosition: Int) {
        newSwipeCallback?.onSwipeLeft(adapterPosition)
    }

    override fun onSwipeRight(adapterPosition: Int) {
        newSwipeCallback?.onSwipeRight(adapterPosition)
    }
}
