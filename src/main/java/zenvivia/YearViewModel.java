package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for epoxy_year_view. Equality, hashing and rebinding all depend on
 * year_Integer and on whether an on-bound listener is set.
 */
public class YearViewModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, YearViewModelBuilder {
    private com.airbnb.epoxy.w0_2 onBoundListener_Epoxy_GeneratedModel;
    private Integer year_Integer;

    @Override
    public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
        super.B3(holder);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int i) {
        k3("The model was changed during the bind call.", i);
    }

    public void warnChangedBetweenAddAndBind(com.airbnb.epoxy.d0_2 viewHolder, com.airbnb.epoxy.m_2.a_2 holder, int i) {
        k3("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public YearViewModel U2(long j) {
        super.U2(j);
        return this;
    }

    @Override
    public YearViewModel setValues(Number... numberArr) {
        super.W2(numberArr);
        return this;
    }

    public void bindWithBounds(float f, float f2, int i, int i2, com.airbnb.epoxy.m_2.a_2 holder) {
        super.r3(f, f2, i, i2, holder);
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    public void bindWithPosition(int i, com.airbnb.epoxy.m_2.a_2 holder) {
        // The on-bound listener runs before super.s3, so it sees the holder for this position
        // before that call.
        com.airbnb.epoxy.w0_2 listener = this.onBoundListener_Epoxy_GeneratedModel;
        if (listener != null) {
            listener.a(this, holder, i);
        }
        super.s3(i, holder);
    }

    @Override
    public YearViewModel setValue(Integer num) {
        // As in every setter here, a3() runs before the field is written. Null is stored as a
        // value of its own.
        a3();
        this.year_Integer = num;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_year_view;
    }

    @Override
    public void d3(float f, float f2, int i, int i2, Object obj) {
        bindWithBounds(f, f2, i, i2, (com.airbnb.epoxy.m_2.a_2) obj);
    }

    @Override
    public void e0(Object obj, int i) {
        warnChangedDuringBind((com.airbnb.epoxy.m_2.a_2) obj, i);
    }

    @Override
    public void e3(int i, Object obj) {
        bindWithPosition(i, (com.airbnb.epoxy.m_2.a_2) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof YearViewModel) || !super.equals(obj)) {
            return false;
        }
        YearViewModel yearViewModel = (YearViewModel) obj;
        // The listener is compared only by presence, so two different non-null listeners still
        // count as equal.
        if ((this.onBoundListener_Epoxy_GeneratedModel == null) != (yearViewModel.onBoundListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        Integer num = this.year_Integer;
        Integer num2 = yearViewModel.year_Integer;
        return num != null ? num.equals(num2) : num2 == null;
    }

    @Override
    public int hashCode() {
        // The hash is built in base 31. For example, super hash 1, no listener and year 2024 give
        // 29791 * 961 + 2024 = 28,631,175. Larger values wrap in int arithmetic.
        int hashCode = ((super.hashCode() * 29791) + (this.onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 961;
        Integer num = this.year_Integer;
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    @Override
    public void j3(Object obj) {
        B3((com.airbnb.epoxy.m_2.a_2) obj);
    }

    @Override
    public String toString() {
        return "YearViewBindingModel_{year=" + this.year_Integer + "}" + super.toString();
    }

    @Override
    protected void y3(androidx.databinding.p_2 binding) {
        // If binding.T returns false for id 242, the full bind stops with IllegalStateException.
        if (!binding.T(242, this.year_Integer)) {
            throw new IllegalStateException("The attribute year was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 viewHolder, Object obj, int i) {
        warnChangedBetweenAddAndBind(viewHolder, (com.airbnb.epoxy.m_2.a_2) obj, i);
    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // A previous model of any other type gets the full y3 bind, which can throw.
        if (!(previousModel instanceof YearViewModel)) {
            y3(binding);
            return;
        }
        YearViewModel yearViewModel = (YearViewModel) previousModel;
        Integer num = this.year_Integer;
        Integer num2 = yearViewModel.year_Integer;
        if (num != null) {
            if (num.equals(num2)) {
                return;
            }
        } else if (num2 == null) {
            return;
        }
        // This is reached only when the year differs from the previous model's, and null versus
        // non-null counts as a change. T's result is not checked here.
        binding.T(242, this.year_Integer);
    }
}
