/*
 * Binds a user row (an avatar image, a name line and a contact line) plus a click listener on the
 * root. setUser sets bit 0x1, setClickListener sets 0x2, and invalidateAll sets 0x4.
 * executeBindings reads the image URL, name and email only when the user or a full rebind is
 * pending, and reads the phone only when the email is null. It sets the root listener only when
 * the listener or a full rebind is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.User;

import com.google.android.material.imageview.ShapeableImageView;

import adapters.ImageViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class UserAvatarBinding extends UserTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ShapeableImageView avatar;

    private long dirtyFlags = -1;

    public UserAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 is the avatar, and 2 and 3 are the two text views passed to
        // the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        this.primaryText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.avatar = (ShapeableImageView) bindings[1];
        this.avatar.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 236 expects a User and 104 a View.OnClickListener; a mismatched type throws
        // ClassCastException, and any other id returns false.
        if (236 == variableId) {
            setUser((User) variable);
        }
        else if (104 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    public void setUser(@Nullable User User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(236);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        User user = this.user;
        View.OnClickListener clickListener = this.clickListener;
        String userImageUrl = null;
        String userName = null;
        String userEmail = null;
        boolean userEmailNull = false;

        if ((dirtyFlags & 0x5L) != 0) {
            if (user != null) {
                // read user.imageUrl
                userImageUrl = user.getImageUrl();
                // read user.name
                userName = user.getName();
                // read user.email
                userEmail = user.getEmail();
            }

            // A null user also leaves userEmail null, so this flag is true both for a user without
            // an email and for no user at all.
            userEmailNull = userEmail == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (userEmailNull) {
                        // Bits 0x10 (no email) and 0x8 (email present) are added to the local
                        // snapshot only, and they decide whether the phone is read.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        String userPhone = null;
        // getPhone is called only when the phone will be shown. For example, a user with a null
        // email and phone "x" gives 0x11, so the phone is read and primaryText shows "x"; a null
        // user leaves userPhone null.
        if ((dirtyFlags & 0x10L) != 0 && user != null) {
            // read user.phone
            userPhone = user.getPhone();
        }

        // the phone number is only shown when there is no e-mail
        String userEmailNullUserPhoneUserEmail = null;
        if ((dirtyFlags & 0x5L) != 0) {
                userEmailNullUserPhoneUserEmail = userEmailNull ? userPhone : userEmail;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, userEmailNullUserPhoneUserEmail);
            ImageViewExtensionsKt.loadImageUrl(this.avatar, userImageUrl, null);
            // secondaryText carries the name, while primaryText carries the email-or-phone value
            // chosen above.
            TextViewBindingAdapter.setText(this.secondaryText, userName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for a listener change or a full rebind; a null listener is passed through to
            // setOnClickListener.
            this.root.setOnClickListener(clickListener);
        }
    }
}
