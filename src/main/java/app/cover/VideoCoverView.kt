/*
 * Frames cover content. VideoCoverView clips the content to the given shape and overlays an icon,
 * tinted with playTextColor, at the position's alignment. Because the icon is drawn after the
 * content, it sits on top. The icon is also inside the clip, so it is cut by the same shape. The
 * only position is the bottom-start corner.
 */
package app.cover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Each position carries the alignment that the icon is pinned with.
 */
enum class CoverPosition(val alignment: Alignment) { CoverBottom(Alignment.BottomStart) }

/** The content clipped to [blurShape], with the [thumbDrawable] icon pinned at [position]. */
@Composable
fun VideoCoverView(
    position: CoverPosition,
    playTextColor: Color,
    blurShape: Shape,
    thumbDrawable: Int,
    content: @Composable () -> Unit,
) {
    Box(Modifier.clip(blurShape)) {
        content()
        // The 8 dp padding keeps the icon off the edges of its corner.
        Icon(painterResource(thumbDrawable), null, Modifier.align(position.alignment).padding(8.dp), tint = playTextColor)
    }
}
