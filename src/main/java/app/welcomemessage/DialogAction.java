/*
 * Closed set of dialog actions, each a stateless singleton reached through its INSTANCE field. The
 * private constructors mean INSTANCE is the only object of each type that can be made. equals,
 * hashCode and toString are overridden so the actions compare by type and print as their simple
 * names.
 */
package app.welcomemessage;

public interface DialogAction {

    /**
     * Singleton action. Compare against DismissDialog.INSTANCE, or test with instanceof.
     */
    public static final class DismissDialog implements DialogAction {
        public static final DismissDialog INSTANCE = new DismissDialog();

        private DismissDialog() {
        }

        @Override
        public boolean equals(Object obj) {
            // Any object of this type counts as equal. Because the constructor is private, that
            // object can only be INSTANCE itself.
            return this == obj || (obj instanceof DismissDialog);
        }

        @Override
        public int hashCode() {
            // Returns a fixed constant, so every equal instance shares one hash, as the equals
            // contract requires.
            return 1957940933;
        }

        @Override
        public String toString() {
            return "DismissDialog";
        }
    }

    /**
     * Follows the same singleton, equals and hashCode pattern as DismissDialog, with its own
     * constant.
     */
    public static final class OnBackPressed implements DialogAction {
        public static final OnBackPressed INSTANCE = new OnBackPressed();

        private OnBackPressed() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnBackPressed);
        }

        @Override
        public int hashCode() {
            return 1103530031;
        }

        @Override
        public String toString() {
            return "OnBackPressed";
        }
    }

    /**
     * Same singleton pattern. The type name is spelled OnLeaveWithOutSaving, and toString returns
     * that exact spelling.
     */
    public static final class OnLeaveWithOutSaving implements DialogAction {
        public static final OnLeaveWithOutSaving INSTANCE = new OnLeaveWithOutSaving();

        private OnLeaveWithOutSaving() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnLeaveWithOutSaving);
        }

        @Override
        public int hashCode() {
            return 1455736535;
        }

        @Override
        public String toString() {
            return "OnLeaveWithOutSaving";
        }
    }

    /**
     * Same singleton pattern, with its own constant hash value.
     */
    public static final class OnResetPressed implements DialogAction {
        public static final OnResetPressed INSTANCE = new OnResetPressed();

        private OnResetPressed() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnResetPressed);
        }

        @Override
        public int hashCode() {
            return 993293151;
        }

        @Override
        public String toString() {
            return "OnResetPressed";
        }
    }

    /**
     * Same singleton pattern. Its constant hash is negative, which is valid for hashCode.
     */
    public static final class OnSavePressed implements DialogAction {
        public static final OnSavePressed INSTANCE = new OnSavePressed();

        private OnSavePressed() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnSavePressed);
        }

        @Override
        public int hashCode() {
            return -1228695847;
        }

        @Override
        public String toString() {
            return "OnSavePressed";
        }
    }
}
