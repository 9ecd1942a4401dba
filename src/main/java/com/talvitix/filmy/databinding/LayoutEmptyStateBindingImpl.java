/*
 * Keeps the empty-state views in step with four values: the message fills a text view, status and
 * visibility go through the app's BindingAdapter helpers to the container, and the icon sets the
 * image drawable. Each setter sets its own bit in mDirtyFlags (0x1 status, 0x2 icon, 0x4 message,
 * 0x8 visibility) and requests a rebind. executeBindings then applies only the updates whose bit,
 * or the 0x10 bit set by invalidateAll, is present. Index 0 holds the root container, index 1 the
 * image and index 2 the message text.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;

public class LayoutEmptyStateBindingImpl extends LayoutEmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Unlike the container and the image, this text view has no public field.
     */
    private final android.widget.TextView mboundView2;

    public LayoutEmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.profileEmptyState.setTag(null);
        this.profileEmptyStateImage.setTag(null);
        setRootTag(root);
        // Sets 0x10, which every mask in executeBindings includes, so the first pass applies all
        // four values, null ones included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing.
        if (BR.status == variableId) {
            setStatus((com.talvitix.filmy.data.Status) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (BR.visibility == variableId) {
            setVisibility((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(com.talvitix.filmy.data.Status Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setIcon(android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setMessage(java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setVisibility(java.lang.Boolean Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            // Example: setVisibility(false) leaves the flags at 0x8, so only the 0x18 blocks run;
            // message, status and icon views are left as they were.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvitix.filmy.data.Status status = mStatus;
        android.graphics.drawable.Drawable icon = mIcon;
        java.lang.String message = mMessage;
        java.lang.Boolean visibility = mVisibility;
        boolean visibilityBooleanValue = false;

        // safeUnbox gives false for a null Boolean, so an unset visibility is passed on as false.
        if ((dirtyFlags & 0x18L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(visibility)
                visibilityBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(visibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, message);
        }
        // status is still null if it was never set, and it is handed to setErrorViewStatus as is.
        if ((dirtyFlags & 0x11L) != 0) {
            com.talvitix.filmy.utils.BindingAdapter.setErrorViewStatus(this.profileEmptyState, status);
        }
        // Runs after setErrorViewStatus when both bits are set, so in a pass the container's last
        // call is this one.
        if ((dirtyFlags & 0x18L) != 0) {
            com.talvitix.filmy.utils.BindingAdapter.setVisibility(this.profileEmptyState, visibilityBooleanValue);
        }
        // A null icon is passed through as null.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.profileEmptyStateImage, icon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): icon
        flag 2 (0x4L): message
        flag 3 (0x8L): visibility
        flag 4 (0x10L): null
    flag mapping end*/
}
