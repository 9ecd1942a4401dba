/*
 * Fills a post item's views from a Post, a PostCallback and a TimeFormatter, using a bit mask of
 * dirty flags so that only work whose inputs changed is redone. Each setter stores its value, sets
 * its bit and requests a rebind. executeBindings later takes and clears the mask under a lock,
 * then pushes captions, counts, images and the time text into views through the app's
 * BindingAdapter helpers. Click listeners are attached only in a full pass, and every click ends
 * in _internalCallbackOnClick, which forwards the clicked view and the current post to the
 * callback. The constructor maps all views before invalidateAll schedules the first pass.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ItemPostBindingImpl extends ItemPostBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have an id but no binding expression to slots 10–12 of the
        // bindings array; the constructor reads memeTop, imgLike and progressBar from exactly
        // those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.memeTop, 10);
        sViewsWithIds.put(R.id.imgLike, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    /**
     * These fields, with mCallback17 above, each wrap this binding with a source id from 1 to 7
     * that _internalCallbackOnClick switches on; the number in a field name is not its id, for
     * example mCallback17 carries id 4 and is attached to postOption.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback18;

    public ItemPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into 13 slots: 0–9 are views tagged by the layout, and 10–12
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find each view, once every view has been
        // captured.
        this.mboundView0.setTag(null);
        this.memeComment.setTag(null);
        this.memeIcon.setTag(null);
        this.memeLike.setTag(null);
        this.memeShare.setTag(null);
        this.postCaption.setTag(null);
        this.postImage.setTag(null);
        this.postOption.setTag(null);
        this.tvTime.setTag(null);
        this.tvUserName.setTag(null);
        // Stores this binding on the root so that a later bind or lookup on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback17 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 4);
        mCallback15 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 2);
        mCallback19 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 6);
        mCallback20 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 7);
        mCallback16 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 5);
        // Runs last so that all views and listener objects exist before the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting mask with only bit 0x8. Because 0x8 lies inside
                // both 0xd and 0x9, this still rebinds post fields, time text and listeners. For
                // example, 0x8 & 0x9 = 0x8, which is non-zero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0x2 for the callback, even though
            // executeBindings never acts on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so generic callers can
        // tell the value was ignored.
        boolean variableSet = true;
        if (BR.meme == variableId) {
            setMeme((com.talvitix.filmy.data.models.Post) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.PostCallback) variable);
        }
        else if (BR.timeFormatter == variableId) {
            setTimeFormatter((com.talvitix.filmy.utils.TimeFormatter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMeme(@Nullable com.talvitix.filmy.data.models.Post Meme) {
        // The field is stored before the bit is set, so a pass that sees bit 0x1 always reads the
        // new post.
        this.mMeme = Meme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.meme);
        // Only schedules executeBindings; views change when the pass runs, not when this method
        // returns.
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.talvitix.filmy.ui.callbacks.PostCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 falls outside every mask tested in executeBindings, so changing only the
            // callback redraws nothing. Clicks still pick up the new value because they read
            // mCallback when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setTimeFormatter(@Nullable com.talvitix.filmy.utils.TimeFormatter TimeFormatter) {
        this.mTimeFormatter = TimeFormatter;
        synchronized(this) {
            // Bit 0x4 is inside 0xd, so a new formatter recomputes the time text without touching
            // the other post views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.timeFormatter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a setter called during this pass sets
        // fresh bits for a later pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvitix.filmy.data.models.Post meme = mMeme;
        com.talvitix.filmy.ui.callbacks.PostCallback callback = mCallback;
        com.talvitix.filmy.utils.TimeFormatter timeFormatter = mTimeFormatter;
        // These defaults are what the views receive when meme is null: null texts and URLs, and
        // counts of 0.
        java.util.Map<java.lang.String,java.lang.Boolean> memeLikes = null;
        java.lang.String memePosterAvatar = null;
        java.lang.String memePoster = null;
        java.lang.String memeCaption = null;
        java.lang.String memeImageUrl = null;
        java.lang.String memeThumbnail = null;
        java.lang.Long memeTime = null;
        java.lang.String timeFormatterGetTimeStampMemeTime = null;
        int memeLikesCount = 0;
        int memeCommentsCount = 0;
        int memeShareCount = 0;
        long safeUnboxMemeTime = 0L;

        // 0xd combines post, formatter and full-pass bits, because the time text depends on both
        // post and formatter. For example, a mask of 0x4 enters here, skips the 0x9 block and
        // re-reads only meme.time.
        if ((dirtyFlags & 0xdL) != 0) {

            // 0x9 is the post bit or the full-pass bit; only then are the post's display fields
            // read.
            if ((dirtyFlags & 0x9L) != 0) {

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
                        // read meme.poster
                        memePoster = meme.getPoster();
                        // read meme.thumbnail
                        memeThumbnail = meme.getThumbnail();
                    }
            }

                    // Read outside the 0x9 block so that a formatter change alone still has the
                    // post's time to format.
                    if (meme != null) {
                        // read meme.time
                        memeTime = meme.getTime();
                    }
                    // safeUnbox turns a null Long into 0L, so a post with no time, or no post, is
                    // formatted as timestamp 0.
                    safeUnboxMemeTime = androidx.databinding.ViewDataBinding.safeUnbox(memeTime);
                // With no formatter the text stays null, so tvTime is cleared rather than showing
                // an unformatted number.
                if(timeFormatter != null) {
                    // read timeFormatter.getTimeStamp(meme.time)
                    timeFormatterGetTimeStampMemeTime = timeFormatter.getTimeStamp(safeUnboxMemeTime);
                }
        }
            if ((dirtyFlags & 0x9L) != 0) {

                com.talvitix.filmy.utils.BindingAdapter.setCountValue(this.memeComment, memeCommentsCount);
                // loadImage receives the URL, a placeholder drawable and an optional thumbnail;
                // the avatar passes null for the thumbnail, while the post image below passes
                // meme.thumbnail.
                com.talvitix.filmy.utils.BindingAdapter.loadImage(this.memeIcon, memePosterAvatar, getDrawableFromResource(memeIcon, R.drawable.person), (java.lang.String) null);
                com.talvitix.filmy.utils.BindingAdapter.setCountValue(this.memeLike, memeLikesCount);
                // Receives the post's likes map; the second argument is always null here.
                com.talvitix.filmy.utils.BindingAdapter.setUserLike(this.memeLike, memeLikes, (java.lang.Boolean) null);
                com.talvitix.filmy.utils.BindingAdapter.setCountValue(this.memeShare, memeShareCount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postCaption, memeCaption);
                com.talvitix.filmy.utils.BindingAdapter.loadImage(this.postImage, memeImageUrl, getDrawableFromResource(postImage, R.drawable.ic_placeholder), memeThumbnail);
                this.tvUserName.setText(memePoster);
            }
            // Listeners go on only in a full pass, because the listener objects are final and
            // never need replacing.
            if ((dirtyFlags & 0x8L) != 0) {

                this.mboundView0.setOnClickListener(mCallback14);
                this.memeComment.setOnClickListener(mCallback19);
                this.memeIcon.setOnClickListener(mCallback15);
                this.memeLike.setOnClickListener(mCallback18);
                this.memeShare.setOnClickListener(mCallback20);
                this.postOption.setOnClickListener(mCallback17);
                this.tvUserName.setOnClickListener(mCallback16);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                // Updated under 0xd, so it changes when either the post or the formatter changes.
                this.tvTime.setText(timeFormatterGetTimeStampMemeTime);
            }
    }
    /**
     * Source ids map to views as follows: 1 root, 2 memeIcon, 3 tvUserName, 4 postOption, 5
     * memeLike, 6 memeComment, 7 memeShare. Every case makes the same onPostClicked call with the
     * clicked view, so the callback tells the sources apart by that view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.talvitix.filmy.ui.callbacks.PostCallback callback = mCallback;
        // meme
        com.talvitix.filmy.data.models.Post meme = mMeme;



        // mCallback and mMeme were read when the click happened, so the latest values are used
        // even if no binding pass has run since; a null callback makes the click do nothing.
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
            case 4: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onPostClicked(callbackArg_0, meme);
                }
                break;
            }
            case 5: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onPostClicked(callbackArg_0, meme);
                }
                break;
            }
            case 6: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onPostClicked(callbackArg_0, meme);
                }
                break;
            }
            case 7: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onPostClicked(callbackArg_0, meme);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meme
        flag 1 (0x2L): callback
        flag 2 (0x4L): timeFormatter
        flag 3 (0x8L): null
    flag mapping end*/
}
