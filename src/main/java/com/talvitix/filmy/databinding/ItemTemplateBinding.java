/*
 * Declares the binding for the template item and holds the Template, TemplateCallback and
 * TimeFormatter that a subclass binds into item_template. Unlike the report and search bindings,
 * it exposes no view fields, so callers work with the root view and the three variables. The
 * subclass implements the abstract setters by storing into the protected fields, and the getters
 * return them as last set. The static inflate and bind methods go through ViewDataBinding with
 * R.layout.item_template and use DataBindingUtil's default component when none is passed.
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

import com.talvitix.filmy.R;
import com.talvitix.filmy.data.models.Template;
import com.talvitix.filmy.ui.callbacks.TemplateCallback;
import com.talvitix.filmy.utils.TimeFormatter;

public abstract class ItemTemplateBinding extends ViewDataBinding {
  /**
   * Null until setTemplate is called; getTemplate returns the last value set.
   */
  @Bindable
  protected Template mTemplate;

  @Bindable
  protected TemplateCallback mCallback;

  /**
   * Null until setTimeFormatter is called; getTimeFormatter returns it as last set.
   */
  @Bindable
  protected TimeFormatter mTimeFormatter;

  /**
   * Takes no view arguments; only the component, the root and the observable field count are
   * passed to ViewDataBinding.
   */
  protected ItemTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTemplate(@Nullable Template template);

  @Nullable
  public Template getTemplate() {
    return mTemplate;
  }

  public abstract void setCallback(@Nullable TemplateCallback callback);

  @Nullable
  public TemplateCallback getCallback() {
    return mCallback;
  }

  public abstract void setTimeFormatter(@Nullable TimeFormatter timeFormatter);

  @Nullable
  public TimeFormatter getTimeFormatter() {
    return mTimeFormatter;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_template, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateBinding>inflateInternal(inflater, R.layout.item_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component to the overload below, which inflates
    // with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_template, null, false, component)
   */
  @Deprecated
  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateBinding>inflateInternal(inflater, R.layout.item_template, null, false, component);
  }

  public static ItemTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_template.
    return (ItemTemplateBinding)bind(component, view, R.layout.item_template);
  }
}
