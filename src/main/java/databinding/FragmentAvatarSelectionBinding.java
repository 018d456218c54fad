/*
 * Abstract holder for the avatar selection screen's views. The constructor stores the back button,
 * avatar list, save button, root layout and title text in public final fields. The static helpers
 * bind an already inflated fragment_avatar_selection view and return it cast to this type.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.LoadingButton;

public abstract class FragmentAvatarSelectionBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final HallowEpoxyRecyclerView avatarList;
    @NonNull
    public final LoadingButton saveButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    // Initialize Databindings and Views
    protected FragmentAvatarSelectionBinding(@NonNull Object bindingComponent, @NonNull View view, int retIndex
        , @NonNull ImageButton backButton
        , @NonNull HallowEpoxyRecyclerView avatarList
        , @NonNull LoadingButton saveButton
        , @NonNull ConstraintLayout rootLayout
        , @NonNull TextView titleText
    ) {
        // retIndex goes unchanged to ViewDataBinding, and the views are then stored as given.
        super(bindingComponent, view, retIndex);
        this.backButton = backButton;
        this.avatarList = avatarList;
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
    // static methods
    @NonNull
    public static FragmentAvatarSelectionBinding bindToView(@NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Binds with a null component.
        return bindToViewWithComponent(view, null);
    }

    @NonNull
    public static FragmentAvatarSelectionBinding bindToViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the concrete binding by the fragment_avatar_selection layout id and casts the
        // result to this type.
        return (FragmentAvatarSelectionBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_avatar_selection);
    }
}
