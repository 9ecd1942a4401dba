/*
 * Binding for the edit-profile layout. The public constructor lets mapBindings collect the root
 * and seven id'd views into an eight-slot array, hands the typed views to the superclass, clears
 * the root's tag and marks the binding dirty. setViewModel and invalidateAll set bits in
 * mDirtyFlags under synchronized(this) and request a rebind; executeBindings later takes and
 * clears those bits.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

/**
 * The edit-profile layout binds no expressions; its views are found by id and the view model is
 * only kept for the screen.
 */
public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the id'd views take slots 1 to 7 in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editProfileToolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.editProfileImage, 3);
        sViewsWithIds.put(R.id.editProfilePickImage, 4);
        sViewsWithIds.put(R.id.editProfileName, 5);
        sViewsWithIds.put(R.id.editProfileBio, 6);
        sViewsWithIds.put(R.id.editProfileButton, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root at 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields are tracked, and onFieldChange returns false for every call.
        // The superclass takes the views in its own order, so each cast pairs a slot with its
        // sViewsWithIds entry, e.g. bindings[6] is editProfileBio and bindings[1] the toolbar.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the "layout/..._0" marker the mapper checked; setRootTag
        // then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: invalidating replaces any pending bits with flag 1
                // alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll or setViewModel until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel (12) is accepted; any other id returns false, and a value that is not
        // a UsersViewModel throws ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.talvitix.filmy.ui.viewmodels.UsersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvitix.filmy.ui.viewmodels.UsersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; the pass only clears the flags.
        long dirtyFlags = 0;
        // Reading and resetting under one lock keeps a bit set by a concurrent setViewModel from
        // being lost between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
