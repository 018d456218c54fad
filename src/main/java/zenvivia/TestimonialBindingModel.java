package zenvivia;

import androidx.databinding.p_2;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

import app.hallow.android.R;
import app.hallow.android.models.view.TestimonialModel;

/**
 * Binds one TestimonialModel into the epoxy_testimonial layout. Equality, the hash and the rebind
 * all depend on TestimonialModel's own equals and hashCode.
 */
public class TestimonialBindingModel extends m_2 implements h0_2, TestimonialModelBuilder {

   private w0_2 onModelBoundListener_Epoxy_GeneratedModel;
   private TestimonialModel testimonial;

   @Override
   public void B3(m_2.a_2 holder) {
      super.B3(holder);
   }

   public void warnChangedDuringBind(m_2.a_2 holder, int position) {
      k3("The model was changed during the bind call.", position);
   }

   public void warnChangedAfterAdd(d0_2 controller, m_2.a_2 holder, int position) {
      k3("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public TestimonialBindingModel U2(long id) {
      super.U2(id);
      return this;
   }

   /**
    * title takes the key that id() takes in the other models here and passes it to V2. It stores
    * no title field of its own.
    */
   @Override
   public TestimonialBindingModel title(CharSequence key) {
      super.V2(key);
      return this;
   }

   @Override
   public void d3(float trasnlationX, float translationY, int totalScroll, int
       currentScroll, Object _holder) {
      // The holder must be an m_2.a_2; any other type throws ClassCastException here.
      m_2.a_2 holder = (m_2.a_2) _holder;
      this.bindWithSize(trasnlationX, translationY, totalScroll, currentScroll, 
          holder);
   }

   public void bindWithSize(float trasnlationX, float translationY, int totalScroll,
       int currentScroll, m_2.a_2 holder) {
      super.r3(trasnlationX, translationY, totalScroll, currentScroll, holder);
   }

   @Override
   public void H2(r_2 holder) {
      super.H2(holder);
      I2(holder
          );
   }

   @Override
   public void e3(int pos, Object _holder) {
      m_2.a_2 holder = (m_2.a_2) _holder;
      this.bindWithListener(pos, holder
          );
   }

   public void bindWithListener(int pos, m_2.a_2 holder) {
      // Read once into a local so the null check and the call use the same listener; it runs
      // before super.s3.
      w0_2 modelBoundListener = onModelBoundListener_Epoxy_GeneratedModel;
      if (modelBoundListener != null) {
         modelBoundListener.a(this, holder, pos);
      }
      super.s3(pos, holder);
   }

   @Override
   public TestimonialBindingModel testimonial(TestimonialModel testimonial) {
      // a3() is called before the field changes, as in every setter here.
      a3();
      this.testimonial = testimonial;
      return this;
   }

   @Override
   protected int N2() {
      return R.layout.epoxy_testimonial;
   }

   @Override
   public void z2(d0_2 controller, Object holder, int position) {
      this.warnChangedAfterAdd(controller,(m_2.a_2) holder, position);
   }

   @Override
   public void e0(Object holder, int position) {
      this.warnChangedDuringBind((m_2.a_2) holder, position);
   }

   @Override
   public void j3(Object _holder) {
      m_2.a_2 holder = (m_2.a_2) _holder;
      B3(
          holder);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof TestimonialBindingModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      TestimonialBindingModel that = (TestimonialBindingModel) o;
      // The listener counts only by presence, so two models holding different non-null listeners
      // still compare equal.
      if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
         return false;
      }
      if (testimonial != null ? !testimonial.equals(that.testimonial) : that.testimonial != null) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      // 29791 is 31³ and 961 is 31². With super.hashCode() of 1, no listener and a null
      // testimonial: 29791, then 28629151.
      result = 29791 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
      result = 961 * result + (testimonial != null ? testimonial.hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "TestimonialBindingModel_{"
          + "testimonial=" + testimonial
          + "}"
          + super.toString();
   }

   // The number is the layout's data binding variable id.
   @Override
   protected void y3(p_2 dataBinding) {
      // A false result from T means the layout lacks variable 221; binding fails at once instead
      // of leaving it unset.
      if (!dataBinding.T(221, testimonial)) {
         throw new IllegalStateException("The attribute testimonial was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   @Override
   protected void z3(p_2 dataBinding, w_2 previousModel) {
      // A previous model of another type, or null, gets a full bind through y3.
      if (!(previousModel instanceof TestimonialBindingModel)) {
         y3(dataBinding);
         return;
      }
      TestimonialBindingModel that = (TestimonialBindingModel) previousModel;
      // Pushed only when TestimonialModel.equals reports a difference, so an equal value is not
      // set again.
      if (testimonial != null ? !testimonial.equals(that.testimonial) : that.testimonial != null) {
         dataBinding.T(221, testimonial);
      }
   }
}
