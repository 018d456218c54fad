/*
 * Binds a Notification and a Function1 acknowledge callback onto a notification row. Bit 0x1 is
 * the notification, 0x2 the callback and 0x4 the full invalidate. Notification data fills the
 * title text, the avatar image, the time text and the visibility of iconImage. Clicks on the outer
 * root go through one ClickListener to onClicked, which hands the current notification to the
 * current callback, so a callback change needs no view write.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.notification.Notification;
import app.hallow.android.models.notification.NotificationBody;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.Date;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import listeners.ClickListener;

public class NotificationItemBinding2 extends NotificationItemBinding implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull

    private final ConstraintLayout mRoot;
    @NonNull
    private final View.OnClickListener mClickHandler;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The id root maps to slot 5, an inner ConstraintLayout passed to the superclass. It is
        // separate from the outer layout at slot 0, which receives the click listener.
        sViewsWithIds.put(app.hallow.android.R.id.root, 5);
    }

    public NotificationItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5: the outer root at 0, four expression-bound views at 1 to 4 and the
        // id-only view at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ShapeableImageView) bindings[2]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[3]
                , (ShapeableImageView) bindings[1]
        );
        this.titleView.setTag(null);
        this.avatarImage.setTag(null);

        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        this.timeView.setTag(null);
        this.iconImage.setTag(null);

        setRootTag(root);

        // A single listener object that executeBindings attaches to the outer root on full
        // rebinds.
        this.mClickHandler = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
            boolean setVariableSet = false;
        // Id 92 takes the Notification and id 152 a raw Function1. Any other id returns false.
        if (92 == variableId) {
            setNotification((Notification) value);
            setVariableSet = true;
        } else if (152 == variableId) {
            setOnAcknowledge((Function1) value);
            setVariableSet = true;
        }
        return setVariableSet;
    }

    public void setNotification(@Nullable Notification notification) {
        this.notification = notification;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    public void setOnAcknowledge(@Nullable Function1 clickHandler) {
        this.clickHandler = clickHandler;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int callbackArg_0, View callbackArg_1) {
        // Both values are read when the click happens, so the callback receives whatever
        // notification is bound at that moment, and null if none is.
        Notification vmNotification = this.notification;
        Function1 listenerClickHandler = this.clickHandler;

        if (listenerClickHandler != null) {
            // The result is cast to Unit and discarded. A callback returning any other non-null
            // type would throw ClassCastException, and a null callback makes the click do nothing.
            Unit callbackInvokevmNotification = (Unit) listenerClickHandler.invoke(vmNotification);
        }
    }

    @Override

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean vmNotificationAcknowledgedAtIsNull = false;

        String vmNotificationDetailsText = null;
        String vmNotificationBodyImageUrl = null;
        String vmNotificationBodyMessage3 = null;
        Notification vmNotification = this.notification;

        // Only a notification change or a full invalidate (0x5) reads the model; a callback-only
        // change (0x2) skips every view write.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null notification every local keeps its default, so the texts are
                // cleared, loadImageUrl gets null and setGoneIf receives false.
                if (vmNotification != null) {
                    // read notification.getDetailsText(root.context)
                    vmNotificationDetailsText = vmNotification.getDetailsText(getRoot().getContext());
                    // read notification.body
                    NotificationBody vmNotificationBody = vmNotification.getBody();
                    // read notification.acknowledgedAt
                    Date vmNotificationAcknowledgedAt = vmNotification.getAcknowledgedAt();


                    // A null body leaves the message and image URL null even when the notification
                    // exists.
                    if (vmNotificationBody != null) {
                        // read notification.body.message
                        vmNotificationBodyMessage3 = vmNotificationBody.getMessage();
                        // read notification.body.imageUrl
                        vmNotificationBodyImageUrl = vmNotificationBody.getImageUrl();
                    }
                    // read notification.acknowledgedAt != null
                    vmNotificationAcknowledgedAtIsNull = (vmNotificationAcknowledgedAt) != (null);

                }
            }


        if ((0x5L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.titleView, vmNotificationDetailsText);

            // The avatar is loaded from the body's image URL, with null as the second argument.
            ImageViewExtensionsKt.loadImageUrl(this.avatarImage, vmNotificationBodyImageUrl, null);

            TextViewBindingAdapter.setText(this.timeView, vmNotificationBodyMessage3);

            ViewUtils.setGoneIf(this.iconImage, vmNotificationAcknowledgedAtIsNull);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click listener depends on no variable and is attached only on a full invalidate.
            this.mRoot.setOnClickListener(this.mClickHandler);
        }
    }
}
