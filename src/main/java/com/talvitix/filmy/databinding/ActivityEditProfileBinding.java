/*
 * Declares the typed view holder for the activity_edit_profile layout. It exposes the name and bio
 * edit texts, the circular progress save button, the circular profile image, the image-picker
 * button, the toolbar and the title as final fields, with a bindable UsersViewModel slot. Static
 * inflate and bind methods resolve the layout through ViewDataBinding, which creates the concrete
 * subclass that implements setViewModel.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.viewmodels.UsersViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final EditText editProfileBio;

  @NonNull
  public final CircularProgressButton editProfileButton;

  @NonNull
  public final CircleImageView editProfileImage;

  @NonNull
  public final EditText editProfileName;

  @NonNull
  public final ImageButton editProfilePickImage;

  @NonNull
  public final Toolbar editProfileToolbar;

  @NonNull
  public final TextView toolbarTitle;

  @Bindable
  protected UsersViewModel mViewModel;

  /**
   * Each view arrives already found in the inflated layout and is assigned once. _localFieldCount
   * is passed on to the base class for observable tracking.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editProfileBio, CircularProgressButton editProfileButton,
      CircleImageView editProfileImage, EditText editProfileName,
      ImageButton editProfilePickImage, Toolbar editProfileToolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editProfileBio = editProfileBio;
    this.editProfileButton = editProfileButton;
    this.editProfileImage = editProfileImage;
    this.editProfileName = editProfileName;
    this.editProfilePickImage = editProfilePickImage;
    this.editProfileToolbar = editProfileToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Left abstract, so the concrete class decides how a new view model is stored and applied.
   */
  public abstract void setViewModel(@Nullable UsersViewModel viewModel);

  @Nullable
  public UsersViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  /**
   * Uses the default component. root gives layout params, and it becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_edit_profile and passes component to the binding so that adapters
    // can be looked up.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so there are no container layout params and no attachment.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_edit_profile, using the default component.
   */
  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
