/*
 * Declares a data binding for a layout with a title, a subtitle, two selector buttons, a tile
 * image, a compose view, a guideline and a divider, and exposes each view as a final field set
 * once in the constructor. The variables that layout expressions read are set through the abstract
 * setters, which a concrete subclass implements. The protected fields below hold the current
 * values for that subclass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Guide;
import app.hallow.android.models.Prayer;
import app.hallow.android.models.Track;
import app.hallow.android.ui.SelectorButton;
import app.hallow.android.ui.TileImageView;

public abstract class GuideTrackBinding extends ViewDataBinding {

  public final TextView titleText;

  public final SelectorButton firstButton;

  public final SelectorButton secondButton;

  public final Guideline guideline;

  public final ComposeView composeView;

  public final TileImageView tileImage;

  public final TextView subtitleText;

  public final View divider;

  protected GuideTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, SelectorButton firstButton, SelectorButton secondButton,
      Guideline guideline, ComposeView composeView, TileImageView tileImage, TextView subtitleText,
      View divider) {
    // The superclass receives the binding component, the root view and the count of observed local
    // fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.guideline = guideline;
    this.composeView = composeView;
    this.tileImage = tileImage;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  /**
   * Takes a boxed Boolean, so null is a possible value here as well as true and false; the same
   * holds for setEnabled.
   */
  public abstract void setLoading(Boolean isLoading);

  public abstract void setEnabled(Boolean enabled);

  public abstract void setOnClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> onClickListener);

  public abstract void setOnLongClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> onLongClickListener);

  public abstract void setPrayer(Prayer prayer);

  public abstract void setGuide(Guide guide);

  public abstract void setTrack(Track track);

  protected Boolean isLoading;

  protected Boolean isEnabled;

  protected kotlin.jvm.functions.Function0 onClickListener;

  protected kotlin.jvm.functions.Function0 onLongClickListener;

  protected Prayer prayer;

  protected Guide guide;

  protected Track track;
}
