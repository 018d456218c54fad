package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Base of the label layout binding (ItemLabelBinding): the label variable and no views. */
public abstract class LabelLayoutBinding extends ViewDataBinding {
    @Nullable
    protected String label;

    protected LabelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return label;
    }
}
