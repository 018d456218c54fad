/*
 * Declares the view fields of the player layout and the item variable that a concrete subclass
 * binds. The constructor passes the binding component, root and local field count to
 * ViewDataBinding. It stores each child view in a public final field, so callers reach views
 * directly without lookups. setItem is left abstract, so the subclass decides which views change
 * when the item is replaced.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.MediaPlayerVolumeSlider;
import app.hallow.android.ui.PlayerTextMarqueeView;
import app.hallow.android.ui.TileImageView;
import app.player.AudioPlayerViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class PlayerBinding extends ViewDataBinding {
   public final View overlayView;
   public final ImageView artworkView;
   public final FrameLayout artworkContainer;
   public final ImageView playButtonIcon;
   public final ComposeView composeControls;
   public final FrameLayout controlsContainer;
   public final MaterialButton muteButton;
   public final ComposeView composeHeader;
   public final ImageView shareIcon;
   public final ShapeableImageView coverImage;
   public final ShapeableImageView thumbnailImage;
   public final ShapeableImageView avatarImage;
   public final PlayerTextMarqueeView marqueeTitle;
   public final TileImageView tileImage;
   public final ShapeableImageView badgeImage;
   public final LinearLayout infoRow;
   public final TextView captionText;
   public final ShapeableImageView progressImage;
   public final LinearLayout volumeRow;
   public final MediaPlayerVolumeSlider volumeSlider;
   /**
    * Protected so the subclass can store the new view model in setItem and read it in its own
    * binding pass.
    */
   protected AudioPlayerViewModel item;

   protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, View overlayView, ImageView artworkView, FrameLayout artworkContainer, ImageView playButtonIcon, ComposeView composeControls, FrameLayout controlsContainer, MaterialButton muteButton, ComposeView composeHeader, ImageView shareIcon, ShapeableImageView coverImage, ShapeableImageView thumbnailImage, ShapeableImageView avatarImage, PlayerTextMarqueeView marqueeTitle, TileImageView tileImage, ShapeableImageView badgeImage, LinearLayout infoRow, TextView captionText, ShapeableImageView progressImage, LinearLayout volumeRow, MediaPlayerVolumeSlider volumeSlider) {
      // _localFieldCount tells the base class how many observable fields the subclass may
      // register.
      super(_bindingComponent, _root, _localFieldCount);
      this.overlayView = overlayView;
      this.artworkView = artworkView;
      this.artworkContainer = artworkContainer;
      this.playButtonIcon = playButtonIcon;
      this.composeControls = composeControls;
      this.controlsContainer = controlsContainer;
      this.muteButton = muteButton;
      this.composeHeader = composeHeader;
      this.shareIcon = shareIcon;
      this.coverImage = coverImage;
      this.thumbnailImage = thumbnailImage;
      this.avatarImage = avatarImage;
      this.marqueeTitle = marqueeTitle;
      this.tileImage = tileImage;
      this.badgeImage = badgeImage;
      this.infoRow = infoRow;
      this.captionText = captionText;
      this.progressImage = progressImage;
      this.volumeRow = volumeRow;
      this.volumeSlider = volumeSlider;
   }

   /**
    * Abstract, so the concrete subclass decides how storing the item updates the views.
    */
   public abstract void setItem(AudioPlayerViewModel item);
}
