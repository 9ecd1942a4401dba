/*
 * Fills a profile header from a User through a dirty-flag mask, and forwards avatar clicks to a
 * ProfilePostCallback. setUser and setCallback store their value, set a bit and request a rebind,
 * while setIsMe only stores its value. executeBindings takes and clears the mask under a lock,
 * writes the name, bio, avatar and three counts when the user or full-pass bit is set, and
 * attaches the single avatar listener only in a full pass. The click handler reads the callback
 * and user at click time.
 */
package com.talvitix.filmy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.BR;
import com.talvitix.filmy.R;

public class ItemProfileBindingImpl extends ItemProfileBinding implements com.talvitix.filmy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view the class holds either has a binding expression or is the root,
        // so mapBindings needs no extra id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Together with mboundView4, these unnamed text views show the post, follower and following
     * counts respectively in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback31;

    public ItemProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the ConstraintLayout root, 1 avatar, 2 name, 3 bio, and 4–6 are the
        // count views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.profileBio.setTag(null);
        this.profileImage.setTag(null);
        this.profileName.setTag(null);
        this.profileTop.setTag(null);
        // Stores this binding on the root so that later lookups on the view return it.
        setRootTag(root);
        // listeners
        mCallback31 = new com.talvitix.filmy.generated.callback.OnClickListener(this, 1);
        // Called last so that the views and the listener exist before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone falls inside 0x9, so a full pass rebinds the user views as well as
                // the listener.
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
        // isMe is accepted here even though executeBindings never reads it.
        if (BR.user == variableId) {
            setUser((com.talvitix.filmy.data.models.User) variable);
        }
        else if (BR.isMe == variableId) {
            setIsMe((java.lang.Boolean) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.talvitix.filmy.ui.callbacks.ProfilePostCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.talvitix.filmy.data.models.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setIsMe(@Nullable java.lang.Boolean IsMe) {
        // No bit or notification follows, so a new value causes no view refresh and reaches no
        // property observer.
        this.mIsMe = IsMe;
    }
    @Override
    public void setCallback(@Nullable com.talvitix.filmy.ui.callbacks.ProfilePostCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4 falls outside both 0x9 and 0x8, so a callback change redraws nothing; the
            // click handler reads the new value live.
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
            // Clearing under the lock lets a setUser call made during the pass schedule its own
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvitix.filmy.data.models.User user = mUser;
        int userFollowersCount = 0;
        int userFollowingCount = 0;
        com.talvitix.filmy.ui.callbacks.ProfilePostCallback callback = mCallback;
        java.lang.String userUserBio = null;
        java.lang.String userUserName = null;
        java.lang.String userUserAvatar = null;
        java.lang.Integer userPosts = null;

        // 0x9 is the user bit or the full-pass bit; a mask of 0x4 skips all reads.
        if ((dirtyFlags & 0x9L) != 0) {



                    if (user != null) {
                        // read user.userBio
                        userUserBio = user.getUserBio();
                        // read user.userName
                        userUserName = user.getUserName();
                        // read user.userAvatar
                        userUserAvatar = user.getUserAvatar();
                        // read user.followersCount
                        userFollowersCount = user.getFollowersCount();
                        // read user.followingCount
                        userFollowingCount = user.getFollowingCount();
                        // read user.posts
                        userPosts = user.getPosts();
                    }
        }
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null user, the texts and avatar URL are null, the follower and following counts are 0 and
                // userPosts is null.
                com.talvitix.filmy.utils.BindingAdapter.setCountValue(this.mboundView4, userPosts);
                com.talvitix.filmy.utils.BindingAdapter.setCountValue(this.mboundView5, userFollowersCount);
                com.talvitix.filmy.utils.BindingAdapter.setCountValue(this.mboundView6, userFollowingCount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileBio, userUserBio);
                // The avatar gets the person drawable as placeholder and no thumbnail.
                com.talvitix.filmy.utils.BindingAdapter.loadImage(this.profileImage, userUserAvatar, getDrawableFromResource(profileImage, R.drawable.person), (java.lang.String) null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, userUserName);
            }
            // Attached only in a full pass, because mCallback31 is final and never changes.
            if ((dirtyFlags & 0x8L) != 0) {

                this.profileImage.setOnClickListener(mCallback31);
            }
    }
    /**
     * With a single source the id is not checked; the avatar view and the current user go to
     * onProfileClicked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.talvitix.filmy.ui.callbacks.ProfilePostCallback callback = mCallback;
        // user
        com.talvitix.filmy.data.models.User user = mUser;


        // callback != null
        callbackJavaLangObjectNull = (callback) != (null);
        // A null callback makes the click do nothing.
        if (callbackJavaLangObjectNull) {




            callback.onProfileClicked(callbackArg_0, user);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
    flag mapping end*/
}
