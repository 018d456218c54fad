package cj;

import image.options.n_2;

public interface d_2
{
    /**
     * Implementations cast data to their own type and throw ClassCastException on any other type.
     */
    Object a(final Object data, final n_2 options);
}
