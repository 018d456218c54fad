/*
 * Describes a section card. It holds a title, menu button, tile image, subtitle, card and badge,
 * plus four bindable values: a data item, an unlocked flag and two single-argument callbacks. Four
 * abstract setters take values in, and there are no getters, so reading the values back is left to
 * implementations.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.section.SectionDataItem;
import app.hallow.android.ui.TileImageView;

import kotlin.jvm.functions.Function1;

import com.google.android.material.card.MaterialCardView;

public abstract class SectionItemBinding extends ViewDataBinding {

    @Bindable
    protected SectionDataItem item;
    @Bindable
    protected Boolean unlocked;
    @Bindable
    protected Function1 onCardClick;
    @Bindable
    protected Function1 onCardSecondaryClick;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final TileImageView image;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView badge;

    protected SectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , ImageButton menuButton
        , TileImageView image
        , TextView subtitle
        , MaterialCardView card
        , TextView badge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.menuButton = menuButton;
        this.image = image;
        this.subtitle = subtitle;
        this.card = card;
        this.badge = badge;
    }

    /**
     * The setters accept null for every value. The click callbacks are raw Function1 types, so
     * their argument type is not checked at compile time.
     */
    public abstract void setItem(@Nullable SectionDataItem item);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setOnClick(@Nullable Function1 onClick);

    public abstract void setOnLongClick(@Nullable Function1 onLongClick);

}
