/*
 * Supplies a lazy-list item that shows a full-width video player sized by a preset aspect ratio.
 */
package app.ui.screen

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import media.AspectRatioPreset
import player.VideoPlayer

/**
 * The aspect ratio is applied after fillMaxWidth, so the height is derived from the width left
 * after the 8dp side padding.
 */
val VideoPlayItem: @Composable LazyItemScope.() -> Unit = {
    VideoPlayer(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(top = 16.dp)
            .fillMaxWidth()
            .aspectRatio(AspectRatioPreset.VideoPlay.ratio)
    )
}
