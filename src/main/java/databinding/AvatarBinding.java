/*
 * Declares one shapeable image view reference and four layout variables (image URL, description,
 * selected flag, click listener) for a subclass to bind. The constructor hands the component, root
 * view and observed-field count to ViewDataBinding unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarBinding extends ViewDataBinding {
  public final ShapeableImageView avatarImage;

  /**
   * Layout Variables
   */
  protected String mImageUrl;

  protected String mDescription;

  protected Boolean mSelected;

  protected View.OnClickListener mOnClickListener;

  protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }
}
