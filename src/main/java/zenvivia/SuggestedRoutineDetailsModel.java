package zenvivia;

import android.view.View;

import app.hallow.android.R;
import app.hallow.android.models.routine.SuggestedRoutine;

/**
 * Data-binding model for the epoxy_suggested_routine_details layout. equals, hashCode and z3 must
 * track the same three fields plus the bound-listener flag, or diffs and rebinds disagree.
 */
public class SuggestedRoutineDetailsModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, SuggestedRoutineDetailsModelBuilder {
    private com.airbnb.epoxy.w0_2 onModelBoundListener;
    private Boolean isLoading;
    private SuggestedRoutine suggestedRoutine;
    private View.OnClickListener onClickListener;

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
    public SuggestedRoutineDetailsModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public SuggestedRoutineDetailsModel setTitle(CharSequence title) {
        super.V2(title);
        return this;
    }

    @Override
    public SuggestedRoutineDetailsModel setChecked(Boolean checked) {
        // The checked value is stored in isLoading and reaches the layout as its isLoading
        // variable.
        a3();
        this.isLoading = checked;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuggestedRoutineDetailsModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SuggestedRoutineDetailsModel that = (SuggestedRoutineDetailsModel) o;
        // Listeners count only by presence, so swapping one click handler for another does not
        // make the models unequal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
            return false;
        }
        if (suggestedRoutine != null ? !suggestedRoutine.equals(that.suggestedRoutine) : that.suggestedRoutine != null) {
            return false;
        }
        if ((onClickListener == null) != (that.onClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 holder) {
        super.H2(holder);
        I2(holder);
    }

    @Override
    public SuggestedRoutineDetailsModel setOnClick(View.OnClickListener onClick) {
        a3();
        this.onClickListener = onClick;
        return this;
    }

    public void I3(float width, float height, int oldWidth, int oldHeight,
        com.airbnb.epoxy.m_2.a_2 object) {
        super.r3(width, height, oldWidth, oldHeight, object);
    }

    public void J3(int position, com.airbnb.epoxy.m_2.a_2 object) {
        // The listener is taken into a local once and called with this model, the holder and the
        // position before super.s3 runs.
        com.airbnb.epoxy.w0_2 listener = onModelBoundListener;
        if (listener != null) {
            listener.a(this, object, position);
        }
        super.s3(position, object);
    }

    @Override
    public SuggestedRoutineDetailsModel setSpanSizeOverride(com.airbnb.epoxy.w_2.b_2 spanSizeOverride) {
        super.i3(spanSizeOverride);
        return this;
    }

    @Override
    public SuggestedRoutineDetailsModel setRoutine(SuggestedRoutine suggestedRoutine) {
        a3();
        this.suggestedRoutine = suggestedRoutine;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_suggested_routine_details;
    }

    @Override
    public void d3(float width, float height, int oldWidth, int oldHeight, Object object) {
        I3(width, height, oldWidth, oldHeight, (com.airbnb.epoxy.m_2.a_2) object);
    }

    @Override
    public void e0(Object object, int position) {
        C3((com.airbnb.epoxy.m_2.a_2) object, position);
    }

    @Override
    public void e3(int position, Object object) {
        J3(position, (com.airbnb.epoxy.m_2.a_2) object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 = 31^3 and 961 = 31^2. Both listener terms add only 0 or 1, matching the
        // presence-only checks in equals.
        result = 29791 * result + (onModelBoundListener != null ? 1 : 0);
        result = 961 * result + (isLoading != null ? isLoading.hashCode() : 0);
        result = 31 * result + (suggestedRoutine != null ? suggestedRoutine.hashCode() : 0);
        return 31 * result + (onClickListener == null ? 0 : 1);
    }

    @Override
    public void j3(Object object) {
        B3((com.airbnb.epoxy.m_2.a_2) object);
    }

    @Override
    public String toString() {
        // Unlike the other fields' use in equals, onClickListener is printed through its own
        // toString here.
        return "SuggestedRoutineDetailsBindingModel_{isLoading=" + isLoading + ", suggestedRoutine=" + suggestedRoutine + ", onClickListener=" + onClickListener + "}" + super.toString();
    }

    @Override
    protected void y3(androidx.databinding.p_2 binding) {
        // For a full bind, each variable must exist in the layout. A false return from T throws,
        // naming the variable.
        if (!binding.T(71, isLoading)) {
            throw new IllegalStateException("The attribute isLoading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(220, suggestedRoutine)) {
            throw new IllegalStateException("The attribute suggestedRoutine was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(107, onClickListener)) {
            throw new IllegalStateException("The attribute onClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 diffInfo, Object object, int position) {
        D3(diffInfo, (com.airbnb.epoxy.m_2.a_2) object, position);
    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // If the previous model is not of this type, there is nothing to diff against, so all
        // variables go through y3.
        if (!(previousModel instanceof SuggestedRoutineDetailsModel)) {
            y3(binding);
            return;
        }
        SuggestedRoutineDetailsModel that = (SuggestedRoutineDetailsModel) previousModel;
        // The ids must match y3. Unchanged fields are skipped so the binding only sees real
        // changes.
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
            binding.T(71, isLoading);
        }
        if (suggestedRoutine != null ? !suggestedRoutine.equals(that.suggestedRoutine) : that.suggestedRoutine != null) {
            binding.T(220, suggestedRoutine);
        }
        // A new non-null click handler replacing an old non-null one is not pushed. Only a
        // null/non-null flip rebinds it.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            binding.T(107, onClickListener);
        }
    }
}
