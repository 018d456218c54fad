package zenvivia;

import callbacks.Callback;

/**
 * Each setter returns the builder so that calls can chain.
 */
public interface PrayerItemBuilder {

    PrayerItemBuilder id(CharSequence id);

    PrayerItemBuilder setPrayerSelectedListener(Callback listener);

    public PrayerItemBuilder setEnabled(Boolean enabled);

    public PrayerItemBuilder text(String text);
}
