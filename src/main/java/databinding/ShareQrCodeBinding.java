/*
 * Declares the views and variables of the share-QR-code dialog binding: the QR image, a logo, a
 * container and a share button, with code, title, subtitle and click listener values. bind and
 * bindTo attach an inflated view of that dialog layout. The four setters are abstract, so a
 * concrete subclass decides how each value reaches the views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import com.google.android.material.button.MaterialButton;

public abstract class ShareQrCodeBinding extends ViewDataBinding {

    public final ImageView qrCodeView;

    public final ImageView logoView;

    public final LinearLayout containerLayout;

    public final MaterialButton shareButton;

    /**
     * The four protected fields are written by subclasses; this class has no getters for them.
     */
    protected String code;

    protected String subtitle;

    protected String title;

    protected View.OnClickListener clickListener;

    protected ShareQrCodeBinding(Object bindingComponent, View view, int localFieldCount, ImageView qrCodeView, ImageView logoView, LinearLayout containerLayout, MaterialButton shareButton) {
        super(bindingComponent, view, localFieldCount);
        this.qrCodeView = qrCodeView;
        this.logoView = logoView;
        this.containerLayout = containerLayout;
        this.shareButton = shareButton;
    }

    /**
     * Delegates to bindTo with a null binding component.
     */
    public static ShareQrCodeBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bindTo(view, null);
    }

    public static ShareQrCodeBinding bindTo(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from the share-QR-code dialog layout.
        return (ShareQrCodeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_share_qr_code);
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    /**
     * Implemented by a subclass, as is setShareUrl below.
     */
    public abstract void setOnDismissClick(View.OnClickListener onDismissClick);

    public abstract void setShareUrl(String shareUrl);
}
