/*
 * Declares the binding base for a media player layout. The player's views (animation, seek bar,
 * play, previous, next, rewind and forward controls, and the root layout) are exposed as final
 * fields. It also holds an AudioPlayerViewModel slot. A concrete subclass passes the already-found
 * views to the constructor and implements setViewModel.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.MediaPlayerSeekBar;
import app.player.AudioPlayerViewModel;

public abstract class BaseMediaPlayerBinding extends ViewDataBinding {

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView previousButton;
    @NonNull
    public final MediaPlayerSeekBar seekBar;
    @NonNull
    public final com.google.android.material.button.MaterialButton playButton;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView rewindButton;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView forwardButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton nextButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts as null by Java default; it is protected so a subclass can assign it and read it
     * while applying bindings.
     */
    protected AudioPlayerViewModel viewModel;

    protected BaseMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , com.google.android.material.imageview.ShapeableImageView previousButton
        , MediaPlayerSeekBar seekBar
        , com.google.android.material.button.MaterialButton playButton
        , com.google.android.material.imageview.ShapeableImageView rewindButton
        , com.google.android.material.imageview.ShapeableImageView forwardButton
        , com.google.android.material.button.MaterialButton nextButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        // The view arguments are stored as given with no null check, so the @NonNull contract on
        // each field relies on the caller passing real views.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.previousButton = previousButton;
        this.seekBar = seekBar;
        this.playButton = playButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
    }
    /**
     * The concrete binding supplies the body; the parameter accepts null per its annotation.
     */
    public abstract void setViewModel(@Nullable AudioPlayerViewModel viewModel);
}
