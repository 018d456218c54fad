package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;
import app.journal.ui.StreakGoalViewModel;

/**
 * Abstract base for fragment_goal_edit. It holds twelve view references plus a StreakGoalViewModel
 * variable whose setter subclasses implement.
 */
public abstract class FragmentGoalEditBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ImageButton decrementButton;
    @NonNull
    public final ImageButton incrementButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final LinearLayout optionsContainer;
    @NonNull
    public final TextView goalTitleText;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final LoadingButton saveButton;
    // variables
    protected StreakGoalViewModel viewModel;

    // Initialize Databindings and Views
    protected FragmentGoalEditBinding(@NonNull Object bindingComponent, @NonNull View view, int retIndex
        , @NonNull ImageButton decrementButton
        , @NonNull ImageButton incrementButton
        , @NonNull ImageButton backButton
        , @NonNull ImageButton deleteButton
        , @NonNull ImageButton shareButton
        , @NonNull ImageButton editButton
        , @NonNull ImageButton closeButton
        , @NonNull ImageButton moreButton
        , @NonNull LinearLayout optionsContainer
        , @NonNull TextView goalTitleText
        , @NonNull LinearLayout progressContainer
        , @NonNull LoadingButton saveButton
    ) {
        // retIndex is passed straight to ViewDataBinding. Each view argument is stored in the
        // field of the same name, in declaration order.
        super(bindingComponent, view, retIndex);
        this.decrementButton = decrementButton;
        this.incrementButton = incrementButton;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.editButton = editButton;
        this.closeButton = closeButton;
        this.moreButton = moreButton;
        this.optionsContainer = optionsContainer;
        this.goalTitleText = goalTitleText;
        this.progressContainer = progressContainer;
        this.saveButton = saveButton;
    }
    // variable setters
    public abstract void setViewModel(@Nullable StreakGoalViewModel ViewModel);

    public StreakGoalViewModel getViewModel() {
        return viewModel;
    }
    // static methods
    @NonNull
    public static FragmentGoalEditBinding bindToView(@NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return bindToViewWithComponent(view, null);
    }

    @NonNull
    public static FragmentGoalEditBinding bindToViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must belong to fragment_goal_edit. The cast assumes bind returns this layout's
        // binding type.
        return (FragmentGoalEditBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_goal_edit);
    }
}
