/*
 * Holds the views of a notification row (title, time, avatar and icon images, container) and two
 * layout variables: the notification model and a one-argument Kotlin function for clicks. The
 * constructor stores each view in the field of the same name. Binding the variables into the views
 * is left to a subclass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.notification.Notification;

import kotlin.jvm.functions.Function1;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class NotificationItemBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ShapeableImageView avatarImage;

  public final ConstraintLayout container;

  public final TextView timeView;

  public final ShapeableImageView iconImage;

  /**
   * Layout Variables
   */
  protected Notification notification;

  /**
   * Raw Function1 type, so neither the argument type nor the result type is checked at compile
   * time.
   */
  protected Function1 clickHandler;

  protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ShapeableImageView avatarImage, ConstraintLayout container,
      TextView timeView, ShapeableImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.avatarImage = avatarImage;
    this.container = container;
    this.timeView = timeView;
    this.iconImage = iconImage;
  }
}
