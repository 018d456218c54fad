/*
 * Abstract binding for three MaterialButtons inside a LinearLayout, with a caption text. A
 * concrete subclass fills the buttons from the protected labels, three click listeners and an
 * Observable handler. Only the first two buttons have a label variable here.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.Observable;

import com.google.android.material.button.MaterialButton;

public abstract class OptionButtonsBinding extends ViewDataBinding {

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final LinearLayout buttonContainer;

    public final TextView captionText;

    public final MaterialButton thirdButton;

    protected String firstLabel;

    protected String secondLabel;

    protected View.OnClickListener firstClickListener;

    protected View.OnClickListener secondClickListener;

    protected View.OnClickListener thirdClickListener;

    /**
     * Typed as a data-binding Observable, so a subclass can register for its property changes.
     */
    protected Observable onboardingHandler;

    protected OptionButtonsBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton firstButton, MaterialButton secondButton, LinearLayout buttonContainer, TextView captionText, MaterialButton thirdButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonContainer = buttonContainer;
        this.captionText = captionText;
        this.thirdButton = thirdButton;
    }
}
