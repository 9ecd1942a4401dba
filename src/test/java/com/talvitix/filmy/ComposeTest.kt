/*
 * Drives the image editor through its tool strip, sheets and dialogs, then reads back the editor's
 * view tree, the brush layer's drawn paints and the saved image. The first test uses each tool
 * once and checks the file handed to the share screen. The second covers where the background
 * comes from: another app's share, the gallery and the camera, including a camera result delivered
 * after the screen is recreated. Editor child 1 is treated as the brush layer, and children from
 * index 2 on as placed items.
 */
package com.talvitix.filmy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.android.colorpicker.ColorPickerView
import com.talvitix.filmy.data.models.PostType
import com.talvitix.filmy.ui.activities.ComposePostActivity
import com.talvitix.filmy.ui.activities.SharePostActivity
import com.talvitix.filmy.ui.widgets.imageeditor.EmojiBSFragment
import com.talvitix.filmy.ui.widgets.imageeditor.PropertiesBSFragment
import com.talvitix.filmy.ui.widgets.imageeditor.StickerBSFragment
import com.talvitix.filmy.ui.widgets.imageeditor.TextEditorDialogFragment
import com.talvitix.filmy.ui.widgets.imageeditor.tools.ToolType
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 10: compose, the image editor. */
class ComposeTest : AppTest() {

    /**
     * The strip lists tools in ToolType declaration order, so the button at a tool's ordinal must
     * carry that tool's label before it is clicked.
     */
    private fun ComposePostActivity.tool(type: ToolType) {
        val button = findViewById<RecyclerView>(R.id.rvTools).item(ToolType.values().indexOf(type)) as TextView
        assertEquals(getString(type.label), button.text.toString())
        button.performClick()
        idle()
    }

    /**
     * Root view of the one open fragment of type T; single() fails if none or several are present.
     */
    private inline fun <reified T : DialogFragment> ComposePostActivity.sheet(): View =
            supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()

    /**
     * A diagonal drag from (10,10) to (60,60) on the brush layer, sent as down, move and up
     * events.
     */
    private fun stroke(editor: PhotoEditorView) {
        val layer = editor.getChildAt(1)
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEach { (action, at) ->
            layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
    }

    /** The paints of the strokes the brush layer draws. */
    private fun strokes(editor: PhotoEditorView): List<Paint> {
        // Drawing the layer onto a canvas lets the shadow canvas report the paint of each path
        // drawn, in order.
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        editor.getChildAt(1).draw(canvas)
        return shadowOf(canvas).run { (0 until pathPaintHistoryCount).map { getDrawnPathPaint(it) } }
    }

    private fun placed(editor: PhotoEditorView) = (2 until editor.childCount).map { editor.getChildAt(it) }

    /**
     * Depth-first search for the first ColorPickerView in a view tree.
     */
    private fun View.colorPicker(): ColorPickerView? = this as? ColorPickerView
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).colorPicker() } }

    @Test
    fun editsThePictureAndNextSavesWhatWasDrawn() {
        signIn()
        val screen = launch(ComposePostActivity::class.java, Intent(app, ComposePostActivity::class.java).putExtra("post_type", PostType.MEME.ordinal)).get()
        val editor = screen.findViewById<PhotoEditorView>(R.id.photoEditorView)
        val label = screen.findViewById<TextView>(R.id.txtCurrentTool)

        screen.findViewById<View>(R.id.imgColorChanger).performClick()
        idle()
        // Picks blue in the color dialog and confirms it; the background bitmap then starts with a
        // blue pixel.
        ShadowDialog.getLatestDialog().window!!.decorView.colorPicker()!!.setColor(Color.BLUE, true)
        answer(true)
        assertEquals(Color.BLUE, (editor.source.drawable as BitmapDrawable).bitmap.getPixel(0, 0))

        screen.tool(ToolType.BRUSH)
        // The third swatch, at index 2, is expected to give a red brush; dismissing the sheet
        // leaves the Brush label.
        screen.sheet<PropertiesBSFragment>().findViewById<ViewGroup>(R.id.brushColors).getChildAt(2).performClick()
        screen.supportFragmentManager.fragments.filterIsInstance<PropertiesBSFragment>().single().dismiss()
        assertEquals("Brush", label.text.toString())
        stroke(editor)
        assertEquals(listOf(Color.RED), strokes(editor).map { it.color })
        screen.tool(ToolType.ERASER)
        assertEquals("Eraser mode", label.text.toString())
        stroke(editor)
        // The eraser stroke is the second recorded path, and its paint has a transfer mode set.
        assertNotNull(strokes(editor)[1].xfermode)

        screen.tool(ToolType.TEXT)
        screen.sheet<TextEditorDialogFragment>().run {
            findViewById<EditText>(R.id.add_text_edit_text).setText("Hello")
            findViewById<View>(R.id.add_text_done_tv).performClick()
        }
        screen.tool(ToolType.EMOJI)
        screen.sheet<EmojiBSFragment>().findViewById<RecyclerView>(R.id.rvEmoji).item(0).performClick()
        idle()
        // Text and emoji are both placed as TextViews, in the order they were added.
        assertEquals(listOf("Hello", "😀"), placed(editor).filterIsInstance<TextView>().map { it.text.toString() })

        screen.tool(ToolType.FILTER)
        val filters = screen.findViewById<RecyclerView>(R.id.rvFilterView)
        // The filter list follows PhotoFilter order, so an ordinal selects a filter; NONE clears
        // the color filter again.
        filters.item(PhotoFilter.NEGATIVE.ordinal).performClick()
        assertNotNull(editor.source.colorFilter)
        filters.item(PhotoFilter.NONE.ordinal).performClick()
        assertNull(editor.source.colorFilter)
        // Back while filtering leaves filter mode and restores the Editor label instead of closing
        // the screen.
        screen.onBackPressed()
        assertEquals("Editor", label.text.toString())
        assertFalse(screen.isFinishing)

        screen.tool(ToolType.STICKER)
        screen.sheet<StickerBSFragment>().findViewById<RecyclerView>(R.id.rvEmoji).item(0).performClick()
        screen.tool(ToolType.IMAGE)
        screen.pick(pngFile(Color.GREEN))
        idle()
        // The sticker and the picked image are the two placed ImageViews; undo removes the last
        // one and redo restores it.
        assertEquals(2, placed(editor).filterIsInstance<ImageView>().size)
        screen.findViewById<View>(R.id.imgUndo).performClick()
        idle()
        assertEquals(1, placed(editor).filterIsInstance<ImageView>().size)
        screen.findViewById<View>(R.id.imgRedo).performClick()
        idle()
        assertEquals(2, placed(editor).filterIsInstance<ImageView>().size)

        screen.tapMenu(R.id.composePostToolbar, R.id.menu_next)
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SharePostActivity::class.java.name, next.component!!.className)
        assertEquals(PostType.MEME.ordinal, next.getIntExtra("post_type", -1))
        // The saved image is read from the file path of the stream URI and has the editor's size.
        val saved = BitmapFactory.decodeFile(next.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path)
        assertEquals(editor.width to editor.height, saved.width to saved.height)
        // The bottom-right pixel must still show the blue background, and green from the placed
        // image must appear somewhere.
        assertEquals(Color.BLUE, saved.getPixel(saved.width - 1, saved.height - 1))
        val pixels = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
        assertTrue(Color.GREEN in pixels)
    }

    @Test
    fun theBackgroundComesFromAnotherAppTheGalleryOrTheCamera() {
        signIn()
        val send = Intent(Intent.ACTION_SEND).setType("image/png")
        // Exactly one activity accepts an image/png share, and it must be the editor.
        val target = app.packageManager.queryIntentActivities(send, 0).single().activityInfo
        assertEquals(ComposePostActivity::class.java.name, target.name)
        // Waits until the background bitmap's top-left pixel has the given color.
        fun ComposePostActivity.shows(color: Int) =
                await { (findViewById<PhotoEditorView>(R.id.photoEditorView).source.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == color }
        // A share without an image starts a plain canvas.
        launch(ComposePostActivity::class.java, Intent(send).setClassName(app, target.name)).get().shows(app.getColor(R.color.color_light_gray))

        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pngFile(Color.GREEN)))
        val controller = launch(ComposePostActivity::class.java, send.setClassName(app, target.name))
        val screen = controller.get()
        val editor = screen.findViewById<PhotoEditorView>(R.id.photoEditorView)
        screen.shows(Color.GREEN)
        // Every ToolType has a button in the strip.
        assertEquals(ToolType.values().size, screen.findViewById<RecyclerView>(R.id.rvTools).adapter!!.itemCount)

        screen.tool(ToolType.EMOJI)
        screen.sheet<EmojiBSFragment>().findViewById<RecyclerView>(R.id.rvEmoji).item(0).performClick()
        // A new gallery background replaces the old one and removes the placed emoji.
        screen.findViewById<View>(R.id.imgGallery).performClick()
        screen.pick(pngFile(Color.MAGENTA))
        screen.shows(Color.MAGENTA)
        assertEquals(emptyList<View>(), placed(editor))

        screen.findViewById<View>(R.id.imgCamera).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera app writes through the content URI the app grants it, while the screen may
        // be recreated.
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The capture output is a content URI, written here as the camera app would before the
        // result arrives.
        assertEquals("content", output.scheme)
        app.contentResolver.openOutputStream(output)!!.use { pngFile(Color.YELLOW).inputStream().copyTo(it) }
        val recreated = controller.recreate().get()
        // The result reaches a recreated instance, so the yellow background shows that the output
        // URI outlives the first instance.
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, null)
        recreated.shows(Color.YELLOW)
    }
}
