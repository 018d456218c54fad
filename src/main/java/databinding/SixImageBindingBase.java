/*
 * Abstract binding base that keeps six ImageView references handed in by a subclass constructor,
 * and passes the component, the root and the local field count on to ViewDataBinding. The fields
 * are public and final, so they are set once here and read directly by callers.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SixImageBindingBase extends ViewDataBinding {

  public final ImageView firstImage;
  public final ImageView secondImage;
  public final ImageView thirdImage;
  public final ImageView fourthImage;
  public final ImageView fifthImage;
  public final ImageView sixthImage;

  protected SixImageBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage,
      ImageView sixthImage) {
    super(bindingComponent, root, localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
  }
}
