/*
 * Abstract binding for a region row. It keeps code and name text views and, for a subclass, a
 * nullable region and an untyped one-argument Kotlin callback.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.models.Region;

public abstract class RegionBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView nameText;
    /**
     * A raw Function1, so the callback's argument type is not checked here.
     */
    @Nullable
    protected kotlin.jvm.functions.Function1 listener;
    @Nullable
    protected Region region;
    protected RegionBinding(@Nullable java.lang.Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull TextView codeText
        , @NonNull TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeText = codeText;
        this.nameText = nameText;
    }
}
