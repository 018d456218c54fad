/*
 * Abstract binding for a prompt dialog layout with an icon view and a content layout. It carries
 * eight variables: icon resource, title, message, two button texts, two click listeners and a
 * cancelable flag. Each has an abstract setter that a subclass implements to store the value, and
 * a getter that returns the stored field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

public abstract class DialogPromptBinding extends ViewDataBinding {
    public final ImageView iconView;

    public final LinearLayout contentLayout;

    /**
     * Boxed, like cancelable, so null stands for a value not yet set instead of defaulting to 0 or
     * false.
     */
    protected Integer iconRes;

    protected String title;

    protected String message;

    protected View.OnClickListener positiveClickListener;

    protected View.OnClickListener negativeClickListener;

    protected String positiveText;

    protected String negativeText;

    protected Boolean cancelable;

    protected DialogPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView iconView, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
    }

    /**
     * The getter only sees a value after the implementing subclass writes it to iconRes.
     */
    public abstract void setIconRes(Integer iconRes);

    public Integer getIconRes() {
        return iconRes;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }

    public abstract void setMessage(String message);

    public String getMessage() {
        return message;
    }

    public abstract void setPositiveClickListener(View.OnClickListener positiveClickListener);

    public View.OnClickListener getPositiveClickListener() {
        return positiveClickListener;
    }

    public abstract void setNegativeClickListener(View.OnClickListener negativeClickListener);

    public View.OnClickListener getNegativeClickListener() {
        return negativeClickListener;
    }

    public abstract void setPositiveText(String positiveText);

    public String getPositiveText() {
        return positiveText;
    }

    public abstract void setNegativeText(String negativeText);

    public String getNegativeText() {
        return negativeText;
    }

    /**
     * Implementations receive a Boolean that may be null; unboxing it directly would throw
     * NullPointerException.
     */
    public abstract void setCancelable(Boolean cancelable);

    public Boolean getCancelable() {
        return cancelable;
    }

    public static DialogPromptBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * The cast throws ClassCastException when the layout's binding is not of this type.
     */
    public static DialogPromptBinding bind(View view, Object bindingComponent) {
        return (DialogPromptBinding) bind(bindingComponent, view, R.layout.dialog_prompt_layout);
    }
}
