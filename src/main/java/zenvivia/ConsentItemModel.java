package zenvivia;

import android.view.View;

import app.hallow.android.R;

public class ConsentItemModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, ButtonItemModelBuilder {
    /**
     * equals and hashCode compare text, isEnabled and isSelected by value. boundListener, onSelect
     * and onShowDetails count only by presence, so swapping one non-null listener for another
     * leaves the models equal.
     */
    private com.airbnb.epoxy.w0_2 boundListener;
    private String text;
    private Boolean isEnabled;
    private View.OnClickListener onSelect;
    private View.OnClickListener onShowDetails;
    private Boolean isSelected;

    @Override
    public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
        super.B3(holder);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void warnChangedAfterAdd(com.airbnb.epoxy.d0_2 viewHolder, com.airbnb.epoxy.m_2.a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ConsentItemModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public ConsentItemModel setMargins(Number... numbers) {
        // The numbers go straight to super.W2, and this is returned so calls can chain.
        super.W2(numbers);
        return this;
    }

    @Override
    public ConsentItemModel setEnabled(Boolean enabled) {
        a3();
        isEnabled = enabled;
        return this;
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    @Override
    public ConsentItemModel setSelected(Boolean selected) {
        a3();
        isSelected = selected;
        return this;
    }

    @Override
    public ConsentItemModel setOnClick(View.OnClickListener onClickListener) {
        a3();
        // The listener is stored as onSelect and bound under id 143.
        onSelect = onClickListener;
        return this;
    }

    @Override
    public ConsentItemModel setOnLongClick(View.OnClickListener onClickListener) {
        a3();
        // The listener is stored as onShowDetails and bound under id 148.
        onShowDetails = onClickListener;
        return this;
    }

    public void bindWithDimensions(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.m_2.a_2 holder) {
        super.r3(percentHeight, percentWidth, height, width, holder);
    }

    public void notifyBoundListener(int state, com.airbnb.epoxy.m_2.a_2 holder) {
        // A missing listener is skipped. super.s3 always gets the state, after the listener.
        com.airbnb.epoxy.w0_2 listener = boundListener;
        if (listener != null) {
            listener.a(this, holder, state);
        }
        super.s3(state, holder);
    }

    @Override
    public ConsentItemModel text(String text) {
        a3();
        this.text = text;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_consent_item;
    }

    @Override
    public void d3(float percentHeight, float percentWidth, int height, int width, Object holder) {
        // The cast throws ClassCastException when the holder is not an m_2.a_2.
        bindWithDimensions(percentHeight, percentWidth, height, width, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public void e0(Object holder, int position) {
        warnChangedDuringBind((com.airbnb.epoxy.m_2.a_2) holder, position);
    }

    @Override
    public void e3(int state, Object holder) {
        notifyBoundListener(state, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ConsentItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ConsentItemModel other = (ConsentItemModel) object;
        if ((boundListener == null) != (other.boundListener == null)) {
            return false;
        }
        String text = this.text;
        if (text != null ? !text.equals(other.text) : other.text != null) return false;
        Boolean enabled = isEnabled;
        if (enabled != null ? !enabled.equals(other.isEnabled) : other.isEnabled != null) return false;
        Boolean selected = isSelected;
        if (selected != null ? !selected.equals(other.isSelected) : other.isSelected != null) return false;
        if ((onSelect == null) != (other.onSelect == null)) return false;
        return (onShowDetails == null) == (other.onShowDetails == null);
    }

    @Override
    public int hashCode() {
        // Example: super.hashCode() 0, text "a" (hash 97), everything else null. That gives 0,
        // then 97*31 = 3007, then 3007*31 = 93217, then 93217*961 = 89581537.
        int result = (super.hashCode() * 29791 + (boundListener != null ? 1 : 0)) * 961;
        String text = this.text;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Boolean enabled = isEnabled;
        result = (result + (enabled != null ? enabled.hashCode() : 0)) * 31;
        Boolean selected = isSelected;
        return ((result + (selected != null ? selected.hashCode() : 0)) * 31 + (onSelect != null ? 1 : 0)) * 31 + (onShowDetails == null ? 0 : 1);
    }

    @Override
    public void j3(Object holder) {
        B3((com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public String toString() {
        // Unlike equals, toString prints the listener objects themselves rather than their
        // presence.
        return "ConsentItemBindingModel_{text=" + text + ", isEnabled=" + isEnabled + ", isSelected=" + isSelected + ", onSelect=" + onSelect + ", onShowDetails=" + onShowDetails + "}" + super.toString();
    }

    @Override
    protected void y3(androidx.databinding.p_2 binding) {
        // Each T call must return true, or IllegalStateException stops the bind. Earlier variables
        // stay set. The ids match z3.
        if (!binding.T(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(70, isEnabled)) {
            throw new IllegalStateException("The attribute isEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(74, isSelected)) {
            throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(143, onSelect)) {
            throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(148, onShowDetails)) {
            throw new IllegalStateException("The attribute onShowDetails was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 controller, Object holder, int position) {
        warnChangedAfterAdd(controller, (com.airbnb.epoxy.m_2.a_2) holder, position);
    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // A null or different-type previous model gets the full bind through y3.
        if (!(previousModel instanceof ConsentItemModel)) {
            y3(binding);
            return;
        }
        ConsentItemModel other = (ConsentItemModel) previousModel;
        String text = this.text;
        if (text != null ? !text.equals(other.text) : other.text != null) {
            binding.T(222, this.text);
        }
        Boolean enabled = isEnabled;
        if (enabled != null ? !enabled.equals(other.isEnabled) : other.isEnabled != null) {
            binding.T(70, isEnabled);
        }
        Boolean selected = isSelected;
        if (selected != null ? !selected.equals(other.isSelected) : other.isSelected != null) {
            binding.T(74, isSelected);
        }
        // Click listeners are only rebound when their presence changes
        if ((onSelect == null) != (other.onSelect == null)) {
            binding.T(143, onSelect);
        }
        if ((onShowDetails == null) != (other.onShowDetails == null)) {
            binding.T(148, onShowDetails);
        }
    }
}
