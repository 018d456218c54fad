package zenvivia;

import android.view.View;

import androidx.databinding.p_2;
import app.hallow.android.R;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

/**
 * Data-binding model for R.layout.epoxy_campaign_donations_empty with one variable, the donate
 * click listener.
 */
public class CampaignDonationsEmptyBindingModel_ extends m_2 implements h0_2, ClickableTitleModelBuilder {
    private w0_2 onBoundListener_epoxyGeneratedModel;
    private View.OnClickListener onDonate_OnClickListener_data_binding;

    @Override
    public void B3(m_2.a_2 aVar) {
        super.B3(aVar);
    }

    @Override
    protected void z3(p_2 binding, w_2 previousModel) {
        if (!(previousModel instanceof CampaignDonationsEmptyBindingModel_)) {
            // A previous model of another type gives nothing to diff against, so the listener is
            // pushed through y3.
            y3(binding);
            return;
        }
        CampaignDonationsEmptyBindingModel_ that = (CampaignDonationsEmptyBindingModel_) previousModel;
        // Compared only by nullness. A different non-null listener replacing the old one pushes
        // nothing.
        if ((this.onDonate_OnClickListener_data_binding == null) != (that.onDonate_OnClickListener_data_binding == null)) {
            binding.T(113, this.onDonate_OnClickListener_data_binding);
        }
    }

    @Override
    public CampaignDonationsEmptyBindingModel_ U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    protected void y3(p_2 binding) {
        // A false result throws IllegalStateException naming onDonate.
        if (!binding.T(113, this.onDonate_OnClickListener_data_binding)) {
            throw new IllegalStateException("The attribute onDonate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public CampaignDonationsEmptyBindingModel_ setKey(CharSequence key) {
        super.V2(key);
        return this;
    }

    @Override
    public CampaignDonationsEmptyBindingModel_ setOnClick(View.OnClickListener callback) {
        // a3() is called before the write; the callback is stored as the donate listener.
        a3();
        this.onDonate_OnClickListener_data_binding = callback;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_campaign_donations_empty;
    }

    @Override
    public void e0(Object view, int position) {
        throwIfChangedDuringBind((m_2.a_2) view, position);
    }

    @Override
    public void z2(d0_2 controller, Object view, int position) {
        throwIfChangedBeforeBind(controller, (m_2.a_2) view, position);
    }

    @Override
    public void j3(Object view) {
        B3((m_2.a_2) view);
    }

    @Override
    public void d3(float x, float y, int width, int height, Object view) {
        bindLayoutDimensions(x, y, width, height, (m_2.a_2) view);
    }

    @Override
    public void e3(int position, Object view) {
        bindWithListener(position, (m_2.a_2) view);
    }

    @Override
    public void H2(r_2 modelView) {
        super.H2(modelView);
        I2(modelView);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CampaignDonationsEmptyBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CampaignDonationsEmptyBindingModel_ that = (CampaignDonationsEmptyBindingModel_) o;
        if ((this.onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Equal when the bound listener and donate listener match in nullness.
        return (this.onDonate_OnClickListener_data_binding == null) == (that.onDonate_OnClickListener_data_binding == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: super hash 0, no bound listener, click listener set gives (0·29791 + 0)·961 + 1
        // = 1.
        return (((result * 29791) + (this.onBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 961) + (this.onDonate_OnClickListener_data_binding != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CampaignDonationsEmptyBindingModel_{onDonate=" + this.onDonate_OnClickListener_data_binding + '}' + super.toString();
    }

    public void bindLayoutDimensions(float width, float height, int x, int y, m_2.a_2 aVar) {
        super.r3(width, height, x, y, aVar);
    }

    public void bindWithListener(int itemPosition, m_2.a_2 aVar) {
        // A set bound listener runs before super.s3; a null listener is skipped.
        if (this.onBoundListener_epoxyGeneratedModel != null) {
            this.onBoundListener_epoxyGeneratedModel.a(this, aVar, itemPosition);
        }
        super.s3(itemPosition, aVar);
    }

    public void throwIfChangedDuringBind(m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void throwIfChangedBeforeBind(d0_2 boundModels, m_2.a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }
}
