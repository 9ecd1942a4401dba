/*
 * Binds the profile layout with two dirty bits, one reported by the included empty state and one
 * for a full rebind. Every variable is refused, so a pass only writes the empty state's fixed icon
 * and message after a full invalidation and then runs the include's own bindings. Invalidation and
 * the lifecycle owner are passed on to the include so it stays in step.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

/**
 * Another user's profile. Only the included empty state's icon and message are bound; the screen
 * shows and hides it itself.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 root, 1 the frame holding the list and the include, 2 the included empty
        // state, 3 to 5 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_state"},
            new int[] {2},
            new int[] {com.talvitix.filmy.R.layout.layout_empty_state});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewProfileToolbar, 3);
        sViewsWithIds.put(R.id.profileRefresh, 4);
        sViewsWithIds.put(R.id.viewProfileRv, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six entries by slot. The private constructor casts each entry to the
        // view or binding type its slot holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: 0 the included empty state.
        super(bindingComponent, root, 1
            , (com.talvitix.filmy.databinding.LayoutEmptyStateBinding) bindings[2]
            , (com.dinuscxj.refresh.RecyclerRefreshLayout) bindings[4]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass writes the icon and the message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // For example, invalidation leaves flags at 0x2, so the next pass writes the icon
                // and message. A change reported by the include gives 0x1 and only reruns the
                // include.
                mDirtyFlags = 0x2L;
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
        // Pending work in the include counts too, because this binding's pass runs it.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is rejected and nothing is stored.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, which any LiveData in its expressions needs
        // in order to be observed.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((com.talvitix.filmy.databinding.LayoutEmptyStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(com.talvitix.filmy.databinding.LayoutEmptyStateBinding EmptyState, int fieldId) {
        // Only whole-object changes count. Returning true makes the base class schedule a rebind.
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
            // Reading and clearing under the setters' lock keeps a change made mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Icon and message are fixed resources, so only a full rebind writes them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.emptyState.setIcon(getDrawableFromResource(getRoot(), R.drawable.person));
            this.emptyState.setMessage(getRoot().getResources().getString(R.string.empty_posts));
        }
        // Runs the include after its icon and message are set, so both apply in this pass.
        executeBindingsOn(emptyState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyState
        flag 1 (0x2L): null
    flag mapping end*/
}
