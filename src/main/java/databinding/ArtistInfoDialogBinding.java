/*
 * Binds the artist info dialog layout. It keeps the image, title, root and description views,
 * exposes the guide and text values through abstract setters and plain getters, and attaches to an
 * already inflated view through two static bind methods. Each getter returns a protected field
 * that this class never writes.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.Guide;

public abstract class ArtistInfoDialogBinding extends ViewDataBinding {

    @Bindable
    protected Guide guide;
    @Bindable
    protected String text;
    @Bindable
    protected View.OnClickListener onInfoClick;
    @Bindable
    protected View.OnClickListener onCloseClick;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView description;

    protected ArtistInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView titleView
        , ConstraintLayout root
        , TextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.titleView = titleView;
        this.root = root;
        this.description = description;
    }

    public abstract void setGuide(@Nullable Guide guide);

    /**
     * Returns the last guide stored in the field by an implementation, or null if none has been
     * stored.
     */
    public Guide getGuide() {
        return guide;
    }

    public abstract void setText(@Nullable String text);

    public String getText() {
        return text;
    }

    /**
     * The two bindable listener fields are declared separately. This one setter takes a single
     * listener and leaves its handling to the implementation.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @NonNull
    public static ArtistInfoDialogBinding bind(@NonNull View view) {
        // Delegates to the two-argument overload with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @NonNull
    public static ArtistInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from the artist info dialog layout,
        // then casts it to this type. A view whose existing binding has another class makes the
        // cast throw ClassCastException.
        return (ArtistInfoDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_artist_info);
    }
}
