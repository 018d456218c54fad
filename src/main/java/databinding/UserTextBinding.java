/*
 * Abstract binding for a user row with primary and secondary text views, plus a nullable click
 * listener and user that a subclass fills.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.models.User;

@SuppressWarnings("All")
public abstract class UserTextBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @Nullable
    protected View.OnClickListener clickListener;
    @Nullable
    protected User user;
    /**
     * Takes primary text first and secondary text second, matching the field order, and stores
     * both as public final fields.
     */
    protected UserTextBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView primaryText
        , @NonNull TextView secondaryText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
