/*
 * Fills a Post into the meme viewer screen and sends taps on the like, comment and share buttons
 * to a PostCallback. Setting meme or callback raises a dirty bit and asks for a rebind.
 * executeBindings then copies the Post's poster, avatar, counts, likes, faves, caption and image
 * into the views, and shows the caption box only for a caption that is not null, not empty and not
 * a single space. Click listeners are attached on the full pass and read the current meme and
 * callback when tapped. Nothing is observed, so Post changes show only after setMeme or
 * invalidateAll.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitix.filmy.BR;

public class ActivityMemeBindingImpl extends ActivityMemeBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // memeToolbar and actions have ids but no expressions, so they go to slots 10 and 11;
        // slots 0 to 9 hold the views the layout tagged for binding.
        sViewsWithIds.put(com.talvitix.filmy.R.id.memeToolbar, 10);
        sViewsWithIds.put(com.talvitix.filmy.R.id.actions, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each listener carries a source id: mCallback4 is 1 (like), mCallback5 is 2 (comment) and
     * mCallback6 is 3 (share), as wired in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ActivityMemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, numbered 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the Post and the callback are plain values, not observables.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[4]
            );
        this.avatar.setTag(null);
        this.btnComment.setTag(null);
        this.btnLike.setTag(null);
        this.btnShare.setTag(null);
        // The root RelativeLayout has no public field, so it is kept privately here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memeCaptionText.setTag(null);
        this.memeFave.setTag(null);
        this.postCaption.setTag(null);
        this.toolbarTitle.setTag(null);
        this.viewMemeImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 2);
        // This must come after the listeners are created, because the first pass attaches them
        // through the 0x4 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the full pass: it triggers the Post bindings through mask 0x5 and is
                // the only bit that attaches listeners.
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
        // The same ids the setters pass to notifyPropertyChanged. Any other id returns false.
        if (BR.meme == variableId) {
            setMeme((com.talvitix.filmy.data.models.Post) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.PostCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMeme(@Nullable com.talvitix.filmy.data.models.Post Meme) {
        this.mMeme = Meme;
        synchronized(this) {
            // 0x1 is meme's bit and lies inside mask 0x5, so the next pass re-reads every Post
            // field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.meme);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.talvitix.filmy.ui.callbacks.PostCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // 0x2 is callback's bit, and no expression tests it, because the listeners read
            // mCallback at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local copy later gains extra bits for the caption checks without touching the
            // shared field.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memePosterAvatar = null;
        java.util.Map<java.lang.String, java.lang.Boolean> memeLikes = null;
        java.lang.String memePoster = null;
        int memeCommentsCount = 0;
        java.lang.String memeImageUrl = null;
        java.util.Map<java.lang.String, java.lang.Boolean> memeFaves = null;
        java.lang.String memeCaption = null;
        // Read once into locals, so the whole pass works on one Post even if setMeme runs
        // meanwhile.
        com.talvitix.filmy.data.models.Post meme = mMeme;
        com.talvitix.filmy.ui.callbacks.PostCallback callback = mCallback;
        int memeShareCount = 0;
        java.lang.String memeThumbnail = null;
        int memeLikesCount = 0;
        boolean memeCaptionJavaLangObjectNull = false;
        boolean memeCaptionNotEmpty = false;
        boolean memeCaptionNotBlank = false;

        // Mask 0x5 is meme (0x1) or the full pass (0x4); with only the callback bit set, no Post
        // field is read.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null meme leaves every string null and every count 0, so the views are blanked
                // and the caption box is hidden.
                if (meme != null) {
                    // read meme.posterAvatar
                    memePosterAvatar = meme.getPosterAvatar();
                    // read meme.likes
                    memeLikes = meme.getLikes();
                    // read meme.likesCount
                    memeLikesCount = meme.getLikesCount();
                    // read meme.commentsCount
                    memeCommentsCount = meme.getCommentsCount();
                    // read meme.shareCount
                    memeShareCount = meme.getShareCount();
                    // read meme.imageUrl
                    memeImageUrl = meme.getImageUrl();
                    // read meme.caption
                    memeCaption = meme.getCaption();
                    // read meme.faves
                    memeFaves = meme.getFaves();
                    // read meme.poster
                    memePoster = meme.getPoster();
                    // read meme.thumbnail
                    memeThumbnail = meme.getThumbnail();
                }


            // read meme.caption != null
            memeCaptionJavaLangObjectNull = memeCaption != null;
            // Bit 0x10 records a non-null caption and 0x8 a null one; only 0x10 lets the empty
            // check below run.
            if((dirtyFlags & 0x5L) != 0) {
                if(memeCaptionJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Runs only for a non-null caption; a null caption is forced to false below.
        if ((dirtyFlags & 0x10L) != 0) {
                // read meme.caption != ""
                memeCaptionNotEmpty = !"".equals(memeCaption);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null caption forces not-empty to false even though the 0x10 step was skipped.
            if(!memeCaptionJavaLangObjectNull) {
                    memeCaptionNotEmpty = false;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(memeCaptionNotEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            // Without 0x5 nothing was read, so the caption flags stay false.
            memeCaptionNotEmpty = false;
        }

        // Example: caption "Hi" sets 0x10, then 0x40, then not-blank true; "" stops at 0x20; " "
        // reaches here and gives false; two spaces still count as not blank, since only a single
        // space is compared.
        if ((dirtyFlags & 0x40L) != 0) {
                // read meme.caption != " "
                memeCaptionNotBlank = !" ".equals(memeCaption);
        }
        // Forces false when no Post data was read or the caption was null or empty.
        if ((dirtyFlags & 0x5L) == 0 || !memeCaptionNotEmpty) {
                memeCaptionNotBlank = false;
        }
        // Every view setter runs together for any meme change; single fields are not tracked.
        if ((dirtyFlags & 0x5L) != 0) {

            // The avatar passes null where the main image at the end passes the Post's thumbnail.
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.avatar, memePosterAvatar, 0, (java.lang.String) null);
            com.talvitix.filmy.utils.BindingAdapter.setCountValue(this.btnComment, memeCommentsCount);
            com.talvitix.filmy.utils.BindingAdapter.setCountValue(this.btnLike, memeLikesCount);
            // The like button receives its count first and then the likes map.
            com.talvitix.filmy.utils.BindingAdapter.setUserLike(this.btnLike, memeLikes, true);
            com.talvitix.filmy.utils.BindingAdapter.setCountValue(this.btnShare, memeShareCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeCaptionText, memeCaption);
            com.talvitix.filmy.utils.BindingAdapter.setFaveStatus(this.memeFave, memeFaves);
            // The caption box follows the test above; for example, "Hi" shows it and " " hides it.
            com.talvitix.filmy.utils.BindingAdapter.setVisibility(this.postCaption, memeCaptionNotBlank);
            // The toolbar title shows the poster string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, memePoster);
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.viewMemeImage, memeImageUrl, 0, memeThumbnail);
        }
        // Only the full pass attaches listeners; later setMeme or setCallback calls leave them in
        // place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnComment.setOnClickListener(mCallback5);
            this.btnLike.setOnClickListener(mCallback4);
            this.btnShare.setOnClickListener(mCallback6);
        }
    }
    /**
     * Each listener's source id lands here. All three cases call onPostClicked with the tapped
     * view and the current meme, so the callback tells the buttons apart by view. A null callback
     * makes the tap do nothing, and meme may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // meme
        com.talvitix.filmy.data.models.Post meme = mMeme;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.talvitix.filmy.ui.callbacks.PostCallback callback = mCallback;



        // Ids 1, 2 and 3 are like, comment and share; any other id makes no call.
        switch(sourceId) {
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    callback.onPostClicked(callbackArg_0, meme);
                }
                break;
            }
            case 2: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    callback.onPostClicked(callbackArg_0, meme);
                }
                break;
            }
            case 3: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    callback.onPostClicked(callbackArg_0, meme);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change is ever handled.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meme
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
        flag 3 (0x8L): meme.caption == null
        flag 4 (0x10L): meme.caption != null
        flag 5 (0x20L): meme.caption is empty
        flag 6 (0x40L): meme.caption is not empty
    flag mapping end*/
}
