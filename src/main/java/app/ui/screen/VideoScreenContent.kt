/*
 * Builds the video screen as a lazy column with the player item first and the title second. Both
 * read the chosen video from LocalVideo, and the full-screen callback reaches the player only
 * through LocalFullScreen.
 */
package app.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.list.LocalListStyle
import player.LocalFullScreen
import player.LocalVideo

// The chosen video: its player (tapping it calls [onFullScreen]) and its title.
@Composable
fun VideoScreenContent(modifier: Modifier, onFullScreen: (Boolean) -> Unit) {
    val video = LocalVideo.current
    // Outside such a provider, LocalFullScreen's default lambda ignores every request.
    CompositionLocalProvider(LocalFullScreen provides onFullScreen) {
        LazyColumn(modifier.fillMaxSize()) {
            item(content = VideoPlayItem)
            item { Text(video?.title.orEmpty(), Modifier.padding(8.dp), style = LocalListStyle.current.labelStyle) }
        }
    }
}
