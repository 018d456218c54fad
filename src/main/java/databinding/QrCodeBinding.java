/*
 * Binds a share QR code layout: a title, a subtitle and a share button inside a rounded container,
 * plus an image view and an outline found by id. Each of four setters stores its value, sets one
 * dirty bit, notifies observers and requests a rebind. executeBindings then pushes only the
 * changed values, while 0x10 from invalidateAll refreshes all of them and the corner radius.
 * Setter and field names do not line up: setTitle fills code, which is shown on the share button,
 * and setShareUrl fills title, which is shown in titleView.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import adapters.ViewUtils;
import app.hallow.android.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class QrCodeBinding extends ShareQrCodeBinding {

    private static final ViewDataBinding.IncludedLayouts nullPlaceholder;
    private static final SparseIntArray nullPlaceholderArray;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;

    private long dirtyFlags;

    public QrCodeBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 to 4 are found by tag (root, container, title, subtitle, share button),
        // and 5 and 6 by id from the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, nullPlaceholder, nullPlaceholderArray));
    }

    private QrCodeBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        super(bindingComponent, view, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[1]
                , (MaterialButton) bindings[4]
                );
        // invalidateAll at the end of the constructor replaces this with 0x10.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.containerLayout.setTag(null);
        this.shareButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter notifies; any other id returns false and changes
        // nothing.
        if (228 == variableId) {
            setShareUrl((String) variable);
        }
        else if (98 == variableId) {
            setOnDismissClick((View.OnClickListener) variable);
        }
        else if (87 == variableId) {
            setSubtitle((String) variable);
        }
        else if (16 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String title) {
        // Bit 0x8; the stored value becomes the share button's text.
        this.code = title;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        // Bit 0x4; the value is shown in subtitleView.
        this.subtitle = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setOnDismissClick(View.OnClickListener OnDismissClick) {
        // Bit 0x2; the listener is attached to the share button, so tapping the share button runs
        // it.
        this.clickListener = OnDismissClick;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setShareUrl(String shareUrl) {
        // Bit 0x1; the value is shown as titleView's text, and nothing in this class writes it to
        // the QR image view.
        this.title = shareUrl;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String shareUrlTitle = null;
        android.view.View.OnClickListener onDismissClickClickListener = null;
        String subtitleSubtitle = null;
        String codeText = null;

        // Each mask is one setter bit plus 0x10. Example: calling setShareUrl("abc") and then
        // setSubtitle("x") leaves 0x5, so 0x11 and 0x14 match. titleView then shows abc and
        // subtitleView shows x, while the button's listener, its text and the corner radius stay
        // unchanged.
        if ((dirtyFlags & 0x11L) != 0) {
            shareUrlTitle = title;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            onDismissClickClickListener = clickListener;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            subtitleSubtitle = subtitle;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            codeText = code;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, shareUrlTitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleSubtitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The radius is applied only on full invalidation and is read from radiusLarge through
            // the container's resources.
            ViewUtils.setCornerRadius(this.containerLayout, this.containerLayout.getResources().getDimension(R.dimen.radiusLarge));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.shareButton.setOnClickListener(onDismissClickClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The button text comes from code, which setTitle fills.
            TextViewBindingAdapter.setText(this.shareButton, codeText);
        }
    }

    static {
        nullPlaceholder = null;
        nullPlaceholderArray = new SparseIntArray();
        // Only these two views are looked up by id; every other slot comes from a binding tag.
        nullPlaceholderArray.put(R.id.qr_code_view, 5);
        nullPlaceholderArray.put(R.id.outline, 6);
    }
}
