/*
 * Declares the binding type for the activity_notifications layout: four view references, the
 * included empty-state binding and one bindable NotificationsViewModel. setViewModel is abstract;
 * the subclass turns it into dirty flags and a rebind, while getViewModel only returns the field.
 * The static inflate and bind methods inflate or bind R.layout.activity_notifications through
 * ViewDataBinding and cast the result. They use the default component unless one is passed.
 */
package com.talvitix.filmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.ui.viewmodels.NotificationsViewModel;

public abstract class ActivityNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final com.talvitix.filmy.databinding.LayoutEmptyStateBinding emptyState;
    @NonNull
    public final com.dinuscxj.refresh.RecyclerRefreshLayout notifRefresh;
    @NonNull
    public final com.cooltechworks.views.shimmer.ShimmerRecyclerView notifRv;
    @NonNull
    public final androidx.appcompat.widget.Toolbar notificationToolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    /**
     * Changed only through setViewModel, which raises the bit that makes the next pass re-read its
     * status LiveData.
     */
    @Bindable
    protected NotificationsViewModel mViewModel;

    protected ActivityNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.talvitix.filmy.databinding.LayoutEmptyStateBinding emptyState
        , com.dinuscxj.refresh.RecyclerRefreshLayout notifRefresh
        , com.cooltechworks.views.shimmer.ShimmerRecyclerView notifRv
        , androidx.appcompat.widget.Toolbar notificationToolbar
        , android.widget.TextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        // Links the included binding to this one as its container; it must follow the field
        // assignment, or the field would still be null.
        setContainedBinding(this.emptyState);
        this.notifRefresh = notifRefresh;
        this.notifRv = notifRv;
        this.notificationToolbar = notificationToolbar;
        this.toolbarTitle = toolbarTitle;
    }
    public abstract void setViewModel(@Nullable NotificationsViewModel viewModel);
    @Nullable
    public NotificationsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityNotificationsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvitix.filmy.R.layout.activity_notifications, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityNotificationsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvitix.filmy.R.layout.activity_notifications, null, false, bindingComponent);
    }
    /**
     * view must be the root of an inflated activity_notifications layout.
     */
    public static ActivityNotificationsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNotificationsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityNotificationsBinding)bind(bindingComponent, view, com.talvitix.filmy.R.layout.activity_notifications);
    }
}
