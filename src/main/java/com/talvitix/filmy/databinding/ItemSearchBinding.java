/*
 * Declares the binding for the search result item. It exposes a circular avatar, the name and
 * description texts and a post image as public final fields. It also holds the Post and
 * SearchCallback that a subclass binds to them. The subclass implements the abstract setters by
 * storing into the protected fields and scheduling a rebind, and the getters return whatever was
 * last set. The static inflate and bind methods reach R.layout.item_search through ViewDataBinding
 * and use DataBindingUtil's default component when the caller gives none.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.data.models.Post;
import com.talvitix.filmy.ui.callbacks.SearchCallback;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView postIv;

  /**
   * Null until setPost is called; ItemSearchBindingImpl reads it both when binding views and when
   * a click arrives.
   */
  @Bindable
  protected Post mPost;

  @Bindable
  protected SearchCallback mCallback;

  /**
   * _localFieldCount goes straight to ViewDataBinding; ItemSearchBindingImpl passes 0 because it
   * observes no fields.
   */
  protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView descriptionTv, TextView nameTv, ImageView postIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.descriptionTv = descriptionTv;
    this.nameTv = nameTv;
    this.postIv = postIv;
  }

  public abstract void setPost(@Nullable Post post);

  @Nullable
  public Post getPost() {
    return mPost;
  }

  public abstract void setCallback(@Nullable SearchCallback callback);

  @Nullable
  public SearchCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_search, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_search, null, false, component)
   */
  @Deprecated
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller adds the returned root to a container
    // itself.
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, null, false, component);
  }

  public static ItemSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_search layout.
    return (ItemSearchBinding)bind(component, view, R.layout.item_search);
  }
}
