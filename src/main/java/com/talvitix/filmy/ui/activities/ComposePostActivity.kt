/*
 * Hosts a post-image editor: it picks a base image from a shared stream, a "pic_url" extra or a
 * plain light-gray bitmap, then wraps the PhotoEditorView in a PhotoEditor that every tool, bottom
 * sheet and dialog callback drives. Click events from ComposePostViewModel are observed to run
 * undo, redo, camera, gallery, color and close actions. The Next menu item saves the edited canvas
 * into tempImageFile, stores the resulting uri on the view model and navigates to the post data
 * screen. photoEditor must be built in setupEditor before any observer or callback fires, and
 * tempImageFile is shared by camera capture and saving. The isOverlayImage flag decides whether a
 * gallery pick replaces the base image or is added on top of it.
 */
package com.talvitix.filmy.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.talvitix.filmy.R
import com.talvitix.filmy.common.extensions.loadScaledBitmap
import com.talvitix.filmy.common.extensions.setColoredBitmap
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.common.picker.Picker
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.models.PostType
import com.talvitix.filmy.databinding.ActivityComposePostBinding
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.factory.Dialog
import com.talvitix.filmy.ui.viewmodels.ComposePostViewModel
import com.talvitix.filmy.ui.widgets.imageeditor.EmojiBSFragment
import com.talvitix.filmy.ui.widgets.imageeditor.PropertiesBSFragment
import com.talvitix.filmy.ui.widgets.imageeditor.StickerBSFragment
import com.talvitix.filmy.ui.widgets.imageeditor.TextEditorDialogFragment
import com.talvitix.filmy.ui.widgets.imageeditor.filters.FilterListener
import com.talvitix.filmy.ui.widgets.imageeditor.filters.FilterViewAdapter
import com.talvitix.filmy.ui.widgets.imageeditor.tools.EditingToolsAdapter
import com.talvitix.filmy.ui.widgets.imageeditor.tools.ToolType
import com.talvitix.filmy.utils.createTempImageFile
import com.talvitix.filmy.utils.load
import com.talvitix.filmy.utils.toast
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.jaredrummler.android.colorpicker.ColorPickerView
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Acts as the listener for editor events, the tools list, the brush, emoji and sticker sheets, the
 * filter list and the color picker dialog, so each of those callbacks ends in a photoEditor call.
 */
class ComposePostActivity : BaseActivity(), OnPhotoEditorListener, EditingToolsAdapter.OnItemSelected,
        PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener, StickerBSFragment.StickerListener,
        FilterListener, ColorPickerDialogListener {

    private val composePostViewModel: ComposePostViewModel by viewModel()

    /**
     * One instance is reused by showFilter, which clones the live layout into it on every call, so
     * no stale constraints carry over between calls.
     */
    private val constraintSet: ConstraintSet by lazy { ConstraintSet() }
    /**
     * Each bottom sheet is created on first use with this activity as its listener, and the same
     * instance is shown again on later taps.
     */
    private val propertiesFragment: PropertiesBSFragment by lazy { PropertiesBSFragment().apply { setPropertiesChangeListener(this@ComposePostActivity) } }
    private val emojiFragment: EmojiBSFragment by lazy { EmojiBSFragment().apply { setEmojiListener(this@ComposePostActivity) } }
    private val stickerFragment: StickerBSFragment by lazy { StickerBSFragment().apply { setStickerListener(this@ComposePostActivity) } }

    /**
     * Set only when Next is tapped, so the save observers that hide or show it do nothing before
     * the first tap.
     */
    private var nextMenuItem: MenuItem? = null
    private var isCameFromShareIntent: Boolean = false
    private var isMemePost: Boolean = false
    /**
     * Set only by showFilter; onBackPressed reads it so Back slides the filter list away instead
     * of leaving the screen.
     */
    private var isFilterVisible: Boolean = false
    /**
     * True while a gallery pick should be added as an overlay rather than replace the base image;
     * onActivityResult resets it.
     */
    internal var isOverlayImage = false

    internal lateinit var photoEditor: PhotoEditor
    /**
     * Camera captures write into this path and saveImage writes the edited output to it, so a
     * captured photo file is overwritten by the save.
     */
    internal lateinit var tempImageFile: File

    /**
     * On Activity Create
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera's file outlives a recreation while the camera app is open.
        savedInstanceState?.getString("temp_image_file")?.let { tempImageFile = File(it) }
        // The binding gets this activity as lifecycle owner so that LiveData bound in the layout
        // stays updated.
        val binding = DataBindingUtil.setContentView<ActivityComposePostBinding>(this, R.layout.activity_compose_post)
        binding.lifecycleOwner = this
        binding.viewModel = composePostViewModel

        setSupportActionBar(findViewById(R.id.composePostToolbar))

        supportActionBar?.apply {
            title = null
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // This runs after setContentView because checkIfShareAction loads the shared image into
        // the editor view from the inflated layout.
        isCameFromShareIntent = checkIfShareAction()

        val imageUrl = intent.getStringExtra("pic_url")

        // Any one of three conditions is enough to make the post a meme. For example, with no
        // share and no "pic_url", a "post_type" equal to PostType.MEME.ordinal gives true, while a
        // missing extra falls back to -1, which no ordinal equals.
        isMemePost = isCameFromShareIntent || imageUrl != null || PostType.MEME.ordinal == intent.getIntExtra("post_type", -1)
        val photoEditorView = findViewById<PhotoEditorView>(R.id.photoEditorView)
        setupEditor(photoEditorView, imageUrl)


        findViewById<RecyclerView>(R.id.rvTools).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The tools adapter receives isMemePost together with this activity as its selection
            // listener.
            adapter = EditingToolsAdapter(isMemePost, this@ComposePostActivity)
        }

        // The filter list gets an adapter only for meme posts, so FILTER slides in an empty list
        // otherwise.
        if (isMemePost) {
            findViewById<RecyclerView>(R.id.rvFilterView).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = FilterViewAdapter(this@ComposePostActivity)
            }
        }

        // The observers are registered last, once photoEditor has been built by setupEditor,
        // because each one calls into it.
        initObservers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a file that has been created is saved, because reading an uninitialized lateinit
        // would throw.
        if (::tempImageFile.isInitialized) outState.putString("temp_image_file", tempImageFile.path)
    }

    /**
     * Returns true only for an ACTION_SEND intent that has a MIME type and a Uri stream, and loads
     * that stream as the base image as a side effect.
     */
    private fun checkIfShareAction(): Boolean {
        val action = intent.action
        val type = intent.type
        if (Intent.ACTION_SEND == action && type != null) {
            // A share with no image starts like a new post.
            val sharedUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri ?: return false
            findViewById<PhotoEditorView>(R.id.photoEditorView).source.load(sharedUri)
            return true
        }
        return false
    }

    /**
     * @param photoEditorView  PhotoEditorView
     * @param imageUrl         Url of Editable Image
     * @return Nothing
     */
    private fun setupEditor(photoEditorView: PhotoEditorView?, imageUrl: String?) {
        photoEditorView?.apply {

            // A shared image was already loaded by checkIfShareAction, so this branch is skipped
            // to keep it from being overwritten by the URL or the gray fill.
            if (!isCameFromShareIntent)
                if (imageUrl != null) source.load(imageUrl) else source.setColoredBitmap(ContextCompat.getColor(context, R.color.color_light_gray))

            // Pinch-to-scale is turned on for text added to the canvas; the editor is built on the
            // view whose source was just set.
            photoEditor = PhotoEditor.Builder(this@ComposePostActivity, this)
                    .setPinchTextScalable(true)
                    .build()
            photoEditor.setOnPhotoEditorListener(this@ComposePostActivity)
        }
    }

    /**
     * Init's all the objects which are live observed
     *
     * @return Nothing
     */
    private fun initObservers() {

        // Undo and redo go straight to PhotoEditor, which keeps its own history of added views.
        composePostViewModel.undoClickEvent.observe(this, Observer { photoEditor.undo() })

        composePostViewModel.redoClickEvent.observe(this, Observer { photoEditor.redo() })

        composePostViewModel.cameraClickEvent.observe(this, Observer {
            // The previous camera file is deleted before a fresh temp file replaces the reference.
            if (::tempImageFile.isInitialized) tempImageFile.delete()

            tempImageFile = createTempImageFile()
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The camera writes the full-size photo into tempImageFile through the app's file
            // provider, and request 11 in onActivityResult loads it from there.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.fileprovider", tempImageFile))
            // 11: camera capture request
            startActivityForResult(cameraIntent, 11)
        })

        composePostViewModel.galleryClickEvent.observe(this, Observer {
            // The callback result picks the path: with isOverlayImage set, the image is added over
            // the canvas, and otherwise every added view is cleared and the picked image becomes
            // the new base.
            Picker.imagePicker(this) { result ->
                when (result) {
                    is Result.Success -> {
                        if (isOverlayImage) addImageOverlay(result.data)
                        else {
                            photoEditor.clearAllViews()
                            findViewById<PhotoEditorView>(R.id.photoEditorView).source.load(result.data)
                        }
                    }
                    is Result.Error -> toast(result.error)
                }
            }
        })

        composePostViewModel.colorChangerClickEvent.observe(this, Observer {

            // A fresh picker view is built on each click, and its live listener repaints the base
            // image with every color change while the dialog is open.
            val colorPicker = ColorPickerView(this)
            colorPicker.setOnColorChangedListener { colorCode ->
                findViewById<PhotoEditorView>(R.id.photoEditorView).source.setColoredBitmap(colorCode)
            }

            Dialog.info(this, colorPicker, getString(R.string.label_select_color))
        })

        composePostViewModel.bgImageChangeClickEvent.observe(this, Observer { })

        composePostViewModel.closeClickEvent.observe(this, Observer { onBackPressed() })

        // Only true is handled here; the Next item is shown again by the success and failure
        // observers.
        composePostViewModel.savePostInProgress.observe(this, Observer {
            if (it) {
                nextMenuItem?.apply { isVisible = false }
            }
        })

        composePostViewModel.savePostSuccessEvent.observe(this, Observer {
            // The original "post_type" is forwarded unchanged (or -1 if it was absent), together
            // with the uri stored by saveImage's onSuccess as the stream extra.
            navigateTo(Routes.POST_DATA_SCREEN, mutableMapOf("post_type" to intent.getIntExtra("post_type", -1), Intent.EXTRA_STREAM to composePostViewModel.imageUri))
            nextMenuItem?.apply { isVisible = true }
        })

        // A failed save brings Next back so the user can retry, and the exception message is shown
        // as a toast.
        composePostViewModel.savePostFailureEvent.observe(this, Observer {
            nextMenuItem?.apply { isVisible = true }
            toast(it)
        })
    }

    /**
     * Init's Toolbar Menu
     *
     * @param menu
     * @return Boolean
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_compose_post, menu)
        // The super call's result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Called when MenuItem is selected
     *
     * @param item
     * @return Boolean
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_next) {
            // The item is stored so that the save observers can toggle its visibility.
            nextMenuItem = item
            saveImage()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {

        // While filters are showing, Back hides them and restores the editor label instead of
        // finishing the activity.
        if (isFilterVisible) {
            showFilter(false)
            findViewById<TextView>(R.id.txtCurrentTool)?.apply { text = getString(R.string.label_editor) }

        } else super.onBackPressed()
    }

    override fun onEditTextChangeListener(rootView: View, text: String, textSizeValue: Float, colorCodeValue: Int, backgroundColorCodeValue: Int) {
        // Opens the text dialog prefilled with the tapped text's current style; on done, editText
        // restyles that same view in place, whereas the TEXT tool adds a new text view.
        val textEditorDialogFragment = TextEditorDialogFragment.show(this, text, textSizeValue, colorCodeValue, backgroundColorCodeValue)
        textEditorDialogFragment.setOnTextEditorListener(object : TextEditorDialogFragment.TextEditor {

            override fun onDone(text: String, size: Float, colorCode: Int, backgroundColorCode: Int) {
                val styleBuilder = TextStyleBuilder().apply {
                    withTextSize(size)
                    withTextColor(colorCode)
                    withBackgroundColor(backgroundColorCode)
                }
                photoEditor.editText(rootView, text, styleBuilder)
                findViewById<TextView>(R.id.txtCurrentTool)?.apply { this.text = getString(R.string.label_text) }
            }
        })
    }

    override fun onStartViewChangeListener(viewType: ViewType?) {
        Timber.d("onStartViewChangeListener() called with: viewType = [$viewType]")
    }

    override fun onRemoveViewListener(viewType: ViewType?, numberOfAddedViews: Int) {
        Timber.d("onRemoveViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]")
    }

    override fun onAddViewListener(viewType: ViewType?, numberOfAddedViews: Int) {
        Timber.d("onAddViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]")
    }

    override fun onStopViewChangeListener(viewType: ViewType?) {
        Timber.d("onStopViewChangeListener() called with: viewType = [$viewType]")

    }

    /**
     * Brush sheet changes apply to PhotoEditor's current brush, and each one sets the tool label
     * to brush.
     */
    override fun onColorChanged(colorCode: Int) {
        photoEditor.setBrushColor(colorCode)
        findViewById<TextView>(R.id.txtCurrentTool)?.apply { text = getString(R.string.label_brush) }
    }

    override fun onOpacityChanged(opacity: Int) {
        photoEditor.setOpacity(opacity)
        findViewById<TextView>(R.id.txtCurrentTool)?.apply { text = getString(R.string.label_brush) }
    }

    override fun onBrushSizeChanged(brushSize: Int) {
        // The sheet reports an Int while PhotoEditor takes a Float, so a size of 25 is passed as
        // 25.0f.
        photoEditor.setBrushSize(brushSize.toFloat())
        findViewById<TextView>(R.id.txtCurrentTool)?.apply { text = getString(R.string.label_brush) }
    }

    override fun onEmojiClick(emojiUnicode: String) {
        photoEditor.addEmoji(emojiUnicode)
        findViewById<TextView>(R.id.txtCurrentTool)?.apply { text = getString(R.string.label_emoji) }
    }

    /**
     * A sticker bitmap is added as an image view, the same way an overlay from the gallery is.
     */
    override fun onStickerClick(bitmap: Bitmap) {
        photoEditor.addImage(bitmap)
        findViewById<TextView>(R.id.txtCurrentTool)?.apply { text = getString(R.string.label_sticker) }
    }

    override fun onFilterSelected(photoFilter: PhotoFilter) {
        // Only the filter effect is set here; the tool label was already changed when FILTER was
        // selected.
        photoEditor.setFilterEffect(photoFilter)
    }

    /**
     * Implicit callback method from ColorPickerDialogListener
     * Called when Color is selected from the ColorPicker Dialog
     *
     * @param dialogId  Int
     * @param color     Int
     * @return Nothing
     */
    override fun onColorSelected(dialogId: Int, @ColorInt color: Int) {
        // A color chosen in the dialog replaces the base image with a plain bitmap of that color,
        // as the live picker does.
        findViewById<PhotoEditorView>(R.id.photoEditorView).source.setColoredBitmap(color)
    }

    /**
     * Called when ColorPicker Dialog is dismissed
     *
     * @param dialogId  Int
     * @return Nothing
     */
    override fun onDialogDismissed(dialogId: Int) {}

    /**
     * @param uri Uri
     * @return Nothing
     */
    internal fun addImageOverlay(uri: Uri?) {
        // A null uri or a null scaled bitmap adds nothing, but the tool label still switches to
        // image.
        uri?.apply { loadScaledBitmap(this)?.let { photoEditor.addImage(it) } }
        findViewById<TextView>(R.id.txtCurrentTool)?.apply { text = getString(R.string.label_image) }
    }

    override fun onToolSelected(toolType: ToolType) {
        when (toolType) {
            ToolType.IMAGE -> {
                // The flag must be set before the gallery event fires so that the picker callback
                // takes the overlay path.
                isOverlayImage = true
                composePostViewModel.galleryButtonClickEvent()
            }

            ToolType.BRUSH -> {
                // Brush drawing mode stays on until another PhotoEditor mode call changes it;
                // ERASER switches the brush into erasing.
                photoEditor.setBrushDrawingMode(true)
                findViewById<TextView>(R.id.txtCurrentTool)?.apply { text = getString(R.string.label_brush) }
                propertiesFragment.show(supportFragmentManager, propertiesFragment.tag)
            }

            ToolType.TEXT -> {
                val textEditorDialogFragment = TextEditorDialogFragment.show(this)
                textEditorDialogFragment.setOnTextEditorListener(object : TextEditorDialogFragment.TextEditor {

                    override fun onDone(text: String, size: Float, colorCode: Int, backgroundColorCode: Int) {
                        val styleBuilder = TextStyleBuilder().apply {
                            withTextSize(size)
                            withTextColor(colorCode)
                            withBackgroundColor(backgroundColorCode)
                        }
                        photoEditor.addText(text, styleBuilder)
                        findViewById<TextView>(R.id.txtCurrentTool)?.apply { this.text = getString(R.string.label_text) }
                    }
                })
            }

            ToolType.ERASER -> {
                photoEditor.brushEraser()
                findViewById<TextView>(R.id.txtCurrentTool)?.apply { text = getString(R.string.label_eraser_mode) }
            }

            ToolType.FILTER -> {
                findViewById<TextView>(R.id.txtCurrentTool)?.apply { text = getString(R.string.label_filter) }
                showFilter(true)
            }

            // Emoji and sticker only open their sheets; the label changes later, when an item is
            // clicked.
            ToolType.EMOJI -> emojiFragment.show(supportFragmentManager, emojiFragment.tag)

            ToolType.STICKER -> stickerFragment.show(supportFragmentManager, stickerFragment.tag)
        }
    }

    private fun showFilter(isVisible: Boolean) {
        isFilterVisible = isVisible
        // The clone copies the layout's current constraints, so only rvFilterView's horizontal
        // anchors differ when applied.
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.rootView))

        if (isVisible) {
            constraintSet.run {
                // Shown: start and end are both pinned to the parent, so the list spans the full
                // width of the screen.
                clear(findViewById<RecyclerView>(R.id.rvFilterView).id, ConstraintSet.START)
                connect(findViewById<RecyclerView>(R.id.rvFilterView).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(findViewById<RecyclerView>(R.id.rvFilterView).id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
        } else {
            constraintSet.run {
                // Hidden: the list's start is tied to the parent's end and its end is cleared,
                // which places it just past the right edge.
                connect(findViewById<RecyclerView>(R.id.rvFilterView).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
                clear(findViewById<RecyclerView>(R.id.rvFilterView).id, ConstraintSet.END)
            }
        }

        val changeBounds = ChangeBounds()
        changeBounds.duration = 350L
        changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)
        // The delayed transition must begin before applyTo, so the constraint change animates over
        // 350 ms with a slight overshoot instead of jumping.
        TransitionManager.beginDelayedTransition(findViewById(R.id.rootView), changeBounds)

        constraintSet.applyTo(findViewById(R.id.rootView))
    }

    private fun saveImage() {
        // The progress flag goes true before any file work, which hides Next through the observer
        // on savePostInProgress.
        lifecycleScope.launch {
            composePostViewModel.savePostInProgress.postValue(true)
            try {
                val saveSettings = SaveSettings.Builder()
                        .setClearViewsEnabled(false)
                        .setTransparencyEnabled(false)
                        .build()
                // A file already made for the camera is reused, and a new one is created only if
                // none exists yet.
                if (!::tempImageFile.isInitialized) tempImageFile = createTempImageFile()
                // Views are kept on the canvas after saving, and the output has no transparency.
                // Results arrive through the listener, while the catch below handles IOExceptions
                // thrown during this setup.
                photoEditor.saveAsFile(tempImageFile.absolutePath, saveSettings, object : PhotoEditor.OnSaveListener {

                    override fun onSuccess(imagePath: String) {
                        // The saved path becomes a file Uri that the success observer forwards to
                        // the next screen.
                        composePostViewModel.imageUri = Uri.fromFile(File(imagePath))
                        composePostViewModel.savePostInProgress.postValue(false)
                        composePostViewModel.savePostSuccessEvent.call()
                    }

                    override fun onFailure(exception: Exception) {
                        composePostViewModel.savePostFailureEvent.value = exception.message
                        composePostViewModel.savePostInProgress.postValue(false)
                    }
                })
            } catch (e: IOException) {
                e.printStackTrace()
                composePostViewModel.savePostFailureEvent.value = e.message
                composePostViewModel.savePostInProgress.postValue(false)
            }
        }
    }


    /**
     * This callback will be implicitly called when onActivityResult() is called
     *
     * @param requestCode Int
     * @param resultCode  Int
     * @param data        Intent?
     * @return Nothing
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 11: camera capture; a gallery pick reaches the Picker callback through super
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            // The camera wrote its photo into tempImageFile; overlays from the previous base are
            // cleared before the photo is loaded as the new base.
            11 -> {
                photoEditor.clearAllViews()
                findViewById<PhotoEditorView>(R.id.photoEditorView).source.load(Uri.fromFile(tempImageFile))
            }
        }
        // This runs after super, which delivers gallery picks to the Picker callback, and on every
        // result including cancels, so later gallery picks replace the base image unless IMAGE is
        // selected again.
        isOverlayImage = false
    }
}
