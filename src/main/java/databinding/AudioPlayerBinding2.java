/*
 * Declares the abstract data-binding class for the audio player screen. Its final fields hold the
 * views and nested include bindings of that layout, and the constructor fills them in once. Its
 * only variable is an AudioPlayerViewModel, which a subclass stores through setViewModel and
 * getViewModel reads back. The static bind methods attach a binding to an already inflated view of
 * fragment_audio_player and return it as this type.
 */
package databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.SubtitleView;

import app.hallow.android.R;
import app.hallow.android.ui.MediaPlayerSeekBar;
import app.hallow.android.ui.PlayerTextMarqueeView;
import app.hallow.android.ui.TileImageView;

import app.player.AudioPlayerViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class AudioPlayerBinding2 extends ViewDataBinding {
    /**
     * Left null by this class; only a subclass's setViewModel assigns it, so getViewModel returns
     * null until that has run.
     */
    protected AudioPlayerViewModel viewModel;

    /**
     * Typed as plain View, so callers need a cast for anything image-specific.
     */
    public final View backgroundImage;

    public final ImageView closeButton;

    public final ImageView shadeImage;

    public final ImageView playPauseButton;

    public final ConstraintLayout controlsLayout;

    public final FrameLayout artworkFrame;

    /**
     * audioInclude and videoInclude are nested bindings for included layouts, not plain views.
     */
    public final PlayerBinding audioInclude;

    public final MediaPlayerBinding videoInclude;

    public final ImageView tintOverlay;

    public final ComposeView descriptionCompose;

    public final FrameLayout bottomFrame;

    public final LottieAnimationView loadingAnimation;

    public final MaterialButton favoriteButton;

    public final ComposeView composeControls;

    public final ShapeableImageView thumbnailImage;

    public final MediaPlayerSeekBar progressSeekBar;

    public final ImageView previousButton;

    public final MaterialButton speedButton;

    public final MaterialButton rewindButton;

    public final ShapeableImageView primaryImage;

    public final ShapeableImageView secondaryImage;

    public final MaterialButton forwardButton;

    public final ConstraintLayout playerLayout;

    public final SubtitleView subtitleView;

    public final SurfaceView videoSurface;

    public final PlayerTextMarqueeView marqueeTitle;

    public final TileImageView tileImage;

    public final ImageView moreImage;

    public final LinearLayout infoLayout;

    public final TextView labelView;

    public final FrameLayout buttonsContainer;

    public final View dividerView;

    public final Space bottomSpace;

    /**
     * Arguments must arrive in exactly this order. Swapping two of the same type, such as
     * closeButton and shadeImage, still compiles but wires the wrong views.
     */
    protected AudioPlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  View backgroundImage, ImageView closeButton, ImageView shadeImage,
                                  ImageView playPauseButton, ConstraintLayout controlsLayout,
                                  FrameLayout artworkFrame, PlayerBinding audioInclude,
                                  MediaPlayerBinding videoInclude, ImageView tintOverlay,
                                  ComposeView descriptionCompose, FrameLayout bottomFrame,
                                  LottieAnimationView loadingAnimation, MaterialButton favoriteButton,
                                  ComposeView composeControls, ShapeableImageView thumbnailImage,
                                  MediaPlayerSeekBar progressSeekBar, ImageView previousButton,
                                  MaterialButton speedButton, MaterialButton rewindButton,
                                  ShapeableImageView primaryImage, ShapeableImageView secondaryImage,
                                  MaterialButton forwardButton, ConstraintLayout playerLayout,
                                  SubtitleView subtitleView, SurfaceView videoSurface,
                                  PlayerTextMarqueeView marqueeTitle, TileImageView tileImage,
                                  ImageView moreImage, LinearLayout infoLayout, TextView labelView,
                                  FrameLayout buttonsContainer, View dividerView, Space bottomSpace) {
        // Must come first, as Java requires; the base class takes the component, root and count of
        // observed local fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
        this.shadeImage = shadeImage;
        this.playPauseButton = playPauseButton;
        this.controlsLayout = controlsLayout;
        this.artworkFrame = artworkFrame;
        // Holds the include's own binding object, so its views are reached through audioInclude
        // rather than directly on this class.
        this.audioInclude = audioInclude;
        this.videoInclude = videoInclude;
        this.tintOverlay = tintOverlay;
        this.descriptionCompose = descriptionCompose;
        this.bottomFrame = bottomFrame;
        this.loadingAnimation = loadingAnimation;
        this.favoriteButton = favoriteButton;
        this.composeControls = composeControls;
        this.thumbnailImage = thumbnailImage;
        this.progressSeekBar = progressSeekBar;
        this.previousButton = previousButton;
        this.speedButton = speedButton;
        this.rewindButton = rewindButton;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.forwardButton = forwardButton;
        this.playerLayout = playerLayout;
        this.subtitleView = subtitleView;
        this.videoSurface = videoSurface;
        this.marqueeTitle = marqueeTitle;
        this.tileImage = tileImage;
        this.moreImage = moreImage;
        this.infoLayout = infoLayout;
        this.labelView = labelView;
        this.buttonsContainer = buttonsContainer;
        this.dividerView = dividerView;
        this.bottomSpace = bottomSpace;
    }

    /**
     * Subclasses must store the value in the viewModel field for getViewModel to see it, and are
     * expected to schedule a rebind.
     */
    public abstract void setViewModel(AudioPlayerViewModel viewModel);

    /**
     * Returns the stored field as is; it does not read anything from the views.
     */
    public AudioPlayerViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Delegates to the two-argument overload with a null binding component.
     */
    public static AudioPlayerBinding2 bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * The cast throws ClassCastException if the view's layout yields a binding of another class
     * than this one.
     */
    public static AudioPlayerBinding2 bind(View view, Object bindingComponent) {
        return (AudioPlayerBinding2) bind(bindingComponent, view, R.layout.fragment_audio_player);
    }
}
