/*
 * Declares the binding for the main activity layout, exposing its view pager as a final field and
 * offering static inflate and bind factories. The non-deprecated overloads pass DataBindingUtil's
 * default component to the deprecated ones, which take the component explicitly and all use the
 * layout_activity_main resource.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.gelostech.nonswipableviewpager.NonSwipeableViewPager;

public abstract class LayoutActivityMainBinding extends androidx.databinding.ViewDataBinding {
  public final com.gelostech.nonswipableviewpager.NonSwipeableViewPager mainViewPager;

  protected LayoutActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NonSwipeableViewPager mainViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainViewPager = mainViewPager;
  }

  public static LayoutActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutActivityMainBinding>inflateInternal(inflater, R.layout.layout_activity_main, root, attachToRoot, component);
  }

  public static LayoutActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivityMainBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached to any
    // parent.
    return ViewDataBinding.<LayoutActivityMainBinding>inflateInternal(inflater, R.layout.layout_activity_main, null, false, component);
  }

  public static LayoutActivityMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivityMainBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from layout_activity_main.
    return (LayoutActivityMainBinding)bind(component, view, R.layout.layout_activity_main);
  }
}
