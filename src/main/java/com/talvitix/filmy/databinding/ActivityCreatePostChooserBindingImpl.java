/*
 * Connects the create-post chooser layout to CreatePostChooserViewModel by attaching click
 * listeners to its two floating action buttons. It observes no LiveData, so its dirty mask has
 * only bit 0 for the view model and bit 1 for the one-time listener setup. executeBindings acts
 * only on bit 1. Each click is routed by a numeric id through _internalCallbackOnClick to
 * whichever view model is set at click time.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ActivityCreatePostChooserBindingImpl extends ActivityCreatePostChooserBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 hold views without expressions. Slots 0 to 2 are the root and the two
        // buttons, which are found by their binding tags.
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(com.talvitix.filmy.R.id.postChooserToolbar, 4);
        sViewsWithIds.put(com.talvitix.filmy.R.id.tvDialogue, 5);
        sViewsWithIds.put(com.talvitix.filmy.R.id.tvMeme, 6);
    }

    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * Every bit is set until the constructor's invalidateAll narrows the mask to 2L.
     */
    private long mDirtyFlags = -1L;

    public ActivityCreatePostChooserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total number of view slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityCreatePostChooserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields, because the layout reads no LiveData or observable
        // values. For the same reason, onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.fabDialogue.setTag(null);
        this.fabMeme.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is the listener-setup bit, so the first pass attaches both click listeners.
            mDirtyFlags = 2L;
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
        // Any id other than viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.talvitix.filmy.ui.viewmodels.CreatePostChooserViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvitix.filmy.ui.viewmodels.CreatePostChooserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings updates no view from the view model, so
            // setting it changes no view. Clicks pick up the new value on their own, because they
            // read mViewModel when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared under the lock, so a change during the pass schedules
            // a new pass.
            mDirtyFlags = 0;
        }
        com.talvitix.filmy.ui.viewmodels.CreatePostChooserViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {

            this.fabDialogue.setOnClickListener(mCallback8);
            this.fabMeme.setOnClickListener(mCallback9);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.talvitix.filmy.ui.viewmodels.CreatePostChooserViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set is ignored, and any id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.memeButtonClickEvent();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.dialogueButtonClickEvent();
                }
                break;
            }
        }
    }

}



/* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
flag mapping end*/
