package app.search;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

import c70.a_2;

/**
 * Equality and hash cover the superclass, listener presence, query and onSearch callback.
 */
public class RecentSearchItemModel extends RecentSearchItem implements h0_2, RecentSearchItemModelBuilder {
  private w0_2 boundListener;

  @Override
  public void B3(m_2.a_2 holder) {
    super.B3(holder);
  }

  @Override
  public void H2(r_2 holder) {
    super.H2(holder);
    I2(holder);
  }

  public void validateNotChangedDuringBind(m_2.a_2 holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  public void validateNotChangedBeforeBind(d0_2 previousModelBeforeBind, m_2.a_2 holder, int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecentSearchItemModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public RecentSearchItemModel id(CharSequence id) {
    super.V2(id);
    return this;
  }

  @Override
  public RecentSearchItemModel onSearch(a_2 onSearch) {
    // a3() runs before every setter here; keep that order for new ones.
    a3();
    super.setOnSearch(onSearch);
    return this;
  }

  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, m_2.a_2 holder) {
    super.r3(width, height, widthSpec, heightSpec, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, m_2.a_2 holder) {
    // The listener, if set, is notified before the superclass handler.
    w0_2 listener = boundListener;
    if (listener != null) {
      listener.a(this, holder, visibilityState);
    }
    super.s3(visibilityState, holder);
  }

  @Override
  public RecentSearchItemModel text(String text) {
    a3();
    // The builder's text value is stored as the query, which getQuery, equals and toString read.
    super.setQuery(text);
    return this;
  }

  @Override
  public void d3(float width, float height, int widthSpec, int heightSpec, Object holder) {
    onVisibilityChanged(width, height, widthSpec, heightSpec, (m_2.a_2) holder);
  }

  @Override
  public void e0(Object holder, int position) {
    validateNotChangedDuringBind((m_2.a_2) holder, position);
  }

  @Override
  public void e3(int position, Object context) {
    onVisibilityStateChanged(position, (m_2.a_2) context);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RecentSearchItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecentSearchItemModel that = (RecentSearchItemModel) o;
    // Only null-ness of the listener matters; different non-null listeners compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((getQuery() != null) ? !getQuery().equals(that.getQuery()) : that.getQuery() != null) {
      return false;
    }
    // The callback is compared with its own equals, so a new callback object can make otherwise
    // equal models differ.
    if ((getOnSearch() != null) ? !getOnSearch().equals(that.getOnSearch()) : that.getOnSearch() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are hashed in the order they are compared; with super hash 1 and all else null this
    // gives 29791, 28629151, then 887503681. Larger values wrap around int.
    int _result = super.hashCode();
    _result = 29791 * _result + (boundListener != null ? 1 : 0);
    _result = 961 * _result + (getQuery() != null ? getQuery().hashCode() : 0);
    _result = 31 * _result + (getOnSearch() != null ? getOnSearch().hashCode() : 0);
    return _result;
  }

  @Override
  public void j3(Object holder) {
    B3((m_2.a_2) holder);
  }

  @Override
  public String toString() {
    return "RecentSearchItem_{"
        + "text=" + getQuery()
        + "}"
        + super.toString();
  }

  @Override
  public void z2(d0_2 previousModelBeforeBind, Object holder, int position) {
    validateNotChangedBeforeBind(previousModelBeforeBind, (m_2.a_2) holder, position);
  }
}
