/*
 * Gives the share-template screen typed access to its layout: a toolbar, an image view for the
 * chosen picture and a button to pick a template, plus a bindable PostViewModel. The static
 * factories hand the activity_share_template layout id to ViewDataBinding, which builds the
 * concrete subclass and passes the mapped views to the protected constructor. A model reaches the
 * layout only through the abstract setViewModel.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.viewmodels.PostViewModel;

/**
 * Holds the views of activity_share_template: the toolbar, the chosen image and the button that
 * picks it, with the PostViewModel the screen posts through.
 */
public abstract class ActivityShareTemplateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSelectTemplate;

  @NonNull
  public final ImageView postSelectImage;

  @NonNull
  public final Toolbar postToolbar;

  /**
   * Written only by the subclass's setViewModel and null until a model is set. getViewModel
   * returns it as stored.
   */
  @Bindable
  protected PostViewModel mViewModel;

  protected ActivityShareTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSelectTemplate, ImageView postSelectImage, Toolbar postToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectTemplate = btnSelectTemplate;
    this.postSelectImage = postSelectImage;
    this.postToolbar = postToolbar;
  }

  public abstract void setViewModel(@Nullable PostViewModel viewModel);

  @Nullable
  public PostViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShareTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout parameters
    // and the caller adds getRoot().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareTemplateBinding>inflateInternal(inflater, R.layout.activity_share_template, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing getRoot() is the caller's job.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareTemplateBinding>inflateInternal(inflater, R.layout.activity_share_template, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_share_template. The cast relies on that layout id
   * mapping to this type.
   */
  public static ActivityShareTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareTemplateBinding)bind(component, view, R.layout.activity_share_template);
  }
}
