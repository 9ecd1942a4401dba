/*
 * Keeps the home feed's shimmer list in step with the view model's status LiveData. Setting the
 * view model, or a change of that LiveData, raises a dirty bit and requests a rebind.
 * executeBindings then re-reads the model's status LiveData, registers it as local field 0 and
 * passes its current value to BindingAdapter.setShimmerViewStatus for the list. LiveData
 * registration follows the binding's lifecycle owner, so the fragment must set one for status
 * changes to reach the list.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

/**
 * Feed binding. The view model's status LiveData turns the feed's shimmer on while loading.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and 1 the feed list; the views found by id take 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.homeRefresh, 2);
        sViewsWithIds.put(R.id.btnNewContent, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The list fills its slot through its binding tag rather than through an id entry, because
        // an expression writes to it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: 0 the status LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.dinuscxj.refresh.RecyclerRefreshLayout) bindings[2]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[1]
            );
        // The list carried a binding tag so that mapBindings could find it; clearing the tag
        // leaves the view's tag free.
        this.homeRv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting only 0x4 is enough: executeBindings tests the whole 0x7 mask, so the first pass
        // reads the status even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.talvitix.filmy.ui.viewmodels.PostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvitix.filmy.ui.viewmodels.PostViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch statusLiveData from the new model and move the
            // observation over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered, so any other id is ignored and returns
                // false.
                return onChangeViewModelStatusLiveData((androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusLiveData(androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status> ViewModelStatusLiveData, int fieldId) {
        // Only a whole-value change, BR._all, which is what LiveData updates report, marks the
        // status dirty; returning true lets the runtime schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvitix.filmy.ui.viewmodels.PostViewModel viewModel = mViewModel;
        // Both start as null, so a null view model clears the registration and hands null to the
        // adapter.
        androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status> viewModelStatusLiveData = null;
        com.talvitix.filmy.data.Status viewModelStatusLiveDataGetValue = null;

        // Every bit needs the status: the LiveData fired, the model changed or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusLiveData
                    viewModelStatusLiveData = viewModel.getStatusLiveData();
                }
                // Called even when the LiveData is null: registering null drops the observer on a
                // previous model's LiveData, so an old model can no longer trigger passes.
                updateLiveDataRegistration(0, viewModelStatusLiveData);

                if (viewModelStatusLiveData != null) {
                    // read viewModel.statusLiveData.getValue()
                    viewModelStatusLiveDataGetValue = viewModelStatusLiveData.getValue();
                }
            // Runs on every pass that has any dirty bit, even when the status is unchanged or
            // null.
            com.talvitix.filmy.utils.BindingAdapter.setShimmerViewStatus(this.homeRv, viewModelStatusLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statusLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
