/*
 * Abstract data-binding base for dialog_bible_options. It keeps eight view references, including
 * three icon buttons and a confirm button, plus one Size2 variable that a concrete subclass sets.
 * inflate and bind both pass the existing root to ViewDataBinding.bind with this layout id.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.Size2;

import com.google.android.material.button.MaterialButton;

public abstract class DialogBibleOptionsBinding extends ViewDataBinding {
    public final View divider;

    public final TextView titleText;

    public final LinearLayout optionsLayout;

    public final View separator;

    public final MaterialButton confirmButton;

    public final ImageButton firstIconButton;

    public final ImageButton secondIconButton;

    public final ImageButton thirdIconButton;

    protected Size2 viewModel;

    /**
     * Arguments are stored by position. Several share a type, such as the three ImageButtons or
     * the two plain Views, so a swapped argument compiles but wires the wrong view.
     */
    protected DialogBibleOptionsBinding(Object bindingComponent,
            View root, int localFieldCount, View divider, TextView titleText,
            LinearLayout optionsLayout, View separator, MaterialButton confirmButton,
            ImageButton firstIconButton, ImageButton secondIconButton,
            ImageButton thirdIconButton) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.optionsLayout = optionsLayout;
        this.separator = separator;
        this.confirmButton = confirmButton;
        this.firstIconButton = firstIconButton;
        this.secondIconButton = secondIconButton;
        this.thirdIconButton = thirdIconButton;
    }

    public abstract void setViewModel(Size2 viewModel);

    public Size2 getViewModel() {
        return viewModel;
    }

    /**
     * Inflates nothing: it binds the given, already inflated root with a null binding component.
     */
    public static DialogBibleOptionsBinding inflate(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * Casts the binding that ViewDataBinding.bind builds for dialog_bible_options.
     */
    public static DialogBibleOptionsBinding bind(View root,
            Object bindingComponent) {

        return (DialogBibleOptionsBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.dialog_bible_options);
    }
}
