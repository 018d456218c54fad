/*
 * Binds the prayer goal details layout. It holds fourteen views: an animation, buttons, text
 * views, a circular progress bar, a scroll view, a toolbar and two constraint layouts. It also has
 * one bindable goal view model, set through an abstract setter and read through a getter. Static
 * bind methods attach the binding to an already inflated view. The view fields are final and
 * non-null, so once constructed they keep pointing at the same views.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feed.PrayerGoalViewModel;
import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class PrayerGoalDetailsBinding extends ViewDataBinding {

    @Bindable
    protected PrayerGoalViewModel goal;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final LoadingButton submitButton;
    @NonNull
    public final CircularProgressBar progressBar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout root;

    /**
     * The fourteen views arrive positionally, in the order of the parameters. Two
     * ConstraintLayouts and two ImageButtons share a type, so swapping them in a caller would
     * compile but put the wrong view into the field.
     */
    protected PrayerGoalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animation
        , ImageButton backButton
        , MaterialButton saveButton
        , TextView title
        , ConstraintLayout content
        , LoadingButton submitButton
        , CircularProgressBar progressBar
        , ScrollView scrollView
        , ImageButton editButton
        , TextView subtitle
        , TextView dateText
        , TextView statusText
        , Toolbar toolbar
        , ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animation = animation;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.title = title;
        this.content = content;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.editButton = editButton;
        this.subtitle = subtitle;
        this.dateText = dateText;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.root = root;
    }

    public abstract void setGoal(@Nullable PrayerGoalViewModel goal);

    public PrayerGoalViewModel getGoal() {
        // Returns null until an implementation stores a goal.
        return goal;
    }

    @NonNull
    public static PrayerGoalDetailsBinding bind(@NonNull View view) {
        // Delegates to the two-argument overload with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @NonNull
    public static PrayerGoalDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from the prayer goal details layout, cast to
        // this type. The view must come from that layout for the cast to hold. A view already
        // holding a binding of another class makes the cast throw ClassCastException.
        return (PrayerGoalDetailsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_prayer_goal_details);
    }
}
