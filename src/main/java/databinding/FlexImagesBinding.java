/*
 * Abstract base for a layout made of a FlexboxLayout and five ShapeableImageViews, with one
 * AudioPlayerViewModel variable. The views arrive through the constructor and are kept in public
 * final fields, so a subclass that maps its own layout can pass them in. Storing the model and
 * scheduling a rebind is left to a subclass's setData.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.player.AudioPlayerViewModel;

public abstract class FlexImagesBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexLayout;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView firstImage;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView fourthImage;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView secondImage;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView thirdImage;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView fifthImage;
    /**
     * Protected, so a subclass can read the model that setData stores. It stays null until setData
     * runs.
     */
    protected AudioPlayerViewModel data;
    protected FlexImagesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.flexbox.FlexboxLayout flexLayout
        , com.google.android.material.imageview.ShapeableImageView firstImage
        , com.google.android.material.imageview.ShapeableImageView secondImage
        , com.google.android.material.imageview.ShapeableImageView thirdImage
        , com.google.android.material.imageview.ShapeableImageView fourthImage
        , com.google.android.material.imageview.ShapeableImageView fifthImage
    ) {
        // The component, root and local observable count go to ViewDataBinding before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.flexLayout = flexLayout;
        this.firstImage = firstImage;
        this.fourthImage = fourthImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fifthImage = fifthImage;
    }
    public abstract void setData(@Nullable AudioPlayerViewModel Data);
}
