/*
 * Binds the search screen's layout to a SearchViewModel: a root FrameLayout, a ShimmerRecyclerView
 * and two included empty-state layouts, one used as a placeholder and one as the empty result
 * view. Setters and observed changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and pushes values to the views. On each pass
 * that needs it, the view model's status LiveData is read, registered for observation as local
 * field 2, and passed to both the empty-state layout and the list's shimmer. The included bindings
 * share this binding's lifecycle owner and are invalidated and executed together with it.
 */
package com.talvitix.filmy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 is the root, 1 the list, and 2 and 3 the two includes of the same
        // empty-state layout, both placed inside the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty_state", "layout_empty_state"},
            new int[] {2, 3},
            new int[] {R.layout.layout_empty_state,
                R.layout.layout_empty_state});
        // No views are looked up by id; every slot is filled from a binding tag or an include.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a four-element array in slot order;
        // the private constructor then casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields this binding observes, matching the three cases of
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.talvitix.filmy.databinding.LayoutEmptyStateBinding) bindings[3]
            , (com.talvitix.filmy.databinding.LayoutEmptyStateBinding) bindings[2]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags are cleared once the views have been located; setRootTag then records this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.searchRv.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing replaces the all-ones start value with just the
                // initial-binding bit. The first pass then sets the fixed icons and texts and,
                // since 0x10 is inside the 0x1c mask, also reads the status.
                mDirtyFlags = 0x10L;
        }
        placeholder.invalidateAll();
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
        // Pending work in either included binding counts as pending for the whole screen.
        if (placeholder.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than viewModel returns false, telling the caller the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.talvitix.filmy.ui.viewmodels.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvitix.filmy.ui.viewmodels.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in the 0x1c mask, so the next pass reads the new view model's status
            // LiveData and moves the observation to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as this binding; LiveData expressions are observed only
        // while an owner is set.
        placeholder.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the order the fields were registered: 0 placeholder, 1 emptyState, 2 the
        // status LiveData. Returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePlaceholder((com.talvitix.filmy.databinding.LayoutEmptyStateBinding) object, fieldId);
            case 1 :
                return onChangeEmptyState((com.talvitix.filmy.databinding.LayoutEmptyStateBinding) object, fieldId);
            case 2 :
                return onChangeViewModelStatusLiveData((androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaceholder(com.talvitix.filmy.databinding.LayoutEmptyStateBinding Placeholder, int fieldId) {
        // BR._all means the whole object changed. Other property ids are not handled here and
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 and 0x2 are outside both masks in executeBindings, so such a change only
                    // reaches the executeBindingsOn calls at the end of the pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(com.talvitix.filmy.databinding.LayoutEmptyStateBinding EmptyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusLiveData(androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status> ViewModelStatusLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Set when the observed status LiveData emits; 0x4 falls in the 0x1c mask, so
                    // the next pass re-reads the value.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while the views are being
            // updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvitix.filmy.ui.viewmodels.SearchViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.talvitix.filmy.data.Status> viewModelStatusLiveData = null;
        com.talvitix.filmy.data.Status viewModelStatusLiveDataValue = null;

        // 0x1c is 0x4 | 0x8 | 0x10, so a status emission, a new view model or the initial pass all
        // re-read the status. With a null view model the LiveData stays null and the registration
        // for field 2 is dropped.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusLiveData
                    viewModelStatusLiveData = viewModel.getStatusLiveData();
                }
                updateLiveDataRegistration(2, viewModelStatusLiveData);

                if (viewModelStatusLiveData != null) {
                    // read viewModel.statusLiveData.value
                    viewModelStatusLiveDataValue = viewModelStatusLiveData.getValue();
                }
        }
        // Fixed resources are set only on the initial pass. Both includes show ic_search with
        // different messages, and the placeholder is made visible.
        if ((dirtyFlags & 0x10L) != 0) {
            this.emptyState.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_search));
            this.emptyState.setMessage(getRoot().getResources().getString(R.string.empty_search));
            this.placeholder.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_search));
            this.placeholder.setMessage(getRoot().getResources().getString(R.string.search_placeholder));
            this.placeholder.setVisibility(true);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null status, when there is no view model or no value yet, is still passed on to
            // both the empty-state layout and the shimmer adapter.
            this.emptyState.setStatus(viewModelStatusLiveDataValue);
            com.talvitix.filmy.utils.BindingAdapter.setShimmerViewStatus(this.searchRv, viewModelStatusLiveDataValue);
        }
        // The included bindings run after their variables were set above, so they render the new
        // icon, message and status in this same pass.
        executeBindingsOn(placeholder);
        executeBindingsOn(emptyState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): placeholder
        flag 1 (0x2L): emptyState
        flag 2 (0x4L): viewModel.statusLiveData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
