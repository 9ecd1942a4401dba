/*
 * Base binding for the search layout: the shimmer result list, two included empty-state bindings,
 * and the SearchViewModel that the concrete subclass sets. Every static inflate and bind method
 * resolves to fragment_search, and DataBindingUtil's default component is used when none is
 * passed. Both includes are registered as contained bindings, so their rebind requests go through
 * this binding.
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
import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.viewmodels.SearchViewModel;

/**
 * Holds the views of fragment_search: the shimmer result list and two included empty states, one
 * shown before any search (placeholder) and one for a search without results (emptyState).
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyStateBinding emptyState;

  @NonNull
  public final LayoutEmptyStateBinding placeholder;

  @NonNull
  public final ShimmerRecyclerView searchRv;

  @Bindable
  protected SearchViewModel mViewModel;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyStateBinding emptyState, LayoutEmptyStateBinding placeholder,
      ShimmerRecyclerView searchRv) {
    // _localFieldCount tells the parent how many observable fields the concrete binding registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    // setContainedBinding makes the include forward its rebind requests to this binding, so they
    // run in this binding's pass.
    setContainedBinding(this.emptyState);
    this.placeholder = placeholder;
    setContainedBinding(this.placeholder);
    this.searchRv = searchRv;
  }

  /**
   * Abstract so that the concrete binding can raise its own dirty bit and request a rebind when
   * the model is replaced.
   */
  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil and may be null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_search; attachToRoot decides whether the result
    // is added to root.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false: the result is detached, and the caller adds its root to a
    // container.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_search.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
