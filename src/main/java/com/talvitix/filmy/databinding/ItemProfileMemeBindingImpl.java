/*
 * Binds a Post to a square list item that holds a rounded image, and sends clicks on the container
 * to a ProfilePostCallback. Each setter stores its variable, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes those bits and updates only the views whose
 * inputs changed. Bit 0x1 is the meme, 0x2 the callback and 0x4 a full invalidation. The click
 * handler reads the fields when the click happens.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitix.filmy.BR;

/**
 * Implements the click Listener so the single OnClickListener built in the constructor can call
 * back into _internalCallbackOnClick with its source id.
 */
public class ItemProfileMemeBindingImpl extends ItemProfileMemeBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemProfileMemeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array with the views it finds in the root: slot 0 is the
        // SquareLayout and slot 1 the RoundedImageView, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemProfileMemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.talvitix.filmy.utils.SquareLayout) bindings[0]
            );
        // Clears the tags mapBindings used to locate these views, and setRootTag then links the
        // root view to this binding.
        this.faveImage.setTag(null);
        this.parent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        // Schedules a first pass with the full-invalidation bit, so the image load and the click
        // listener are applied even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x4 alone satisfies both masks in executeBindings
                // (0x4 & 0x5 and 0x4 & 0x4 are non-zero), so no pending update is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter or by invalidateAll has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (BR.meme == variableId) {
            setMeme((com.talvitix.filmy.data.models.Post) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.ProfilePostCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMeme(@Nullable com.talvitix.filmy.data.models.Post Meme) {
        this.mMeme = Meme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.meme);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches no mask in executeBindings, so a new callback changes no view; clicks still
     * reach it because the handler reads mCallback at click time.
     */
    public void setCallback(@Nullable com.talvitix.filmy.ui.callbacks.ProfilePostCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a setter that runs during this
            // pass leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.talvitix.filmy.data.models.Post meme = mMeme;
        java.lang.String memeImageUrl = null;
        com.talvitix.filmy.ui.callbacks.ProfilePostCallback callback = mCallback;

        // 0x5 means meme or full pass. For example, setMeme leaves 0x1, and 0x1 & 0x5 = 0x1;
        // setCallback alone leaves 0x2, and 0x2 & 0x5 = 0, so the image is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            if (meme != null) {
                // read meme.imageUrl
                memeImageUrl = meme.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null meme, memeImageUrl stays null and loadImage is still called with that
            // null URL.
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.faveImage, memeImageUrl, 0, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.parent.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talvitix.filmy.data.models.Post meme = mMeme;
        com.talvitix.filmy.ui.callbacks.ProfilePostCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            // meme is read at click time and may be null; when no callback is set the click does
            // nothing.
            callback.onPostClicked(callbackArg_0, meme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meme
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
