/*
 * Gives the profile screen typed access to its layout: a toolbar, a pull-to-refresh container
 * around a shimmer grid and an included empty-state binding. With no bindable variables, the
 * screen fills the grid and drives the empty state through these fields. Each static factory hands
 * the activity_profile layout id to ViewDataBinding, which builds the concrete binding and passes
 * the mapped views to the protected constructor.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.talvitix.filmy.R;

/**
 * Holds the views of activity_profile: toolbar, the refreshable grid of the header and posts, and
 * the included empty state. No variables.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyStateBinding emptyState;

  @NonNull
  public final RecyclerRefreshLayout profileRefresh;

  @NonNull
  public final ShimmerRecyclerView viewProfileRv;

  @NonNull
  public final Toolbar viewProfileToolbar;

  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyStateBinding emptyState, RecyclerRefreshLayout profileRefresh,
      ShimmerRecyclerView viewProfileRv, Toolbar viewProfileToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    // Registering the include as a child runs its pending bindings whenever this binding executes.
    setContainedBinding(this.emptyState);
    this.profileRefresh = profileRefresh;
    this.viewProfileRv = viewProfileRv;
    this.viewProfileToolbar = viewProfileToolbar;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_profile. The cast assumes that layout id maps to
   * this type.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
