/*
 * Gives the main screen typed access to its layout: an app bar with toolbar, title and search
 * field, a coordinator layout, bottom navigation, a floating create-post button and the included
 * main-content binding. It declares no bindable variables, so it works as a holder of views found
 * when the layout was inflated or bound. Each static factory hands the activity_main layout id to
 * ViewDataBinding, which builds the concrete binding and calls the protected constructor with the
 * mapped views.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.talvitix.filmy.R;

/**
 * Holds the views of activity_main: toolbar with title and search field, bottom navigation, the
 * create-post button and the included layout_activity_main with the pager. No variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationViewEx bottomNavigation;

  @NonNull
  public final FloatingActionButton createPost;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * This is a binding, not a view. Its getRoot() is the included layout's root, and its own fields
   * reach the views inside.
   */
  @NonNull
  public final LayoutActivityMainBinding mainLayout;

  @NonNull
  public final CoordinatorLayout mainRoot;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView toolbarTitle;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BottomNavigationViewEx bottomNavigation, FloatingActionButton createPost,
      TextInputEditText etSearch, LayoutActivityMainBinding mainLayout, CoordinatorLayout mainRoot,
      Toolbar mainToolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.createPost = createPost;
    this.etSearch = etSearch;
    this.mainLayout = mainLayout;
    // The included binding rebinds as part of this one.
    setContainedBinding(this.mainLayout);
    this.mainRoot = mainRoot;
    this.mainToolbar = mainToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout parameters
    // and the caller adds getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot(), for
    // example as the content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_main. The cast relies on that layout id resolving
   * to this binding type.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
