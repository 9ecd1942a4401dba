/*
 * Holds typed references to the image and SquareLayout container of the item_profile_meme layout,
 * plus the post and callback values a subclass binds into them. The static inflate and bind
 * methods obtain the concrete binding through the data binding library with
 * R.layout.item_profile_meme. The getters return stored fields, and the abstract setters let the
 * subclass mark changes and schedule rebinding.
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
import com.talvitix.filmy.data.models.Post;
import com.talvitix.filmy.ui.callbacks.ProfilePostCallback;
import com.talvitix.filmy.utils.SquareLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemProfileMemeBinding extends ViewDataBinding {
  /**
   * Image view that the subclass fills from the bound post.
   */
  @NonNull
  public final RoundedImageView faveImage;

  @NonNull
  public final SquareLayout parent;

  @Bindable
  protected Post mMeme;

  /**
   * Click receiver shared in type with the profile header binding.
   */
  @Bindable
  protected ProfilePostCallback mCallback;

  /**
   * Both views arrive already cast from the mapped bindings array; the fields are final and set
   * only here.
   */
  protected ItemProfileMemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView faveImage, SquareLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faveImage = faveImage;
    this.parent = parent;
  }

  @Nullable
  public Post getMeme() {
    return mMeme;
  }

  /**
   * Abstract so the implementation can record the change before views update.
   */
  public abstract void setMeme(@Nullable Post meme);

  @Nullable
  public ProfilePostCallback getCallback() {
    return mCallback;
  }

  public abstract void setCallback(@Nullable ProfilePostCallback callback);

  /**
   * Delegates with the default binding component; attachToRoot decides whether the root is added
   * to the parent.
   */
  @NonNull
  public static ItemProfileMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_profile_meme, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemProfileMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileMemeBinding>inflateInternal(inflater, R.layout.item_profile_meme, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attaching, so the returned root is detached.
   */
  @NonNull
  public static ItemProfileMemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_profile_meme, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemProfileMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProfileMemeBinding>inflateInternal(inflater, R.layout.item_profile_meme, null, false, component);
  }

  /**
   * Expects a view inflated from item_profile_meme and uses the default component.
   */
  public static ItemProfileMemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemProfileMemeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding type that ViewDataBinding.bind returns.
    return (ItemProfileMemeBinding)bind(component, view, R.layout.item_profile_meme);
  }
}
