/*
 * Declares the binding type for the activity_meme layout: eleven view references and two bindable
 * variables, a Post shown as the meme and a PostCallback for clicks. The setters are abstract; the
 * subclass implements them with dirty flags and a rebind, while the getters just return the stored
 * fields. The static inflate and bind methods go through ViewDataBinding with
 * R.layout.activity_meme and cast the result to this type. The overloads without a component use
 * DataBindingUtil's default one.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.data.models.Post;
import com.talvitix.filmy.ui.callbacks.PostCallback;

public abstract class ActivityMemeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actions;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnComment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnLike;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnShare;
    @NonNull
    public final android.widget.TextView memeCaptionText;
    @NonNull
    public final android.widget.ImageButton memeFave;
    @NonNull
    public final androidx.appcompat.widget.Toolbar memeToolbar;
    @NonNull
    public final android.widget.RelativeLayout postCaption;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final com.github.chrisbanes.photoview.PhotoView viewMemeImage;
    /**
     * Written only through setMeme in the subclass, which also raises the dirty bit; assigning it
     * directly would not refresh the views.
     */
    @Bindable
    protected Post mMeme;
    /**
     * Read by the subclass's click handler at tap time, so it may still be null when a button is
     * pressed.
     */
    @Bindable
    protected PostCallback mCallback;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
     * already cast, in this parameter order.
     */
    protected ActivityMemeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout actions
        , de.hdodenhof.circleimageview.CircleImageView avatar
        , androidx.appcompat.widget.AppCompatButton btnComment
        , androidx.appcompat.widget.AppCompatButton btnLike
        , androidx.appcompat.widget.AppCompatButton btnShare
        , android.widget.TextView memeCaptionText
        , android.widget.ImageButton memeFave
        , androidx.appcompat.widget.Toolbar memeToolbar
        , android.widget.RelativeLayout postCaption
        , android.widget.TextView toolbarTitle
        , com.github.chrisbanes.photoview.PhotoView viewMemeImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actions = actions;
        this.avatar = avatar;
        this.btnComment = btnComment;
        this.btnLike = btnLike;
        this.btnShare = btnShare;
        this.memeCaptionText = memeCaptionText;
        this.memeFave = memeFave;
        this.memeToolbar = memeToolbar;
        this.postCaption = postCaption;
        this.toolbarTitle = toolbarTitle;
        this.viewMemeImage = viewMemeImage;
    }
    public abstract void setMeme(@Nullable Post meme);
    @Nullable
    public Post getMeme() {
        return mMeme;
    }
    public abstract void setCallback(@Nullable PostCallback callback);
    @Nullable
    public PostCallback getCallback() {
        return mCallback;
    }
    @NonNull
    public static ActivityMemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_meme and returns its binding; the cast holds because
        // that layout's binding is this type.
        return (ActivityMemeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvitix.filmy.R.layout.activity_meme, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityMemeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvitix.filmy.R.layout.activity_meme, null, false, bindingComponent);
    }
    /**
     * view must be the root of an inflated activity_meme layout.
     */
    public static ActivityMemeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMemeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMemeBinding)bind(bindingComponent, view, com.talvitix.filmy.R.layout.activity_meme);
    }
}
