/*
 * Shows a paged list of Template rows in a RecyclerView. The diff callback lets PagedListAdapter
 * compute changes between lists: rows match by id and are rebound only when the items are not
 * equal. Each row inflates item_template through data binding, and the holder passes the template,
 * the TemplateCallback given to this adapter and a TimeFormatter to that binding.
 */
package com.talvitix.filmy.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.databinding.ItemTemplateBinding
import com.talvitix.filmy.ui.callbacks.TemplateCallback
import com.talvitix.filmy.utils.TimeFormatter
import timber.log.Timber

class TemplatesAdapter(private val callback: TemplateCallback) :
        PagedListAdapter<Template, TemplatesAdapter.TemplateItemHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Matching by id lets a changed template keep its row and be rebound rather than removed
         * and re-added. Content equality uses Template's equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Template>() {
            override fun areItemsTheSame(oldItem: Template, newItem: Template): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Template, newItem: Template): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCurrentListChanged(previousList: PagedList<Template>?, currentList: PagedList<Template>?) {
        super.onCurrentListChanged(previousList, currentList)

        // Logs both lists at error level each time a new list is submitted.
        Timber.e("Previous list: $previousList vs Current list: $currentList")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateItemHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val itemBinding: ItemTemplateBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.item_template,
                parent,
                false)

        return TemplateItemHolder(itemBinding, callback)
    }

    override fun onBindViewHolder(holder: TemplateItemHolder, position: Int) {
        // getItem returns null for a position whose page is not loaded yet. In that case this
        // throws instead of binding an empty row.
        val obj = getItem(position) ?: throw NullPointerException()

        holder.bind(obj)
    }

    inner class TemplateItemHolder(private val binding: ItemTemplateBinding, private val callback: TemplateCallback) : RecyclerView.ViewHolder(binding.root) {
        fun bind(template: Template) {
            binding.template = template
            binding.callback = callback
            // A new TimeFormatter is created on every bind.
            binding.timeFormatter = TimeFormatter()
        }
    }

}
