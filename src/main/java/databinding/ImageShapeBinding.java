/*
 * Abstract data binding for a layout with a background image, an overlay image and a shapeable
 * avatar image. It declares no bound variables, so it only gives typed access to those three
 * views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageShapeBinding extends ViewDataBinding {
  public final ShapeableImageView avatarImage;

  public final ImageView backgroundImage;

  public final ImageView overlayImage;

  protected ImageShapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, ImageView overlayImage, ShapeableImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.overlayImage = overlayImage;
    this.avatarImage = avatarImage;
  }
}
