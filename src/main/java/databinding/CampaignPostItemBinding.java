/*
 * Holds the views of a campaign post item (image, title, date, share icon, action button, count,
 * inner layout) as final references. The post, its liked state, a subtitle and two click listeners
 * are protected fields that subclasses set and read when binding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.CampaignPost;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CampaignPostItemBinding extends ViewDataBinding {

  public final MaterialButton actionButton;

  public final TextView countText;

  public final TextView dateText;

  public final ShapeableImageView image;

  public final ConstraintLayout root;

  public final ImageView shareIcon;

  public final TextView titleText;

  protected CampaignPost campaignPost;

  /**
   * A boxed Boolean, so it can also be null as well as true or false.
   */
  protected Boolean liked;

  protected View.OnClickListener shareClickListener;

  protected String subtitle;

  protected View.OnClickListener moreClickListener;

  /**
   * Calls the ViewDataBinding constructor first, then copies each view argument into its matching
   * field. The parameter order differs from the declaration order.
   */
  protected CampaignPostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView image, TextView titleText, ImageView shareIcon, TextView dateText,
      MaterialButton actionButton, TextView countText, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
    this.shareIcon = shareIcon;
    this.dateText = dateText;
    this.actionButton = actionButton;
    this.countText = countText;
    this.root = root;
  }
}
