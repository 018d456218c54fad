package cj;

import android.net.Uri;

import coil.request.Options;

public final class g_2 implements d_2 {
    @Override
    public Object a(final Object o, final Options imageOptions) {
        return this.b((String)o, imageOptions);
    }

    public Uri b(final String s, final Options imageOptions) {
        // Uri.parse does not validate, so malformed strings still produce a Uri. Options are
        // ignored.
        return Uri.parse(s);
    }
}
