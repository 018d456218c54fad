/*
 * Declares the abstract base binding for a layout with four image views, each exposed as a public
 * final field set once by the constructor, while the local field count goes straight to
 * ViewDataBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class MediaIconsBinding extends ViewDataBinding {
  public final ImageView fourthImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final ImageView firstImage;

  protected MediaIconsBinding(Object bindingComponent, View root, int localFieldCount, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage) {
    super(bindingComponent, root, localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
  }
}
