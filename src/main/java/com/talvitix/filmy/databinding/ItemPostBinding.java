/*
 * Holds typed references to the views of the item_post layout, plus the three values a subclass
 * binds into them: a post, a click callback and a time formatter. The static inflate and bind
 * methods pass R.layout.item_post to the data binding library, which returns the concrete
 * subclass, so callers never construct one themselves. The getters return the stored fields
 * directly. The setters are abstract so the subclass can mark what changed and schedule a rebind.
 * Every view field is final and assigned once, in the constructor.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.data.models.Post;
import com.talvitix.filmy.ui.callbacks.PostCallback;
import com.talvitix.filmy.utils.TimeFormatter;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemPostBinding extends ViewDataBinding {
  /**
   * Looked up by id only: ItemPostBindingImpl reads it from slot 11, never sets a tag or listener
   * on it and binds no data to it.
   */
  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final AppCompatButton memeComment;

  @NonNull
  public final CircleImageView memeIcon;

  @NonNull
  public final AppCompatButton memeLike;

  @NonNull
  public final AppCompatButton memeShare;

  @NonNull
  public final RelativeLayout memeTop;

  @NonNull
  public final TextView postCaption;

  @NonNull
  public final RoundedImageView postImage;

  @NonNull
  public final ImageButton postOption;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected Post mMeme;

  /**
   * Receives every click on the item; the subclass reads it at click time, not at bind time.
   */
  @Bindable
  protected PostCallback mCallback;

  /**
   * Turns the post's time into the text of tvTime; while it is null that text stays null.
   */
  @Bindable
  protected TimeFormatter mTimeFormatter;

  /**
   * Called by ItemPostBindingImpl with a local field count of 0, and with each view already cast
   * from its slot in the mapped bindings array.
   */
  protected ItemPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLike, AppCompatButton memeComment, CircleImageView memeIcon,
      AppCompatButton memeLike, AppCompatButton memeShare, RelativeLayout memeTop,
      TextView postCaption, RoundedImageView postImage, ImageButton postOption,
      ProgressBar progressBar, TextView tvTime, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLike = imgLike;
    this.memeComment = memeComment;
    this.memeIcon = memeIcon;
    this.memeLike = memeLike;
    this.memeShare = memeShare;
    this.memeTop = memeTop;
    this.postCaption = postCaption;
    this.postImage = postImage;
    this.postOption = postOption;
    this.progressBar = progressBar;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Nullable
  public Post getMeme() {
    return mMeme;
  }

  /**
   * The implementation stores the post, sets dirty bit 0x1 and requests a rebind, so views update
   * on the next binding pass.
   */
  public abstract void setMeme(@Nullable Post meme);

  @Nullable
  public PostCallback getCallback() {
    return mCallback;
  }

  public abstract void setCallback(@Nullable PostCallback callback);

  @Nullable
  public TimeFormatter getTimeFormatter() {
    return mTimeFormatter;
  }

  public abstract void setTimeFormatter(@Nullable TimeFormatter timeFormatter);

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_post, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostBinding>inflateInternal(inflater, R.layout.item_post, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and the
   * caller must add it to a view group.
   */
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_post, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostBinding>inflateInternal(inflater, R.layout.item_post, null, false, component);
  }

  /**
   * Expects a view inflated from item_post; it reuses the default binding component.
   */
  public static ItemPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (ItemPostBinding)bind(component, view, R.layout.item_post);
  }
}
