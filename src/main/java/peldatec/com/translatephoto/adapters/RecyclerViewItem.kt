/*
 * Pairs data with a layout and a binding variable id, into which bind stores the data.
 */
package peldatec.com.translatephoto.adapters

import androidx.databinding.ViewDataBinding

data class RecyclerViewItem(
        val data: Any,
        val layoutId: Int,
        val variableId: Int) {
    fun bind(binding: ViewDataBinding) {
        binding.setVariable(variableId, data)
    }
}
