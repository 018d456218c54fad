/*
 * Maps an HttpUrl to its string form for the d_2 contract: a casts the input to HttpUrl and b
 * returns toString().
 */
package cj;

import coil.request.Options;

import okhttp3.HttpUrl;

public final class c_2 implements d_2 {
    @Override
    public Object a(final Object data, final Options imageOptions) {
        // A non-HttpUrl input fails the cast here.
        return this.b((HttpUrl)data, imageOptions);
    }

    public String b(final HttpUrl textSource, final Options imageOptions) {
        return textSource.toString();
    }
}
