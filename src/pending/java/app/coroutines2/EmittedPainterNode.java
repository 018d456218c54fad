/*
 * Painter node bound to one fixed AsyncImagePainter, which it starts, stops and clears through the
 * j2, l2 and n2 overrides.
 */
package app.coroutines2;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.graphics.ColorFilter;

import coil3.compose.ConstraintsSizeResolver;
import coil3.compose.AsyncImagePainter;

import androidx.compose.ui.layout.ContentScale;

/**
 * Supplies the AsyncImagePainter given at construction, so getPainter always returns that same object.
 */
public final class EmittedPainterNode extends PainterNode {
    private final AsyncImagePainter painter;

    public EmittedPainterNode(
            AsyncImagePainter painter,
            Alignment alignment,
            ContentScale scale,
            float alpha,
            ColorFilter colorFilter,
            boolean clipToBounds,
            String semanticsDescription,
            ConstraintsSizeResolver requestObserver

    ) {
        super(alignment, scale, alpha, colorFilter, clipToBounds, semanticsDescription, requestObserver);
        this.painter = painter;
    }

    @Override
    public AsyncImagePainter getPainter() {
        return painter;
    }

    @Override
    public void j2() {
        // The scope from Z1 is set before start, so the painter already holds it when it begins.
        getPainter().setScope(this.Z1());
        getPainter().start();
    }

    @Override
    public void l2() {
        // This only stops the painter; its request stays set until n2 clears it.
        getPainter().stop();
    }

    @Override
    public void n2() {
        // Passing null drops the painter's request.
        getPainter().setRequest(null);

    }
}
