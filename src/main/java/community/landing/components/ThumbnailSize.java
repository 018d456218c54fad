package community.landing.components;

import a2.a_2;
import a2.j_2;

import c3.o_2;
import c3.y_2;

import n60.t_2;

import theme.AppTheme;

import p5.i_2;

import u60.b_2;

/**
 * Five sizes in ascending order. Every getter switches over all five, so a new constant needs a
 * branch in each of them, or that getter throws t_2.
 */
public enum ThumbnailSize {
   XS,
   S,
   M,
   L,
   XL;

   /**
    * Built once from values() and shared, rather than copying the array on each call.
    */
   private static final u60.a_2 entries = b_2.a(values());

   public final float getPadding(o_2 $composer, int $changed) {
      if (y_2.L()) {
         y_2.U(-2121614201, $changed, -1, "app.hallow.android.scenes.community.landing.components.ThumbnailSize.getPadding (CommunityThumbnail.kt:73)");
      }

      float padding;
      // Each branch opens a group with its own key and closes it before the switch ends. This
      // keeps the composer's groups balanced, and the keys must stay distinct between branches.
      switch (this) {
         case XS:
            $composer.X(1238220559);
            padding = AppTheme.INSTANCE.getDimens($composer, 6).getPaddingXs();
            $composer.Q();
            break;
         case S:
            $composer.X(1238221873);
            padding = AppTheme.INSTANCE.getDimens($composer, 6).getPaddingS();
            $composer.Q();
            break;
         case M:
            $composer.X(1238223248);
            padding = AppTheme.INSTANCE.getDimens($composer, 6).getPaddingM();
            $composer.Q();
            break;
         case L:
            $composer.X(1238224591);
            padding = AppTheme.INSTANCE.getDimens($composer, 6).getPaddingL();
            $composer.Q();
            break;
         case XL:
            $composer.X(1238225936);
            padding = AppTheme.INSTANCE.getDimens($composer, 6).getPaddingXl();
            $composer.Q();
            break;
         // Unreachable for the five declared constants. The group is still closed before the
         // throw.
         default:
            $composer.X(1238219277);
            $composer.Q();
            throw new t_2();
      }

      if (y_2.L()) {
         y_2.T();
      }

      return padding;
   }

   public final a_2 getShape(o_2 $composer, int $changed) {
      if (y_2.L()) {
         y_2.U(-2002850002, $changed, -1, "app.hallow.android.scenes.community.landing.components.ThumbnailSize.getShape (CommunityThumbnail.kt:93)");
      }

      a_2 shape;
      // XS, M and XL use fixed values of 6, 12 and 20dp and close their group at once. S and L
      // read the theme's shapes, so only those two follow theme changes.
      switch (this) {
         case XS:
            $composer.X(-593501850);
            $composer.Q();
            shape = j_2.c(i_2.m(6));
            break;
         case S:
            $composer.X(-593500045);
            shape = AppTheme.INSTANCE.getShapes($composer, 6).getSmallShape();
            $composer.Q();
            break;
         case M:
            $composer.X(-593499417);
            $composer.Q();
            shape = j_2.c(i_2.m(12));
            break;
         case L:
            $composer.X(-593497580);
            shape = AppTheme.INSTANCE.getShapes($composer, 6).getLargeShape();
            $composer.Q();
            break;
         case XL:
            $composer.X(-593496889);
            $composer.Q();
            shape = j_2.c(i_2.m(20));
            break;
         default:
            $composer.X(-593502556);
            $composer.Q();
            throw new t_2();
      }

      if (y_2.L()) {
         y_2.T();
      }

      return shape;
   }

   public final float getSize(o_2 $composer, int $changed) {
      if (y_2.L()) {
         y_2.U(126752199, $changed, -1, "app.hallow.android.scenes.community.landing.components.ThumbnailSize.getSize (CommunityThumbnail.kt:83)");
      }

      float size;
      // Edge lengths are 20, 32, 52, 72 and 92dp. No branch reads the composer, so no groups are
      // opened here.
      switch (this) {
         case XS:
            size = i_2.m(20);
            break;
         case S:
            size = i_2.m(32);
            break;
         case M:
            size = i_2.m(52);
            break;
         case L:
            size = i_2.m(72);
            break;
         case XL:
            size = i_2.m(92);
            break;
         default:
            throw new t_2();
      }

      if (y_2.L()) {
         y_2.T();
      }

      return size;
   }
}
