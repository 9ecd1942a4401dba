/*
 * Holds typed references to the bio, avatar, name and top container of the item_profile layout,
 * plus the user, callback and isMe values a subclass binds into them. The static inflate and bind
 * methods resolve the concrete binding through the data binding library using
 * R.layout.item_profile. The getters return stored fields, and the abstract setters leave dirty
 * tracking and rebinding to the subclass.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.data.models.User;
import com.talvitix.filmy.ui.callbacks.ProfilePostCallback;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileBio;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileName;

  /**
   * Bound from slot 0 in the subclass, so this field is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout profileTop;

  /**
   * The user whose name, bio, avatar and counts fill the profile views.
   */
  @Bindable
  protected User mUser;

  /**
   * Notified when the avatar is clicked, and read at click time.
   */
  @Bindable
  protected ProfilePostCallback mCallback;

  /**
   * A boxed Boolean that may be null; the subclass only stores it and schedules no rebind.
   */
  @Bindable
  protected Boolean mIsMe;

  /**
   * The subclass passes a local field count of 0 and the four views cast from bindings slots 3, 1,
   * 2 and 0.
   */
  protected ItemProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileBio, CircleImageView profileImage, TextView profileName,
      ConstraintLayout profileTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileBio = profileBio;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.profileTop = profileTop;
  }

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public ProfilePostCallback getCallback() {
    return mCallback;
  }

  public abstract void setCallback(@Nullable ProfilePostCallback callback);

  @Nullable
  public Boolean getIsMe() {
    return mIsMe;
  }

  /**
   * Unlike setUser and setCallback, the implementation sets no dirty bit and sends no
   * notification.
   */
  public abstract void setIsMe(@Nullable Boolean isMe);

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_profile, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileBinding>inflateInternal(inflater, R.layout.item_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_profile, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProfileBinding>inflateInternal(inflater, R.layout.item_profile, null, false, component);
  }

  /**
   * The view must come from item_profile; the default binding component is used.
   */
  public static ItemProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding returned by ViewDataBinding.bind.
    return (ItemProfileBinding)bind(component, view, R.layout.item_profile);
  }
}
