/*
 * Binds a notification row with an avatar, a description, a time label and a meme image. Three
 * setters record dirty bits and request a rebind. executeBindings takes those bits and recomputes
 * only what each changed variable feeds: the time text, the image URLs and the description, and,
 * on a full rebind, the click listeners. Every click on the row, the avatar or the image reaches
 * _internalCallbackOnClick, which reads the current notification and callback when the click
 * happens.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ItemNotificationBindingImpl extends ItemNotificationBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ItemNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: 0 is the root row, 1 the avatar, 2 the description, 3 the time
        // and 4 the meme image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.avatar.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meme.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. The variable bits are 0x1 for timeFormatter, 0x2 for
                // notification and 0x4 for callback.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves every variable untouched and returns false.
        if (BR.timeFormatter == variableId) {
            setTimeFormatter((com.talvitix.filmy.utils.TimeFormatter) variable);
        }
        else if (BR.notification == variableId) {
            setNotification((com.talvitix.filmy.data.models.Notification) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.NotificationsCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeFormatter(@Nullable com.talvitix.filmy.utils.TimeFormatter TimeFormatter) {
        this.mTimeFormatter = TimeFormatter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeFormatter);
        super.requestRebind();
    }
    public void setNotification(@Nullable com.talvitix.filmy.data.models.Notification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.talvitix.filmy.ui.callbacks.NotificationsCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No mask in executeBindings tests 0x4 on its own, because clicks read mCallback at
            // click time. Replacing only the callback therefore changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a set that arrives mid-pass marks
            // new bits and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.talvitix.filmy.utils.TimeFormatter timeFormatter = mTimeFormatter;
        com.talvitix.filmy.data.models.Notification notification = mNotification;
        java.lang.String timeAgo = null;
        java.lang.String notificationImageUrl = null;
        java.lang.String notificationUserAvatar = null;
        java.lang.Long notificationTime = null;

        // Mask 0xb is 0x1, 0x2 and 0x8 together, because the time text depends on both the
        // formatter and the notification.
        if ((dirtyFlags & 0xbL) != 0) {
                if (notification != null) {
                    // read notification.time
                    notificationTime = notification.getTime();
                }
                if (timeFormatter != null) {
                    // read timeFormatter.getTimeStamp(safeUnbox(notification.time))
                    timeAgo = timeFormatter.getTimeStamp(androidx.databinding.ViewDataBinding.safeUnbox(notificationTime));
                }
        }
        // Mask 0xa is 0x2 and 0x8, because the image URLs and the description depend only on the
        // notification.
        if ((dirtyFlags & 0xaL) != 0) {

                if (notification != null) {
                    // read notification.imageUrl
                    notificationImageUrl = notification.getImageUrl();
                    // read notification.userAvatar
                    notificationUserAvatar = notification.getUserAvatar();
                }
        }
        // The listeners never change after construction, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatar.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
            this.meme.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The avatar gets 0 where the meme image gets a placeholder drawable. The description
            // receives the whole notification, which may be null.
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.avatar, notificationUserAvatar, 0, (java.lang.String) null);
            com.talvitix.filmy.utils.BindingAdapter.setNotification(this.description, notification);
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.meme, notificationImageUrl, getDrawableFromResource(meme, R.drawable.ic_placeholder), (java.lang.String) null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, timeAgo);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // only the three click listeners of this layout are handled
        if (sourceId < 1 || sourceId > 3) {
            return;
        }
        // localize variables for thread safety
        // notification
        com.talvitix.filmy.data.models.Notification notification = mNotification;
        // callback
        com.talvitix.filmy.ui.callbacks.NotificationsCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            // All three sources call the same method with the clicked view, so the receiver must
            // branch on that view. A null callback drops the click.
            callback.onNotificationClicked(callbackArg_0, notification);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
