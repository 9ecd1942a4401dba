/*
 * Binds the templates screen to a TemplatesViewModel: a root FrameLayout, a refresh layout, a
 * ShimmerRecyclerView and one included empty-state layout. Setters and observed changes set bits
 * in mDirtyFlags and request a rebind; executeBindings takes and clears the bits and updates only
 * the views whose bits are set. The view model's status LiveData is read on each pass that needs
 * it, observed as local field 1, and passed to the empty-state layout and the list's shimmer. The
 * refresh layout is only located here and receives no bound values.
 */
package com.talvitix.filmy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class FragmentTemplatesBindingImpl extends FragmentTemplatesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 root, 1 list, 2 the included empty-state layout inside the root, 3 the refresh
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty_state"},
            new int[] {2},
            new int[] {R.layout.layout_empty_state});
        sViewsWithIds = new SparseIntArray();
        // The refresh layout is found by its view id and placed in slot 3, rather than through a
        // binding tag.
        sViewsWithIds.put(com.talvitix.filmy.R.id.templateRefresh, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentTemplatesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTemplatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 the empty-state binding and 1 the status LiveData.
        super(bindingComponent, root, 2
            , (com.talvitix.filmy.databinding.LayoutEmptyStateBinding) bindings[2]
            , (com.dinuscxj.refresh.RecyclerRefreshLayout) bindings[3]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.templateRv.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned; it replaces the all-ones start flags with the
        // initial-binding bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial-binding bit and also lies inside the 0xe mask, so the first
                // pass both sets the fixed icon and message and reads the status.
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
        // Pending work in the included layout counts as pending for this screen.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only viewModel is accepted. Anything else returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.talvitix.filmy.ui.viewmodels.TemplatesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvitix.filmy.ui.viewmodels.TemplatesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside the 0xe mask, so the next pass fetches the new view model's LiveData
            // and moves the field-1 observation to it; a null view model leads to a null status.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so it shares this binding's lifecycle.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers follow the local field ids: 0 the included binding, 1 the status LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((com.talvitix.filmy.databinding.LayoutEmptyStateBinding) object, fieldId);
            case 1 :
                return onChangeViewModelStatusLiveData((androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(com.talvitix.filmy.databinding.LayoutEmptyStateBinding EmptyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is outside both masks in executeBindings, so an included-binding change
                    // only reaches executeBindingsOn(emptyState) at the end of the pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusLiveData(androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status> ViewModelStatusLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Set when the observed LiveData emits; 0x2 is inside 0xe, so the next pass
                    // reads the new value.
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
            // Snapshot and clear in one locked step, so bits set during the view updates trigger
            // another pass.
            mDirtyFlags = 0;
        }
        com.talvitix.filmy.ui.viewmodels.TemplatesViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status> viewModelStatusLiveData = null;
        com.talvitix.filmy.data.Status viewModelStatusLiveDataValue = null;

        // 0xe is 0x2 | 0x4 | 0x8: a status emission, a new view model or the initial pass.
        // Example: setViewModel sets 0x4, 0x4 & 0xe is 0x4, so this block runs.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusLiveData
                    viewModelStatusLiveData = viewModel.getStatusLiveData();
                }
                updateLiveDataRegistration(1, viewModelStatusLiveData);

                if (viewModelStatusLiveData != null) {
                    // read viewModel.statusLiveData.value
                    viewModelStatusLiveDataValue = viewModelStatusLiveData.getValue();
                }
        }
        // The icon and message are constant and set only on the initial pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.emptyState.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_template));
            this.emptyState.setMessage(getRoot().getResources().getString(R.string.empty_templates));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null status is passed through too, for example before any view model is set.
            this.emptyState.setStatus(viewModelStatusLiveDataValue);
            com.talvitix.filmy.utils.BindingAdapter.setShimmerViewStatus(this.templateRv, viewModelStatusLiveDataValue);
        }
        // Runs on every pass, after the include's variables were set above.
        executeBindingsOn(emptyState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyState
        flag 1 (0x2L): viewModel.statusLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
