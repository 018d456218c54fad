/*
 * Maps an Android resource id to an android.resource Uri naming the app's package, or to null when
 * the id does not resolve.
 */
package data.mappers;

import coil3.request.Options;

import android.content.Context;
import android.content.res.Resources;

import coil3.Uri;
import coil3.UriKt;

public final class ResourceIdMapper implements Mapper {

    /**
     * An id unknown to the context's Resources throws NotFoundException, which is caught and
     * reported as false.
     */
    private boolean isValidResource(int resId, Context context) {
        try {
            if (context.getResources().getResourceEntryName(resId) != null) {
                return true;
            }
        }
        catch(Resources.NotFoundException e) {
            // unknown id: treated as not a resource
        }
        return false;
    }

    @Override
    public Object map(Object element, Options options) {
        // Accepts any Number and narrows it with intValue.
        return this.mapResourceId(((Number) element).intValue(), options);
    }

    public Uri mapResourceId(int resId, Options options) {
        if(!this.isValidResource(resId, options.getContext())) {
            return null;
        }

        return UriKt.toUri("android.resource://" + options.getContext().getPackageName() + "/" + resId);
    }
}
