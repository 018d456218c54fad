package zenvivia;

import androidx.databinding.p_2;
import app.hallow.android.R;
import callbacks.Callback;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.w_2;

/**
 * Data-binding row for the post-prayer subscription layout. Its setters implement
 * SettingsRowModelBuilder, so their names follow that interface, not the fields they write. Each
 * setter below notes the field it fills.
 */
public class LansaVexSubscriptionBindingModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, SettingsRowModelBuilder {
    private com.airbnb.epoxy.w0_2 boundListener;
    private Integer topPadding;
    private Integer bottomPadding;
    private String backgroundImageUrl;
    private Boolean showOverlay;
    private String titleText;
    private String descText;
    private Boolean hasTrialAvailable;
    private String buttonText;
    private String priceText;
    private Boolean loading;
    private Callback onAction;

    @Override
    public void B3(m_2.a_2 boundObject) {
        super.B3(boundObject);
    }

    /**
     * Writes backgroundImageUrl. Like every setter here, it runs a3() before the field changes.
     * Keep that order in any new setter.
     */
    @Override
    public LansaVexSubscriptionBindingModel setTrailingText(String icon2) {
        a3();
        backgroundImageUrl = icon2;
        return this;
    }

    /**
     * Writes bottomPadding.
     */
    @Override
    public LansaVexSubscriptionBindingModel setTintColor(Integer tintColor) {
        a3();
        bottomPadding = tintColor;
        return this;
    }

    /**
     * Writes buttonText.
     */
    @Override
    public LansaVexSubscriptionBindingModel setDetail(String s) {
        a3();
        buttonText = s;
        return this;
    }

    /**
     * Writes descText.
     */
    @Override
    public LansaVexSubscriptionBindingModel setSubtitle(String s) {
        a3();
        descText = s;
        return this;
    }

    public void throwIfChangedDuringBind(m_2.a_2 boundObject, int position) {
        k3("The model was changed during the bind call.", position);
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    public void throwIfChangedBeforeBind(com.airbnb.epoxy.d0_2 boundObject, m_2.a_2 previouslyBoundObject,
        int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Writes hasTrialAvailable.
     */
    @Override
    public LansaVexSubscriptionBindingModel setVisible(Boolean visible) {
        a3();
        hasTrialAvailable = visible;
        return this;
    }

    @Override
    public LansaVexSubscriptionBindingModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public LansaVexSubscriptionBindingModel id(CharSequence id) {
        super.V2(id);
        return this;
    }

    /**
     * Writes loading.
     */
    @Override
    public LansaVexSubscriptionBindingModel setChecked(Boolean checked) {
        a3();
        loading = checked;
        return this;
    }

    /**
     * Stores the tap callback as onAction. equals and z3 compare it only by null versus non-null.
     */
    @Override
    public LansaVexSubscriptionBindingModel setOnTap(Callback action) {
        a3();
        onAction = action;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_post_prayer_subscription;
    }

    public void bindBounds(float getXVisibleAmount, float getYVisibleAmount, int getVisibleWidth,
        int getVisibleHeight, m_2.a_2 previouslyBoundObject) {
        super.r3(getXVisibleAmount, getYVisibleAmount, getVisibleWidth, getVisibleHeight,
            previouslyBoundObject);
    }

    /**
     * The bound listener, when set, sees this model before s3 runs for the same position.
     */
    public void bindWithListener(int position, m_2.a_2 boundObject) {
        com.airbnb.epoxy.w0_2 l = boundListener;
        if (l != null) {
            l.a(this, boundObject, position);
        }
        super.s3(position, boundObject);
    }

    /**
     * Writes priceText.
     */
    @Override
    public LansaVexSubscriptionBindingModel setIconUrl(String string) {
        a3();
        priceText = string;
        return this;
    }

    /**
     * Writes showOverlay.
     */
    @Override
    public LansaVexSubscriptionBindingModel setDivider(Boolean d) {
        a3();
        showOverlay = d;
        return this;
    }

    /**
     * Writes titleText.
     */
    @Override
    public LansaVexSubscriptionBindingModel setHint(String hint) {
        a3();
        titleText = hint;
        return this;
    }

    /**
     * Writes topPadding.
     */
    @Override
    public LansaVexSubscriptionBindingModel setIconRes(Integer color) {
        a3();
        topPadding = color;
        return this;
    }

    /**
     * These Object-taking overrides cast the holder to m_2.a_2. Any other holder type throws
     * ClassCastException.
     */
    @Override
    public void d3(float getXVisibleAmount, float getYVisibleAmount, int getVisibleWidth,
        int getVisibleHeight, Object object) {
        bindBounds(getXVisibleAmount, getYVisibleAmount, getVisibleWidth, getVisibleHeight,
            (m_2.a_2) object);
    }

    @Override
    public void e0(Object object, int position) {
        throwIfChangedDuringBind((m_2.a_2) object, position);
    }

    @Override
    public void e3(int position, Object object) {
        bindWithListener(position, (m_2.a_2) object);
    }

    /**
     * Value fields must match by equals. The listener and onAction only need to be null in both or
     * non-null in both. Two models that differ only in which non-null callback they hold are
     * therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LansaVexSubscriptionBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LansaVexSubscriptionBindingModel that = (LansaVexSubscriptionBindingModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (topPadding != null ? !topPadding.equals(that.topPadding) : that.topPadding != null) {
            return false;
        }
        if (bottomPadding != null ? !bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
            return false;
        }
        if (backgroundImageUrl != null ? !backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null) {
            return false;
        }
        if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
            return false;
        }
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            return false;
        }
        if (descText != null ? !descText.equals(that.descText) : that.descText != null) {
            return false;
        }
        if (hasTrialAvailable != null ? !hasTrialAvailable.equals(that.hasTrialAvailable) : that.hasTrialAvailable != null) {
            return false;
        }
        if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
            return false;
        }
        if (priceText != null ? !priceText.equals(that.priceText) : that.priceText != null) {
            return false;
        }
        if (loading != null ? !loading.equals(that.loading) : that.loading != null) {
            return false;
        }
        return (onAction == null) == (that.onAction == null);
    }

    /**
     * Mirrors equals: callbacks add only 1 or 0, so models that are equal under equals also hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 == 31 * 31 * 31, 961 == 31 * 31
        result = 29791 * result + (boundListener != null ? 1 : 0);
        result = 961 * result + (topPadding != null ? topPadding.hashCode() : 0);
        result = 31 * result + (bottomPadding != null ? bottomPadding.hashCode() : 0);
        result = 31 * result + (backgroundImageUrl != null ? backgroundImageUrl.hashCode() : 0);
        result = 31 * result + (showOverlay != null ? showOverlay.hashCode() : 0);
        result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
        result = 31 * result + (descText != null ? descText.hashCode() : 0);
        result = 31 * result + (hasTrialAvailable != null ? hasTrialAvailable.hashCode() : 0);
        result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
        result = 31 * result + (priceText != null ? priceText.hashCode() : 0);
        result = 31 * result + (loading != null ? loading.hashCode() : 0);
        result = 31 * result + (onAction != null ? 1 : 0);
        return result;
    }

    @Override
    public void j3(Object object) {
        B3((m_2.a_2) object);
    }

    /**
     * Callbacks and the bound listener are left out, just as their identity plays no part in
     * equality.
     */
    @Override
    public String toString() {
        return "LansaVexSubscriptionBindingModel_{" +
            "topPadding=" + topPadding +
            ", " + "bottomPadding=" + bottomPadding +
            ", " + "backgroundImageUrl=" + backgroundImageUrl +
            ", " + "showOverlay=" + showOverlay +
            ", " + "titleText=" + titleText +
            ", " + "descText=" + descText +
            ", " + "hasTrialAvailable=" + hasTrialAvailable +
            ", " + "buttonText=" + buttonText +
            ", " + "priceText=" + priceText +
            ", " + "loading=" + loading +
            "}" + super.toString();
    }

    /**
     * Full bind: every field is pushed under its binding variable id. T returning false means the
     * layout has no variable of that name, and the bind fails with IllegalStateException. The id
     * for each field must match the one used for the same field in z3.
     */
    @Override
    protected void y3(
        p_2 dataBinding) {
        if (!dataBinding.T(231, topPadding)) {
            throw new IllegalStateException(
                "The attribute topPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(14, bottomPadding)) {
            throw new IllegalStateException(
                "The attribute bottomPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(9, backgroundImageUrl)) {
            throw new IllegalStateException(
                "The attribute backgroundImageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(206, showOverlay)) {
            throw new IllegalStateException(
                "The attribute showOverlay was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(229, titleText)) {
            throw new IllegalStateException(
                "The attribute titleText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(34, descText)) {
            throw new IllegalStateException(
                "The attribute descText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(53, hasTrialAvailable)) {
            throw new IllegalStateException(
                "The attribute hasTrialAvailable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(16, buttonText)) {
            throw new IllegalStateException(
                "The attribute buttonText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(174, priceText)) {
            throw new IllegalStateException(
                "The attribute priceText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(82, loading)) {
            throw new IllegalStateException(
                "The attribute loading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(95, onAction)) {
            throw new IllegalStateException(
                "The attribute onAction was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(d0_2 boundObject,
        Object previouslyBoundObject, int position) {
        throwIfChangedBeforeBind(boundObject, (m_2.a_2) previouslyBoundObject, position);
    }

    /**
     * Partial bind against the previously bound model p. If p is another model type, it falls back
     * to the full bind in y3. Otherwise only fields that differ from p are pushed, and T's result
     * is not checked here.
     */
    @Override
    protected void z3(
        p_2 dataBinding,
        w_2 p) {
        if (!(p instanceof LansaVexSubscriptionBindingModel)) {
            y3(dataBinding);
            return;
        }
        LansaVexSubscriptionBindingModel that = (LansaVexSubscriptionBindingModel) p;
        if (topPadding != null ? !topPadding.equals(that.topPadding) : that.topPadding != null) {
            dataBinding.T(231, topPadding);
        }
        if (bottomPadding != null ? !bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
            dataBinding.T(14, bottomPadding);
        }
        if (backgroundImageUrl != null ? !backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null) {
            dataBinding.T(9, backgroundImageUrl);
        }
        if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
            dataBinding.T(206, showOverlay);
        }
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            dataBinding.T(229, titleText);
        }
        if (descText != null ? !descText.equals(that.descText) : that.descText != null) {
            dataBinding.T(34, descText);
        }
        if (hasTrialAvailable != null ? !hasTrialAvailable.equals(that.hasTrialAvailable) : that.hasTrialAvailable != null) {
            dataBinding.T(53, hasTrialAvailable);
        }
        if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
            dataBinding.T(16, buttonText);
        }
        if (priceText != null ? !priceText.equals(that.priceText) : that.priceText != null) {
            dataBinding.T(174, priceText);
        }
        if (loading != null ? !loading.equals(that.loading) : that.loading != null) {
            dataBinding.T(82, loading);
        }
        // Pushed only when onAction goes from null to non-null or back. Replacing one non-null
        // callback with another pushes nothing at this step.
        if ((onAction == null) != (that.onAction == null)) {
            dataBinding.T(95, onAction);
        }
    }
}
