/*
 * Chainable builder contract that sets a row's title and its TestimonialModel.
 */
package zenvivia;

import app.hallow.android.models.view.TestimonialModel;

public interface TestimonialModelBuilder {
  TestimonialModelBuilder title(CharSequence title);

  TestimonialModelBuilder testimonial(TestimonialModel testimonial);
}
