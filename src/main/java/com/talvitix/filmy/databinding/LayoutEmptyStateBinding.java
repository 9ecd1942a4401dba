/*
 * Declares the empty-state binding: a LinearLayout container with an image, plus four bindable
 * values (visibility, status, message and icon) that the layout reads. Getters return the
 * protected fields directly, while the setters are abstract so that the concrete binding can
 * record which value changed and schedule a rebind. The static inflate and bind factories load or
 * attach layout_empty_state, and the non-deprecated overloads supply DataBindingUtil's default
 * component.
 */
package com.talvitix.filmy.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.data.Status;

public abstract class LayoutEmptyStateBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.LinearLayout profileEmptyState;
  public final android.widget.ImageView profileEmptyStateImage;
  @Bindable
  protected Boolean mVisibility;
  @Bindable
  protected Status mStatus;
  @Bindable
  protected String mMessage;
  @Bindable
  protected Drawable mIcon;

  protected LayoutEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout profileEmptyState, ImageView profileEmptyStateImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileEmptyState = profileEmptyState;
    this.profileEmptyStateImage = profileEmptyStateImage;
  }

  public abstract void setVisibility(Boolean visibility);

  /**
   * Returns whatever the setter last stored, with no defaulting.
   */
  public Boolean getVisibility() {
    return mVisibility;
  }

  public abstract void setStatus(Status status);

  public Status getStatus() {
    return mStatus;
  }

  public abstract void setMessage(String message);

  public String getMessage() {
    return mMessage;
  }

  public abstract void setIcon(Drawable icon);

  public Drawable getIcon() {
    return mIcon;
  }

  public static LayoutEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutEmptyStateBinding>inflateInternal(inflater, R.layout.layout_empty_state, root, attachToRoot, component);
  }

  public static LayoutEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyStateBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutEmptyStateBinding>inflateInternal(inflater, R.layout.layout_empty_state, null, false, component);
  }

  public static LayoutEmptyStateBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyStateBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from layout_empty_state.
    return (LayoutEmptyStateBinding)bind(component, view, R.layout.layout_empty_state);
  }
}
