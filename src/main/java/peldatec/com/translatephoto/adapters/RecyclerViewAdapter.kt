/*
 * Renders a list of RecyclerViewItem entries with data binding. Each item's layout id doubles as
 * its view type, so onCreateViewHolder inflates that layout and onBindViewHolder hands the binding
 * to the item to set its variable.
 */
package peldatec.com.translatephoto.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewAdapter : RecyclerView.Adapter<BindingViewHolder>() {

    private val items = mutableListOf<RecyclerViewItem>()

    private fun getItem(position: Int): RecyclerViewItem {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        getItem(position).bind(holder.binding)
        // Applies the new variable at once rather than on the next frame, so a reused row is not
        // drawn with its previous item's values.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BindingViewHolder {
        val binding =
                DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                )

        return BindingViewHolder(binding)
    }

    fun updateData(newItems: List<RecyclerViewItem>) {
        items.clear()
        items.addAll(newItems)
        // Replaces the whole list, so every visible row is rebound.
        notifyDataSetChanged()
    }

}
