/*
 * Declares the typed view holder for the activity_create_post_chooser layout. It exposes the app
 * bar, two floating action buttons with their labels, the toolbar and the root ConstraintLayout as
 * final fields, together with a bindable CreatePostChooserViewModel slot. Static inflate and bind
 * methods resolve the layout through ViewDataBinding, which builds the concrete subclass. That
 * subclass implements setViewModel and fills the fields through the protected constructor.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.viewmodels.CreatePostChooserViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unchecked")
public abstract class ActivityCreatePostChooserBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fabDialogue;

  @NonNull
  public final FloatingActionButton fabMeme;

  @NonNull
  public final Toolbar postChooserToolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDialogue;

  @NonNull
  public final TextView tvMeme;

  @Bindable
  protected CreatePostChooserViewModel mViewModel;

  /**
   * The views come in already resolved from the layout, so each field is assigned once here.
   * _localFieldCount is forwarded to the base class for observable tracking.
   */
  protected ActivityCreatePostChooserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FloatingActionButton fabDialogue,
      FloatingActionButton fabMeme, Toolbar postChooserToolbar, ConstraintLayout rootLayout,
      TextView tvDialogue, TextView tvMeme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.fabDialogue = fabDialogue;
    this.fabMeme = fabMeme;
    this.postChooserToolbar = postChooserToolbar;
    this.rootLayout = rootLayout;
    this.tvDialogue = tvDialogue;
    this.tvMeme = tvMeme;
  }

  /**
   * Implemented by the concrete class, which also marks the binding dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable CreatePostChooserViewModel viewModel);

  @Nullable
  public CreatePostChooserViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  /**
   * Uses the default component. root supplies layout params, and it becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityCreatePostChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreatePostChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_create_post_chooser and hands component to the binding so that
    // adapters can be looked up.
    return ViewDataBinding.<ActivityCreatePostChooserBinding>inflateInternal(inflater, R.layout.activity_create_post_chooser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreatePostChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreatePostChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no container layout params are applied.
    return ViewDataBinding.<ActivityCreatePostChooserBinding>inflateInternal(inflater, R.layout.activity_create_post_chooser, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityCreatePostChooserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreatePostChooserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreatePostChooserBinding)bind(component, view, R.layout.activity_create_post_chooser);
  }
}
