/*
 * Three stateless list intentions, each a singleton exposed as INSTANCE behind a private
 * constructor. Equality is by class alone and each hash code is a fixed constant, so equal objects
 * always hash alike and any two instances of one case match.
 */
package app.intention;

public interface ListIntention {
  final class OnMoreMenuClick implements ListIntention {
    public static final OnMoreMenuClick INSTANCE = new OnMoreMenuClick();

    private OnMoreMenuClick() {
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (!(object instanceof OnMoreMenuClick)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return 707067968;
    }

    @Override
    public String toString() {
      return "OnMoreMenuClick";
    }
  }

  /**
   * Follows the same singleton pattern as the case above; only the constant hash and the toString
   * text differ.
   */
  final class OnDeleteIntention implements ListIntention {
    public static final OnDeleteIntention INSTANCE = new OnDeleteIntention();

    private OnDeleteIntention() {
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (!(object instanceof OnDeleteIntention)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return 548127789;
    }

    @Override
    public String toString() {
      return "OnDeleteIntention";
    }
  }

  /**
   * Third case in the same pattern; because equals checks only the type, even a second instance
   * made through reflection compares equal to INSTANCE.
   */
  final class OnDialogDismiss implements ListIntention {
    public static final OnDialogDismiss INSTANCE = new OnDialogDismiss();

    private OnDialogDismiss() {
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (!(object instanceof OnDialogDismiss)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return 628110542;
    }

    @Override
    public String toString() {
      return "OnDialogDismiss";
    }
  }
}
