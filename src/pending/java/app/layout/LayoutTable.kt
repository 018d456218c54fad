package app.layout

import resources2.Alignment.HeightSpec
import resources2.Alignment.WidthSpec

/**
 * Fixed lookup tables for containers.
 *
 * SpacingTable = Map<ContainerKind, Map<layer index, Map<SizeModePair, Int>>>
 * SizeModePair = SizeModePair(width SizeMode, height SizeMode)
 * SizeMode     = Wrap/Expand
 *
 * Box containers only use (Wrap, Wrap); columns add an expanded height and
 * rows an expanded width.
 */
internal object LayoutTable {

    /**
     * A nested map from container kind and layer index (0..9) to the value
     * for each pair of width and height size modes.
     */
    fun buildSpacingTable(): Map<ContainerKind, Map<Int, Map<SizeModePair, Int>>> = mapOf(
        // Box
        ContainerKind.Box to
                mapOf(
                    0 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer0WrapWrap,
                    ),
                    1 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer1WrapWrap,
                    ),
                    2 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer2WrapWrap,
                    ),
                    3 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer3WrapWrap,
                    ),
                    4 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer4WrapWrap,
                    ),
                    5 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer5WrapWrap,
                    ),
                    6 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer6WrapWrap,
                    ),
                    7 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer7WrapWrap,
                    ),
                    8 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer8WrapWrap,
                    ),
                    9 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer9WrapWrap,
                    ),
                ),

        // Column
        ContainerKind.Column to
                mapOf(
                    0 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer0WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer0WrapExpand,
                    ),
                    1 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer1WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer1WrapExpand,
                    ),
                    2 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer2WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer2WrapExpand,
                    ),
                    3 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer3WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer3WrapExpand,
                    ),
                    4 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer4WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer4WrapExpand,
                    ),
                    5 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer5WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer5WrapExpand,
                    ),
                    6 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer6WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer6WrapExpand,
                    ),
                    7 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer7WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer7WrapExpand,
                    ),
                    8 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer8WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer8WrapExpand,
                    ),
                    9 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer9WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer9WrapExpand,
                    ),
                ),

        // RadioColumn
        ContainerKind.RadioColumn to
                mapOf(
                    0 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer0WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer0WrapExpand,
                    ),
                    1 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer1WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer1WrapExpand,
                    ),
                    2 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer2WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer2WrapExpand,
                    ),
                    3 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer3WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer3WrapExpand,
                    ),
                    4 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer4WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer4WrapExpand,
                    ),
                    5 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer5WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer5WrapExpand,
                    ),
                    6 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer6WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer6WrapExpand,
                    ),
                    7 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer7WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer7WrapExpand,
                    ),
                    8 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer8WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer8WrapExpand,
                    ),
                    9 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer9WrapWrap,
                        SizeModePair(SizeMode.Wrap, SizeMode.Expand) to Spacing.layer9WrapExpand,
                    ),
                ),

        // RadioRow
        ContainerKind.RadioRow to
                mapOf(
                    0 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer0WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer0ExpandWrap,
                    ),
                    1 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer1WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer1ExpandWrap,
                    ),
                    2 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer2WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer2ExpandWrap,
                    ),
                    3 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer3WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer3ExpandWrap,
                    ),
                    4 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer4WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer4ExpandWrap,
                    ),
                    5 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer5WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer5ExpandWrap,
                    ),
                    6 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer6WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer6ExpandWrap,
                    ),
                    7 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer7WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer7ExpandWrap,
                    ),
                    8 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer8WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer8ExpandWrap,
                    ),
                    9 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer9WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer9ExpandWrap,
                    ),
                ),

        // Row
        ContainerKind.Row to
                mapOf(
                    0 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer0WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer0ExpandWrap,
                    ),
                    1 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer1WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer1ExpandWrap,
                    ),
                    2 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer2WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer2ExpandWrap,
                    ),
                    3 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer3WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer3ExpandWrap,
                    ),
                    4 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer4WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer4ExpandWrap,
                    ),
                    5 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer5WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer5ExpandWrap,
                    ),
                    6 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer6WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer6ExpandWrap,
                    ),
                    7 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer7WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer7ExpandWrap,
                    ),
                    8 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer8WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer8ExpandWrap,
                    ),
                    9 to mapOf(
                        SizeModePair(SizeMode.Wrap, SizeMode.Wrap) to Spacing.layer9WrapWrap,
                        SizeModePair(SizeMode.Expand, SizeMode.Wrap) to Spacing.layer9ExpandWrap,
                    ),
                )
    )

    /**
     * Maps a container's kind, layer index (0..10) and alignment to its icon.
     * Boxes use both alignments, columns only the horizontal one and rows only
     * the vertical one.
     */
    fun buildIconMap(): Map<IconKey, IconValue> = mapOf(
        // Box
        IconKey(kind = ContainerKind.Box, layerIndex = 0, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop0),
        IconKey(kind = ContainerKind.Box, layerIndex = 0, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter0),
        IconKey(kind = ContainerKind.Box, layerIndex = 0, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom0),
        IconKey(kind = ContainerKind.Box, layerIndex = 0, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop0),
        IconKey(kind = ContainerKind.Box, layerIndex = 0, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter0),
        IconKey(kind = ContainerKind.Box, layerIndex = 0, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom0),
        IconKey(kind = ContainerKind.Box, layerIndex = 0, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop0),
        IconKey(kind = ContainerKind.Box, layerIndex = 0, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter0),
        IconKey(kind = ContainerKind.Box, layerIndex = 0, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom0),

        IconKey(kind = ContainerKind.Box, layerIndex = 1, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop1),
        IconKey(kind = ContainerKind.Box, layerIndex = 1, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter1),
        IconKey(kind = ContainerKind.Box, layerIndex = 1, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom1),
        IconKey(kind = ContainerKind.Box, layerIndex = 1, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop1),
        IconKey(kind = ContainerKind.Box, layerIndex = 1, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter1),
        IconKey(kind = ContainerKind.Box, layerIndex = 1, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom1),
        IconKey(kind = ContainerKind.Box, layerIndex = 1, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop1),
        IconKey(kind = ContainerKind.Box, layerIndex = 1, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter1),
        IconKey(kind = ContainerKind.Box, layerIndex = 1, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom1),

        IconKey(kind = ContainerKind.Box, layerIndex = 2, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop2),
        IconKey(kind = ContainerKind.Box, layerIndex = 2, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter2),
        IconKey(kind = ContainerKind.Box, layerIndex = 2, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom2),
        IconKey(kind = ContainerKind.Box, layerIndex = 2, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop2),
        IconKey(kind = ContainerKind.Box, layerIndex = 2, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter2),
        IconKey(kind = ContainerKind.Box, layerIndex = 2, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom2),
        IconKey(kind = ContainerKind.Box, layerIndex = 2, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop2),
        IconKey(kind = ContainerKind.Box, layerIndex = 2, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter2),
        IconKey(kind = ContainerKind.Box, layerIndex = 2, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom2),

        IconKey(kind = ContainerKind.Box, layerIndex = 3, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop3),
        IconKey(kind = ContainerKind.Box, layerIndex = 3, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter3),
        IconKey(kind = ContainerKind.Box, layerIndex = 3, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom3),
        IconKey(kind = ContainerKind.Box, layerIndex = 3, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop3),
        IconKey(kind = ContainerKind.Box, layerIndex = 3, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter3),
        IconKey(kind = ContainerKind.Box, layerIndex = 3, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom3),
        IconKey(kind = ContainerKind.Box, layerIndex = 3, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop3),
        IconKey(kind = ContainerKind.Box, layerIndex = 3, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter3),
        IconKey(kind = ContainerKind.Box, layerIndex = 3, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom3),

        IconKey(kind = ContainerKind.Box, layerIndex = 4, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop4),
        IconKey(kind = ContainerKind.Box, layerIndex = 4, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter4),
        IconKey(kind = ContainerKind.Box, layerIndex = 4, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom4),
        IconKey(kind = ContainerKind.Box, layerIndex = 4, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop4),
        IconKey(kind = ContainerKind.Box, layerIndex = 4, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter4),
        IconKey(kind = ContainerKind.Box, layerIndex = 4, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom4),
        IconKey(kind = ContainerKind.Box, layerIndex = 4, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop4),
        IconKey(kind = ContainerKind.Box, layerIndex = 4, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter4),
        IconKey(kind = ContainerKind.Box, layerIndex = 4, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom4),

        IconKey(kind = ContainerKind.Box, layerIndex = 5, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop5),
        IconKey(kind = ContainerKind.Box, layerIndex = 5, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter5),
        IconKey(kind = ContainerKind.Box, layerIndex = 5, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom5),
        IconKey(kind = ContainerKind.Box, layerIndex = 5, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop5),
        IconKey(kind = ContainerKind.Box, layerIndex = 5, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter5),
        IconKey(kind = ContainerKind.Box, layerIndex = 5, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom5),
        IconKey(kind = ContainerKind.Box, layerIndex = 5, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop5),
        IconKey(kind = ContainerKind.Box, layerIndex = 5, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter5),
        IconKey(kind = ContainerKind.Box, layerIndex = 5, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom5),

        IconKey(kind = ContainerKind.Box, layerIndex = 6, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop6),
        IconKey(kind = ContainerKind.Box, layerIndex = 6, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter6),
        IconKey(kind = ContainerKind.Box, layerIndex = 6, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom6),
        IconKey(kind = ContainerKind.Box, layerIndex = 6, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop6),
        IconKey(kind = ContainerKind.Box, layerIndex = 6, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter6),
        IconKey(kind = ContainerKind.Box, layerIndex = 6, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom6),
        IconKey(kind = ContainerKind.Box, layerIndex = 6, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop6),
        IconKey(kind = ContainerKind.Box, layerIndex = 6, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter6),
        IconKey(kind = ContainerKind.Box, layerIndex = 6, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom6),

        IconKey(kind = ContainerKind.Box, layerIndex = 7, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop7),
        IconKey(kind = ContainerKind.Box, layerIndex = 7, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter7),
        IconKey(kind = ContainerKind.Box, layerIndex = 7, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom7),
        IconKey(kind = ContainerKind.Box, layerIndex = 7, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop7),
        IconKey(kind = ContainerKind.Box, layerIndex = 7, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter7),
        IconKey(kind = ContainerKind.Box, layerIndex = 7, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom7),
        IconKey(kind = ContainerKind.Box, layerIndex = 7, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop7),
        IconKey(kind = ContainerKind.Box, layerIndex = 7, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter7),
        IconKey(kind = ContainerKind.Box, layerIndex = 7, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom7),

        IconKey(kind = ContainerKind.Box, layerIndex = 8, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop8),
        IconKey(kind = ContainerKind.Box, layerIndex = 8, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter8),
        IconKey(kind = ContainerKind.Box, layerIndex = 8, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom8),
        IconKey(kind = ContainerKind.Box, layerIndex = 8, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop8),
        IconKey(kind = ContainerKind.Box, layerIndex = 8, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter8),
        IconKey(kind = ContainerKind.Box, layerIndex = 8, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom8),
        IconKey(kind = ContainerKind.Box, layerIndex = 8, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop8),
        IconKey(kind = ContainerKind.Box, layerIndex = 8, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter8),
        IconKey(kind = ContainerKind.Box, layerIndex = 8, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom8),

        IconKey(kind = ContainerKind.Box, layerIndex = 9, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop9),
        IconKey(kind = ContainerKind.Box, layerIndex = 9, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter9),
        IconKey(kind = ContainerKind.Box, layerIndex = 9, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom9),
        IconKey(kind = ContainerKind.Box, layerIndex = 9, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop9),
        IconKey(kind = ContainerKind.Box, layerIndex = 9, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter9),
        IconKey(kind = ContainerKind.Box, layerIndex = 9, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom9),
        IconKey(kind = ContainerKind.Box, layerIndex = 9, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop9),
        IconKey(kind = ContainerKind.Box, layerIndex = 9, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter9),
        IconKey(kind = ContainerKind.Box, layerIndex = 9, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom9),

        IconKey(kind = ContainerKind.Box, layerIndex = 10, width = WidthSpec.Start, height = HeightSpec.Top) to
                IconValue(IconId.boxStartTop10),
        IconKey(kind = ContainerKind.Box, layerIndex = 10, width = WidthSpec.Start, height = HeightSpec.Center) to
                IconValue(IconId.boxStartCenter10),
        IconKey(kind = ContainerKind.Box, layerIndex = 10, width = WidthSpec.Start, height = HeightSpec.Bottom) to
                IconValue(IconId.boxStartBottom10),
        IconKey(kind = ContainerKind.Box, layerIndex = 10, width = WidthSpec.Center, height = HeightSpec.Top) to
                IconValue(IconId.boxCenterTop10),
        IconKey(kind = ContainerKind.Box, layerIndex = 10, width = WidthSpec.Center, height = HeightSpec.Center) to
                IconValue(IconId.boxCenterCenter10),
        IconKey(kind = ContainerKind.Box, layerIndex = 10, width = WidthSpec.Center, height = HeightSpec.Bottom) to
                IconValue(IconId.boxCenterBottom10),
        IconKey(kind = ContainerKind.Box, layerIndex = 10, width = WidthSpec.End, height = HeightSpec.Top) to
                IconValue(IconId.boxEndTop10),
        IconKey(kind = ContainerKind.Box, layerIndex = 10, width = WidthSpec.End, height = HeightSpec.Center) to
                IconValue(IconId.boxEndCenter10),
        IconKey(kind = ContainerKind.Box, layerIndex = 10, width = WidthSpec.End, height = HeightSpec.Bottom) to
                IconValue(IconId.boxEndBottom10),

        // Column
        IconKey(kind = ContainerKind.Column, layerIndex = 0, width = WidthSpec.Start) to
                IconValue(IconId.columnStart0),
        IconKey(kind = ContainerKind.Column, layerIndex = 0, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter0),
        IconKey(kind = ContainerKind.Column, layerIndex = 0, width = WidthSpec.End) to
                IconValue(IconId.columnEnd0),
        IconKey(kind = ContainerKind.Column, layerIndex = 1, width = WidthSpec.Start) to
                IconValue(IconId.columnStart1),
        IconKey(kind = ContainerKind.Column, layerIndex = 1, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter1),
        IconKey(kind = ContainerKind.Column, layerIndex = 1, width = WidthSpec.End) to
                IconValue(IconId.columnEnd1),
        IconKey(kind = ContainerKind.Column, layerIndex = 2, width = WidthSpec.Start) to
                IconValue(IconId.columnStart2),
        IconKey(kind = ContainerKind.Column, layerIndex = 2, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter2),
        IconKey(kind = ContainerKind.Column, layerIndex = 2, width = WidthSpec.End) to
                IconValue(IconId.columnEnd2),
        IconKey(kind = ContainerKind.Column, layerIndex = 3, width = WidthSpec.Start) to
                IconValue(IconId.columnStart3),
        IconKey(kind = ContainerKind.Column, layerIndex = 3, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter3),
        IconKey(kind = ContainerKind.Column, layerIndex = 3, width = WidthSpec.End) to
                IconValue(IconId.columnEnd3),
        IconKey(kind = ContainerKind.Column, layerIndex = 4, width = WidthSpec.Start) to
                IconValue(IconId.columnStart4),
        IconKey(kind = ContainerKind.Column, layerIndex = 4, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter4),
        IconKey(kind = ContainerKind.Column, layerIndex = 4, width = WidthSpec.End) to
                IconValue(IconId.columnEnd4),
        IconKey(kind = ContainerKind.Column, layerIndex = 5, width = WidthSpec.Start) to
                IconValue(IconId.columnStart5),
        IconKey(kind = ContainerKind.Column, layerIndex = 5, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter5),
        IconKey(kind = ContainerKind.Column, layerIndex = 5, width = WidthSpec.End) to
                IconValue(IconId.columnEnd5),
        IconKey(kind = ContainerKind.Column, layerIndex = 6, width = WidthSpec.Start) to
                IconValue(IconId.columnStart6),
        IconKey(kind = ContainerKind.Column, layerIndex = 6, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter6),
        IconKey(kind = ContainerKind.Column, layerIndex = 6, width = WidthSpec.End) to
                IconValue(IconId.columnEnd6),
        IconKey(kind = ContainerKind.Column, layerIndex = 7, width = WidthSpec.Start) to
                IconValue(IconId.columnStart7),
        IconKey(kind = ContainerKind.Column, layerIndex = 7, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter7),
        IconKey(kind = ContainerKind.Column, layerIndex = 7, width = WidthSpec.End) to
                IconValue(IconId.columnEnd7),
        IconKey(kind = ContainerKind.Column, layerIndex = 8, width = WidthSpec.Start) to
                IconValue(IconId.columnStart8),
        IconKey(kind = ContainerKind.Column, layerIndex = 8, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter8),
        IconKey(kind = ContainerKind.Column, layerIndex = 8, width = WidthSpec.End) to
                IconValue(IconId.columnEnd8),
        IconKey(kind = ContainerKind.Column, layerIndex = 9, width = WidthSpec.Start) to
                IconValue(IconId.columnStart9),
        IconKey(kind = ContainerKind.Column, layerIndex = 9, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter9),
        IconKey(kind = ContainerKind.Column, layerIndex = 9, width = WidthSpec.End) to
                IconValue(IconId.columnEnd9),
        IconKey(kind = ContainerKind.Column, layerIndex = 10, width = WidthSpec.Start) to
                IconValue(IconId.columnStart10),
        IconKey(kind = ContainerKind.Column, layerIndex = 10, width = WidthSpec.Center) to
                IconValue(IconId.columnCenter10),
        IconKey(kind = ContainerKind.Column, layerIndex = 10, width = WidthSpec.End) to
                IconValue(IconId.columnEnd10),

        // RadioColumn
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 0, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart0),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 0, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter0),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 0, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd0),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 1, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart1),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 1, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter1),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 1, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd1),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 2, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart2),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 2, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter2),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 2, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd2),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 3, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart3),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 3, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter3),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 3, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd3),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 4, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart4),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 4, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter4),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 4, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd4),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 5, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart5),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 5, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter5),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 5, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd5),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 6, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart6),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 6, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter6),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 6, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd6),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 7, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart7),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 7, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter7),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 7, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd7),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 8, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart8),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 8, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter8),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 8, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd8),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 9, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart9),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 9, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter9),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 9, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd9),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 10, width = WidthSpec.Start) to
                IconValue(IconId.radioColumnStart10),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 10, width = WidthSpec.Center) to
                IconValue(IconId.radioColumnCenter10),
        IconKey(kind = ContainerKind.RadioColumn, layerIndex = 10, width = WidthSpec.End) to
                IconValue(IconId.radioColumnEnd10),

        // RadioRow
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 0, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop0),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 0, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter0),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 0, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom0),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 1, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop1),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 1, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter1),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 1, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom1),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 2, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop2),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 2, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter2),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 2, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom2),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 3, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop3),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 3, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter3),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 3, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom3),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 4, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop4),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 4, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter4),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 4, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom4),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 5, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop5),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 5, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter5),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 5, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom5),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 6, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop6),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 6, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter6),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 6, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom6),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 7, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop7),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 7, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter7),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 7, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom7),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 8, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop8),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 8, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter8),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 8, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom8),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 9, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop9),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 9, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter9),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 9, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom9),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 10, height = HeightSpec.Top) to
                IconValue(IconId.radioRowTop10),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 10, height = HeightSpec.Center) to
                IconValue(IconId.radioRowCenter10),
        IconKey(kind = ContainerKind.RadioRow, layerIndex = 10, height = HeightSpec.Bottom) to
                IconValue(IconId.radioRowBottom10),

        // Row
        IconKey(kind = ContainerKind.Row, layerIndex = 0, height = HeightSpec.Top) to
                IconValue(IconId.rowTop0),
        IconKey(kind = ContainerKind.Row, layerIndex = 0, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter0),
        IconKey(kind = ContainerKind.Row, layerIndex = 0, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom0),
        IconKey(kind = ContainerKind.Row, layerIndex = 1, height = HeightSpec.Top) to
                IconValue(IconId.rowTop1),
        IconKey(kind = ContainerKind.Row, layerIndex = 1, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter1),
        IconKey(kind = ContainerKind.Row, layerIndex = 1, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom1),
        IconKey(kind = ContainerKind.Row, layerIndex = 2, height = HeightSpec.Top) to
                IconValue(IconId.rowTop2),
        IconKey(kind = ContainerKind.Row, layerIndex = 2, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter2),
        IconKey(kind = ContainerKind.Row, layerIndex = 2, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom2),
        IconKey(kind = ContainerKind.Row, layerIndex = 3, height = HeightSpec.Top) to
                IconValue(IconId.rowTop3),
        IconKey(kind = ContainerKind.Row, layerIndex = 3, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter3),
        IconKey(kind = ContainerKind.Row, layerIndex = 3, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom3),
        IconKey(kind = ContainerKind.Row, layerIndex = 4, height = HeightSpec.Top) to
                IconValue(IconId.rowTop4),
        IconKey(kind = ContainerKind.Row, layerIndex = 4, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter4),
        IconKey(kind = ContainerKind.Row, layerIndex = 4, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom4),
        IconKey(kind = ContainerKind.Row, layerIndex = 5, height = HeightSpec.Top) to
                IconValue(IconId.rowTop5),
        IconKey(kind = ContainerKind.Row, layerIndex = 5, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter5),
        IconKey(kind = ContainerKind.Row, layerIndex = 5, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom5),
        IconKey(kind = ContainerKind.Row, layerIndex = 6, height = HeightSpec.Top) to
                IconValue(IconId.rowTop6),
        IconKey(kind = ContainerKind.Row, layerIndex = 6, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter6),
        IconKey(kind = ContainerKind.Row, layerIndex = 6, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom6),
        IconKey(kind = ContainerKind.Row, layerIndex = 7, height = HeightSpec.Top) to
                IconValue(IconId.rowTop7),
        IconKey(kind = ContainerKind.Row, layerIndex = 7, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter7),
        IconKey(kind = ContainerKind.Row, layerIndex = 7, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom7),
        IconKey(kind = ContainerKind.Row, layerIndex = 8, height = HeightSpec.Top) to
                IconValue(IconId.rowTop8),
        IconKey(kind = ContainerKind.Row, layerIndex = 8, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter8),
        IconKey(kind = ContainerKind.Row, layerIndex = 8, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom8),
        IconKey(kind = ContainerKind.Row, layerIndex = 9, height = HeightSpec.Top) to
                IconValue(IconId.rowTop9),
        IconKey(kind = ContainerKind.Row, layerIndex = 9, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter9),
        IconKey(kind = ContainerKind.Row, layerIndex = 9, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom9),
        IconKey(kind = ContainerKind.Row, layerIndex = 10, height = HeightSpec.Top) to
                IconValue(IconId.rowTop10),
        IconKey(kind = ContainerKind.Row, layerIndex = 10, height = HeightSpec.Center) to
                IconValue(IconId.rowCenter10),
        IconKey(kind = ContainerKind.Row, layerIndex = 10, height = HeightSpec.Bottom) to
                IconValue(IconId.rowBottom10)
    )

}
