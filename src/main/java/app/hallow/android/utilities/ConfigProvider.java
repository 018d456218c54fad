/*
 * Single-method contract whose getConfig returns a raw, untyped kotlinx coroutines Flow.
 */
package app.hallow.android.utilities;

import kotlinx.coroutines.flow.Flow;

public interface ConfigProvider {

    Flow getConfig();
}
