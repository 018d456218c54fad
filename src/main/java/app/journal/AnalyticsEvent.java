/*
 * Defines four stateless click events as singleton implementations of AnalyticsEvent, each reached
 * through its INSTANCE field because its constructor is private. Each class treats any object of
 * its own class as equal, returns its class name from toString and returns a fixed hash code.
 * Value comparison and hashing therefore agree with the single shared instance.
 */
package app.journal;

public interface AnalyticsEvent {
  final class SaveClick implements AnalyticsEvent {
    public static final SaveClick INSTANCE = new SaveClick();

    private SaveClick() {
    }

    @Override
    public String toString() {
      return "SaveClick";
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      // Any object of this class counts as equal because the class has no fields to compare. With
      // the private constructor, INSTANCE is the only object the class itself creates.
      if (!(other instanceof AnalyticsEvent.SaveClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A constant hash keeps hashCode consistent with equals, which treats every SaveClick as the
      // same value. The other three events follow the same pattern with their own constants.
      return -12974874;
    }
  }

  final class PrayerClick implements AnalyticsEvent {
    public static final PrayerClick INSTANCE = new PrayerClick();

    private PrayerClick() {
    }

    @Override
    public String toString() {
      return "PrayerClick";
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof AnalyticsEvent.PrayerClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1783183876;
    }
  }

  final class OptionsClick implements AnalyticsEvent {
    public static final OptionsClick INSTANCE = new OptionsClick();

    private OptionsClick() {
    }

    @Override
    public String toString() {
      return "OptionsClick";
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof AnalyticsEvent.OptionsClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1471055055;
    }
  }

  final class BackClick implements AnalyticsEvent {
    public static final BackClick INSTANCE = new BackClick();

    private BackClick() {
    }

    @Override
    public String toString() {
      return "BackClick";
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof AnalyticsEvent.BackClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1138054076;
    }
  }
}
