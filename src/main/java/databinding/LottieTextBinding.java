/*
 * Abstract binding for a title, a subtitle and a Lottie animation view, with one bindable
 * no-argument callback. A concrete subclass has to implement setOnDetailsClicked to store that
 * callback.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class LottieTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LottieAnimationView animationView;
    /**
     * A Kotlin no-argument callback returning Unit; it stays null until it is set.
     */
    @Bindable
    protected Function0<Unit> onDetailsClicked;

    protected LottieTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , LottieAnimationView animationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.animationView = animationView;
    }

    public abstract void setOnDetailsClicked(@Nullable Function0<Unit> onDetailsClicked);
}
