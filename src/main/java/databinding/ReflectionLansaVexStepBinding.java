/*
 * Holds the views of a reflection step: action, description, count and title texts, a tile image,
 * a tile layout and a container. Protected fields keep the step, its index and total, prompt and
 * answer texts, completed, selected and enabled states, and a next-click function for subclasses
 * to bind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.lansavex.ReflectionLansaVexStep;
import app.hallow.android.ui.TileImageView;
import app.hallow.android.ui.TileLayout;

public abstract class ReflectionLansaVexStepBinding extends ViewDataBinding {

  public final TextView actionText;

  public final TextView descriptionText;

  public final ConstraintLayout container;

  public final TextView countText;

  public final TileImageView image;

  public final TileLayout tileLayout;

  public final TextView titleText;

  /**
   * Boxed, like total, so both can be null when no position is known.
   */
  protected Integer index;

  protected Integer total;

  protected String promptText;

  /**
   * Boxed Boolean, so null is allowed alongside true and false, as with selected and enabled.
   */
  protected Boolean completed;

  protected String answerText;

  protected Boolean selected;

  protected ReflectionLansaVexStep step;

  protected kotlin.jvm.functions.Function0<kotlin.Unit> onNextClick;

  protected Boolean enabled;

  /**
   * Stores each view in the field of the same name after super runs. Image comes second among the
   * parameters, but its field is set after countText.
   */
  protected ReflectionLansaVexStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionText, TileImageView image,
      TextView descriptionText, ConstraintLayout container, TextView countText,
      TileLayout tileLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.descriptionText = descriptionText;
    this.container = container;
    this.countText = countText;
    this.image = image;
    this.tileLayout = tileLayout;
    this.titleText = titleText;
  }
}
