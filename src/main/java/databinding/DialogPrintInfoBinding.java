/*
 * Abstract data-binding base for dialog_print_info that stores sixteen view references. It
 * declares setters, but no getters, for its two variables; a concrete subclass implements those
 * setters. inflate and bind both hand the root and the layout id to ViewDataBinding.bind and cast
 * the result. The data binding library, not this class, decides which concrete binding is created.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.scenes.prints.PrintInfoViewModel;
import app.hallow.android.ui.LoadingButton;

/**
 * Views for dialog_print_info, bound to a PrintInfoViewModel and a print id. The dialog has two
 * loading buttons, payButton and toggleButton, plus an errorText view.
 */
public abstract class DialogPrintInfoBinding extends ViewDataBinding {
    public final ImageButton closeButton;

    public final TextView priceLabelText;

    public final TextView priceText;

    public final TextView descriptionDetailsText;

    public final NestedScrollView scrollView;

    public final TextView sizeText;

    public final TextView quantityText;

    public final ImageView printImage;

    public final ConstraintLayout priceLayout;

    public final LoadingButton payButton;

    public final TextView errorText;

    public final TextView shippingText;

    public final ImageView illoPrintImage;

    public final TextView totalText;

    public final ConstraintLayout shippingInformationHolder;

    public final LoadingButton toggleButton;

    /**
     * Boxed Integer, so null stands apart from every real id. It stays null until setPrintId is
     * called on the concrete binding.
     */
    protected Integer mPrintId;

    protected PrintInfoViewModel mViewModel;

    /**
     * The sixteen views are stored by position. Many share a type, such as the TextViews, the two
     * LoadingButtons and the two ConstraintLayouts, so a swapped argument compiles but binds the
     * wrong view.
     */
    protected DialogPrintInfoBinding(Object bindingComponent, View root,
            int localFieldCount, ImageButton closeButton, TextView priceLabelText, TextView priceText,
            TextView descriptionDetailsText, NestedScrollView scrollView, TextView sizeText,
            TextView quantityText, ImageView printImage, ConstraintLayout priceLayout,
            LoadingButton payButton, TextView errorText, TextView shippingText,
            ImageView illoPrintImage, TextView totalText, ConstraintLayout shippingInformationHolder,
            LoadingButton toggleButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.priceLabelText = priceLabelText;
        this.priceText = priceText;
        this.descriptionDetailsText = descriptionDetailsText;
        this.scrollView = scrollView;
        this.sizeText = sizeText;
        this.quantityText = quantityText;
        this.printImage = printImage;
        this.priceLayout = priceLayout;
        this.payButton = payButton;
        this.errorText = errorText;
        this.shippingText = shippingText;
        this.illoPrintImage = illoPrintImage;
        this.totalText = totalText;
        this.shippingInformationHolder = shippingInformationHolder;
        this.toggleButton = toggleButton;
    }

    /**
     * Only setters are declared. Code outside this package and its subclasses cannot read the
     * print id or view model back through this class.
     */
    public abstract void setPrintId(Integer printId);

    public abstract void setViewModel(PrintInfoViewModel viewModel);

    /**
     * Inflates nothing: it binds an already inflated root, passing a null binding component.
     */
    public static DialogPrintInfoBinding inflate(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static DialogPrintInfoBinding bind(View root, Object bindingComponent) {

        return (DialogPrintInfoBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.dialog_print_info);
    }
}
