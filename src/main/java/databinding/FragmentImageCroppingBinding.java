/*
 * Holds the three views of the image-cropping layout, a close button, a CropImageView and a save
 * LoadingButton. Its static methods bind an already inflated view through the
 * fragment_image_cropping layout id.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

import com.canhub.cropper.CropImageView;

public abstract class FragmentImageCroppingBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final CropImageView cropImageView;
    public final LoadingButton saveButton;

    protected FragmentImageCroppingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, CropImageView cropImageView, LoadingButton saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.cropImageView = cropImageView;
        this.saveButton = saveButton;
    }

    /**
     * Binds the given view rather than inflating a new one, and discards the default component
     * while using null.
     */
    public static FragmentImageCroppingBinding inflate(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static FragmentImageCroppingBinding bind(View view, Object component) {
        return (FragmentImageCroppingBinding) bind(component, view, R.layout.fragment_image_cropping);
    }
}
