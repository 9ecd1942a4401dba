/*
 * Declares the typed view holder for the activity_compose_post layout. It exposes the toolbar, six
 * image buttons, the photo editor view, the root ConstraintLayout, two RecyclerViews and the
 * current-tool label as final fields, plus a bindable ComposePostViewModel slot. The static
 * inflate and bind methods resolve that layout through ViewDataBinding, which builds the concrete
 * subclass. That subclass implements setViewModel and fills the fields through the protected
 * constructor. Callers inflate or bind first and then set the view model, after which getViewModel
 * returns it.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.viewmodels.ComposePostViewModel;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

@SuppressWarnings("unchecked")
public abstract class ActivityComposePostBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar composePostToolbar;

  @NonNull
  public final ImageButton imgCamera;

  @NonNull
  public final ImageButton imgChooser;

  @NonNull
  public final ImageButton imgColorChanger;

  @NonNull
  public final ImageButton imgGallery;

  @NonNull
  public final ImageButton imgRedo;

  @NonNull
  public final ImageButton imgUndo;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFilterView;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final TextView txtCurrentTool;

  @Bindable
  protected ComposePostViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The view arguments
   * arrive already looked up from the inflated layout, so each final field is assigned once here
   * and never changes.
   */
  protected ActivityComposePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar composePostToolbar, ImageButton imgCamera, ImageButton imgChooser,
      ImageButton imgColorChanger, ImageButton imgGallery, ImageButton imgRedo,
      ImageButton imgUndo, PhotoEditorView photoEditorView, ConstraintLayout rootView,
      RecyclerView rvFilterView, RecyclerView rvTools, TextView txtCurrentTool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composePostToolbar = composePostToolbar;
    this.imgCamera = imgCamera;
    this.imgChooser = imgChooser;
    this.imgColorChanger = imgColorChanger;
    this.imgGallery = imgGallery;
    this.imgRedo = imgRedo;
    this.imgUndo = imgUndo;
    this.photoEditorView = photoEditorView;
    this.rootView = rootView;
    this.rvFilterView = rvFilterView;
    this.rvTools = rvTools;
    this.txtCurrentTool = txtCurrentTool;
  }

  /**
   * Left abstract so the concrete class can store the value, mark the binding dirty and schedule a
   * rebind in one call.
   */
  public abstract void setViewModel(@Nullable ComposePostViewModel viewModel);

  @Nullable
  public ComposePostViewModel getViewModel() {
    // Returns null until setViewModel has been called, or after null has been set.
    return mViewModel;
  }

  /**
   * Uses the default component. root supplies layout params to the inflated view, and it becomes
   * the parent only when attachToRoot is true.
   */
  @NonNull
  public static ActivityComposePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComposePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_compose_post and returns the binding tied to it. component is
    // handed to the binding so that custom adapters can be looked up.
    return ViewDataBinding.<ActivityComposePostBinding>inflateInternal(inflater, R.layout.activity_compose_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityComposePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComposePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComposePostBinding>inflateInternal(inflater, R.layout.activity_compose_post, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_compose_post. The layout id tells the library
   * which binding to build for that view.
   */
  public static ActivityComposePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComposePostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityComposePostBinding)bind(component, view, R.layout.activity_compose_post);
  }
}
