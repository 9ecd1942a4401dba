/*
 * Connects the compose-post layout to ComposePostViewModel: it observes two LiveData booleans that
 * drive view visibility, and it routes six button clicks to view-model methods. Changes are
 * tracked in a bit mask: bit 0 is isMemePost, bit 1 is savePostInProgress, bit 2 is the view model
 * and bit 3 is the one-time listener setup. Setters and LiveData callbacks set bits and request a
 * rebind. executeBindings takes and clears the mask, then updates only the views whose bits are
 * set. Each click listener carries a numeric id, and _internalCallbackOnClick switches on that id
 * to reach the current view model.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ActivityComposePostBindingImpl extends ActivityComposePostBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings resolves no views through includes.
        sIncludes = null;

        // Maps the layout ids of views that carry no expressions to their slot in the array built
        // by mapBindings, here slots 8 to 12. Slot 0 is the root, slot 1 is the progress bar and
        // slots 2 to 7 are the buttons, all found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.composePostToolbar, 8);
        sViewsWithIds.put(R.id.txtCurrentTool, 9);
        sViewsWithIds.put(R.id.photoEditorView, 10);
        sViewsWithIds.put(R.id.rvTools, 11);
        sViewsWithIds.put(R.id.rvFilterView, 12);
    }

    // views
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction. The
     * constructor's invalidateAll then narrows the mask to 8L.
     */
    private long mDirtyFlags = -1L;

    public ActivityComposePostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of view slots (indices 0 to 12) that mapBindings fills from the tagged
        // views and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityComposePostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local fields. Slot 0 holds isMemePost and slot 1 holds
        // savePostInProgress, matching the ids used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.Toolbar) bindings[8]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[4]
                , (ja.burhanrashid52.photoeditor.PhotoEditorView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.TextView) bindings[9]
        );
        // Clears the binding tags that mapBindings read to find these views, so the tags no longer
        // hold layout markers.
        this.imgCamera.setTag(null);
        this.imgChooser.setTag(null);
        this.imgColorChanger.setTag(null);
        this.imgGallery.setTag(null);
        this.imgRedo.setTag(null);
        this.imgUndo.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback27 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 4);
        mCallback25 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 6);
        mCallback28 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 5);
        mCallback26 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        // Sets the listener-setup bit, so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8L sets only bit 3. The first pass still reads both LiveData values, because 0x8
            // falls inside both the 0xd and 0xe tests in executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false so the caller can treat it as unhandled.
        if (BR.viewModel == variableId) {
            setViewModel((com.talvitix.filmy.ui.viewmodels.ComposePostViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvitix.filmy.ui.viewmodels.ComposePostViewModel ViewModel) {
        // The field is written before the lock is taken. Bit 0x4 then makes the next pass reread
        // both LiveData values, since 0x4 lies inside both 0xd and 0xe.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of the bindable property before scheduling the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for isMemePost and 1
        // for savePostInProgress. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsMemePost((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSavePostInProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsMemePost(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMemePost, int fieldId) {
        // Only BR._all, a change of the LiveData value itself, marks the flag and returns true
        // to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 lies only in the 0xd test, so only the camera, redo and undo
                    // visibility is recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSavePostInProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSavePostInProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies only in the 0xe test, so only the progress bar's visibility is
                    // recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A missing view model, a missing LiveData and a null value all end up as false, because
        // safeUnbox turns a null Boolean into false.
        boolean viewModelIsMemePostGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsMemePost = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSavePostInProgress = null;
        com.talvitix.filmy.ui.viewmodels.ComposePostViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsMemePostGetValue = null;
        boolean viewModelSavePostInProgressGet = false;
        java.lang.Boolean viewModelSavePostInProgressGetValue = null;

        // 0xf covers all four bits. Inside it, 0xd (bits 0, 2 and 3) covers every change that can
        // affect isMemePost, and 0xe (bits 1, 2 and 3) covers every change that can affect
        // savePostInProgress.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMemePost
                        viewModelIsMemePost = viewModel.isMemePost();
                    }
                    // When the view model is absent, registering null in slot 0 drops any earlier
                    // observer. A replaced view model's LiveData then no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelIsMemePost);


                    if (viewModelIsMemePost != null) {
                        // read viewModel.isMemePost.getValue()
                        viewModelIsMemePostGetValue = viewModelIsMemePost.getValue();
                    }


                    // read safeUnbox(viewModel.isMemePost.getValue())
                    viewModelIsMemePostGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMemePostGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.savePostInProgress
                        viewModelSavePostInProgress = viewModel.getSavePostInProgress();
                    }
                    // Same registration rule as slot 0, applied to slot 1 for savePostInProgress.
                    updateLiveDataRegistration(1, viewModelSavePostInProgress);


                    if (viewModelSavePostInProgress != null) {
                        // read viewModel.savePostInProgress.getValue()
                        viewModelSavePostInProgressGetValue = viewModelSavePostInProgress.getValue();
                    }


                    // read safeUnbox(viewModel.savePostInProgress.getValue())
                    viewModelSavePostInProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSavePostInProgressGetValue);
            }
        }
        // Listeners are attached only on the 0x8 pass that invalidateAll sets. They read
        // mViewModel at click time, so swapping the view model needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imgCamera.setOnClickListener(mCallback29);
            this.imgChooser.setOnClickListener(mCallback25);
            this.imgColorChanger.setOnClickListener(mCallback24);
            this.imgGallery.setOnClickListener(mCallback28);
            this.imgRedo.setOnClickListener(mCallback27);
            this.imgUndo.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The same isMemePost value drives all three buttons. What true or false means for
            // visibility is decided by BindingAdapter.setVisibility.
            com.talvitix.filmy.utils.BindingAdapter.setVisibility(this.imgCamera, viewModelIsMemePostGet);
            com.talvitix.filmy.utils.BindingAdapter.setVisibility(this.imgRedo, viewModelIsMemePostGet);
            com.talvitix.filmy.utils.BindingAdapter.setVisibility(this.imgUndo, viewModelIsMemePostGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // mboundView1 is the ProgressBar from slot 1, and its visibility follows
            // savePostInProgress through the same adapter.
            com.talvitix.filmy.utils.BindingAdapter.setVisibility(this.mboundView1, viewModelSavePostInProgressGet);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener is built once in the constructor with a fixed id and kept for the life of the
     * binding.
     */
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.talvitix.filmy.ui.viewmodels.ComposePostViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the null check and the call act on the same
        // object even if setViewModel runs meanwhile. A click with no view model is ignored. Ids
        // map to buttons as follows: 1 color changer, 2 chooser, 3 undo, 4 redo, 5 gallery and 6
        // camera.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.redoButtonClickEvent();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.bgImageChangeClickEvent();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.cameraButtonClickEvent();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.galleryButtonClickEvent();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.undoButtonClickEvent();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.colorChangerClickEvent();
                }
                break;
            }
        }
    }

}



/* flag mapping
    flag 0 (0x1L): viewModel.isMemePost
    flag 1 (0x2L): viewModel.savePostInProgress
    flag 2 (0x4L): viewModel
    flag 3 (0x8L): null
flag mapping end*/
