package zenvivia;

import androidx.databinding.p_2;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.m_2.a_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

import app.hallow.android.R;

/**
 * Data-binding model for epoxy_plan_changes_text_item with a single bound String, text, under id
 * 222.
 */
public class PlanChangesTextItemModel extends m_2 implements h0_2, TextModelBuilder2 {
    private w0_2 boundListener;
    private String text;

    @Override
    public void B3(a_2 holder) {
        super.B3(holder);
    }

    // Pushes the text into the binding; fails if the layout lacks the variable.
    @Override
    protected void y3(p_2 dataBindingHolder) {
        // Id 222 must match the id used in z3, otherwise a partial bind writes a different
        // variable.
        if (!dataBindingHolder.T(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    public void warnChangedDuringBind(a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    @Override
    public void z2(d0_2 diffingController, Object holder, int position) {
        warnChangedBeforeBind(diffingController, (a_2) holder, position);
    }

    public void warnChangedBeforeBind(d0_2 diffingController, a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    protected void z3(p_2 dataBindingHolder, w_2 diffingModel) {
        // Any previous model of another class gets a full bind, which throws if the layout lacks
        // the text variable.
        if (!(diffingModel instanceof PlanChangesTextItemModel)) {
            y3(dataBindingHolder);
            return;
        }
        PlanChangesTextItemModel oldModel = (PlanChangesTextItemModel) diffingModel;
        // Null and null count as equal. Only a changed text is pushed, and the result of T is not
        // checked here.
        if (text != null ? !text.equals(oldModel.text) : oldModel.text != null) {
            dataBindingHolder.T(222, text);
        }
    }

    @Override
    public PlanChangesTextItemModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public PlanChangesTextItemModel setSubtitle(CharSequence title) {
        // setSubtitle hands its value to V2 in the superclass. The bound text comes only from
        // text(String).
        super.V2(title);
        return this;
    }

    public void bindWithSize(float previouslyBoundModelLeft, float previouslyBoundModelTop, int previouslyBoundModelWidth, int previouslyBoundModelHeight, a_2 holder) {
        super.r3(previouslyBoundModelLeft, previouslyBoundModelTop, previouslyBoundModelWidth, previouslyBoundModelHeight, holder);
    }

    @Override
    public void H2(r_2 holder) {
        super.H2(holder);
        I2(holder);
    }

    public void bindWithListener(int position, a_2 holder) {
        w0_2 listener = this.boundListener;
        // When a listener is set, it runs before the superclass call.
        if (listener != null) {
            listener.a(this, holder, position);
        }
        super.s3(position, holder);
    }

    @Override
    public PlanChangesTextItemModel setSpanSizeOverride(w_2.b_2 spanSizeOverride) {
        super.i3(spanSizeOverride);
        return this;
    }

    @Override
    public PlanChangesTextItemModel text(String text) {
        a3();
        this.text = text;
        return this;
    }

    @Override
    public void j3(Object holder) {
        B3((a_2) holder);
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_plan_changes_text_item;
    }

    @Override
    public void d3(float previouslyBoundModelLeft, float previouslyBoundModelTop, int previouslyBoundModelWidth, int previouslyBoundModelHeight, Object holder) {
        // The holder must be an a_2, otherwise the cast throws ClassCastException.
        bindWithSize(previouslyBoundModelLeft, previouslyBoundModelTop, previouslyBoundModelWidth, previouslyBoundModelHeight, (a_2) holder);
    }

    @Override
    public void e0(Object holder, int position) {
        warnChangedDuringBind((a_2) holder, position);
    }

    @Override
    public void e3(int position, Object holder) {
        bindWithListener(position, (a_2) holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanChangesTextItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanChangesTextItemModel that = (PlanChangesTextItemModel) o;
        // The listener counts only by being present, not by identity.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The hash uses the same fields as equals, so equal models hash alike.
        result = 29791 * result + ((boundListener != null) ? 1 : 0);
        result = 961 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlanChangesTextItemBindingModel_{" +
                "text=" + text +
                "}" + super.toString();
    }
}
