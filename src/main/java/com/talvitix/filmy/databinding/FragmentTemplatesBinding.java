/*
 * Declares the typed view fields and the view-model variable of the templates screen, plus static
 * helpers that inflate the layout fragment_templates or bind a view already inflated from it.
 * Every inflate and bind overload ends in ViewDataBinding's own inflate or bind for that layout
 * id, which returns the concrete subclass; the overloads without a component pass
 * DataBindingUtil's default component.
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

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.talvitix.filmy.R;
import com.talvitix.filmy.ui.viewmodels.TemplatesViewModel;

public abstract class FragmentTemplatesBinding extends ViewDataBinding {
    @NonNull
    public final LayoutEmptyStateBinding emptyState;
    @NonNull
    public final com.dinuscxj.refresh.RecyclerRefreshLayout templateRefresh;
    @NonNull
    public final com.cooltechworks.views.shimmer.ShimmerRecyclerView templateRv;
    @Bindable
    protected TemplatesViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass will watch; the view
     * references arrive already located by the subclass.
     */
    protected FragmentTemplatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutEmptyStateBinding emptyState, RecyclerRefreshLayout templateRefresh,
        ShimmerRecyclerView templateRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        // Links the included empty-state binding to this one as its container, so the two are
        // handled as one unit.
        setContainedBinding(this.emptyState);
        this.templateRefresh = templateRefresh;
        this.templateRv = templateRv;
    }

    /**
     * Implemented by the subclass, which also marks the view model dirty and schedules a rebind;
     * getViewModel only returns the last value set.
     */
    public abstract void setViewModel(@Nullable TemplatesViewModel viewModel);
    @Nullable
    public TemplatesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentTemplatesBinding>inflateInternal(inflater, R.layout.fragment_templates, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentTemplatesBinding>inflateInternal(inflater, R.layout.fragment_templates, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentTemplatesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTemplatesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentTemplatesBinding)bind(bindingComponent, view, R.layout.fragment_templates);
    }
}
