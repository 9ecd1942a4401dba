/*
 * Declares the view references and bindable variables of the notification row, plus static
 * factories that inflate item_notification or bind an already inflated view. Each overload without
 * a component delegates to its deprecated twin, passing DataBindingUtil's default component. Each
 * twin casts what the framework returns to this type. The setters are abstract so that the
 * concrete subclass can mark its own dirty bit and request a rebind each time a variable changes.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.R;
import com.talvitix.filmy.data.models.Notification;
import com.talvitix.filmy.ui.callbacks.NotificationsCallback;
import com.talvitix.filmy.utils.TimeFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemNotificationBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView meme;
    @NonNull
    public final TextView time;
    /**
     * These values are read during binding. They are protected so subclass setters assign them
     * directly, and each getter below returns whatever was last set, which may be null.
     */
    @Bindable
    protected NotificationsCallback mCallback;
    @Bindable
    protected Notification mNotification;
    @Bindable
    protected TimeFormatter mTimeFormatter;

    /**
     * The views arrive already resolved from the layout. _localFieldCount tells the base class how
     * many observable fields it must track.
     */
    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView avatar, TextView description, ImageView meme, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.description = description;
        this.meme = meme;
        this.time = time;
    }

    @Nullable
    public Notification getNotification() {
        return mNotification;
    }

    public abstract void setNotification(@Nullable Notification notification);

    @Nullable
    public NotificationsCallback getCallback() {
        return mCallback;
    }

    public abstract void setCallback(@Nullable NotificationsCallback callback);

    @Nullable
    public TimeFormatter getTimeFormatter() {
        return mTimeFormatter;
    }

    public abstract void setTimeFormatter(@Nullable TimeFormatter timeFormatter);

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A null parent is accepted. With attachToRoot false the row comes back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The framework builds the binding registered for item_notification, and that binding is
        // cast to this type.
        return (ItemNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, no parent layout params are applied and the view is never attached.
        return (ItemNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, null, false, bindingComponent);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static ItemNotificationBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps an existing view instead of inflating one. The view must come from
        // item_notification for the cast to hold.
        return (ItemNotificationBinding)bind(bindingComponent, view, R.layout.item_notification);
    }
}
