/*
 * Binds the main activity screen, which has no variables of its own and wraps one included layout,
 * layout_activity_main, held as mainLayout. Construction maps the view tree into eight slots,
 * hands them to the parent constructor, then marks everything dirty. Its dirty flags only record
 * whether a pass is needed; each pass clears them and runs the included binding's pending
 * bindings. Invalidation, pending checks and the lifecycle owner are all passed on to mainLayout,
 * so the two bindings stay in step.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitix.filmy.BR;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: slot 0 is the root, slot 1 the included layout, and slots 2 to 7 the views
        // with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include tagged layout_activity_main sits inside the view in slot 0, and its binding
        // lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_activity_main"},
            new int[] {1},
            new int[] {com.talvitix.filmy.R.layout.layout_activity_main});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talvitix.filmy.R.id.appBar, 2);
        sViewsWithIds.put(com.talvitix.filmy.R.id.mainToolbar, 3);
        sViewsWithIds.put(com.talvitix.filmy.R.id.toolbarTitle, 4);
        sViewsWithIds.put(com.talvitix.filmy.R.id.etSearch, 5);
        sViewsWithIds.put(com.talvitix.filmy.R.id.bottomNavigation, 6);
        sViewsWithIds.put(com.talvitix.filmy.R.id.createPost, 7);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the eight-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and field 0 is the included layout taken
        // from slot 1.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.talvitix.filmy.databinding.LayoutActivityMainBinding) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's layout marker tag once mapping no longer needs it.
        this.mainRoot.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it replaces any earlier bits rather than adding to
                // them.
                mDirtyFlags = 0x2L;
        }
        mainLayout.invalidateAll();
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, even when this binding's own flags are
        // zero.
        if (mainLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables here, so nothing is stored and every id is reported as set.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so any LiveData it observes follows this
        // screen's lifecycle.
        mainLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is mainLayout, the only observed field; any other id returns
                // false.
                return onChangeMainLayout((com.talvitix.filmy.databinding.LayoutActivityMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainLayout(com.talvitix.filmy.databinding.LayoutActivityMainBinding MainLayout, int fieldId) {
        // Only BR._all, which stands for all properties, marks the layout dirty; other ids return
        // false.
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
            // Flags are copied and zeroed under the lock, so a change arriving during the pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the pass only flushes the included
        // layout.
        executeBindingsOn(mainLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
