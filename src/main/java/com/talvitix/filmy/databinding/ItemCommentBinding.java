/*
 * Declares the typed views of one comment row, an avatar image, a container and three text views,
 * along with three bindable variables: the comment, a click callback and a time formatter. Static
 * inflate and bind helpers create the binding for layout item_comment; those without a component
 * use DataBindingUtil's default. The abstract setters are implemented by the subclass, which turns
 * each change into a rebind, while the getters only return the stored value.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.data.models.Comment;
import com.talvitix.filmy.ui.callbacks.CommentsCallback;
import com.talvitix.filmy.utils.TimeFormatter;

public abstract class ItemCommentBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView commentIcon;
    @NonNull
    public final RelativeLayout commentRoot;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView commentTime;
    @NonNull
    public final TextView commentUser;
    @Bindable
    protected Comment mComment;
    @Bindable
    protected CommentsCallback mCallback;
    @Bindable
    protected TimeFormatter mTimeFormatter;

    /**
     * No contained bindings here; the constructor just keeps the view references supplied by the
     * subclass.
     */
    protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        de.hdodenhof.circleimageview.CircleImageView commentIcon, RelativeLayout commentRoot,
        TextView commentText, TextView commentTime, TextView commentUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentIcon = commentIcon;
        this.commentRoot = commentRoot;
        this.commentText = commentText;
        this.commentTime = commentTime;
        this.commentUser = commentUser;
    }

    /**
     * Each of the three setters marks only its own variable dirty in the subclass; until a comment
     * is set, the row binds null values.
     */
    public abstract void setComment(@Nullable Comment comment);
    @Nullable
    public Comment getComment() {
        return mComment;
    }

    public abstract void setCallback(@Nullable CommentsCallback callback);
    @Nullable
    public CommentsCallback getCallback() {
        return mCallback;
    }

    public abstract void setTimeFormatter(@Nullable TimeFormatter timeFormatter);
    @Nullable
    public TimeFormatter getTimeFormatter() {
        return mTimeFormatter;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, bindingComponent);
    }
    @NonNull
    public static ItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCommentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCommentBinding)bind(bindingComponent, view, R.layout.item_comment);
    }
}
