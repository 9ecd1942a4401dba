/*
 * Shows every PhotoFilter enum constant, in declaration order, as one TextView row. It keeps no
 * selection, and each tap calls the FilterListener passed to the constructor.
 */
package com.talvitix.filmy.ui.widgets.imageeditor.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import ja.burhanrashid52.photoeditor.PhotoFilter

/**
 * Lists every PhotoFilter by name ("BLACK_WHITE" shows as "Black white"); a tap applies it.
 */
class FilterViewAdapter(private val filterListener: FilterListener) :
        RecyclerView.Adapter<FilterViewAdapter.FilterHolder>() {

    private val filters = PhotoFilter.values()

    override fun getItemCount() = filters.size

    /**
     * The cast requires row_filter_view's root to be a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FilterHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_filter_view, parent, false) as TextView)

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        val filter = filters[position]
        // The whole name is lowercased and only its first letter is raised again, so the words
        // after each underscore stay lowercase.
        holder.txtFilterName.text = filter.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
        holder.txtFilterName.setOnClickListener { filterListener.onFilterSelected(filter) }
    }

    class FilterHolder(val txtFilterName: TextView) : RecyclerView.ViewHolder(txtFilterName)
}
