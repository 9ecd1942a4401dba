/*
 * Binds a Post to the search result item. The avatar loads the poster's avatar URL with a person
 * placeholder. The name and description texts show the poster and caption, and the post image
 * loads the image URL with a placeholder. Clicks on the whole LinearLayout go to a SearchCallback
 * with the clicked view and the post. Setters mark 0x1 for the post and 0x2 for the callback, and
 * invalidateAll sets 0x4 for a full pass, which is the only time the listener is attached.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ItemSearchBindingImpl extends ItemSearchBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ItemSearchBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the LinearLayout root, 1 the avatar, 2 the name text, 3 the description and 4
        // the post image, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.avatar.setTag(null);
        this.descriptionTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.postIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both masks 0x5 and 0x4, so the first pass after construction binds
                // the four views and the click listener.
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
        // Other ids return false.
        if (BR.post == variableId) {
            setPost((com.talvitix.filmy.data.models.Post) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.SearchCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPost(@Nullable com.talvitix.filmy.data.models.Post Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches neither mask in executeBindings, so a new callback updates no views; the
     * click handler reads mCallback when the click occurs.
     */
    public void setCallback(@Nullable com.talvitix.filmy.ui.callbacks.SearchCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared before binding, a setPost that arrives mid-pass leaves
            // 0x1 set and hasPendingBindings true for another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String postCaption = null;
        java.lang.String postPosterAvatar = null;
        com.talvitix.filmy.data.models.Post post = mPost;
        java.lang.String postPoster = null;
        com.talvitix.filmy.ui.callbacks.SearchCallback callback = mCallback;
        java.lang.String postImageUrl = null;

        // 0x5 means post or full pass. When the post is null, all four strings stay null and are
        // still written to the views below, with null URLs going to loadImage.
        if ((dirtyFlags & 0x5L) != 0) {



                if (post != null) {
                    // read post.caption
                    postCaption = post.getCaption();
                    // read post.posterAvatar
                    postPosterAvatar = post.getPosterAvatar();
                    // read post.poster
                    postPoster = post.getPoster();
                    // read post.imageUrl
                    postImageUrl = post.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The avatar and the post image use different placeholders, person and ic_placeholder,
            // and both pass a null last argument.
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.avatar, postPosterAvatar, getDrawableFromResource(avatar, R.drawable.person), (java.lang.String) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionTv, postCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, postPoster);
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.postIv, postImageUrl, getDrawableFromResource(postIv, R.drawable.ic_placeholder), (java.lang.String) null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talvitix.filmy.data.models.Post post = mPost;
        com.talvitix.filmy.ui.callbacks.SearchCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            // Passes the clicked view and the post read at click time, which may be null; with no
            // callback the click does nothing.
            callback.onSearchItemClicked(callbackArg_0, post);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): post
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
