package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.MediaPlayerSeekBar;
import app.player.AudioPlayerViewModel;

/**
 * Abstract base for media player bindings. It holds the layout's views as public final fields,
 * filled from the views a subclass passes in, and leaves setViewModel to subclasses.
 */
public abstract class BaseMediaPlayerBinding extends ViewDataBinding {

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView thumbnailView;
    @NonNull
    public final MediaPlayerSeekBar seekBar;
    @NonNull
    public final com.google.android.material.button.MaterialButton playButton;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView artworkView;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarView;
    @NonNull
    public final com.google.android.material.button.MaterialButton shareButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    /**
     * Protected, so a subclass's setViewModel can keep the view model here for its binding pass.
     */
    protected AudioPlayerViewModel viewModel;

    protected BaseMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , com.google.android.material.imageview.ShapeableImageView thumbnailView
        , MediaPlayerSeekBar seekBar
        , com.google.android.material.button.MaterialButton playButton
        , com.google.android.material.imageview.ShapeableImageView artworkView
        , com.google.android.material.imageview.ShapeableImageView avatarView
        , com.google.android.material.button.MaterialButton shareButton
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        ) {
        // _localFieldCount goes to ViewDataBinding and sets how many observable fields a subclass
        // can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.thumbnailView = thumbnailView;
        this.seekBar = seekBar;
        this.playButton = playButton;
        this.artworkView = artworkView;
        this.avatarView = avatarView;
        this.shareButton = shareButton;
        this.containerLayout = containerLayout;
    }
    /**
     * The parameter is nullable, so implementations must accept a null view model.
     */
    public abstract void setViewModel(@Nullable AudioPlayerViewModel viewModel);
}
