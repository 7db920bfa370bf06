package md.darthkiler.headersrecyclerview

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import md.darthkiler.headersrecyclerview.items.HeaderItem
import md.darthkiler.headersrecyclerview.items.Item

/**
 * A list of items grouped under header rows. Headers come from getHeadersItems and are ordered
 * newest first by lastModify; each item goes under the last header that is not older than it
 * (for "today" at now and "earlier" at now - 24 h: items of the last 24 h under "today", the rest
 * under "earlier"). Headers without items are left out, and each header's itemsCount is the
 * number of its items, shown in the holder's getCounterId view.
 */
abstract class HeadersRecyclerViewAdapter(list: List<Item>, val context: Context) :
    RecyclerView.Adapter<HeadersRecyclerViewAdapter.HeadersRecyclerViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(item: Item)
    }

    private val items: MutableList<Item> = list.toMutableList()
    private var rows: List<Any> = emptyList()
    private var onClickListener: OnItemClickListener? = null

    abstract fun getSortType(): SortType

    abstract fun getHeadersItems(): List<HeaderItem>

    fun setOnClickListener(listener: OnItemClickListener?) {
        onClickListener = listener
    }

    fun getItemForPosition(position: Int): Item = rows()[position] as Item

    fun deleteItem(position: Int) {
        items.remove(getItemForPosition(position))
        rows = buildRows()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows().size

    override fun getItemViewType(position: Int): Int = if (rows()[position] is HeaderItem) TYPE_HEADER else TYPE_ITEM

    override fun onBindViewHolder(holder: HeadersRecyclerViewHolder, position: Int) {
        when (val row = rows()[position]) {
            is HeaderItem -> {
                holder.itemView.findViewById<android.widget.TextView>(holder.getCounterId())?.text = row.itemsCount.toString()
                holder.itemView.setOnClickListener(null)
                holder.onBindHeader(row)
            }
            is Item -> {
                holder.itemView.setOnClickListener { onClickListener?.onItemClick(row) }
                holder.onBindItem(row)
            }
        }
    }

    private fun rows(): List<Any> {
        if (rows.isEmpty() && items.isNotEmpty()) rows = buildRows()
        return rows
    }

    private fun buildRows(): List<Any> {
        val headers = getHeadersItems().sortedByDescending { it.lastModify }
        val groups = headers.map { mutableListOf<Item>() }
        for (item in items.sortedByDescending { it.lastModify }) {
            var index = 0
            while (index + 1 < headers.size && item.lastModify <= headers[index + 1].lastModify) index++
            groups[index].add(item)
        }
        val result = mutableListOf<Any>()
        headers.forEachIndexed { index, header ->
            header.itemsCount = groups[index].size
            if (groups[index].isNotEmpty()) {
                result.add(header)
                result.addAll(groups[index])
            }
        }
        return result
    }

    abstract class HeadersRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun onItemSelectedStateChanged(selected: Boolean)
        abstract fun onOpenEditMode()
        abstract fun onCloseEditMode()
        abstract fun getCounterId(): Int
        abstract fun onBindHeader(item: HeaderItem)
        abstract fun onBindItem(item: Item)
    }

    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_HEADER = 2
    }
}
