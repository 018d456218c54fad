package tilde;

import tc0.e_2;

public class TildeModule implements e_2.c_2, ic0.a_2 {

    private final boolean enabled;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Uses the default builder, so the module is created with the flag set to false.
     */
    public static ic0.a_2 create() {
        return builder().build();
    }

    /**
     * Registers the delimiter processor, configured with the builder's flag.
     */
    @Override
    public void a(e_2.b_2 builder) {
        // A new instance is made on every call and carries the flag fixed at construction.
        builder.i(new mc0.a_2(enabled));
    }

    private TildeModule(Builder builder) {
        enabled = builder.enabled;
    }

    public static class Builder {

        /**
         * Defaults to false; build() copies this value into the module.
         */
        private boolean enabled = false;

        public ic0.a_2 build() {
            return new TildeModule(this);
        }
    }
}
