package cj;

import image.options.n_2;

import http.z_2;

public final class c_2 implements d_2 {
    @Override
    public Object a(final Object o, final n_2 imageOptions) {
        // A non-z_2 input fails the cast here.
        return this.b((z_2)o, imageOptions);
    }

    public String b(final z_2 textSource, final n_2 imageOptions) {
        // Output is exactly toString of the source. Options are ignored.
        return textSource.toString();
    }
}
