/*
 * Holds the views of a media player screen as final references: artwork and thumbnail images,
 * playback buttons, a seek bar, a volume slider, a subtitle view, a video surface, a title
 * marquee, a Compose overlay and the rows that group them. It also keeps the AudioPlayerViewModel
 * that subclasses bind to these views. The constructor assigns every view once. The abstract
 * setViewModel is the entry point for supplying the model, and subclasses are expected to keep it
 * in the protected field.
 */
package databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.SubtitleView;

import app.hallow.android.ui.MediaPlayerSeekBar;
import app.hallow.android.ui.MediaPlayerVolumeSlider;
import app.hallow.android.ui.PlayerTextMarqueeView;

import app.player.AudioPlayerViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class MediaPlayerBinding extends ViewDataBinding {

  /**
   * Hosts Jetpack Compose content inside this view-based layout.
   */
  public final ComposeView composeOverlay;

  public final ImageView artworkImage;

  public final ShapeableImageView castImage;

  public final ConstraintLayout playerContainer;

  public final LinearLayout bottomRow;

  public final LinearLayout controlsRow;

  public final ImageView backIcon;

  public final View dividerView;

  public final ShapeableImageView favoriteImage;

  public final ShapeableImageView fullscreenImage;

  public final LottieAnimationView loadingAnimation;

  public final ShapeableImageView repeatImage;

  public final ShapeableImageView nextImage;

  public final ImageView muteIcon;

  public final MaterialButton playButton;

  public final MaterialButton previousButton;

  public final MediaPlayerSeekBar seekBar;

  public final ShapeableImageView skipBackImage;

  public final ShapeableImageView skipForwardImage;

  public final MaterialButton skipForwardButton;

  /**
   * A Media3 UI view that draws caption cues over the player.
   */
  public final SubtitleView subtitleView;

  public final ShapeableImageView thumbnailImage;

  public final PlayerTextMarqueeView titleMarquee;

  public final MediaPlayerVolumeSlider volumeSlider;

  /**
   * The drawing surface for video output, separate from the artwork image used as a still picture.
   */
  public final SurfaceView videoSurface;

  /**
   * Set through setViewModel, and read by subclasses when they push player state into the views.
   */
  protected AudioPlayerViewModel mViewModel;

  /**
   * Takes 25 view arguments in an order that does not match the field declarations, so each is
   * matched by name. Calls super first so the binding base is ready before any field is written.
   */
  protected MediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView artworkImage, ConstraintLayout playerContainer, ImageView backIcon,
      LottieAnimationView loadingAnimation, MaterialButton playButton, ComposeView composeOverlay,
      ShapeableImageView thumbnailImage, MediaPlayerSeekBar seekBar, ImageView muteIcon,
      ShapeableImageView skipForwardImage, MaterialButton skipForwardButton,
      ShapeableImageView skipBackImage, ShapeableImageView repeatImage,
      ShapeableImageView nextImage, MaterialButton previousButton, SubtitleView subtitleView,
      SurfaceView videoSurface, ShapeableImageView castImage, PlayerTextMarqueeView titleMarquee,
      ShapeableImageView fullscreenImage, LinearLayout controlsRow,
      ShapeableImageView favoriteImage, LinearLayout bottomRow, View dividerView,
      MediaPlayerVolumeSlider volumeSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artworkImage = artworkImage;
    this.playerContainer = playerContainer;
    this.backIcon = backIcon;
    this.loadingAnimation = loadingAnimation;
    this.playButton = playButton;
    this.composeOverlay = composeOverlay;
    this.thumbnailImage = thumbnailImage;
    this.seekBar = seekBar;
    this.muteIcon = muteIcon;
    this.skipForwardImage = skipForwardImage;
    this.skipForwardButton = skipForwardButton;
    this.skipBackImage = skipBackImage;
    this.repeatImage = repeatImage;
    this.nextImage = nextImage;
    this.previousButton = previousButton;
    this.subtitleView = subtitleView;
    this.videoSurface = videoSurface;
    this.castImage = castImage;
    this.titleMarquee = titleMarquee;
    this.fullscreenImage = fullscreenImage;
    this.controlsRow = controlsRow;
    this.favoriteImage = favoriteImage;
    this.bottomRow = bottomRow;
    this.dividerView = dividerView;
    this.volumeSlider = volumeSlider;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views only pick up the new model
   * on the next binding pass.
   */
  public abstract void setViewModel(AudioPlayerViewModel viewModel);
}
