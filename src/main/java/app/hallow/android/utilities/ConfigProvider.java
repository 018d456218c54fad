package app.hallow.android.utilities;

import ia0.f_2;

/**
 * It has one abstract method, so a lambda or method reference can implement it.
 */
public interface ConfigProvider {

    f_2 getConfig();
}
