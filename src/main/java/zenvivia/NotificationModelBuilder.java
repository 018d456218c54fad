/*
 * Declares chained setters for a long id, a Notification and a one-argument click callback.
 */
package zenvivia;

import app.hallow.android.models.notification.Notification;

public interface NotificationModelBuilder {
  NotificationModelBuilder setId(long id);

  NotificationModelBuilder setNotification(Notification notification);

  NotificationModelBuilder setOnClick(kotlin.jvm.functions.Function1 onClick);
}
