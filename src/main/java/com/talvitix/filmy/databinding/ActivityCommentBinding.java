/*
 * Declares typed access to the comment screen's views and to a CommentsViewModel variable that a
 * concrete subclass binds to them. The constructor receives views that are already located, stores
 * them in final fields and registers the included empty-state binding as a child. Callers get an
 * instance from an inflate or bind overload and then supply the model through setViewModel, which
 * subclasses implement. getViewModel returns whatever was last stored, or null before any model is
 * set.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.talvitix.connectivity.ConnectivityView;
import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.viewmodels.CommentsViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityCommentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addCommentLayout;

  @NonNull
  public final EditText commentET;

  @NonNull
  public final Toolbar commentToolbar;

  @NonNull
  public final RecyclerRefreshLayout commentsRefresh;

  @NonNull
  public final ShimmerRecyclerView commentsRv;

  @NonNull
  public final ConnectivityView connectionView;

  @NonNull
  public final View divider;

  /**
   * This is the binding of an included layout rather than a plain view, so its own views and
   * setters are reached through this object.
   */
  @NonNull
  public final LayoutEmptyStateBinding emptyState;

  @NonNull
  public final FloatingActionButton sendComment;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * setViewModel in the subclass writes this field, and each binding pass reads it. Bindable lets
   * property-change callbacks name this variable.
   */
  @Bindable
  protected CommentsViewModel mViewModel;

  protected ActivityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addCommentLayout, EditText commentET, Toolbar commentToolbar,
      RecyclerRefreshLayout commentsRefresh, ShimmerRecyclerView commentsRv,
      ConnectivityView connectionView, View divider, LayoutEmptyStateBinding emptyState,
      FloatingActionButton sendComment, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCommentLayout = addCommentLayout;
    this.commentET = commentET;
    this.commentToolbar = commentToolbar;
    this.commentsRefresh = commentsRefresh;
    this.commentsRv = commentsRv;
    this.connectionView = connectionView;
    this.divider = divider;
    this.emptyState = emptyState;
    // Registers the included binding with this one as its parent, so a rebind the child requests
    // is routed through this binding.
    setContainedBinding(this.emptyState);
    this.sendComment = sendComment;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind. A null model is
   * accepted and clears the bound values.
   */
  public abstract void setViewModel(@Nullable CommentsViewModel viewModel);

  @Nullable
  public CommentsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the inflated layout to root, while false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, null, false, component);
  }

  public static ActivityCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding class for view, and the result is cast to
    // this type.
    return (ActivityCommentBinding)bind(component, view, R.layout.activity_comment);
  }
}
