/*
 * Supplies a data-binding adapter for an "items" attribute, so a layout can hand a list straight
 * to a RecyclerView, which gets a RecyclerViewAdapter on first use.
 */
package peldatec.com.translatephoto.utils

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import peldatec.com.translatephoto.adapters.RecyclerViewAdapter
import peldatec.com.translatephoto.adapters.RecyclerViewItem

object BindingAdapters {

  @JvmStatic
  @BindingAdapter("items")
  fun setRecyclerViewItems(recyclerView: RecyclerView, items: List<RecyclerViewItem>?) {
    // A RecyclerViewAdapter already set is reused; a missing adapter or one of another type is
    // replaced by a new RecyclerViewAdapter. A null list is passed on as empty, which clears the
    // shown items.
    var adapter = recyclerView.adapter as? RecyclerViewAdapter
    if (adapter == null) {
      adapter = RecyclerViewAdapter()
      recyclerView.adapter = adapter
    }
    adapter.updateData(items ?: emptyList())
  }
}
