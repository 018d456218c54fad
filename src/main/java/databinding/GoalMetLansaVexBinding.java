/*
 * Abstract binding for a goal-met step layout that holds an animation view, a loading button, a
 * content layout and a tile layout. It also declares protected variables for the title and message
 * resources, button text and visibility, the step and two click callbacks. It has no setters or
 * getters for them here, so only subclasses read or write them.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.lansavex.GoalMetLansaVexStep;
import app.hallow.android.ui.LoadingButton;
import app.hallow.android.ui.TileLayout;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function1;

public abstract class GoalMetLansaVexBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;

    protected Integer titleRes;

    protected Integer messageRes;

    protected String buttonText;

    protected Boolean showButton;

    protected GoalMetLansaVexStep step;

    /**
     * Raw Function1, so the argument and result types of the callback are unchecked at compile
     * time.
     */
    protected Function1 onPrimaryClick;

    protected Function1 onSecondaryClick;

    public final LoadingButton actionButton;

    public final LinearLayout contentLayout;

    public final TileLayout tileLayout;

    /**
     * Assignment order differs from field order; each argument must still match its parameter by
     * name.
     */
    protected GoalMetLansaVexBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LottieAnimationView animationView, LinearLayout contentLayout,
                                       LoadingButton actionButton, TileLayout tileLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.tileLayout = tileLayout;
    }

}
