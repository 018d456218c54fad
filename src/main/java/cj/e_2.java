package cj;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import coil.request.Options;

public final class e_2 implements d_2 {
    // Whether the id names an existing resource in this context.
    private final boolean b(final int resId, final Context context) {
        try {
            if (context.getResources().getResourceEntryName(resId) != null) {
                return true;
            }
        }
        catch (final Resources.NotFoundException ex) {
        }
        return false;
    }

    @Override
    public Object a(final Object data, final Options imageOptions) {
        // Unboxes any Number, so a Long id is truncated to int.
        return this.c(((Number)data).intValue(), imageOptions);
    }

    public Uri c(final int resId, final Options imageOptions) {
        // Returns null for an unknown id instead of building a URI.
        if (!this.b(resId, imageOptions.getContext())) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("android.resource://");
        sb.append(imageOptions.getContext().getPackageName());
        sb.append('/');
        sb.append(resId);
        return Uri.parse(sb.toString());
    }
}
