package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.section.SectionDataItem;
import app.hallow.android.ui.TileImageView;

public abstract class SectionItemBinding3 extends ViewDataBinding {

  public final TextView actionText;

  public final TileImageView image;

  public final TextView subtitleText;

  public final TextView titleText;

  protected SectionDataItem section;

  protected Boolean expanded;

  protected kotlin.jvm.functions.Function1 onItemClick;

  protected SectionItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TileImageView image, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
