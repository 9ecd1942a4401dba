/*
 * Binds the comment screen's views to a CommentsViewModel through a 64-bit dirty-flag word. Each
 * source has its own bit: 0x1 for comment text, 0x2 for posting state, 0x4 for load status, 0x8
 * for the included empty-state binding, 0x10 for has-comment-data, 0x20 for the model itself and
 * 0x40 for full invalidation. LiveData callbacks and setters only set bits and request a rebind.
 * executeBindings later swaps the word to zero under the lock, re-reads only the sources whose
 * masks match and pushes those values into the views. Typed text flows back through an inverse
 * listener, and send-button clicks reach the model through _internalCallbackOnClick.
 */
package com.talvitix.filmy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ActivityCommentBindingImpl extends ActivityCommentBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one included layout, layout_empty_state, placed under the root in slot 0 and
        // stored in slot 5 of the bindings array. 12 is the total slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty_state"},
            new int[] {5},
            new int[] {com.talvitix.filmy.R.layout.layout_empty_state});
        // Views found by id take slots 6 to 11. Slots 1 to 4 hold the list, the text field, the
        // send button and the progress bar, which are located by tag because each receives bound
        // values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvitix.filmy.R.id.commentToolbar, 6);
        sViewsWithIds.put(com.talvitix.filmy.R.id.toolbarTitle, 7);
        sViewsWithIds.put(R.id.connectionView, 8);
        sViewsWithIds.put(com.talvitix.filmy.R.id.commentsRefresh, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.addCommentLayout, 11);
    }
    /**
     * This progress bar has no id, so this field is the only way to reach it. executeBindings
     * toggles it with the posting state.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Click listener for the send button. Its source id 1 is handed back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    // Two-way binding: pushes edited comment text back into viewModel.commentLiveData
    private androidx.databinding.InverseBindingListener commentETandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change. It stores the text only when both the model and its
        // commentLiveData exist, so edits made before setViewModel are not kept anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.commentLiveData.getValue()
            //     is viewModel.commentLiveData.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentET);
            com.talvitix.filmy.ui.viewmodels.CommentsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.commentLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentLiveData = null;
            // viewModel.commentLiveData != null
            boolean viewModelCommentLiveDataJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCommentLiveData = viewModel.getCommentLiveData();

                viewModelCommentLiveDataJavaLangObjectNull = (viewModelCommentLiveData) != (null);
                if (viewModelCommentLiveDataJavaLangObjectNull) {

                    viewModelCommentLiveData.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so pending bindings are reported until the constructor's
     * invalidateAll narrows the word to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five observed-field cases, slots 0 to 4, handled in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.dinuscxj.refresh.RecyclerRefreshLayout) bindings[9]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[1]
            , (com.talvitix.connectivity.ConnectivityView) bindings[8]
            , (android.view.View) bindings[10]
            , (com.talvitix.filmy.databinding.LayoutEmptyStateBinding) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.commentET.setTag(null);
        this.commentsRv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.sendComment.setTag(null);
        setRootTag(root);
        // Created once here and attached to the send button only in the full-invalidation branch
        // of executeBindings.
        mCallback21 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask checked in executeBindings, so the next pass re-reads
                // every source and also runs the setup branch.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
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
        // A pending pass in the included layout also counts, because executeBindings finishes by
        // running it.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false, so callers can tell the variable is not in
        // this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.talvitix.filmy.ui.viewmodels.CommentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talvitix.filmy.ui.viewmodels.CommentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every model-derived mask. Replacing the model therefore re-reads all
            // four LiveData objects and moves each registration to the new instances. A null model
            // unregisters them, and the views then receive null or false.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData observed inside the included layout follows the same
        // lifecycle as this binding's observers.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateLiveDataRegistration. BR._all means the
        // whole object changed, and returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCommentPosting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelStatusLiveData((androidx.lifecycle.LiveData<com.talvitix.filmy.data.Status>) object, fieldId);
            case 3 :
                return onChangeEmptyState((com.talvitix.filmy.databinding.LayoutEmptyStateBinding) object, fieldId);
            case 4 :
                return onChangeViewModelHasCommentData((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommentLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommentLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentPosting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCommentPosting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusLiveData(androidx.lifecycle.LiveData<com.talvitix.filmy.data.Status> ViewModelStatusLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in no mask that executeBindings checks, so this change only leads to a pass whose
     * sole effect is executeBindingsOn(emptyState).
     */
    private boolean onChangeEmptyState(com.talvitix.filmy.databinding.LayoutEmptyStateBinding EmptyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasCommentData(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelHasCommentData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The word is swapped to zero under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values used when the model or a LiveData is null: null objects and false
        // booleans.
        java.lang.String viewModelCommentLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentLiveData = null;
        androidx.lifecycle.LiveData<com.talvitix.filmy.data.Status> viewModelStatusLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCommentPosting = null;
        com.talvitix.filmy.ui.viewmodels.CommentsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelCommentPostingGetValue = null;
        boolean androidBooleanSafeUnboxViewModelCommentPostingGetValue = false;
        boolean notAndroidBooleanSafeUnboxViewModelCommentPostingGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelHasCommentData = null;
        java.lang.Boolean viewModelHasCommentDataGetValue = null;
        com.talvitix.filmy.data.Status viewModelStatusLiveDataGetValue = null;

        // 0x77 is the union of the four model-derived masks. When only 0x8 is set, every read is
        // skipped.
        if ((dirtyFlags & 0x77L) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.commentLiveData
                        viewModelCommentLiveData = viewModel.getCommentLiveData();
                    }
                    // Re-registering slot 0 each time this branch runs keeps the observer on the
                    // current model's LiveData, whose changes return through onFieldChange case 0
                    // as bit 0x1.
                    updateLiveDataRegistration(0, viewModelCommentLiveData);

                    if (viewModelCommentLiveData != null) {
                        // read viewModel.commentLiveData.getValue()
                        viewModelCommentLiveDataGetValue = viewModelCommentLiveData.getValue();
                    }
                }
                // Example: posting becomes true and bit 0x2 is set. 0x62 matches, the value
                // unboxes to true and its negation to false. The text, status and has-data reads
                // are skipped because 0x61, 0x64 and 0x70 have no bit in common with 0x2.
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.commentPosting
                        viewModelCommentPosting = viewModel.getCommentPosting();
                    }
                    updateLiveDataRegistration(1, viewModelCommentPosting);

                    // The value may be null. safeUnbox below turns null into false, so an unset
                    // posting state counts as not posting and the send button receives true.
                    if (viewModelCommentPosting != null) {
                        // read viewModel.commentPosting.getValue()
                        viewModelCommentPostingGetValue = viewModelCommentPosting.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.commentPosting.getValue())
                    androidBooleanSafeUnboxViewModelCommentPostingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCommentPostingGetValue);

                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.commentPosting.getValue())
                    notAndroidBooleanSafeUnboxViewModelCommentPostingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidBooleanSafeUnboxViewModelCommentPostingGetValue));
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.statusLiveData
                        viewModelStatusLiveData = viewModel.getStatusLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelStatusLiveData);

                    if (viewModelStatusLiveData != null) {
                        // read viewModel.statusLiveData.getValue()
                        viewModelStatusLiveDataGetValue = viewModelStatusLiveData.getValue();
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasCommentData
                        viewModelHasCommentData = viewModel.getHasCommentData();
                    }
                    updateLiveDataRegistration(4, viewModelHasCommentData);

                    if (viewModelHasCommentData != null) {
                        // read viewModel.hasCommentData.getValue()
                        viewModelHasCommentDataGetValue = viewModelHasCommentData.getValue();
                    }
                }
        }
        // Runs for a model change, a full invalidation or a new value in commentLiveData,
        // including one written by the inverse listener.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentET, viewModelCommentLiveDataGetValue);
        }
        // These steps depend on no model value, so they run only on full invalidation. They attach
        // the text watcher that feeds the inverse listener, set the empty-state icon and message
        // from resources, and attach the send button's click listener.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentETandroidTextAttrChanged);
            this.emptyState.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_comment));
            this.emptyState.setMessage(getRoot().getResources().getString(R.string.empty_comments));
            this.sendComment.setOnClickListener(mCallback21);
        }
        // The same status value drives both the shimmer list and the empty-state binding.
        if ((dirtyFlags & 0x64L) != 0) {

            com.talvitix.filmy.utils.BindingAdapter.setShimmerViewStatus(this.commentsRv, viewModelStatusLiveDataGetValue);
            this.emptyState.setStatus(viewModelStatusLiveDataGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The progress bar gets the posting flag and the send button gets its negation, so
            // while posting is true the bar gets true and the button gets false.
            com.talvitix.filmy.utils.BindingAdapter.setVisibility(this.mboundView4, androidBooleanSafeUnboxViewModelCommentPostingGetValue);
            com.talvitix.filmy.utils.BindingAdapter.setVisibility(this.sendComment, notAndroidBooleanSafeUnboxViewModelCommentPostingGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Passes the Boolean as read, which is null when the model or its hasCommentData is
            // missing.
            com.talvitix.filmy.utils.BindingAdapter.setFabEnable(this.sendComment, viewModelHasCommentDataGetValue);
        }
        // Runs after the setters above, so the empty-state binding applies the icon, message and
        // status it was given earlier in this pass.
        executeBindingsOn(emptyState);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because mCallback21, with id 1, is the only callback. A click
        // while no model is set does nothing.
        com.talvitix.filmy.ui.viewmodels.CommentsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.postComment();
        }
    }
}
