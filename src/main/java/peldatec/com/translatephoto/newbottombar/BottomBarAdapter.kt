/*
 * Shows a fixed row of bottom-bar tabs in a RecyclerView and tracks the selected one by its enum
 * ordinal. A tap or a call to selectPosition updates that ordinal and rebinds every row, so the
 * highlight and text colour are redrawn. Only a tap calls onBottomBarListStateChanged.
 */
package peldatec.com.translatephoto.newbottombar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import peldatec.com.translatephoto.R

class BottomBarAdapter(
    val context: Context,
    val onBottomBarListStateChanged: (state: BottomBarStates) -> Unit
) : RecyclerView.Adapter<BottomBarAdapter.TabHolder>() {

    /**
     * Holds the selected state's enum ordinal, not its list position. The two differ because the
     * list is not in enum order: ObjectMode is third in the list but last in the enum. It starts
     * at 0, which is SnapMode.
     */
    private var selectedOrdinal = 0

    /**
     * CropMode is not in this list, so its null label is never bound to a tab.
     */
    val list = arrayOf(
        BottomBarStates.SnapMode,
        BottomBarStates.DocumentMode,
        BottomBarStates.ObjectMode,
        BottomBarStates.Import
    )

    inner class TabHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(bottomBarStates: BottomBarStates) {
            itemView.findViewById<TextView>(R.id.bottom_bar_tab_item_text).text = bottomBarStates.getString(context)

            itemView.isSelected = selectedOrdinal == bottomBarStates.ordinal

            itemView.setOnClickListener {
                selectedOrdinal = bottomBarStates.ordinal

                // The callback runs before the rebind, so the listener receives the new state
                // while the old highlight is still drawn. notifyDataSetChanged rebinds every tab
                // because both the old and the new selection change.
                onBottomBarListStateChanged(bottomBarStates)
                notifyDataSetChanged()
            }

            // The selected tab uses the accent colour, and the others use a fixed grey.
            itemView.findViewById<TextView>(R.id.bottom_bar_tab_item_text).setTextColor(
                if (selectedOrdinal == bottomBarStates.ordinal) {
                    ContextCompat.getColor(context, R.color.colorAccent)
                } else {
                    Color.parseColor("#FF343434")
                }
            )
        }
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        return TabHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.bottom_bar_tab_item, parent, false)
        )
    }

    /**
     * Moves the highlight without calling onBottomBarListStateChanged.
     */
    fun selectPosition(state: BottomBarStates) {
        selectedOrdinal = state.ordinal

        notifyDataSetChanged()
    }
}
