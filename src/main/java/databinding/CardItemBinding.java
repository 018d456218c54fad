/*
 * Declares the abstract binding for a card item layout. It keeps final references to the card's
 * views, which a concrete subclass passes up through the constructor. It also keeps protected
 * slots for an audio player view model and for click listeners, which the subclass's setters fill.
 * Callers supply the view model and the add and remove listeners only through the abstract
 * setters.
 */
package databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.TileImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.player.AudioPlayerViewModel;

public abstract class CardItemBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns the view model, so it stays null until a subclass's setter
     * stores one.
     */
    protected AudioPlayerViewModel viewModel;
    /**
     * Listener slots for subclasses to read when wiring clicks; only the add and remove slots have
     * abstract setters here.
     */
    protected View.OnClickListener onAddClickListener;
    protected View.OnClickListener onRemoveClickListener;
    protected View.OnClickListener itemClickListener;
    public final MaterialCardView card;
    public final ShapeableImageView coverImage;
    public final ShapeableImageView avatarImage;
    public final ShapeableImageView logoImage;
    public final ShapeableImageView artImage;
    public final SurfaceView videoSurface;
    public final TileImageView tileImage;
    public final TextView titleText;
    public final ImageView thumbnail;
    public final ImageView iconImage;
    public final LinearLayout buttonRow;
    public final ConstraintLayout contentLayout;

    /**
     * Arguments after localFieldCount follow the layout's binding order rather than field order
     * (thumbnail is second), so subclasses must pass views in exactly this sequence.
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected CardItemBinding(Object component, View root, int localFieldCount, MaterialCardView card, ImageView thumbnail, ShapeableImageView coverImage, ShapeableImageView avatarImage, ShapeableImageView logoImage, ShapeableImageView artImage, SurfaceView videoSurface, TileImageView tileImage, TextView titleText, ImageView iconImage, LinearLayout buttonRow, ConstraintLayout contentLayout) {
        super(component, root, localFieldCount);
        this.card = card;
        this.thumbnail = thumbnail;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.artImage = artImage;
        this.videoSurface = videoSurface;
        this.tileImage = tileImage;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.buttonRow = buttonRow;
        this.contentLayout = contentLayout;
    }

    public abstract void setOnAddClickListener(View.OnClickListener listener);

    public abstract void setOnRemoveClickListener(View.OnClickListener listener);

    public abstract void setViewModel(AudioPlayerViewModel ViewModel);
}
