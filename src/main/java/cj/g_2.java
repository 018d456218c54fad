/*
 * Parses a String into an android Uri for the d_2 contract; a casts the input and b calls
 * Uri.parse.
 */
package cj;

import android.net.Uri;

import coil.request.Options;

public final class g_2 implements d_2 {
    @Override
    public Object a(final Object data, final Options imageOptions) {
        return this.b((String)data, imageOptions);
    }

    public Uri b(final String uriString, final Options imageOptions) {
        return Uri.parse(uriString);
    }
}
