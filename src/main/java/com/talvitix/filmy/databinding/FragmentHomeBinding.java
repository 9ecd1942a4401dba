/*
 * Base binding for the home feed layout. It exposes the new-content button, the pull-to-refresh
 * wrapper and the shimmer list as final fields, and holds the PostViewModel that the concrete
 * subclass sets. Every static inflate and bind method resolves to fragment_home, and the forms
 * without a component pass DataBindingUtil's default component. The setter is abstract so that the
 * subclass can raise its own dirty bit when the model changes.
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

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.android.material.button.MaterialButton;
import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.viewmodels.PostViewModel;

/**
 * Holds the views of fragment_home: the refreshable feed and the new-content button, with the
 * PostViewModel whose status drives the feed's shimmer.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNewContent;

  @NonNull
  public final RecyclerRefreshLayout homeRefresh;

  @NonNull
  public final ShimmerRecyclerView homeRv;

  @Bindable
  protected PostViewModel mViewModel;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNewContent, RecyclerRefreshLayout homeRefresh, ShimmerRecyclerView homeRv) {
    // _localFieldCount tells the parent how many observable fields the concrete binding will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    // The views arrive already found and cast by the concrete binding, so these fields are
    // assigned once here.
    this.btnNewContent = btnNewContent;
    this.homeRefresh = homeRefresh;
    this.homeRv = homeRv;
  }

  public abstract void setViewModel(@Nullable PostViewModel viewModel);

  @Nullable
  public PostViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: true adds the inflated layout to root, false uses
    // root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_home and returns the binding that the
    // data-binding runtime builds for it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and the caller must add its root to a
    // container.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
