/*
 * Adapts a byte array to a ByteBuffer for the d_2 contract; a casts the input, b wraps it without
 * copying.
 */
package cj;

import coil.request.Options;

import java.nio.ByteBuffer;

public final class a_2 implements d_2 {
    @Override
    public Object a(final Object data, final Options imageOptions) {
        return this.b((byte[])data, imageOptions);
    }

    public ByteBuffer b(final byte[] array, final Options imageOptions) {
        return ByteBuffer.wrap(array);
    }
}
