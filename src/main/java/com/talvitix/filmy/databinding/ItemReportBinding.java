/*
 * Declares the binding for the report list item. It exposes the button, the caption text, the
 * rounded image and the time text as public final fields. It also holds the report, callback and
 * formatter that a subclass binds to those views. The subclass implements the abstract setters by
 * storing into the protected fields and scheduling a rebind, and the getters return those fields.
 * The static inflate and bind methods go through ViewDataBinding with R.layout.item_report and use
 * DataBindingUtil's default component when none is given.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.data.models.Report;
import com.talvitix.filmy.ui.callbacks.ReportsCallback;
import com.talvitix.filmy.utils.TimeFormatter;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton post;

  @NonNull
  public final TextView postCaption;

  @NonNull
  public final RoundedImageView postImage;

  @NonNull
  public final TextView time;

  /**
   * Null until setReport is called; the subclass reads it both when binding views and when the
   * button is clicked.
   */
  @Bindable
  protected Report mReport;

  @Bindable
  protected ReportsCallback mCallback;

  @Bindable
  protected TimeFormatter mFormatter;

  /**
   * The views arrive already located in the inflated layout. _localFieldCount is the number of
   * observable fields the subclass tracks, and ItemReportBindingImpl passes 0.
   */
  protected ItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton post, TextView postCaption, RoundedImageView postImage, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.post = post;
    this.postCaption = postCaption;
    this.postImage = postImage;
    this.time = time;
  }

  public abstract void setReport(@Nullable Report report);

  @Nullable
  public Report getReport() {
    return mReport;
  }

  public abstract void setCallback(@Nullable ReportsCallback callback);

  @Nullable
  public ReportsCallback getCallback() {
    return mCallback;
  }

  public abstract void setFormatter(@Nullable TimeFormatter formatter);

  @Nullable
  public TimeFormatter getFormatter() {
    return mFormatter;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_report, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportBinding>inflateInternal(inflater, R.layout.item_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_report, null, false, component)
   */
  @Deprecated
  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<ItemReportBinding>inflateInternal(inflater, R.layout.item_report, null, false, component);
  }

  public static ItemReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_report layout.
    return (ItemReportBinding)bind(component, view, R.layout.item_report);
  }
}
