/*
 * Holds the title, description and underline text views and the tile image of a section item,
 * along with the section data, an expanded flag and an item-click function as protected fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.section.SectionDataItem;
import app.hallow.android.ui.TileImageView;

public abstract class SectionItemBinding3 extends ViewDataBinding {

  public final TextView underlineView;

  public final TileImageView image;

  public final TextView descriptionView;

  public final TextView titleView;

  protected SectionDataItem section;

  protected Boolean expanded;

  protected kotlin.jvm.functions.Function1 onItemClick;

  /**
   * Passes the base arguments to ViewDataBinding, then saves each of the four views in its field.
   */
  protected SectionItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView underlineView, TileImageView image, TextView descriptionView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.underlineView = underlineView;
    this.image = image;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }
}
