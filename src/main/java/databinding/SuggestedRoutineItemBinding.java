/*
 * Abstract binding base for a suggested routine row. It holds the title and description text
 * views, the tile image view and the bound SuggestedRoutineItem in routineItem for a subclass to
 * apply to them.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.routine.SuggestedRoutineItem;
import app.hallow.android.ui.TileImageView;

public abstract class SuggestedRoutineItemBinding extends ViewDataBinding {

    protected SuggestedRoutineItem routineItem;

    public final TextView titleView;
    public final TileImageView tileImageView;
    public final TextView descriptionView;
    protected SuggestedRoutineItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TileImageView tileImageView
        , TextView descriptionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.tileImageView = tileImageView;
        this.descriptionView = descriptionView;
    }
}
