/*
 * Contract whose a converts data, given Coil request Options, into another object.
 */
package cj;

import coil.request.Options;

public interface d_2
{
    Object a(final Object data, final Options options);
}
