/*
 * Holds the name, frequency and description text views of a radio station item, plus the station
 * and a play-click function kept as protected fields for subclasses.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.RadioStation;

public abstract class RadioStationItemBinding extends ViewDataBinding {

  public final TextView descriptionText;

  public final TextView frequencyText;

  public final TextView nameText;

  protected RadioStation station;

  /**
   * A raw Function1, so the argument and return types are not checked at compile time.
   */
  protected kotlin.jvm.functions.Function1 onPlayClick;

  protected RadioStationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, TextView frequencyText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.frequencyText = frequencyText;
    this.nameText = nameText;
  }
}
