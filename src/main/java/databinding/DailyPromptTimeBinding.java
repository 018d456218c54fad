package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.onboarding.OnboardingStepContent;

/**
 * Base binding for fragment_daily_prompt_time. It holds nine view references fixed at
 * construction, plus a bindable step, text, enabled flag and two click callbacks.
 */
public abstract class DailyPromptTimeBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;
    @NonNull
    public final android.widget.LinearLayout leftContainer;
    @NonNull
    public final app.hallow.android.ui.LoadingButton loadingButton;
    @NonNull
    public final android.widget.LinearLayout rightContainer;
    @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final app.hallow.android.ui.TileImageView tileImage;
    @NonNull
    public final android.widget.TextView subtitleView;
    @Bindable
    protected OnboardingStepContent mStep;
    @Bindable
    protected String mText;
    @Bindable
    protected Boolean mEnabled;
    @Bindable
    protected kotlin.jvm.functions.Function0 mOnPrimaryClick;
    @Bindable
    protected kotlin.jvm.functions.Function0 mOnSecondaryClick;
    @SuppressWarnings("ConstantConditions")
    protected DailyPromptTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton primaryButton
        , android.widget.LinearLayout leftContainer
        , app.hallow.android.ui.LoadingButton loadingButton
        , android.widget.LinearLayout rightContainer
        , com.google.android.material.button.MaterialButton secondaryButton
        , android.widget.TextView titleView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , app.hallow.android.ui.TileImageView tileImage
        , android.widget.TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.leftContainer = leftContainer;
        this.loadingButton = loadingButton;
        this.rightContainer = rightContainer;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.tileImage = tileImage;
        this.subtitleView = subtitleView;
    }
    public abstract void setStep(@Nullable OnboardingStepContent Step);
    public abstract void setText(@Nullable String Text);
    public abstract void setOnPrimaryClick(@Nullable kotlin.jvm.functions.Function0 OnPrimaryClick);
    public abstract void setOnSecondaryClick(@Nullable kotlin.jvm.functions.Function0 OnSecondaryClick);
    public abstract void setButtonsEnabled(@Nullable Boolean ButtonsEnabled);
    /**
     * The one-argument form passes a null component.
     */
    @NonNull
    public static DailyPromptTimeBinding bind(@NonNull android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @NonNull
    public static DailyPromptTimeBinding bind(@NonNull android.view.View view,
        @Nullable Object component) {
        // The layout id is fixed, so the returned binding is cast to this type.
        return (DailyPromptTimeBinding)bind(component, view, app.hallow.android.R.layout.fragment_daily_prompt_time);
    }
}
