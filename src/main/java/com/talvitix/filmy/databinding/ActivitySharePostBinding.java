/*
 * Gives the share-post screen typed access to its layout: a toolbar, an image view for the chosen
 * picture and a caption field, plus a bindable PostViewModel. The static factories hand the
 * activity_share_post layout id to ViewDataBinding, which builds the concrete subclass and passes
 * the mapped views to the protected constructor. There is no included layout, so no child binding
 * is registered here.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.viewmodels.PostViewModel;

/**
 * Holds the views of activity_share_post: the toolbar, the chosen image and the caption field,
 * with the PostViewModel the screen posts through.
 */
public abstract class ActivitySharePostBinding extends ViewDataBinding {
  @NonNull
  public final EditText captionEt;

  @NonNull
  public final ImageView postSelectImage;

  @NonNull
  public final Toolbar postToolbar;

  /**
   * Set only through the subclass's setViewModel and null until then. getViewModel returns the
   * last value set.
   */
  @Bindable
  protected PostViewModel mViewModel;

  protected ActivitySharePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText captionEt, ImageView postSelectImage, Toolbar postToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionEt = captionEt;
    this.postSelectImage = postSelectImage;
    this.postToolbar = postToolbar;
  }

  public abstract void setViewModel(@Nullable PostViewModel viewModel);

  @Nullable
  public PostViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout parameters
    // and the caller adds getRoot().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySharePostBinding>inflateInternal(inflater, R.layout.activity_share_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySharePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySharePostBinding>inflateInternal(inflater, R.layout.activity_share_post, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_share_post. The cast relies on that layout id
   * mapping to this type.
   */
  public static ActivitySharePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySharePostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySharePostBinding)bind(component, view, R.layout.activity_share_post);
  }
}
