/*
 * Binds a pending-meme row. setMeme and setCallback mark dirty bits and request a rebind.
 * executeBindings then sets the caption text and its visibility from the meme's title, loads the
 * meme's link into the image, and attaches the three click listeners on a full rebind. Clicks on
 * the image, the post button and the delete button all funnel through _internalCallbackOnClick
 * into one callback method, which receives the current meme.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;

public class ItemPendingMemeBindingImpl extends ItemPendingMemeBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;

    public ItemPendingMemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root, 1 the caption, 2 the image, 3 the post button and 4 the delete
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPendingMemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            );
        this.delete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.post.setTag(null);
        this.postCaption.setTag(null);
        this.postImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. The variable bits are 0x1 for the meme and 0x2 for
                // the callback.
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
        if (BR.meme == variableId) {
            setMeme((com.talvitix.filmy.data.models.PendingPost) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.PendingMemesCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMeme(@Nullable com.talvitix.filmy.data.models.PendingPost Meme) {
        this.mMeme = Meme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.meme);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.talvitix.filmy.ui.callbacks.PendingMemesCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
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
            // The bits are taken and cleared atomically, so a setter that runs mid-pass schedules
            // its own rebind.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.talvitix.filmy.data.models.PendingPost meme = mMeme;
        java.lang.String memeTitle = null;
        java.lang.String memeLink = null;
        boolean memeTitleNotNull = false;
        boolean memeTitleNotEmpty = false;
        boolean memeTitleNotNullNotEmpty = false;
        boolean memeTitleVisible = false;

        // Mask 0x5 matches a meme change or a full rebind. A callback change alone skips all
        // caption and image work.
        if ((dirtyFlags & 0x5L) != 0) {

                if (meme != null) {
                    // read meme.link
                    memeLink = meme.getLink();
                    // read meme.title
                    memeTitle = meme.getTitle();
                }

                // read (meme.title) != (null)
                memeTitleNotNull = (memeTitle) != (null);
            // Bits 0x8 to 0x40 record which branch of the caption test was taken. They are set
            // only on this local copy, so they never reach mDirtyFlags or hasPendingBindings.
            if(memeTitleNotNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // The empty-string comparison runs only for a title that is not null.
        if ((dirtyFlags & 0x10L) != 0) {
                // read (meme.title) != ("")
                memeTitleNotEmpty = !"".equals(memeTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // read (meme.title) != (null) && (meme.title) != ("")
                memeTitleNotNullNotEmpty = memeTitleNotNull && memeTitleNotEmpty;
            // 0x40 means the title is neither null nor empty, which enables the single-space
            // check.
            if(memeTitleNotNullNotEmpty) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // read (meme.title) != (" ")
                memeTitleVisible = !" ".equals(memeTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.delete.setOnClickListener(mCallback12);
            this.post.setOnClickListener(mCallback11);
            this.postImage.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Visibility is set before the text. A null meme passes false and a null title.
            com.talvitix.filmy.utils.BindingAdapter.setVisibility(this.postCaption, memeTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postCaption, memeTitle);
            // The link is passed both as the URL and as the final String argument, with 0 where
            // other rows pass a placeholder drawable.
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.postImage, memeLink, 0, memeLink);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // only the three click listeners of this layout are handled
        if (sourceId < 1 || sourceId > 3) {
            return;
        }
        // localize variables for thread safety
        // meme
        com.talvitix.filmy.data.models.PendingPost meme = mMeme;
        // callback
        com.talvitix.filmy.ui.callbacks.PendingMemesCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            // The delete, post and image clicks all arrive here with the clicked view, so the
            // receiver must branch on that view. A null callback ignores the click.
            callback.onPendingMemeClicked(callbackArg_0, meme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
