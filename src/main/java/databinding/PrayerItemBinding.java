/*
 * Abstract binding for a prayer row. It holds the Prayer to show and a no-argument onClick
 * function as variables, and exposes the image, title, subtitle, tile image and date views for
 * subclasses to populate.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Prayer;
import app.hallow.android.ui.TileImageView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class PrayerItemBinding extends ViewDataBinding {

  protected Prayer prayer;

  /**
   * Kotlin Function0 returning Unit, so Kotlin lambdas can be passed straight in. It stays null
   * until a subclass sets it.
   */
  protected Function0<Unit> onClick;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TileImageView tileImage;

  public final TextView dateText;

  protected PrayerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView subtitleText, TileImageView tileImage,
      TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tileImage = tileImage;
    this.dateText = dateText;
  }
}
