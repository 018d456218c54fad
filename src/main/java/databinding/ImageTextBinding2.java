/*
 * Holds an icon image and title and subtitle text views for a layout. It declares no bound
 * variable fields; each of the three views is fixed when the binding is constructed.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView subtitleText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
