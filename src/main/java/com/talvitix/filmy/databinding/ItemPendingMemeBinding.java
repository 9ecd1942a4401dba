/*
 * Declares the view references and bindable variables of the pending-meme row: a caption, an
 * image, a post button and a delete button. Static factories inflate item_pending_meme or bind an
 * existing view. The overloads without a component delegate to deprecated twins with
 * DataBindingUtil's default component, and those twins cast the framework's result to this type.
 * The setters are abstract, so the concrete subclass decides how each change marks the row for
 * rebinding.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.data.models.PendingPost;
import com.talvitix.filmy.ui.callbacks.PendingMemesCallback;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPendingMemeBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton delete;
    @NonNull
    public final AppCompatButton post;
    @NonNull
    public final TextView postCaption;
    @NonNull
    public final RoundedImageView postImage;
    /**
     * Both variables may be null. The getters return exactly what the subclass setters last
     * stored.
     */
    @Bindable
    protected PendingMemesCallback mCallback;
    @Bindable
    protected PendingPost mMeme;

    /**
     * The view order here is fixed, and the subclass passes the mapped views in this same order.
     */
    protected ItemPendingMemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton delete, AppCompatButton post, TextView postCaption,
            RoundedImageView postImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.post = post;
        this.postCaption = postCaption;
        this.postImage = postImage;
    }

    @Nullable
    public PendingPost getMeme() {
        return mMeme;
    }

    public abstract void setMeme(@Nullable PendingPost meme);

    @Nullable
    public PendingMemesCallback getCallback() {
        return mCallback;
    }

    public abstract void setCallback(@Nullable PendingMemesCallback callback);

    @NonNull
    public static ItemPendingMemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A null parent is accepted, and with attachToRoot false the row is returned unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static ItemPendingMemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The framework builds the binding registered for item_pending_meme, and that binding is
        // cast to this type.
        return (ItemPendingMemeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pending_meme, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPendingMemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static ItemPendingMemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, no parent layout params are applied and nothing is attached.
        return (ItemPendingMemeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pending_meme, null, false, bindingComponent);
    }

    @NonNull
    public static ItemPendingMemeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static ItemPendingMemeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps an existing view. The view must have been inflated from item_pending_meme for the
        // cast to hold.
        return (ItemPendingMemeBinding)bind(bindingComponent, view, R.layout.item_pending_meme);
    }
}
