/*
 * Abstract data-binding base for fragment_merge_code_input. It holds eight view references, among
 * them an OtpEditText code field and a LoadingButton verify button. It also declares abstract
 * setters for a verifying flag and a verify callback. inflate and bind both pass the existing root
 * to ViewDataBinding.bind with this layout id and cast the result.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.OtpEditText;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

public abstract class MergeCodeInputFragmentBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public final LoadingButton verifyButton;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView titleText;

    public final NestedScrollView scrollView;

    public final OtpEditText codeInput;

    public final HallowToolbarLayout toolbarLayout;

    public final TextView subtitleText;

    /**
     * Boxed, so null is a state apart from true and false until setVerifying runs.
     */
    protected Boolean verifying;

    /**
     * A raw Function1, so the compiler checks neither its argument type nor its return type.
     */
    protected kotlin.jvm.functions.Function1 onVerifyClick;

    /**
     * Views are stored by position. Both TextViews take neighbouring roles, title and subtitle, so
     * swapping them compiles but shows each text in the other view.
     */
    protected MergeCodeInputFragmentBinding(Object bindingComponent,
            View root, int localFieldCount, LinearLayout rootLayout, LoadingButton verifyButton,
            CoordinatorLayout coordinatorLayout, TextView titleText, NestedScrollView scrollView,
            OtpEditText codeInput, HallowToolbarLayout toolbarLayout, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.verifyButton = verifyButton;
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.codeInput = codeInput;
        this.toolbarLayout = toolbarLayout;
        this.subtitleText = subtitleText;
    }

    public abstract void setVerifying(Boolean verifying);

    public abstract void setOnVerifyClick(kotlin.jvm.functions.Function1 onVerifyClick);

    /**
     * Inflates nothing: it binds the given, already inflated root with a null binding component.
     */
    public static MergeCodeInputFragmentBinding inflate(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * The layout id picks which generated binding the data binding library builds for this root.
     */
    public static MergeCodeInputFragmentBinding bind(View root,
            Object bindingComponent) {

        return (MergeCodeInputFragmentBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_merge_code_input);
    }
}
