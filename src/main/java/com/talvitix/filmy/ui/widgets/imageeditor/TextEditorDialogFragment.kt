/*
 * The caller creates the dialog through show, which packs the initial text, size and colours into
 * arguments. onViewCreated reads them back into local variables; the slider and the two swatch
 * rows update those variables, and the Done click sends them. The edit box is restyled on every
 * change, so it matches the values Done will report. The listener is attached after show with
 * setOnTextEditorListener; if none is set, Done only closes the dialog.
 */
package com.talvitix.filmy.ui.widgets.imageeditor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.talvitix.filmy.R

/**
 * Dialog to write a text and choose its size (sp), colour and background colour. The text box
 * previews the style; Done hands a non-empty text to the listener, then closes.
 */
class TextEditorDialogFragment : DialogFragment() {

    interface TextEditor {
        fun onDone(text: String, size: Float, colorCode: Int, backgroundColorCode: Int)
    }

    private var textEditor: TextEditor? = null

    fun setOnTextEditorListener(textEditor: TextEditor) {
        this.textEditor = textEditor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.add_text_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without show, which is the only
        // place the arguments are set.
        val args = requireArguments()
        var size = args.getFloat(EXTRA_SIZE)
        var colorCode = args.getInt(EXTRA_COLOR)
        var backgroundColorCode = args.getInt(EXTRA_BACKGROUND_COLOR)

        val editText = view.findViewById<EditText>(R.id.add_text_edit_text).apply {
            setText(args.getString(EXTRA_TEXT))
            // textSize is taken in sp, the same unit the slider and onDone use.
            textSize = size
            setTextColor(colorCode)
            setBackgroundColor(backgroundColorCode)
        }

        view.findViewById<SeekBar>(R.id.sbTextSize).apply {
            // The slider is offset by MIN_SIZE: the default size 24 gives progress 14, and
            // progress 0 means 10 sp. The listener is attached only afterwards, so this assignment
            // does not call it.
            progress = (size - MIN_SIZE).toInt()
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The reverse of the offset above: progress 30 gives a size of 40 sp.
                    size = MIN_SIZE + progress
                    editText.textSize = size
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }

        addColorSwatches(view.findViewById(R.id.textColors), EDITOR_COLORS) {
            colorCode = it
            editText.setTextColor(it)
        }
        // Only the background row gets Color.TRANSPARENT in front, so the text can have no
        // background. That swatch shows as an empty outline.
        addColorSwatches(view.findViewById(R.id.textBackgroundColors), intArrayOf(Color.TRANSPARENT) + EDITOR_COLORS) {
            backgroundColorCode = it
            editText.setBackgroundColor(it)
        }

        view.findViewById<View>(R.id.add_text_done_tv).setOnClickListener {
            // Only a truly empty text is held back, and the dialog still closes. A text of only
            // spaces is not empty, so it is sent.
            val text = editText.text.toString()
            // Called before dismiss: the listener still reads this dialog's view.
            if (text.isNotEmpty()) textEditor?.onDone(text, size, colorCode, backgroundColorCode)
            dismiss()
        }
    }

    companion object {
        private const val TAG = "TextEditorDialogFragment"
        private const val EXTRA_TEXT = "extra_text"
        private const val EXTRA_SIZE = "extra_size"
        private const val EXTRA_COLOR = "extra_color_code"
        private const val EXTRA_BACKGROUND_COLOR = "extra_background_color_code"
        private const val MIN_SIZE = 10f

        /** Shows the dialog, prefilled with the given text and style, and returns it. */
        fun show(activity: AppCompatActivity, text: String = "", size: Float = 24f,
                 @ColorInt colorCode: Int = Color.BLACK, @ColorInt backgroundColorCode: Int = Color.TRANSPARENT) =
                TextEditorDialogFragment().apply {
                    // bundleOf keeps the Float and Int types, which onViewCreated reads back with
                    // getFloat and getInt under the same keys.
                    arguments = bundleOf(EXTRA_TEXT to text, EXTRA_SIZE to size, EXTRA_COLOR to colorCode,
                            EXTRA_BACKGROUND_COLOR to backgroundColorCode)
                    show(activity.supportFragmentManager, TAG)
                }
    }
}
