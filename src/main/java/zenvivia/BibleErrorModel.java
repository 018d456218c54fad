package zenvivia;

import androidx.databinding.p_2;
import app.hallow.android.R;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

/**
 * Data-binding model for R.layout.epoxy_bible_error with three layout variables: isLoading,
 * showRetryButton and onTryAgain.
 */
public class BibleErrorModel extends m_2
        implements h0_2, ToggleItemBuilder {
    private w0_2 boundListener;
    private Boolean isLoading;
    private Boolean showRetryButton;
    private functions.Callback onTryAgain;

    @Override
    public void B3(m_2.a_2 holder) {
        super.B3(holder);
    }

    /**
     * Called via e0; passes the post-bind message and position to k3.
     */
    public void handlePostBind(m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void handlePreBind(d0_2 modelCollector, m_2.a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BibleErrorModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public BibleErrorModel id(CharSequence title) {
        super.V2(title);
        return this;
    }

    @Override
    public BibleErrorModel setLoading(Boolean isLoading) {
        a3();
        this.isLoading = isLoading;
        return this;
    }

    @Override
    public void H2(r_2 styleBuilder) {
        super.H2(styleBuilder);
        I2(styleBuilder);
    }

    /**
     * Stores the callback in onTryAgain; a3() runs before the field changes.
     */
    @Override
    public BibleErrorModel setOnSelect(functions.Callback onTryAgain) {
        a3();
        this.onTryAgain = onTryAgain;
        return this;
    }

    public void onVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight, m_2.a_2 holder) {
        super.r3(totalSpanSize, left, viewWidth, viewHeight, holder);
    }

    public void onVisibilityStateChanged(int position, m_2.a_2 holder) {
        // Skipped when no listener is set; otherwise it runs before super.s3.
        if (boundListener != null) {
            boundListener.a(this, holder, position);
        }
        super.s3(position, holder);
    }

    /**
     * The value is stored as showRetryButton and bound to layout variable 207.
     */
    @Override
    public BibleErrorModel setSelected(Boolean isSelected) {
        a3();
        this.showRetryButton = isSelected;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_bible_error;
    }

    @Override
    public void d3(float totalSpanSize, float left, int viewWidth, int viewHeight, Object holder) {
        // Casting holder to m_2.a_2 throws ClassCastException for any other holder type.
        onVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, (m_2.a_2) holder);
    }

    @Override
    public void e0(Object holder, int position) {
        handlePostBind((m_2.a_2) holder, position);
    }

    @Override
    public void e3(int position, Object holder) {
        onVisibilityStateChanged(position, (m_2.a_2) holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BibleErrorModel)) return false;
        if (!super.equals(o)) return false;
        BibleErrorModel that = (BibleErrorModel) o;
        // Listeners count only by null-ness, so two models with different non-null callbacks are
        // equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null)
            return false;
        if (showRetryButton != null ? !showRetryButton.equals(that.showRetryButton) : that.showRetryButton != null)
            return false;
        return (onTryAgain == null) == (that.onTryAgain == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals, with listeners adding 1 or 0. 29791 is 31³ and 961 is 31².
        int result = super.hashCode();
        result = 29791 * result + (boundListener != null ? 1 : 0);
        result = 961 * result + (isLoading != null ? isLoading.hashCode() : 0);
        result = 31 * result + (showRetryButton != null ? showRetryButton.hashCode() : 0);
        result = 31 * result + (onTryAgain != null ? 1 : 0);
        return result;
    }

    @Override
    public void j3(Object holder) {
        B3((m_2.a_2) holder);
    }

    @Override
    public String toString() {
        return "BibleErrorBindingModel_{" +
                "isLoading=" + isLoading +
                ", showRetryButton=" + showRetryButton +
                "}" + super.toString();
    }

    // The numbers are the layout's data-binding variable ids.
    @Override
    protected void y3(p_2 binding) {
        // Full bind: every variable is set, and a false return from T throws.
        if (!binding.T(71, isLoading)) {
            throw new IllegalStateException("The attribute isLoading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(207, showRetryButton)) {
            throw new IllegalStateException("The attribute showRetryButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(157, onTryAgain)) {
            throw new IllegalStateException("The attribute onTryAgain was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(d0_2 modelCollector, Object holder, int position) {
        handlePreBind(modelCollector, (m_2.a_2) holder, position);
    }

    @Override
    protected void z3(p_2 binding, w_2 previousModel) {
        // Any other previous model, including null, falls back to a full y3 bind.
        if (!(previousModel instanceof BibleErrorModel)) {
            y3(binding);
            return;
        }
        BibleErrorModel that = (BibleErrorModel) previousModel;
        // Only changed values are rebound, and the return of T is not checked here.
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
            binding.T(71, isLoading);
        }
        if (showRetryButton != null ? !showRetryButton.equals(that.showRetryButton) : that.showRetryButton != null) {
            binding.T(207, showRetryButton);
        }
        // A different non-null callback is not rebound; only a change between null and non-null
        // is.
        if ((onTryAgain == null) != (that.onTryAgain == null)) {
            binding.T(157, onTryAgain);
        }
    }
}
