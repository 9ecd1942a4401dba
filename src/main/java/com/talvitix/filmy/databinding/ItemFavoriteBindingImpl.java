/*
 * Binds one favourite row, which is a square root view holding a rounded image. Setting the
 * favourite or the callback records a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits. It then loads the favourite's image URL into faveImage, with
 * a placeholder, and passes the favourite and the callback to BindingAdapter.favesClick. The
 * constructor maps the views and calls invalidateAll before any setter runs, so the first pass
 * binds everything.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ItemFavoriteBindingImpl extends ItemFavoriteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.talvitix.filmy.utils.SquareLayout mboundView0;

    public ItemFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the two bound views of the inflated layout into an array ordered by binding
        // position: index 0 is the root and index 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.faveImage.setTag(null);
        this.mboundView0 = (com.talvitix.filmy.utils.SquareLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending variable bits fold into the full-rebind
                // bit 0x4.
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
        // Returns false for any id this layout does not declare, so a caller can tell an unknown
        // id apart from a successful set.
        if (BR.meme == variableId) {
            setMeme((com.talvitix.filmy.data.models.Favourite) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.FavesCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMeme(@Nullable com.talvitix.filmy.data.models.Favourite Meme) {
        this.mMeme = Meme;
        synchronized(this) {
            // Bit 0x1 marks the favourite as changed, and 0x2 in setCallback marks the callback.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.meme);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.talvitix.filmy.ui.callbacks.FavesCallback Callback) {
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
            // The bits are read and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.talvitix.filmy.data.models.Favourite meme = mMeme;
        java.lang.String memeImageUrl = null;
        com.talvitix.filmy.ui.callbacks.FavesCallback callback = mCallback;

        // Mask 0x5 matches a favourite change or a full rebind. When the favourite is null the URL
        // stays null, and loadImage receives null together with the placeholder.
        if ((dirtyFlags & 0x5L) != 0) {
                if (meme != null) {
                    // read meme.imageUrl
                    memeImageUrl = meme.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.faveImage, memeImageUrl, getDrawableFromResource(faveImage, R.drawable.ic_placeholder), (java.lang.String) null);
        }
        // Mask 0x7 matches every bit, so even a change to the callback alone rewires the click
        // through favesClick with the current favourite and callback.
        if ((dirtyFlags & 0x7L) != 0) {
            com.talvitix.filmy.utils.BindingAdapter.favesClick(this.faveImage, meme, callback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
