/*
 * Maps each thumbnail size to the padding, corner shape and edge length that a composable should
 * use. getPadding and getShape read theme values through the Composer, so they must be called
 * during composition. In each of their branches the replace group opened at its start is closed
 * before the branch ends, so the group structure stays balanced whichever size is chosen. getSize
 * returns fixed numbers and never touches the Composer.
 */
package community.landing.components;

import androidx.compose.foundation.shape.CornerBasedShape;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.NoWhenBranchMatchedException;

import theme.HallowTheme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Five sizes in ascending order. Every getter switches over all five, so a new constant needs a
 * branch in each of them, or that getter throws NoWhenBranchMatchedException.
 */
public enum ThumbnailSize {
   XS,
   S,
   M,
   L,
   XL;

   /**
    * Holds the constants in declaration order, from XS through XL.
    */
   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

   public final float getPadding(Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-2121614201, $changed, -1, "app.hallow.android.scenes.community.landing.components.ThumbnailSize.getPadding (CommunityThumbnail.kt:73)");
      }

      float padding;
      // Each branch has its own group key, which lets the composer see on recomposition that a
      // different size was taken and replace that slot instead of reusing it.
      switch (this) {
         case XS:
            $composer.startReplaceGroup(1238220559);
            padding = HallowTheme.INSTANCE.getDimens($composer, 6).getPaddingXs();
            $composer.endReplaceGroup();
            break;
         case S:
            $composer.startReplaceGroup(1238221873);
            padding = HallowTheme.INSTANCE.getDimens($composer, 6).getPaddingS();
            $composer.endReplaceGroup();
            break;
         case M:
            $composer.startReplaceGroup(1238223248);
            padding = HallowTheme.INSTANCE.getDimens($composer, 6).getPaddingM();
            $composer.endReplaceGroup();
            break;
         case L:
            $composer.startReplaceGroup(1238224591);
            padding = HallowTheme.INSTANCE.getDimens($composer, 6).getPaddingL();
            $composer.endReplaceGroup();
            break;
         case XL:
            $composer.startReplaceGroup(1238225936);
            padding = HallowTheme.INSTANCE.getDimens($composer, 6).getPaddingXl();
            $composer.endReplaceGroup();
            break;
         // This branch cannot be reached with the five constants. The group is still opened and
         // closed before the throw, so the composer is left balanced.
         default:
            $composer.startReplaceGroup(1238219277);
            $composer.endReplaceGroup();
            throw new NoWhenBranchMatchedException();
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return padding;
   }

   public final CornerBasedShape getShape(Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-2002850002, $changed, -1, "app.hallow.android.scenes.community.landing.components.ThumbnailSize.getShape (CommunityThumbnail.kt:93)");
      }

      CornerBasedShape shape;
      // XS, M and XL use fixed rounded shapes with 6, 12 and 20, while S and L take the theme's
      // small and large shapes. The fixed cases close their group before the call because
      // ThumbnailShapes.rounded takes no Composer.
      switch (this) {
         case XS:
            $composer.startReplaceGroup(-593501850);
            $composer.endReplaceGroup();
            shape = ThumbnailShapes.rounded(6);
            break;
         case S:
            $composer.startReplaceGroup(-593500045);
            shape = HallowTheme.INSTANCE.getShapes($composer, 6).getSmall();
            $composer.endReplaceGroup();
            break;
         case M:
            $composer.startReplaceGroup(-593499417);
            $composer.endReplaceGroup();
            shape = ThumbnailShapes.rounded(12);
            break;
         case L:
            $composer.startReplaceGroup(-593497580);
            shape = HallowTheme.INSTANCE.getShapes($composer, 6).getLarge();
            $composer.endReplaceGroup();
            break;
         case XL:
            $composer.startReplaceGroup(-593496889);
            $composer.endReplaceGroup();
            shape = ThumbnailShapes.rounded(20);
            break;
         default:
            $composer.startReplaceGroup(-593502556);
            $composer.endReplaceGroup();
            throw new NoWhenBranchMatchedException();
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return shape;
   }

   /**
    * No theme lookup is needed here, so no replace groups are opened and $composer is never read;
    * only $changed reaches the trace call.
    */
   public final float getSize(Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(126752199, $changed, -1, "app.hallow.android.scenes.community.landing.components.ThumbnailSize.getSize (CommunityThumbnail.kt:83)");
      }

      float size;
      // The sizes rise as 20, 32, 52, 72 and 92. The first step is 12 and each later step is 20;
      // for example, M gives 52 and L gives 72.
      switch (this) {
         case XS:
            size = 20;
            break;
         case S:
            size = 32;
            break;
         case M:
            size = 52;
            break;
         case L:
            size = 72;
            break;
         case XL:
            size = 92;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return size;
   }
}
