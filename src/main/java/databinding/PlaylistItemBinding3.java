/*
 * Holds the views of a playlist row (container, title, subtitle, duration, author and date texts,
 * thumbnail) and three layout variables: the playlist content model, a nullable position and a
 * click listener. The constructor stores the views in the order given. Filling them from the
 * variables is left to a subclass.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.CommunityPlaylistContent;

public abstract class PlaylistItemBinding3 extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView durationView;

  public final ImageView thumbnailImage;

  public final TextView authorView;

  public final TextView dateView;

  /**
   * Layout Variables
   */
  protected CommunityPlaylistContent playlistContent;

  /**
   * Boxed Integer, so it can be null until a position is assigned.
   */
  protected Integer position;

  protected View.OnClickListener clickListener;

  protected PlaylistItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleView, TextView subtitleView, TextView durationView,
      ImageView thumbnailImage, TextView authorView, TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.thumbnailImage = thumbnailImage;
    this.authorView = authorView;
    this.dateView = dateView;
  }
}
