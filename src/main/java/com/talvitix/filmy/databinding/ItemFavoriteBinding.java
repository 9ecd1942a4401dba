/*
 * Declares the single typed view of a favourite item, a rounded image, and two bindable variables,
 * a FavesCallback and a Favourite stored as meme. The static inflate and bind helpers build the
 * binding for layout item_favorite, using DataBindingUtil's default component when none is given.
 * Setters are left to the subclass; the getters return only the last stored value.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.callbacks.FavesCallback;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView faveImage;
    @Bindable
    protected FavesCallback mCallback;
    @Bindable
    protected com.talvitix.filmy.data.models.Favourite mMeme;

    /**
     * Only the image view is passed in; the root view comes through _root and is kept by
     * ViewDataBinding.
     */
    protected ItemFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView faveImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faveImage = faveImage;
    }

    /**
     * Both setters are implemented by the subclass; the base class only stores the values it
     * assigns there.
     */
    public abstract void setCallback(@Nullable FavesCallback callback);
    @Nullable
    public FavesCallback getCallback() {
        return mCallback;
    }

    public abstract void setMeme(@Nullable com.talvitix.filmy.data.models.Favourite meme);
    @Nullable
    public com.talvitix.filmy.data.models.Favourite getMeme() {
        return mMeme;
    }

    @NonNull
    public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemFavoriteBinding>inflateInternal(inflater, R.layout.item_favorite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the item's root layout parameters are not resolved against one
        // here.
        return ViewDataBinding.<ItemFavoriteBinding>inflateInternal(inflater, R.layout.item_favorite, null, false, bindingComponent);
    }
    @NonNull
    public static ItemFavoriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFavoriteBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemFavoriteBinding)bind(bindingComponent, view, R.layout.item_favorite);
    }
}
