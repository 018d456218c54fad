/*
 * Abstract data-binding base that exposes five ImageViews taken in a fixed order, with no
 * variables, setters or bind helpers. The order of the constructor arguments decides which view
 * lands in which field, and all five share one type, so a swap still compiles.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FiveImageViewBinding extends ViewDataBinding {
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final ImageView fifthImage;

    protected FiveImageViewBinding(Object bindingComponent, View root,
            int localFieldCount, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
            ImageView fourthImage, ImageView fifthImage) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }
}
