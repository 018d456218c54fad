/*
 * Mutable group node in a drawable vector tree. It holds ordered children, a transform about a
 * pivot and an optional clip path. Setters only mark the transform or clip as dirty and call
 * invalidate. draw rebuilds the cached Matrix and Path lazily, then paints the children inside a
 * saved canvas state. The group also tracks whether everything below it shares one solid fill
 * colour. That state is updated when a child is inserted and whenever a child reports a change
 * through childChangeListener, which then forwards the change to this group's own changeListener.
 */
package app.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.createPath
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class VGroup : VectorNode() {

    /**
     * Cached transform. It stays null until the first draw, and updateMatrix resets and reuses it
     * after that.
     */
    private var matrix: Matrix? = null

    /**
     * Stays true only while every solid colour seen below this group matches. Once resetFill
     * clears it, nothing in this class sets it back to true.
     */
    var fillInherited = true
        private set
    /**
     * Stays Unspecified until the first specified colour is seen, and returns to Unspecified on
     * resetFill.
     */
    var fillColor = Color.Unspecified
        private set

    private var clipPath: Path? = null

    private val children = mutableListOf<VectorNode>()

    /**
     * Both flags start true, so the first draw builds the matrix and the clip.
     */
    private var clipDirty = true
    private var transformDirty = true

    // Updates this group's fill state for a changed child, then forwards the change.
    private val childChangeListener: (VectorNode) -> Unit = { node ->
        propagateFill(node)

        changeListener?.invoke(node)
    }

    /**
     * Each transform setter marks transformDirty, so the matrix is rebuilt on the next draw rather
     * than on every assignment.
     */
    var rotation = 0f
        set(value) {
            field = value
            transformDirty = true
            invalidate()
        }

    var pivotX = 0f
        set(value) {
            field = value
            transformDirty = true
            invalidate()
        }

    var pivotY = 0f
        set(value) {
            field = value
            transformDirty = true
            invalidate()
        }

    var scaleX = 1f
        set(value) {
            field = value
            transformDirty = true
            invalidate()
        }

    var scaleY = 1f
        set(value) {
            field = value
            transformDirty = true
            invalidate()
        }

    var translationX = 0f
        set(value) {
            field = value
            transformDirty = true
            invalidate()
        }

    var translationY = 0f
        set(value) {
            field = value
            transformDirty = true
            invalidate()
        }

    var clipPathData: List<PathCommand> = emptyPath()
        set(value) {
            field = value
            clipDirty = true
            invalidate()
        }

    private val hasClipPathData: Boolean
        get() = clipPathData.isNotEmpty()

    /**
     * Renaming only invalidates, because the name affects neither the matrix nor the clip.
     */
    var name: String = ""
        set(value) {
            field = value
            invalidate()
        }

    val childCount: Int
        get() = children.size

    /**
     * Set by a parent's insertChild to that parent's childChangeListener, which chains changes up
     * the tree.
     */
    override var changeListener: ((VectorNode) -> Unit)? = null

    /**
     * Refreshes stale cached state first, then applies the matrix and clip and draws the children.
     */
    override fun draw(g: DrawScope) {
        if (transformDirty) {
            updateMatrix()

            transformDirty = false
        }
        if (clipDirty) {
            updateClipPath()

            clipDirty = false
        }

        val drawContext = g.drawContext
        val size = drawContext.size
        val transform = drawContext.transform

        // Saving before concat and clipPath, and restoring in finally, keeps this group's
        // transform and clip from leaking into later siblings, even when a child throws. The size
        // is put back as well.
        transform.save()

        try {
            val canvas = drawContext.canvas
            matrix?.let { canvas.concat(it) }

            clipPath?.let {
                // clipPath is kept after clipPathData is cleared. For example, setting an empty
                // list leaves the old Path in place, so this check is what stops that old clip
                // from being applied.
                if (hasClipPathData) {
                    canvas.clipPath(it)
                }
            }

            // Children draw in insertion order, so later children paint over earlier ones.
            for (i in 0 until children.size) {
                children[i].draw(g)
            }
        } finally {
            transform.restore()
            drawContext.size = size
        }
    }

    private fun resetFill() {
        fillInherited = false
        fillColor = Color.Unspecified
    }

    /**
     * A null brush is ignored. A SolidColor brush reduces to its colour, and any other brush, such
     * as a gradient, ends fill inheritance.
     */
    private fun applyBrush(b: Brush?) {
        if (fillInherited) {
            if (b != null) {
                if (b is SolidColor) {
                    applyFillColor(b.value)
                } else {
                    // If we encounter a non-solid color,
                    // the group can't inherit the fill
                    resetFill()
                }
            }
        }
    }

    /**
     * Unspecified colours are ignored and the first specified colour is adopted. For example, red
     * followed by red keeps red, but red followed by blue clears the flag and returns the colour
     * to Unspecified.
     */
    private fun applyFillColor(c: Color) {
        if (fillInherited) {
            if (c.isSpecified) {
                if (fillColor.isUnspecified) {
                    fillColor = c
                } else if (!colorsEqual(fillColor, c)) {
                    resetFill()
                }
            }
        }
    }

    /**
     * For a VPath child, both what fill() and stroke() return take part. A nested group merges its
     * colour only if both groups still inherit; otherwise this group resets. Other node types
     * leave the fill state unchanged.
     */
    private fun propagateFill(c: VectorNode) {
        if (c is VPath) {
            applyBrush(c.fill())
            applyBrush(c.stroke())
        } else if (c is VGroup) {
            if (c.fillInherited && fillInherited) {
                applyFillColor(c.fillColor)
            } else {
                resetFill()
            }
        }
    }

    /**
     * Creates the Path once and reuses it afterwards. With no clip data it does nothing.
     */
    private fun updateClipPath() {
        if (hasClipPathData) {
            val path = clipPath ?: createPath().also {
                clipPath = it
            }

            addPathNodes(clipPathData, path)
        }
    }

    /**
     * The steps are: translate to pivot plus translation, rotate, scale, then translate by minus
     * pivot. This makes rotation and scale happen about the pivot. For example, with pivot
     * (10,10), scale 2 and no rotation or translation, (10,10) stays fixed while (20,10) moves to
     * (30,10).
     */
    private fun updateMatrix() {
        val localMatrix = matrix?.also {
            it.reset()
        } ?: Matrix().also {
            matrix = it
        }

        localMatrix.translate(pivotX + translationX, pivotY + translationY)

        localMatrix.rotateZ(rotation)

        localMatrix.scale(scaleX, scaleY, 1f)

        localMatrix.translate(-pivotX, -pivotY)
    }

    /**
     * An index inside the list replaces the child already there. Any other index appends, so i=5
     * with two children puts the new child at index 2. The new child's fill is then merged, its
     * changeListener is set to this group's listener, and the group is invalidated.
     */
    fun insertChild(i: Int, c: VectorNode) {
        if (i < childCount) {
            children[i] = c
        } else {
            children += c
        }

        propagateFill(c)

        c.changeListener = childChangeListener

        invalidate()
    }

    /**
     * Writes the name, then each child's text after a tab and before a newline, so the first child
     * shares a line with the name.
     */
    override fun toString(): String {
        return buildString {
            append("VGroup: ").append(name)

            for (i in 0 until childCount) {
                append("\t").append(children[i].toString()).append('\n')
            }
        }
    }
}
