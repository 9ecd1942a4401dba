/*
 * Binds a Report to the report list item. The caption shows the reason, and the rounded image
 * loads the meme URL with a placeholder. The time text shows the formatter's output for the report
 * time, and the button sends clicks to a ReportsCallback. Setters record 0x1 for the report, 0x2
 * for the formatter and 0x4 for the callback, and invalidateAll uses 0x8 for a full pass.
 * executeBindings consumes the bits under the lock and updates each view only when a bit it
 * depends on is set.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ItemReportBindingImpl extends ItemReportBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemReportBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the ConstraintLayout root, 1 the time text, 2 the caption, 3 the image
        // and 4 the button, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.post.setTag(null);
        this.postCaption.setTag(null);
        this.postImage.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps every mask tested in executeBindings (0xb, 0x8 and 0x9), so a full
                // pass refreshes all three views and the listener.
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
        // An unknown id returns false.
        if (BR.report == variableId) {
            setReport((com.talvitix.filmy.data.models.Report) variable);
        }
        else if (BR.formatter == variableId) {
            setFormatter((com.talvitix.filmy.utils.TimeFormatter) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.ReportsCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReport(@Nullable com.talvitix.filmy.data.models.Report Report) {
        this.mReport = Report;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.report);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds only the time text: it is inside mask 0xb but not 0x9, so a new formatter
     * leaves the caption and image alone.
     */
    public void setFormatter(@Nullable com.talvitix.filmy.utils.TimeFormatter Formatter) {
        this.mFormatter = Formatter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.formatter);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in no mask of executeBindings; the click handler reads mCallback when clicked, so
     * no view needs updating.
     */
    public void setCallback(@Nullable com.talvitix.filmy.ui.callbacks.ReportsCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String reportReason = null;
        com.talvitix.filmy.data.models.Report report = mReport;
        java.lang.String formatterGetTimeStampReportTime = null;
        com.talvitix.filmy.utils.TimeFormatter formatter = mFormatter;
        java.lang.String reportMemeUrl = null;
        java.lang.Long reportTime = null;
        com.talvitix.filmy.ui.callbacks.ReportsCallback callback = mCallback;
        long androidxDatabindingViewDataBindingSafeUnboxReportTime = 0L;

        // 0xb = report 0x1 | formatter 0x2 | full 0x8. When only the formatter changed (0x2), the
        // report fields are still read here because the time text needs report.time.
        if ((dirtyFlags & 0xbL) != 0) {



                if (report != null) {
                    // read report.reason
                    reportReason = report.getReason();
                    // read report.memeUrl
                    reportMemeUrl = report.getMemeUrl();
                    // read report.time
                    reportTime = report.getTime();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(report.time)
                androidxDatabindingViewDataBindingSafeUnboxReportTime = androidx.databinding.ViewDataBinding.safeUnbox(reportTime);


                // With no formatter, formatterGetTimeStampReportTime stays null and the time text
                // is set to null.
                if (formatter != null) {
                    // read formatter.getTimeStamp(androidx.databinding.ViewDataBinding.safeUnbox(report.time))
                    formatterGetTimeStampReportTime = formatter.getTimeStamp(androidxDatabindingViewDataBindingSafeUnboxReportTime);
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.post.setOnClickListener(mCallback2);
        }
        // 0x9 means report or full pass. For example, flags 0x2 give 0x2 & 0x9 = 0, so a formatter
        // change neither resets the caption nor reloads the image.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postCaption, reportReason);
            // The meme URL is passed both as the image source and as the last argument, with
            // ic_placeholder as the drawable argument.
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.postImage, reportMemeUrl, getDrawableFromResource(postImage, R.drawable.ic_placeholder), reportMemeUrl);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, formatterGetTimeStampReportTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talvitix.filmy.data.models.Report report = mReport;
        com.talvitix.filmy.ui.callbacks.ReportsCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            // report is read at click time and may be null; with no callback the click does
            // nothing.
            callback.onReportClicked(report);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): report
        flag 1 (0x2L): formatter
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
    flag mapping end*/
}
