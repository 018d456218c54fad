/*
 * Compose modifier node that lays out, draws and exposes semantics for a painter supplied by
 * subclasses through getPainter. Measuring and the four intrinsic methods first pass their
 * constraints to the optional observer. They then use computeConstraints to turn the painter's
 * intrinsic size into tighter constraints for the wrapped content. constrainPainterSize applies
 * the ContentScale to fit the painter into a given size, and draw reuses it on the final draw size
 * before aligning, optionally clipping and drawing the painter under the content.
 */
package app.coroutines2;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawTransform;

import androidx.compose.ui.geometry.Size;

import coil3.compose.ConstraintsSizeResolver;
import coil3.compose.AsyncImagePainter;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.ScaleFactorKt;

import kotlin.math.MathKt;

import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.node.SemanticsModifierNode;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.IntOffset;

import coil3.compose.internal.UtilsKt;

public abstract class PainterNode extends Modifier.Node implements DrawModifierNode, LayoutModifierNode, SemanticsModifierNode {
    /**
     * Holds the Alignment that draw uses to place the scaled painter within the node's size.
     */
    private Alignment measurePolicy;
    /**
     * ContentScale whose scale factor constrainPainterSize applies to the painter's intrinsic
     * size.
     */
    private ContentScale sizeCalculator;
    private float alpha;
    private ColorFilter colorFilter;
    /**
     * When true, draw clips before translating the painter.
     */
    private boolean clipped;
    private String contentDescription;
    /**
     * Nullable; when present it receives the raw constraints of every measure and intrinsic query,
     * before any painter check.
     */
    private ConstraintsSizeResolver observer;

    public PainterNode(
            Alignment alignment,
            ContentScale scale,
            float alpha,
            ColorFilter colorFilter,
            boolean clipToBounds,
            String semanticsDescription,
            ConstraintsSizeResolver requestObserver
    ) {
        measurePolicy = alignment;
        sizeCalculator = scale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        clipped = clipToBounds;
        contentDescription = semanticsDescription;
        observer = requestObserver;
    }

    /**
     * Read on every measure, intrinsic query and draw; its intrinsic size decides which sizing
     * path runs, so the outcome may differ between passes.
     */
    public abstract Painter getPainter();

    public final ConstraintsSizeResolver getObserver() {
        return observer;
    }

    public final String getContentDescription() {
        return contentDescription;
    }

    /**
     * The setters only store the new value; none of them requests a new measure, draw or semantics
     * pass.
     */
    public final void setMeasurePolicy(Alignment alignment) {
        measurePolicy = alignment;
    }

    public final void setClipped(boolean clipToBounds) {
        clipped = clipToBounds;
    }

    public final void setObserver(ConstraintsSizeResolver requestObserver) {
        observer = requestObserver;
    }

    public final void setContentDescription(String semanticsDescription) {
        contentDescription = semanticsDescription;
    }

    public final void setSizeCalculator(ContentScale scale) {
        sizeCalculator = scale;
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void applySemantics(SemanticsPropertyReceiver $this$$i$f$applySemantics) {
        // A null description adds no semantics at all, not even the image role; a non-null one
        // sets both the description and the image role.
        if(contentDescription != null) {
            SemanticsPropertiesKt.setContentDescription($this$$i$f$applySemantics, contentDescription);
            SemanticsPropertiesKt.setRole($this$$i$f$applySemantics, Role.Companion.image());
        }
    }

    /**
     * Maps a destination size to the size the painter should occupy. Non-finite painter axes
     * borrow the destination axis, then the ContentScale factor is applied; if either factor is
     * not finite, the destination is returned as is. For example, a 50x50 painter in a 200x100
     * area with factor 2 on both axes yields 100x100.
     */
    private final long constrainPainterSize(long constraints) {
        // An empty destination short-circuits to a zero size without reading the painter.
        if (Size.isEmpty(constraints)) return Size.Companion.zero();
        long painterSize = getPainter().getIntrinsicSize();

        // 9205357640488583168L is the packed value of an unspecified size
        if (painterSize == 9205357640488583168L) return constraints;

        int width = (int)(painterSize >> 32);
        float painterWidth = Float.intBitsToFloat(width);

        // abs(x) <= MAX_VALUE is false for infinity and NaN, so this is a finiteness test; for
        // example, an infinite painter width in a 200x100 area becomes 200.
        if (!(Math.abs(painterWidth) <= Float.MAX_VALUE)) painterWidth = Float.intBitsToFloat((int) (constraints >> 32));

        int height = (int)(painterSize & 0xffffffffL);
        float painterHeight = Float.intBitsToFloat(height);

        if (!(Math.abs(painterHeight) <= Float.MAX_VALUE)) painterHeight = Float.intBitsToFloat((int) (constraints & 0xffffffffL));

        int linearIndex = Float.floatToRawIntBits(painterWidth);
        long linearIndex1 = (long)linearIndex << 32 | (long)Float.floatToRawIntBits(painterHeight) & 0xffffffffL;
        long painterSize1 = Size.of(linearIndex1);

        long scaledSize = sizeCalculator.computeScaleFactor(painterSize1, constraints);

        int i = (int)(scaledSize >> 32);
        float scaledWidth = Float.intBitsToFloat(i);

        // The painter is scaled only when both scale factors are finite; a non-finite factor on
        // either axis falls back to the destination size.
        if (Math.abs(scaledWidth) <= Float.MAX_VALUE) {
            int j = (int)(scaledSize & 0xffffffffL);
            float scaledHeight = Float.intBitsToFloat(j);

            if (Math.abs(scaledHeight) <= Float.MAX_VALUE) return ScaleFactorKt.scale(scaledSize, painterSize1);
        }

        return constraints;
    }

    /**
     * Derives the constraints used to measure the wrapped content. Fixed width and height pass
     * through unchanged. Otherwise the painter's intrinsic size, or the bounded maximums, are
     * fitted with constrainPainterSize, rounded, clamped back into the incoming constraints and
     * copied in.
     */
    private final long computeConstraints(long constraints) {
        boolean entireWidthFixed = Constraints.hasFixedWidth(constraints);
        boolean entireHeightFixed = Constraints.hasFixedHeight(constraints);

        // When both axes are fixed there is no room to size from the painter, so the constraints
        // are returned untouched and the painter is not read.
        if (!entireWidthFixed || !entireHeightFixed) {
            Painter painter = this.getPainter();
            // Both axes must be bounded before any maximum is used as a size, since an unbounded
            // maximum is not a usable size.
            boolean shouldUseConstrainedSize = Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints);
            boolean useConstrainedSize = false;
            long painterSize = painter.getIntrinsicSize();

            if (painterSize == 9205357640488583168L) {
                // With no intrinsic size and both axes bounded, the max width and height are
                // copied in. For an AsyncImagePainter this happens only once its state holds a painter.
                if (shouldUseConstrainedSize && (painter instanceof AsyncImagePainter ? ((AsyncImagePainter.State) ((AsyncImagePainter) painter).getState().getValue()).getPainter() != null : true)) {
                    constraints = Constraints.copy(constraints, Constraints.getMaxWidth(constraints), 0, Constraints.getMaxHeight(constraints), 0, 10, (Object)null);
                }
            } else {
                // The maximums become the target only when both axes are bounded and exactly one
                // is fixed, because the both-fixed case already returned above. For example, width
                // fixed at 300 with height up to 600 gives a 300x600 target.
                if (shouldUseConstrainedSize && (entireWidthFixed || entireHeightFixed)) {
                    useConstrainedSize = true;
                }

                float painterScaledWidth;
                float painterScaledHeight;

                if (useConstrainedSize) {
                    painterScaledWidth = Constraints.getMaxWidth(constraints);
                    painterScaledHeight = Constraints.getMaxHeight(constraints);
                } else {
                    // Otherwise the intrinsic width and height are fitted to the constraints one
                    // axis at a time. A non-finite axis falls back to that axis's minimum, so an
                    // infinite width under a min width of 0 gives 0.
                    int painterWidth = (int)(painterSize >> 32);
                    float painterWidthFloat = Float.intBitsToFloat(painterWidth);
                    int painterHeight = (int)(painterSize & 0xffffffffL);
                    float painterHeightFloat = Float.intBitsToFloat(painterHeight);

                    if (Math.abs(painterWidthFloat) <= Float.MAX_VALUE) {
                        painterScaledWidth = UtilsKt.constrainWidth(constraints, painterWidthFloat);
                    } else {
                        painterScaledWidth = Constraints.getMinWidth(constraints);
                    }

                    if (Math.abs(painterHeightFloat) <= Float.MAX_VALUE) {
                        painterScaledHeight = UtilsKt.constrainHeight(constraints, painterHeightFloat);
                    } else {
                        painterScaledHeight = Constraints.getMinHeight(constraints);
                    }
                }

                int intWidthBits = Float.floatToRawIntBits(painterScaledWidth);
                int intHeightBits = Float.floatToRawIntBits(painterScaledHeight);
                long packedLong = (long)intWidthBits << 32 | (long)intHeightBits & 0xffffffffL;

                // The target goes through constrainPainterSize so the content scale factor is
                // applied before rounding.
                long scaledSize = constrainPainterSize(Size.of(packedLong));
                int scaledWidth = (int)(scaledSize >> 32);
                float scaledWidthFloat = Float.intBitsToFloat(scaledWidth);
                int scaledHeight = (int)(scaledSize & 0xffffffffL);
                float scaledHeightFloat = Float.intBitsToFloat(scaledHeight);

                // The result is rounded to whole pixels and clamped into the incoming constraints,
                // so it never falls outside what the parent allowed.
                return Constraints.copy(constraints, ConstraintsKt.constrainWidth(constraints, MathKt.roundToInt(scaledWidthFloat)), 0, ConstraintsKt.constrainHeight(constraints, MathKt.roundToInt(scaledHeightFloat)), 0, 10, null);
            }
        }

        // Reached for fixed constraints and for a painter with no intrinsic size, whether or not
        // the copy above ran.
        return constraints;
    }

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope $this$minIntrinsicWidth, IntrinsicMeasurable measurable, int width) {
        // Constraints are built from the passed extent and shown to the observer even when the
        // painter has no intrinsic size.
        long constraints = ConstraintsKt.create(0, 0, 0, width, 7, (Object)null);
        if (observer != null) observer.setConstraints(constraints);
        // With a known intrinsic size, the result is the larger of the child's own answer and the
        // minimum width from computeConstraints; otherwise the child's answer is returned alone.
        if (getPainter().getIntrinsicSize() != 9205357640488583168L) {
            constraints = computeConstraints(constraints);
            int minIntrinsicWidth = measurable.minIntrinsicWidth(width);
            return Math.max(Constraints.getMinWidth(constraints), minIntrinsicWidth);
        } else {
            return measurable.minIntrinsicWidth(width);
        }
    }

    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope $this$minIntrinsicWidth, IntrinsicMeasurable measurable, int width) {
        // Same pattern as minIntrinsicWidth on the other axis; only the minimum height of the
        // derived constraints competes with the child.
        long constraints = ConstraintsKt.create(0, width, 0, 0, 13, (Object)null);
        if (observer != null) observer.setConstraints(constraints);
        if (getPainter().getIntrinsicSize() != 9205357640488583168L) {
            constraints = computeConstraints(constraints);
            int minIntrinsicHeight = measurable.minIntrinsicHeight(width);
            return Math.max(Constraints.getMinHeight(constraints), minIntrinsicHeight);
        } else {
            return measurable.minIntrinsicHeight(width);
        }
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope $this$minIntrinsicWidth, IntrinsicMeasurable measurable, int width) {
        // The max intrinsic height is still floored by the derived minimum height, so the painter
        // can only raise the child's answer, never lower it.
        long constraints = ConstraintsKt.create(0, width, 0, 0, 13, (Object)null);
        if (observer != null) observer.setConstraints(constraints);
        if (getPainter().getIntrinsicSize() != 9205357640488583168L) {
            constraints = computeConstraints(constraints);
            int maxIntrinsicHeight = measurable.maxIntrinsicHeight(width);
            return Math.max(Constraints.getMinHeight(constraints), maxIntrinsicHeight);
        } else {
            return measurable.maxIntrinsicHeight(width);
        }
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope $this$minIntrinsicWidth, IntrinsicMeasurable measurable, int width) {
        long constraints = ConstraintsKt.create(0, 0, 0, width, 7, (Object)null);
        if (observer != null) observer.setConstraints(constraints);
        if (getPainter().getIntrinsicSize() != 9205357640488583168L) {
            constraints = computeConstraints(constraints);
            int maxIntrinsicWidth = measurable.maxIntrinsicWidth(width);
            return Math.max(Constraints.getMinWidth(constraints), maxIntrinsicWidth);
        } else {
            return measurable.maxIntrinsicWidth(width);
        }
    }

    private static final Unit placeChildWithDefaults(Placeable placeable, Placeable.PlacementScope placementScope) {
        // Places the child at the origin, mirrored in right-to-left layouts as placeRelative does.
        placementScope.placeRelative(placeable, 0, 0, 0.0F);
        return Unit.INSTANCE;
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        // The observer sees the parent's constraints, not the derived ones passed to the child.
        if (observer != null) observer.setConstraints(constraints);
        Placeable placeable = measurable.measure(computeConstraints(constraints));

        // The node takes exactly the child's measured size; painter sizing only shapes the
        // constraints the child was given.
        return MeasureScope.layout(
                measureScope,
                placeable.getWidth(),
                placeable.getHeight(),
                null,
                placementScope -> placeChildWithDefaults(placeable, (Placeable.PlacementScope) placementScope),
                4,
                null
        );
    }

    @Override
    public boolean shouldMergeDescendantSemantics() {
        return SemanticsModifierNode.super.shouldMergeDescendantSemantics();
    }

    @Override
    public void onMeasureResultChanged() {
        DrawModifierNode.super.onMeasureResultChanged();
    }

    @Override
    public boolean e2() {
        return false;
    }

    @Override
    public boolean shouldClearDescendantSemantics() {
        return SemanticsModifierNode.super.shouldClearDescendantSemantics();
    }

    @Override
    public boolean isImportantForBounds() {
        return SemanticsModifierNode.super.isImportantForBounds();
    }

    @Override
    public void draw(ContentDrawScope drawScope) {
        // The painter's size is recomputed from the final draw size, so it fits what was laid out
        // rather than the measured constraints.
        long painterIntrinsicSize = constrainPainterSize(drawScope.getSize());
        long p = UtilsKt.toIntSize(painterIntrinsicSize);
        long p1 = UtilsKt.toIntSize(drawScope.getSize());
        // Both sizes are rounded to ints so the Alignment can compute a pixel offset; for example,
        // centering a 100x100 painter in a 200x100 area gives an offset of 50,0.
        long alignedPosition = measurePolicy.align(p, p1, drawScope.getLayoutDirection());
        int xOffset = IntOffset.getX(alignedPosition);
        int yOffset = IntOffset.getY(alignedPosition);
        DrawContext drawContext = drawScope.getDrawContext();
        long currentSize = drawContext.getSize();
        // Canvas state is saved so the clip and the translate affect only the painter, not the
        // content drawn afterwards.
        drawContext.getCanvas().save();

        try {
            DrawTransform canvas = drawContext.getTransform();
            // The clip comes before the translate, so it stays in the node's own coordinates
            // rather than moving with the painter.
            if (clipped) {
                DrawTransform.clipRect(canvas, 0.0F, 0.0F, 0.0F, 0.0F, 0, 31, null);
            }

            canvas.translate((float)xOffset, (float)yOffset);
            getPainter().draw(drawScope, painterIntrinsicSize, alpha, colorFilter);
        } finally {
            // Runs even if drawing throws, restoring the canvas and the draw context size that the
            // painter may have changed.
            drawContext.getCanvas().restore();
            drawContext.setSize(currentSize);
        }

        // The wrapped content is drawn last, on top of the painter.
        drawScope.drawContent();
    }
}
