/*
 * Binds one comment row: the avatar, user name, comment text and formatted time come from a
 * Comment, and clicks go to a CommentsCallback. Each setter sets one bit in mDirtyFlags and
 * requests a rebind; executeBindings then reads the comment's getters and the formatter only for
 * the groups of views whose bits are set. No observable fields are watched, so a changed Comment
 * shows only after setComment is called again. Clicks on the avatar go through one listener object
 * that calls back into _internalCallbackOnClick, while the container's click handling is handed to
 * BindingAdapter.commentsClick.
 */
package com.talvitix.filmy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;

public class ItemCommentBindingImpl extends ItemCommentBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups: all six views are located through binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor and reused, so rebinding never allocates a new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public ItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root LinearLayout, 1 the container, 2 the avatar, 3 the user name, 4
        // the comment text, 5 the time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so no change notifications feed back into this binding.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.commentIcon.setTag(null);
        this.commentRoot.setTag(null);
        this.commentText.setTag(null);
        this.commentTime.setTag(null);
        this.commentUser.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial-binding bit lies inside every mask in executeBindings, so the first
                // pass fills all views and attaches the avatar listener.
                mDirtyFlags = 0x8L;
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
        // Ids are checked in turn; an unknown id sets nothing and returns false.
        if (BR.timeFormatter == variableId) {
            setTimeFormatter((com.talvitix.filmy.utils.TimeFormatter) variable);
        }
        else if (BR.comment == variableId) {
            setComment((com.talvitix.filmy.data.models.Comment) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.CommentsCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeFormatter(@Nullable com.talvitix.filmy.utils.TimeFormatter TimeFormatter) {
        this.mTimeFormatter = TimeFormatter;
        synchronized(this) {
            // 0x1 lies only in the 0xb mask, so a new formatter recomputes just the time text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeFormatter);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable com.talvitix.filmy.data.models.Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // 0x2 lies in the 0xb, 0xa and 0xe masks: a new comment refreshes the time, the
            // avatar, both texts and the container's click binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.talvitix.filmy.ui.callbacks.CommentsCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // 0x4 lies only in the 0xe mask, so a new callback only re-runs commentsClick; the
            // avatar listener reads mCallback at click time and needs no rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during the view updates
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvitix.filmy.utils.TimeFormatter timeFormatter = mTimeFormatter;
        com.talvitix.filmy.data.models.Comment comment = mComment;
        java.lang.String commentGetUserName = null;
        java.lang.String timeFormatterGetTimeStampCommentGetTime = null;
        long androidDatabindingViewDataBindingSafeUnboxCommentGetTime = 0L;
        java.lang.String commentGetUserAvatar = null;
        java.lang.String commentGetComment = null;
        java.lang.Long commentGetTime = null;
        com.talvitix.filmy.ui.callbacks.CommentsCallback callback = mCallback;

        // 0xb is 0x1 | 0x2 | 0x8. safeUnbox turns a null time, or the null left by a null comment,
        // into 0L, so the formatter is then asked for the stamp of 0; with no formatter the time
        // text is set to null.
        if ((dirtyFlags & 0xbL) != 0) {
                    if (comment != null) {
                        // read comment.getTime()
                        commentGetTime = comment.getTime();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(comment.getTime())
                    androidDatabindingViewDataBindingSafeUnboxCommentGetTime = androidx.databinding.ViewDataBinding.safeUnbox(commentGetTime);
                    if (timeFormatter != null) {
                        // read timeFormatter.getTimeStamp(androidx.databinding.ViewDataBinding.safeUnbox(comment.getTime()))
                        timeFormatterGetTimeStampCommentGetTime = timeFormatter.getTimeStamp(androidDatabindingViewDataBindingSafeUnboxCommentGetTime);
                    }
        }
        // 0xa is 0x2 | 0x8; with a null comment all three strings stay null and the views are
        // cleared.
        if ((dirtyFlags & 0xaL) != 0) {
                if (comment != null) {
                    // read comment.getUserName()
                    commentGetUserName = comment.getUserName();
                    // read comment.getUserAvatar()
                    commentGetUserAvatar = comment.getUserAvatar();
                    // read comment.getComment()
                    commentGetComment = comment.getComment();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on the initial pass; the same listener stays in place through later
            // rebinds.
            this.commentIcon.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.commentIcon, commentGetUserAvatar, 0, (String) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, commentGetComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentUser, commentGetUserName);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // 0xe is 0x2 | 0x4 | 0x8: re-run when the comment or the callback changes, with either
            // possibly null.
            com.talvitix.filmy.utils.BindingAdapter.commentsClick(this.commentRoot, comment, callback);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentTime, timeFormatterGetTimeStampCommentGetTime);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talvitix.filmy.data.models.Comment comment = mComment;
        boolean callbackJavaLangObjectNull = false;
        com.talvitix.filmy.ui.callbacks.CommentsCallback callback = mCallback;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onCommentClicked(callbackArg_0, comment, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeFormatter
        flag 1 (0x2L): comment
        flag 2 (0x4L): callback
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
