/*
 * Shows a paged list of Report items, each in an item_report row. Binding sets the report, the
 * shared ReportsCallback and a new TimeFormatter into the layout. Reports with the same id count
 * as the same row, and equals decides whether that row is redrawn.
 */
package com.talvitix.filmy.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.models.Report
import com.talvitix.filmy.databinding.ItemReportBinding
import com.talvitix.filmy.ui.callbacks.ReportsCallback
import com.talvitix.filmy.utils.TimeFormatter

class ReportsAdapter(private val callback: ReportsCallback) :
    PagedListAdapter<Report, ReportsAdapter.ReportHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Report>() {
            // Equal ids let DiffUtil keep and move the existing row rather than remove and insert
            // one.
            override fun areItemsTheSame(oldItem: Report, newItem: Report): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Report, newItem: Report): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportHolder {
        val binding = DataBindingUtil.inflate<ItemReportBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_report, parent, false
        )
        return ReportHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: ReportHolder, position: Int) {
        // The non-null assertion requires the item at this position to be loaded.
        holder.bind(getItem(position)!!)
    }

    inner class ReportHolder(private val binding: ItemReportBinding,
                             private val callback: ReportsCallback) :
            RecyclerView.ViewHolder(binding.root) {


        fun bind(report: Report) {
            binding.report = report
            binding.callback = callback
            // A fresh formatter is created on each bind, not shared between rows.
            binding.formatter = TimeFormatter()
        }
    }
}
