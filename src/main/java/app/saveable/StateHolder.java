package app.saveable;

import c3.o_2;

/**
 * Renders content for a key; release takes the same key object.
 */
public interface StateHolder {
    void render(Object key, c70.p_2 content, o_2 composer, int index);

    void release(Object key);
}
