package app.navigation.state;

import s60.f_2;

/**
 * Single-method callback whose only argument is the continuation parameter.
 */
public interface Invoker {
    Object invoke2(f_2 continuation);
}
