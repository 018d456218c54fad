package app.vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Describes a vector image: its default size in dp, its viewport, a tree of groups and paths under
 * root, a tint and a mirroring flag. uniqueId defaults to the next value of the shared counter, so
 * instances built with the default get distinct ids.
 */
class ImageVector internal constructor(
    val name:String,
    val defaultWidth:Dp,
    val defaultHeight:Dp,
    val viewportWidth:Float,
    val viewportHeight:Float,

    val root: RootGroup,

    val tintColor: Color,
    val tintBlendMode:BlendMode,

    val autoMirror: Boolean,

    val uniqueId:Int = allocateId()
)  {

    /**
     * Compares every property except uniqueId. Two images built separately from the same data are
     * therefore equal even though their ids differ. root is compared with RootGroup's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVector) return false

        return this.name == other.name &&
                this.defaultWidth == other.defaultWidth &&
                this.defaultHeight == other.defaultHeight &&
                this.viewportWidth == other.viewportWidth &&
                this.viewportHeight == other.viewportHeight &&
                this.root == other.root &&
                this.tintColor == other.tintColor &&
                this.tintBlendMode == other.tintBlendMode &&
                this.autoMirror == other.autoMirror
    }

    /**
     * Combines the same nine properties with the usual multiply-by-31 scheme and leaves out
     * uniqueId, as equals does, so equal images always hash alike.
     */
    override fun hashCode(): Int {
        var hash = name.hashCode()
        hash = 31 * hash + defaultWidth.hashCode()
        hash = 31 * hash + defaultHeight.hashCode()
        hash = 31 * hash + viewportWidth.hashCode()
        hash = 31 * hash + viewportHeight.hashCode()
        hash = 31 * hash + root.hashCode()
        hash = 31 * hash + tintColor.hashCode()
        hash = 31 * hash + tintBlendMode.hashCode()
        hash = 31 * hash + autoMirror.hashCode()
        return hash
    }

    /**
     * Single-use builder. Defaults are an empty name, an unspecified tint with SrcIn blending, and
     * no auto-mirroring. Size and viewport must be given.
     */
    class ImageVectorBuilder(
        private val name:String = "",
        private val defaultWidth:Dp,
        private val defaultHeight:Dp,
        private val viewportWidth:Float,
        private val viewportHeight:Float,
        private val tintColor: Color = Color.Unspecified,
        private val tintBlendMode: BlendMode = BlendMode.SrcIn,
        private val autoMirror: Boolean = false
    ) {

        /**
         * Open groups used as a stack. The bottom entry is root, and the top entry receives
         * addPath calls and popped children.
         */
        private val nodeStack = ArrayList<BuilderGroup>()

        private var root = BuilderGroup()

        /**
         * Set by build. Every public method checks it, so any call after build throws.
         */
        private var built = false

        init {
            // Pushing root first means the stack starts with one entry, and build's pop loop stops
            // at that entry.
            nodeStack.push(root)
        }

        /**
         * Opens a nested group on top of the stack. Later addPath and pushGroup calls go into it
         * until popGroup closes it. The defaults give an identity transform with no clip.
         */
        fun pushGroup(
            name:String = "",
            rotation:Float = 0f,
            pivotX:Float = 0f,
            pivotY:Float = 0f,
            scaleX:Float = 1f,
            scaleY:Float = 1f,
            translationX:Float = 0f,
            translationY:Float = 0f,
            clipPathData: List<PathCommand> = emptyPath()
        ): ImageVectorBuilder = apply {
            checkNotBuilt()

            nodeStack.push(
                BuilderGroup(
                    name,
                    rotation,
                    pivotX,
                    pivotY,
                    scaleX,
                    scaleY,
                    translationX,
                    translationY,
                    clipPathData
                )
            )
        }

        /**
         * Appends a VectorPath to the group now on top of the stack. The defaults give no fill or
         * stroke, full alpha, a miter limit of 4 and an untrimmed path from 0 to 1.
         */
        fun addPath(
            pathData: List<PathCommand>,
            pathFillType: Int = defaultFillType(),
            name:String = "",
            fill: Brush? = null,
            fillAlpha: Float = 1f,
            stroke: Brush? = null,
            strokeAlpha: Float = 1f,
            strokeLineWidth: Float = 0f,
            strokeLineCap: Int = defaultStrokeLineCap(),
            strokeLineJoin: Int = defaultStrokeLineJoin(),
            strokeLineMiter: Float = 4f,
            trimPathStart: Float = 0f,
            trimPathEnd: Float = 1f,
            trimPathOffset: Float = 0f
        ): ImageVectorBuilder = apply {
            checkNotBuilt()

            val currentGroup = currentGroup()

            currentGroup.children += VectorPath(
                name,
                pathData,
                pathFillType,
                fill,
                fillAlpha,
                stroke,
                strokeAlpha,
                strokeLineWidth,
                strokeLineCap,
                strokeLineJoin,
                strokeLineMiter,
                trimPathStart,
                trimPathEnd,
                trimPathOffset
            )
        }

        /**
         * Closes any groups left open, then freezes root. For example, after two pushGroup calls
         * and no pops the stack holds 3 entries: the loop pops twice, nesting the inner group into
         * the outer and the outer into root.
         */
        fun build(): ImageVector {
            checkNotBuilt()

            while (nodeStack.size > 1) {
                popGroup()
            }

            return ImageVector(
                name,
                defaultWidth,
                defaultHeight,
                viewportWidth,
                viewportHeight,
                root.toVectorGroup(),
                tintColor,
                tintBlendMode,
                autoMirror
            ).also {
                // built is set only after the ImageVector is created, so a constructor that throws
                // leaves the builder usable.
                built = true
            }
        }

        /**
         * Closes the top group. It converts that group into a RootGroup and appends it to the
         * children of the group that becomes the new top.
         */
        fun popGroup(): ImageVectorBuilder = apply {
            checkNotBuilt()

            // The pop must come before currentGroup(), so that the parent, not the closed group
            // itself, receives it.
            nodeStack.pop().toVectorGroup()
                .also {
                    currentGroup().children += it
                }
        }

        private fun checkNotBuilt() {
            if (built) {
                throw IllegalStateException(
                    "ImageVector.Builder is single use, create a new instance " +
                            "to create a new ImageVector"
                )
            }
        }

        private fun currentGroup() = nodeStack.peek()

        /**
         * Passes the builder group's fields, including its children list, to a RootGroup.
         */
        private fun BuilderGroup.toVectorGroup() =
            RootGroup(
                name,
                rotation,
                pivotX,
                pivotY,
                scaleX,
                scaleY,
                translationX,
                translationY,
                clipPathData,
                children
            )

        /**
         * Mutable holder for a group while it is still open. children is typed Any, so it can hold
         * both VectorPath and nested RootGroup entries.
         */
        private class BuilderGroup(
            var name:String = "",
            var rotation:Float = 0f,
            var pivotX:Float = 0f,
            var pivotY:Float = 0f,
            var scaleX:Float = 1f,
            var scaleY:Float = 1f,
            var translationX:Float = 0f,
            var translationY:Float = 0f,
            var clipPathData: List<PathCommand> = emptyPath(),
            var children: MutableList<Any> = mutableListOf()
        )
    }

    companion object {
        /**
         * Shared across all instances. Values start at 0 and follow Int overflow once
         * Int.MAX_VALUE is passed.
         */
        private var nextUniqueId = 0

        /**
         * The companion object serves as the monitor for allocateId.
         */
        private val lock: Any = this

        /**
         * The synchronized block keeps concurrent constructions from reading the same value. The
         * post-increment returns the value before the increase, so ids go 0, 1, 2 and so on.
         */
        fun allocateId(): Int = synchronized(lock) {
            nextUniqueId++
        }
    }
}
