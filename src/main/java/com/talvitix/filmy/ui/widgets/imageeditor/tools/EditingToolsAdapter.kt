package com.talvitix.filmy.ui.widgets.imageeditor.tools

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R

/**
 * The row of editor tools. A meme (an image to work on) gets every tool; a dialogue (text on a
 * solid colour) gets no filter and no image overlay, as the filter list is only wired for memes.
 */
class EditingToolsAdapter(isMemePost: Boolean, private val onItemSelected: OnItemSelected) :
        RecyclerView.Adapter<EditingToolsAdapter.ToolHolder>() {

    interface OnItemSelected {
        fun onToolSelected(toolType: ToolType)
    }

    private val tools = if (isMemePost) ToolType.values().toList()
    else listOf(ToolType.BRUSH, ToolType.TEXT, ToolType.ERASER, ToolType.EMOJI, ToolType.STICKER)

    override fun getItemCount() = tools.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ToolHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_editing_tools, parent, false) as TextView)

    override fun onBindViewHolder(holder: ToolHolder, position: Int) {
        val tool = tools[position]
        holder.txtTool.setText(tool.label)
        holder.txtTool.setOnClickListener { onItemSelected.onToolSelected(tool) }
    }

    class ToolHolder(val txtTool: TextView) : RecyclerView.ViewHolder(txtTool)
}
