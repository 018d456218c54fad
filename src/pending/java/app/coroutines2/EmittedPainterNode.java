package app.coroutines2;

import alignment.Alignment;

import androidx.compose.ui.graphics.ColorFilter;

import image.ConstraintsListener;
import image.ImagePainter;

import layout.ContentScale;

/**
 * Supplies the ImagePainter given at construction, so getPainter always returns that same object.
 */
public final class EmittedPainterNode extends PainterNode {
    private final ImagePainter painter;

    public EmittedPainterNode(
            ImagePainter painter,
            Alignment alignment,
            ContentScale scale,
            float alpha,
            ColorFilter colorFilter,
            boolean clipToBounds,
            String semanticsDescription,
            ConstraintsListener requestObserver

    ) {
        super(alignment, scale, alpha, colorFilter, clipToBounds, semanticsDescription, requestObserver);
        this.painter = painter;
    }

    @Override
    public ImagePainter getPainter() {
        return painter;
    }

    @Override
    public void j2() {
        // The scope is set before start, so the painter already has it when it starts.
        getPainter().setScope(this.Z1());
        getPainter().start();
    }

    @Override
    public void l2() {
        getPainter().stop();
    }

    @Override
    public void n2() {
        getPainter().setRequest(null);

    }
}
