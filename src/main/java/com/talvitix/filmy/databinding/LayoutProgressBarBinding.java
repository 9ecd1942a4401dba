/*
 * Declares the progress-overlay binding: a LinearLayout container, a SpinKitView spinner and one
 * bindable message string. getMessage returns the stored field, while setMessage is left to the
 * concrete binding so that it can schedule a rebind. The static inflate and bind factories load or
 * attach layout_progress_bar, and the non-deprecated overloads pass DataBindingUtil's default
 * component.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class LayoutProgressBarBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.LinearLayout frameLayout;
  public final com.github.ybq.android.spinkit.SpinKitView spinKit;
  @Bindable
  protected String mMessage;

  protected LayoutProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout frameLayout, SpinKitView spinKit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.spinKit = spinKit;
  }

  public abstract void setMessage(String message);

  public String getMessage() {
    return mMessage;
  }

  public static LayoutProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutProgressBarBinding>inflateInternal(inflater, R.layout.layout_progress_bar, root, attachToRoot, component);
  }

  public static LayoutProgressBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressBarBinding inflate(LayoutInflater inflater, Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root to a parent
    // itself.
    return ViewDataBinding.<LayoutProgressBarBinding>inflateInternal(inflater, R.layout.layout_progress_bar, null, false, component);
  }

  public static LayoutProgressBarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressBarBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from layout_progress_bar.
    return (LayoutProgressBarBinding)bind(component, view, R.layout.layout_progress_bar);
  }
}
