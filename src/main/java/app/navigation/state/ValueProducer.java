package app.navigation.state;

import java.util.List;
import s60.f_2;

/**
 * Turns a list of values into a result returned as an untyped Object.
 */
public interface ValueProducer {
    Object produce(List values, f_2 continuation);
}
