package cj;

import android.net.Uri;

import image.options.n_2;

public final class g_2 implements d_2 {
    @Override
    public Object a(final Object o, final n_2 imageOptions) {
        return this.b((String)o, imageOptions);
    }

    public Uri b(final String s, final n_2 imageOptions) {
        // Uri.parse does not validate, so malformed strings still produce a Uri. Options are
        // ignored.
        return Uri.parse(s);
    }
}
