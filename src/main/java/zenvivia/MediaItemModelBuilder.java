/*
 * Chained setters for click and touch listeners, a background colour, a moveable flag, a media id
 * and a HallowMediaDescription, each returning the builder.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.models.HallowMediaDescription;

public interface MediaItemModelBuilder {

  MediaItemModelBuilder setOnClickListener(View.OnClickListener onClickListener);

  MediaItemModelBuilder setBackgroundColor(java.lang.Integer backgroundColor);

  MediaItemModelBuilder setOnTouchListener(View.OnTouchListener onTouchListener);


  MediaItemModelBuilder setMoveable(java.lang.Boolean moveable);

  /**
   * A primitive long, so unlike the boxed setters it cannot be null.
   */
  MediaItemModelBuilder setMediaId(long mediaId);

  MediaItemModelBuilder setMedia(HallowMediaDescription media);
}
