package app.saveable;

import androidx.compose.runtime.Composer;

/**
 * Renders content for a key; release takes the same key object.
 */
public interface StateHolder {
    void render(Object key, kotlin.jvm.functions.Function2 content, Composer composer, int index);

    void release(Object key);
}
