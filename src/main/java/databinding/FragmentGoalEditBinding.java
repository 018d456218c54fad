/*
 * Abstract holder for the goal edit screen's views: a close button, seven goal buttons, indicator
 * and top layouts, the goal text and a save button. It also holds a protected StreakGoalViewModel
 * variable. A concrete subclass implements setViewModel, and getViewModel returns whatever was
 * last stored in the field. The static helpers bind an already inflated fragment_goal_edit view
 * and cast the result to this type.
 */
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

public abstract class FragmentGoalEditBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton goal1;
    @NonNull
    public final ImageButton goal2;
    @NonNull
    public final ImageButton goal3;
    @NonNull
    public final ImageButton goal4;
    @NonNull
    public final ImageButton goal5;
    @NonNull
    public final ImageButton goal6;
    @NonNull
    public final ImageButton goal7;
    @NonNull
    public final LinearLayout goalIndicators;
    @NonNull
    public final TextView goalText;
    @NonNull
    public final LinearLayout goalTopLayout;
    @NonNull
    public final LoadingButton saveButton;
    // variables
    protected StreakGoalViewModel viewModel;

    // Initialize Databindings and Views
    protected FragmentGoalEditBinding(@NonNull Object bindingComponent, @NonNull View view, int retIndex
        , @NonNull ImageButton closeButton
        , @NonNull ImageButton goal1
        , @NonNull ImageButton goal2
        , @NonNull ImageButton goal3
        , @NonNull ImageButton goal4
        , @NonNull ImageButton goal5
        , @NonNull ImageButton goal6
        , @NonNull ImageButton goal7
        , @NonNull LinearLayout goalIndicators
        , @NonNull TextView goalText
        , @NonNull LinearLayout goalTopLayout
        , @NonNull LoadingButton saveButton
    ) {
        // retIndex goes unchanged to ViewDataBinding; each view argument is then stored in its
        // public final field.
        super(bindingComponent, view, retIndex);
        this.closeButton = closeButton;
        this.goal1 = goal1;
        this.goal2 = goal2;
        this.goal3 = goal3;
        this.goal4 = goal4;
        this.goal5 = goal5;
        this.goal6 = goal6;
        this.goal7 = goal7;
        this.goalIndicators = goalIndicators;
        this.goalText = goalText;
        this.goalTopLayout = goalTopLayout;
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
        // Binds with a null component through the overload below.
        return bindToViewWithComponent(view, null);
    }

    @NonNull
    public static FragmentGoalEditBinding bindToViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the concrete binding by the fragment_goal_edit layout id and casts the result
        // to this type.
        return (FragmentGoalEditBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_goal_edit);
    }
}
