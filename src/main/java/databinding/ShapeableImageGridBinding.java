/*
 * Abstract data binding exposing five ShapeableImageView fields, first to fifth, with no bound
 * variables. The constructor takes them in order from first to fifth, while the fields are
 * declared in alphabetical order, so a subclass must pass the views in constructor order.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableImageGridBinding extends ViewDataBinding {
  public final ShapeableImageView fifthImage;

  public final ShapeableImageView firstImage;

  public final ShapeableImageView fourthImage;

  public final ShapeableImageView secondImage;

  public final ShapeableImageView thirdImage;

  protected ShapeableImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView firstImage, ShapeableImageView secondImage, ShapeableImageView thirdImage,
      ShapeableImageView fourthImage, ShapeableImageView fifthImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
  }
}
