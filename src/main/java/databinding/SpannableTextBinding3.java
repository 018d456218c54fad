/*
 * Abstract data-binding base with no view references, only variables: a SpannableStringBuilder
 * text and five Integer colors. Each variable starts null, and this class declares no setters for
 * them.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpannableTextBinding3 extends ViewDataBinding {
    protected SpannableStringBuilder text;

    protected Integer firstColor;

    protected Integer secondColor;

    protected Integer thirdColor;

    protected Integer fourthColor;

    protected Integer fifthColor;

    protected SpannableTextBinding3(Object bindingComponent, View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
