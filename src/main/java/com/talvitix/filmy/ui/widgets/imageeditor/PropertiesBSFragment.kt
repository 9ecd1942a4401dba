package com.talvitix.filmy.ui.widgets.imageeditor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talvitix.filmy.R

/**
 * Bottom sheet with the brush settings: a colour row and opacity and size sliders (0 to 100 each).
 * Every change goes straight to the listener.
 */
class PropertiesBSFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    interface Properties {
        fun onColorChanged(colorCode: Int)
        fun onOpacityChanged(opacity: Int)
        fun onBrushSizeChanged(brushSize: Int)
    }

    private var properties: Properties? = null

    fun setPropertiesChangeListener(properties: Properties) {
        this.properties = properties
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SeekBar>(R.id.sbOpacity).setOnSeekBarChangeListener(this)
        view.findViewById<SeekBar>(R.id.sbSize).setOnSeekBarChangeListener(this)
        addColorSwatches(view.findViewById(R.id.brushColors), EDITOR_COLORS) { properties?.onColorChanged(it) }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.sbOpacity -> properties?.onOpacityChanged(progress)
            R.id.sbSize -> properties?.onBrushSizeChanged(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

/** The fixed palette of the brush and text editors. */
internal val EDITOR_COLORS = intArrayOf(Color.BLACK, Color.WHITE, Color.RED, Color.parseColor("#FF9800"),
        Color.YELLOW, Color.GREEN, Color.parseColor("#00BCD4"), Color.BLUE, Color.parseColor("#9C27B0"), Color.GRAY)

/**
 * Fills [row] with one outlined square per colour (a transparent one shows as an empty outline);
 * a tap hands its colour to [onPick].
 */
internal fun addColorSwatches(row: LinearLayout, colors: IntArray, onPick: (Int) -> Unit) {
    val size = (36 * row.resources.displayMetrics.density).toInt()
    colors.forEach { color ->
        row.addView(View(row.context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 4 }
            background = GradientDrawable().apply { setColor(color); setStroke(2, Color.GRAY) }
            setOnClickListener { onPick(color) }
        })
    }
}
