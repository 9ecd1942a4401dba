/*
 * Keeps the favourites views in step with the view model's status. Dirty bits record what changed;
 * executeBindings later reads and clears them to decide which views to write. Setting the model, a
 * status LiveData update and a full invalidation each set a bit and schedule a rebind, and each
 * such pass re-fetches the status LiveData from the model and re-registers on it. The included
 * empty-state binding is invalidated, given the lifecycle owner and executed together with this
 * one.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

/**
 * Favourites screen binding. The view model's status LiveData drives the shimmer grid and the
 * included empty state.
 */
public class ActivityFavoriteBindingImpl extends ActivityFavoriteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 root, 1 the frame holding the list and the include, 2 favesRv, 3 the included
        // empty state, 4 and 5 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_state"},
            new int[] {3},
            new int[] {com.talvitix.filmy.R.layout.layout_empty_state});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favoriteToolbar, 4);
        sViewsWithIds.put(R.id.favesRefresh, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns six entries indexed by the slots above.
        // The private constructor only casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 the included empty state, 1 the status LiveData.
        super(bindingComponent, root, 2
            , (com.talvitix.filmy.databinding.LayoutEmptyStateBinding) bindings[3]
            , (com.dinuscxj.refresh.RecyclerRefreshLayout) bindings[5]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Bound views carry a lookup tag from the layout. It is set back to null once the view is
        // mapped.
        this.favesRv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Ties root to this instance, so looking the binding up from the root view returns it
        // instead of mapping the tree again.
        setRootTag(root);
        // The first pass runs with the full-rebind bit, so it writes the icon, the message and the
        // status.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit covers every other case.
                // For example, pending 0x4 becomes 0x8, and the next pass still enters both
                // branches of executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Invalidating the include as well keeps it from skipping its own views on the next pass.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include also counts, since executeBindingsOn(emptyState) runs it
        // inside this binding's pass.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable in this layout. Any other id returns false and changes
        // nothing.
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
        // The field is written before the bit is set, so the scheduled pass reads the new model.
        // Bit 0x4 makes that pass re-fetch the status LiveData and re-register on it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner. Without an owner, LiveData used in its expressions
        // would not be observed.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a rebind is needed. Only whole-object changes
        // (BR._all) count, and that is what a LiveData registration reports.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((com.talvitix.filmy.databinding.LayoutEmptyStateBinding) object, fieldId);
            case 1 :
                return onChangeViewModelStatusLiveData((androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(com.talvitix.filmy.databinding.LayoutEmptyStateBinding EmptyState, int fieldId) {
        // Bit 0x1 lies outside the 0xe mask, so an include change only leads executeBindingsOn to
        // run the include again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusLiveData(androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status> ViewModelStatusLiveData, int fieldId) {
        // A new status value sets 0x2, which the 0xe mask catches, so the next pass reads
        // getValue() and pushes it to the empty state and the grid.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // Copying and clearing under the same lock as the setters means a change that arrives
            // mid-pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvitix.filmy.ui.viewmodels.PostViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status> viewModelStatusLiveData = null;
        com.talvitix.filmy.data.Status viewModelStatusLiveDataGetValue = null;

        // 0xe: the LiveData fired, the model changed or a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {
                // With no model the LiveData stays null, so the registration below drops any
                // earlier observer and a null status is passed on as is.
                if (viewModel != null) {
                    // read viewModel.statusLiveData
                    viewModelStatusLiveData = viewModel.getStatusLiveData();
                }
                // Registering on every such pass follows a model swap: the binding observes
                // whichever LiveData the current model returns.
                updateLiveDataRegistration(1, viewModelStatusLiveData);

                if (viewModelStatusLiveData != null) {
                    // read viewModel.statusLiveData.getValue()
                    viewModelStatusLiveDataGetValue = viewModelStatusLiveData.getValue();
                }
        }
        // Icon and message come from fixed resources, so they are written only on a full rebind,
        // not when the status or model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.emptyState.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_star));
            this.emptyState.setMessage(getRoot().getResources().getString(R.string.empty_favorites));
        }
        // For example, a status update leaves flags at 0x2. Since 0x2 & 0xe is non-zero, both
        // status views update while the icon and message are left alone.
        if ((dirtyFlags & 0xeL) != 0) {
            this.emptyState.setStatus(viewModelStatusLiveDataGetValue);
            com.talvitix.filmy.utils.BindingAdapter.setShimmerViewStatus(this.favesRv, viewModelStatusLiveDataGetValue);
        }
        // Runs the include's pending bindings after its icon, message and status were set above,
        // so they apply in this same pass.
        executeBindingsOn(emptyState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyState
        flag 1 (0x2L): viewModel.statusLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
