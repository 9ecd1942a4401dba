/*
 * Gives the favourites screen typed access to its layout: a toolbar, a pull-to-refresh container
 * around a shimmer grid, an included empty-state binding and a bindable PostViewModel. Each static
 * factory passes the activity_favorite layout id to ViewDataBinding, which builds the concrete
 * subclass and calls the protected constructor with the views it mapped. A model set through
 * setViewModel reaches the layout's expressions only on the rebind that follows.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.viewmodels.PostViewModel;

/**
 * Holds the views of activity_favorite: toolbar, the refreshable grid and the included empty
 * state, with the PostViewModel whose status drives the grid's shimmer and the empty state.
 */
public abstract class ActivityFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyStateBinding emptyState;

  @NonNull
  public final RecyclerRefreshLayout favesRefresh;

  @NonNull
  public final ShimmerRecyclerView favesRv;

  @NonNull
  public final Toolbar favoriteToolbar;

  @Bindable
  protected PostViewModel mViewModel;

  protected ActivityFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyStateBinding emptyState, RecyclerRefreshLayout favesRefresh,
      ShimmerRecyclerView favesRv, Toolbar favoriteToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    // Registering the include as a child runs its pending bindings inside this binding's pass, so
    // the empty state updates together with the grid.
    setContainedBinding(this.emptyState);
    this.favesRefresh = favesRefresh;
    this.favesRv = favesRv;
    this.favoriteToolbar = favoriteToolbar;
  }

  public abstract void setViewModel(@Nullable PostViewModel viewModel);

  @Nullable
  public PostViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates activity_favorite with the default component. When attachToRoot is false, root is
   * only used for layout parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFavoriteBinding>inflateInternal(inflater, R.layout.activity_favorite, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the XML root's layout parameters are not
   * applied until the caller places the view.
   */
  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFavoriteBinding>inflateInternal(inflater, R.layout.activity_favorite, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_favorite. The cast relies on that layout id
   * resolving to this binding type.
   */
  public static ActivityFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFavoriteBinding)bind(component, view, R.layout.activity_favorite);
  }
}
