/*
 * Abstract data-binding base for fragment_queue. It stores nine view references and an
 * AudioPlayerViewModel variable that a concrete subclass sets through the abstract setter. inflate
 * and bind both give the root and this layout id to ViewDataBinding.bind, then cast the result.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.TileImageView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

import app.player.AudioPlayerViewModel;

public abstract class QueueFragmentBinding extends ViewDataBinding {
    public final ImageButton backButton;

    public final ShapeableImageView coverImage;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final ShapeableImageView avatarImage;

    public final EpoxyRecyclerView recyclerView;

    public final ShapeableImageView thumbnailImage;

    public final TileImageView tileImage;

    public final TextView subtitleText;

    /**
     * There is no getter, so outside code cannot read the view model back through this class.
     */
    protected AudioPlayerViewModel viewModel;

    /**
     * Three of the arguments are ShapeableImageViews (cover, avatar and thumbnail), and the two
     * TextViews sit apart from each other. Because views are stored by position, a swapped
     * argument compiles but binds the wrong image or text.
     */
    protected QueueFragmentBinding(Object bindingComponent, View root,
            int localFieldCount, ImageButton backButton, ShapeableImageView coverImage,
            ConstraintLayout rootLayout, TextView titleText, ShapeableImageView avatarImage,
            EpoxyRecyclerView recyclerView, ShapeableImageView thumbnailImage,
            TileImageView tileImage, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.recyclerView = recyclerView;
        this.thumbnailImage = thumbnailImage;
        this.tileImage = tileImage;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(AudioPlayerViewModel viewModel);

    /**
     * Inflates nothing: it binds an already inflated root with no binding component.
     */
    public static QueueFragmentBinding inflate(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static QueueFragmentBinding bind(View root, Object bindingComponent) {

        return (QueueFragmentBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_queue);
    }
}
