/*
 * Binds one template row: a card whose image, username and formatted time come from the template,
 * and whose click hands the template to the callback. Each setter stores its value, sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the object lock and updates only the views whose inputs changed. Bit 0x8 is set only by
 * invalidateAll, which the constructor calls, so the first pass binds every view and installs the
 * click listener once. The callback is not bound to any view; the click handler reads it when the
 * card is tapped.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ItemTemplateBindingImpl extends ItemTemplateBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The four views fill indexes 0 to 3 of the bindings array, which is sized by the count 4
     * passed to mapBindings.
     */
    private final androidx.cardview.widget.CardView mboundView0;
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    /**
     * Sends card clicks to _internalCallbackOnClick with source id 1.
     */
    private final View.OnClickListener mCallback22;

    public ItemTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each view's tag is cleared once the view is held in the bindings array.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x8 bit, which every mask in executeBindings includes, so the first rebind
        // touches all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are dropped; 0x8 alone already selects
        // every update.
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than these three variables return false and change nothing.
        if (BR.timeFormatter == variableId) {
            setTimeFormatter((com.talvitix.filmy.utils.TimeFormatter) variable);
        }
        else if (BR.template == variableId) {
            setTemplate((com.talvitix.filmy.data.models.Template) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.TemplateCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeFormatter(com.talvitix.filmy.utils.TimeFormatter TimeFormatter) {
        this.mTimeFormatter = TimeFormatter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeFormatter);
        super.requestRebind();
    }
    @Override
    public void setTemplate(com.talvitix.filmy.data.models.Template Template) {
        this.mTemplate = Template;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.template);
        super.requestRebind();
    }
    @Override
    public void setCallback(com.talvitix.filmy.ui.callbacks.TemplateCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The 0x4 bit matches no mask in executeBindings, so a new callback updates no view
            // and is only read on the next click.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timeFormatterGetTimeStampTemplateTimeSafeUnboxLong = null;
        com.talvitix.filmy.utils.TimeFormatter timeFormatter = mTimeFormatter;
        java.lang.String templateUsername = null;
        com.talvitix.filmy.data.models.Template template = mTemplate;
        java.lang.Long templateTime = null;
        com.talvitix.filmy.ui.callbacks.TemplateCallback callback = mCallback;
        java.lang.String templateImageUrl = null;

        // 0xb covers timeFormatter, template or the initial 0x8 bit. For example, after only
        // setTimeFormatter the flags are 0x1, so the time is reformatted here, but the 0xa test
        // below fails and the image and username keep their old values.
        if ((dirtyFlags & 0xbL) != 0) {

                if ((dirtyFlags & 0xaL) != 0 && template != null) {
                    // read template.imageUrl
                    templateImageUrl = template.getImageUrl();
                    // read template.username
                    templateUsername = template.getUsername();
                }
                // A null template leaves templateTime null, and safeUnbox turns that into 0, so
                // the formatter is still called, with 0.
                if (template != null) {
                        // read template.time
                        templateTime = template.getTime();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(template.time)
                long templateTimeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(templateTime);
                // With no formatter, the time text becomes null.
                timeFormatterGetTimeStampTemplateTimeSafeUnboxLong = timeFormatter != null ? timeFormatter.getTimeStamp(templateTimeSafeUnbox) : null;
        }
        // The listener is set only on the invalidateAll pass; later setter calls never reinstall
        // it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // templateImageUrl and templateUsername stay null when the template is null, and they
            // are passed on as null.
            com.talvitix.filmy.utils.BindingAdapter.loadImage(this.mboundView1, templateImageUrl, getDrawableFromResource(mboundView1, R.drawable.ic_placeholder), (java.lang.String) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, templateUsername);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView3.setText(timeFormatterGetTimeStampTemplateTimeSafeUnboxLong);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // template
        com.talvitix.filmy.data.models.Template template = mTemplate;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.talvitix.filmy.ui.callbacks.TemplateCallback callback = mCallback;

        // Only the callback is null-checked; a null template is handed to onTemplateSelected as it
        // is.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onTemplateSelected(template);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeFormatter
        flag 1 (0x2L): template
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
    flag mapping end*/
}
