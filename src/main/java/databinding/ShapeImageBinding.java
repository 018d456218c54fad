/*
 * Abstract binding for a row with a shaped avatar image, title and subtitle texts and one
 * LoadingButton. It holds the image URL, the two strings, and primary and secondary no-argument
 * callbacks as variables for subclasses to bind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class ShapeImageBinding extends ViewDataBinding {

  /**
   * Kept as a URL string; loading it into avatarImage is left to subclasses.
   */
  protected String imageUrl;

  protected String subtitle;

  protected String title;

  protected Function0<Unit> onPrimary;

  protected Function0<Unit> onSecondary;

  public final ShapeableImageView avatarImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LoadingButton tvAction1;

  protected ShapeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImage, TextView titleText, TextView subtitleText,
      LoadingButton tvAction1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tvAction1 = tvAction1;
  }
}
