/*
 * Drives the notifications screen from a NotificationsViewModel: it observes the model's status
 * LiveData and feeds each Status value to both the empty-state include and the shimmer list. A
 * full pass also sets the empty state's notification icon and message, which later passes leave
 * alone. Two observed fields feed the dirty flags: the included binding and the status LiveData. A
 * new view model re-registers the LiveData observer, and each pass ends by running the include's
 * own bindings.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ActivityNotificationsBindingImpl extends ActivityNotificationsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the FrameLayout, 2 the list, 3 the include, and 4 to 6 the
        // views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include tagged layout_empty_state sits inside slot 1, and its binding fills slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_state"},
            new int[] {3},
            new int[] {com.talvitix.filmy.R.layout.layout_empty_state});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talvitix.filmy.R.id.notificationToolbar, 4);
        sViewsWithIds.put(com.talvitix.filmy.R.id.toolbarTitle, 5);
        sViewsWithIds.put(com.talvitix.filmy.R.id.notifRefresh, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is emptyState and 1 is the status LiveData, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.talvitix.filmy.databinding.LayoutEmptyStateBinding) bindings[3]
            , (com.dinuscxj.refresh.RecyclerRefreshLayout) bindings[6]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.notifRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-pass bit and the only one that sets the icon and message.
                mDirtyFlags = 0x8L;
        }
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
        // Pending work in the include also counts, even when this binding's own flags are zero.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.talvitix.filmy.ui.viewmodels.NotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvitix.filmy.ui.viewmodels.NotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in mask 0xe, so the next pass fetches the new model's LiveData and swaps
            // the observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner; LiveData bound here only updates the views while an
        // owner is set.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((com.talvitix.filmy.databinding.LayoutEmptyStateBinding) object, fieldId);
            case 1 :
                // Local field 1 is whichever LiveData the last pass registered.
                return onChangeViewModelStatusLiveData((androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(com.talvitix.filmy.databinding.LayoutEmptyStateBinding EmptyState, int fieldId) {
        // Only BR._all, meaning all properties, marks emptyState dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusLiveData(androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status> ViewModelStatusLiveData, int fieldId) {
        // A new LiveData value sets 0x2, which lies inside mask 0xe, so the next pass re-reads
        // getValue().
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvitix.filmy.ui.viewmodels.NotificationsViewModel viewModel = mViewModel;
        com.talvitix.filmy.data.Status viewModelStatusLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status> viewModelStatusLiveData = null;

        // 0xe covers a LiveData change (0x2), a new model (0x4) and the full pass (0x8); a change
        // only in emptyState (0x1) skips this and only flushes the include.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.statusLiveData
                    viewModelStatusLiveData = viewModel.getStatusLiveData();
                }
                // Replaces the observer on field 1; with null, the earlier LiveData is no longer
                // watched.
                updateLiveDataRegistration(1, viewModelStatusLiveData);


            // The status stays null when the model, the LiveData or its value is null, and that
            // null is passed on as is.
            if (viewModelStatusLiveData != null) {
                // read viewModel.statusLiveData.getValue()
                viewModelStatusLiveDataGetValue = viewModelStatusLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The icon and message are fixed resources, so they are set on full passes only.
            this.emptyState.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_notification));
            this.emptyState.setMessage(getRoot().getResources().getString(R.string.empty_notifications));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: a new model sets 0x4; 0x4 & 0xe is non-zero, so both views get the current
            // status, while 0x4 & 0x8 is zero, so the icon is not reset.
            this.emptyState.setStatus(viewModelStatusLiveDataGetValue);
            com.talvitix.filmy.utils.BindingAdapter.setShimmerViewStatus(this.notifRv, viewModelStatusLiveDataGetValue);
        }
        // Runs the include's pending bindings after the setters above, so it shows the new status
        // in this same pass.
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
