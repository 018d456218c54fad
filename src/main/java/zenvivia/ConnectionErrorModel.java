package zenvivia;

import androidx.databinding.p_2;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

import app.hallow.android.R;
import callbacks.Callback;

/**
 * Epoxy data-binding model for epoxy_connection_error. It carries a flag and two callbacks, sent
 * under ids 201, 177 and 37.
 */
public class ConnectionErrorModel extends m_2 implements h0_2, BibleChapterItemBuilder {

    private Boolean showGoToDownloadsButton;
    private Callback refreshListener;
    private Callback downloadsListener;

    @Override
    public ConnectionErrorModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public ConnectionErrorModel id(CharSequence key) {
        super.V2(key);
        return this;
    }

    /**
     * Passes the override to i3 and returns this so the chain continues.
     */
    @Override
    public ConnectionErrorModel spanSizeOverride(w_2.b_2 spanSizeOverride) {
        super.i3(spanSizeOverride);
        return this;
    }


    /**
     * Stores into showGoToDownloadsButton, which reaches the layout under id 201.
     */
    @Override
    public ConnectionErrorModel showFurtherListeningTitle(Boolean showGoToDownloadsButton) {
        a3();
        this.showGoToDownloadsButton = showGoToDownloadsButton;
        return this;
    }

    /**
     * Stores into refreshListener, which reaches the layout under id 177.
     */
    @Override
    public ConnectionErrorModel storedBibleTextSize(Callback retryLoadListener) {
        a3();
        this.refreshListener = retryLoadListener;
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

    /**
     * The bound listener, when set, runs before s3. A null listener is skipped.
     */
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
     * Ids 201, 177 and 37 must match those in z3. Any false result from T aborts the bind with
     * IllegalStateException, so all three must succeed.
     */
    @Override // com.airbnb.epoxy.m_2
    protected void y3(p_2 binding) {
        if (!binding.T(201, showGoToDownloadsButton)) {
            throw new IllegalStateException("The attribute showGoToDownloadsButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(177, refreshListener)) {
            throw new IllegalStateException("The attribute refreshListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(37, downloadsListener)) {
            throw new IllegalStateException("The attribute downloadsListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A null or foreign previous model gets the full y3 pass. Otherwise the flag is rebound by
     * value and the callbacks only by null-ness.
     */
    @Override // com.airbnb.epoxy.m_2
    protected void z3(p_2 binding, w_2 previousModel) {
        if (!(previousModel instanceof ConnectionErrorModel)) {
            y3(binding);
            return;
        }
        ConnectionErrorModel that = (ConnectionErrorModel) previousModel;
        if (showGoToDownloadsButton != null ? !showGoToDownloadsButton.equals(that.showGoToDownloadsButton) : that.showGoToDownloadsButton != null) {
            binding.T(201, showGoToDownloadsButton);
        }
        if ((this.refreshListener == null) != (that.refreshListener == null)) {
            binding.T(177, refreshListener);
        }
        if ((this.downloadsListener == null) != (that.downloadsListener == null)) {
            binding.T(37, downloadsListener);
        }
    }


    @Override
    protected int N2() {
        return R.layout.epoxy_connection_error;
    }


    /**
     * Must stay in step with hashCode and z3. The flag is compared by value; both callbacks only
     * by whether they are set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionErrorModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ConnectionErrorModel that = (ConnectionErrorModel) o;

        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (showGoToDownloadsButton != null ? !showGoToDownloadsButton.equals(that.showGoToDownloadsButton) : that.showGoToDownloadsButton != null) {
            return false;
        }
        if ((this.refreshListener == null) != (that.refreshListener == null)) {
            return false;
        }
        return (this.downloadsListener == null) == (that.downloadsListener == null);
    }

    /**
     * Example: super hash 0, no bound listener, flag FALSE (hash 1237), refreshListener set and
     * downloadsListener null gives 0, then 1237, then 31*1237+1 = 38348, then 31*38348 = 1188788.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (onModelBoundListener != null ? 1 : 0);
        result = 961 * result + (showGoToDownloadsButton != null ? showGoToDownloadsButton.hashCode() : 0);

        result = 31 * result + (this.refreshListener != null ? 1 : 0);
        result = 31 * result + (downloadsListener != null ? 1 : 0);
        return result;
    }

    /**
     * Only the flag is printed; the callbacks are left out.
     */
    @Override
    public String toString() {
        return "ConnectionErrorBindingModel_{" +
                "showGoToDownloadsButton=" + showGoToDownloadsButton +
                "}" +
                super.toString();
    }

}
