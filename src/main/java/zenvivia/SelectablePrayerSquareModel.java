package zenvivia;

import app.hallow.android.R;
import app.hallow.android.models.Prayer;
import functions.BooleanAction;

/**
 * Data-binding model for the epoxy_selectable_prayer_square layout. equals, hashCode and z3 must
 * cover the same fields, or diffing and partial rebinds stop agreeing.
 */
public class SelectablePrayerSquareModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, SelectablePrayerSquareModelBuilder {
    private com.airbnb.epoxy.w0_2 onModelBoundListener;
    private Boolean selected;
    private Prayer prayer;
    private BooleanAction onSelect;

    @Override
    public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
        super.B3(holder);
    }

    public void C3(com.airbnb.epoxy.m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void D3(com.airbnb.epoxy.d0_2 changeSource, com.airbnb.epoxy.m_2.a_2 holder,
        int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SelectablePrayerSquareModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public SelectablePrayerSquareModel setTitle(CharSequence title) {
        super.V2(title);
        return this;
    }

    @Override
    public SelectablePrayerSquareModel setOnSelected(BooleanAction action) {
        a3();
        this.onSelect = action;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectablePrayerSquareModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SelectablePrayerSquareModel that = (SelectablePrayerSquareModel) o;
        // Callbacks are compared only by presence, so two models that differ only in their action
        // instances count as equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
            return false;
        }
        if (prayer != null ? !prayer.equals(that.prayer) : that.prayer != null) {
            return false;
        }
        if ((onSelect == null) != (that.onSelect == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 holder) {
        super.H2(holder);
        I2(holder);
    }

    public void H3(float width, float height, int oldWidth, int oldHeight,
        com.airbnb.epoxy.m_2.a_2 object) {
        super.r3(width, height, oldWidth, oldHeight, object);
    }

    /**
     * The listener is read once into a local and notified before super.s3 runs.
     */
    public void I3(int position, com.airbnb.epoxy.m_2.a_2 object) {
        com.airbnb.epoxy.w0_2 listener = onModelBoundListener;
        if (listener != null) {
            listener.a(this, object, position);
        }
        super.s3(position, object);
    }

    @Override
    public SelectablePrayerSquareModel setPrayer(Prayer prayer) {
        a3();
        this.prayer = prayer;
        return this;
    }

    @Override
    public SelectablePrayerSquareModel setChecked(Boolean checked) {
        a3();
        this.selected = checked;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_selectable_prayer_square;
    }

    @Override
    public void d3(float width, float height, int oldWidth, int oldHeight, Object object) {
        H3(width, height, oldWidth, oldHeight, (com.airbnb.epoxy.m_2.a_2) object);
    }

    @Override
    public void e0(Object object, int position) {
        C3((com.airbnb.epoxy.m_2.a_2) object, position);
    }

    @Override
    public void e3(int position, Object object) {
        I3(position, (com.airbnb.epoxy.m_2.a_2) object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31*31*31 and 961 is 31*31. The listener terms add only 0 or 1, which matches
        // equals. With a listener present, the first step gives 29791 * super.hashCode() + 1.
        result = 29791 * result + (onModelBoundListener != null ? 1 : 0);
        result = 961 * result + (selected != null ? selected.hashCode() : 0);
        result = 31 * result + (prayer != null ? prayer.hashCode() : 0);
        return 31 * result + (onSelect == null ? 0 : 1);
    }

    @Override
    public void j3(Object object) {
        B3((com.airbnb.epoxy.m_2.a_2) object);
    }

    @Override
    public String toString() {
        // The label says SelectablePrayerSquareBindingModel_ rather than the class name, and
        // onSelect is not printed.
        return "SelectablePrayerSquareBindingModel_{selected=" + selected + ", prayer=" + prayer + "}" + super.toString();
    }

    @Override
    protected void y3(androidx.databinding.p_2 binding) {
        // This is a full bind, so the layout must declare every variable. If T returns false, this
        // throws and names the missing variable.
        if (!binding.T(185, selected)) {
            throw new IllegalStateException("The attribute selected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(171, prayer)) {
            throw new IllegalStateException("The attribute prayer was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(143, onSelect)) {
            throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 diffInfo, Object object, int position) {
        D3(diffInfo, (com.airbnb.epoxy.m_2.a_2) object, position);
    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // A previous model of another type gives no baseline to compare against, so everything is
        // bound through y3.
        if (!(previousModel instanceof SelectablePrayerSquareModel)) {
            y3(binding);
            return;
        }
        SelectablePrayerSquareModel that = (SelectablePrayerSquareModel) previousModel;
        // These use the same ids as y3 and must stay in step with it. Only fields that differ from
        // the previous model are pushed.
        if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
            binding.T(185, selected);
        }
        if (prayer != null ? !prayer.equals(that.prayer) : that.prayer != null) {
            binding.T(171, prayer);
        }
        // Only a change between null and non-null rebinds onSelect. Replacing one non-null action
        // with another leaves the earlier one bound.
        if ((onSelect == null) != (that.onSelect == null)) {
            binding.T(143, onSelect);
        }
    }
}
