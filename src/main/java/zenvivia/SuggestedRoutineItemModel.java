package zenvivia;

import androidx.databinding.p_2;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

import app.hallow.android.R;
import app.hallow.android.models.routine.SuggestedRoutineItem;

/**
 * Epoxy data-binding model for epoxy_suggested_routine_item. Its one attribute, item, goes to the
 * layout under id 77.
 */
public class SuggestedRoutineItemModel extends m_2 implements h0_2, RoutineItemBuilder2 {

    private SuggestedRoutineItem item;

    @Override
    public SuggestedRoutineItemModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public SuggestedRoutineItemModel id(CharSequence key) {
        super.V2(key);
        return this;
    }

    /**
     * a3 runs before the field write. Returning this keeps the builder chainable.
     */
    @Override
    public SuggestedRoutineItemModel setRoutineItem(SuggestedRoutineItem item) {
        a3();
        this.item = item;
        return this;
    }



    private w0_2 onModelBoundListener;

    @Override
    public void B3(a_2 holder) {
        super.B3(holder);
    }

    public void handlePostBind(a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void handlePreBind(d0_2 previouslyBoundModel, a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void e0(Object o, int position) {
        handlePostBind((a_2) o, position);
    }

    @Override
    public void z2(d0_2 previouslyBoundModel, Object o, int position) {
        handlePreBind(previouslyBoundModel, (a_2) o, position);
    }

    @Override
    public void H2(r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    public void bindAtPosition(int position, a_2 holder) {
        w0_2 onModelBoundListener_epoxyGeneratedModel = this.onModelBoundListener;
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.a(this, holder, position);
        }
        super.s3(position, holder);
    }

    @Override
    public void d3(float width, float height, int widthSpec, int heightSpec, Object o) {
        bindWithSizes(width, height, widthSpec, heightSpec, (a_2) o);
    }

    public void bindWithSizes(float width, float height, int widthSpec, int heightSpec, a_2 holder) {
        super.r3(width, height, widthSpec, heightSpec, holder);
    }

    @Override
    public void e3(int position, Object o) {
        bindAtPosition(position, (a_2) o);
    }

    @Override // com.airbnb.epoxy.m_2
    public void j3(Object o) {
        B3((a_2) o);
    }


    /**
     * Id 77 must match the one in z3. A false result from T throws IllegalStateException.
     */
    @Override // com.airbnb.epoxy.m_2
    protected void y3(p_2 binding) {
        if (!binding.T(77, item)) {
            throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override // com.airbnb.epoxy.m_2
    protected void z3(p_2 binding, w_2 previousModel) {
        // A null previous model also fails instanceof and gets the full y3 pass.
        if (!(previousModel instanceof SuggestedRoutineItemModel)) {
            y3(binding);
            return;
        }
        SuggestedRoutineItemModel that = (SuggestedRoutineItemModel) previousModel;
        // Only a switch between null and non-null item triggers a rebind here.
        if ((this.item == null) != (that.item == null)) {
            binding.T(77, item);
        }
    }

    @Override // com.airbnb.epoxy.m_2
    protected int N2() {
        return R.layout.epoxy_suggested_routine_item;
    }


    /**
     * item counts only by whether it is set, the same rule z3 and hashCode use.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuggestedRoutineItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SuggestedRoutineItemModel that = (SuggestedRoutineItemModel) o;

        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        return (item == null) == (that.item == null);
    }

    /**
     * Example: super hash 5, no bound listener and item set gives 29791*5 = 148955, then
     * 961*148955 + 1 = 143145756.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (onModelBoundListener != null ? 1 : 0);
        result = 961 * result + (item != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SuggestedRoutineItemBindingModel_{" +
                "item=" + item +
                "}" +
                super.toString();
    }

}
