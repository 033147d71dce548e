/*
 * Plays the chosen video in the ExoPlayer from Koin, drawing into a TextureView. An effect keyed
 * on the player and the video address adds a state listener and loads the media; disposing it
 * removes the listener, stops playback and leaves full screen. Taps flip a saved flag and report
 * it through LocalFullScreen.
 */
package player

import android.view.TextureView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.R
import app.data.video.Video
import app.content.LocalContentStyle
import org.koin.compose.koinInject

// The chosen video (the video route provides it) and the screen's full-screen switch.
val LocalVideo = compositionLocalOf<Video?> { null }
val LocalFullScreen = compositionLocalOf<(Boolean) -> Unit> { {} }

// Plays the chosen video's address with the app's player; a tap switches full screen.
@Composable
fun VideoPlayer(modifier: Modifier) {
    val video = LocalVideo.current
    val onFullScreen = LocalFullScreen.current
    val player: ExoPlayer = koinInject()
    // Seeded from the player's current state, so the buffering overlay is right before the first
    // callback.
    var state by remember { mutableStateOf(player.playbackState) }
    var fullScreen by rememberSaveable { mutableStateOf(false) }
    // A new address disposes the old effect first, so the old listener is gone and playback is
    // stopped before the new item is set.
    DisposableEffect(player, video?.url) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) { state = playbackState }
        }
        player.addListener(listener)
        // With no video, the listener is still attached but nothing is loaded.
        video?.let {
            player.setMediaItem(MediaItem.fromUri(it.url))
            player.prepare()
            player.playWhenReady = true
        }
        onDispose {
            player.removeListener(listener)
            player.stop()
            // Leaving the screen or changing video always reports false, so the window does not
            // stay in full screen.
            onFullScreen(false)
        }
    }
    Box(
        modifier
            .background(Color.Black)
            .semantics { contentDescription = "播放器" }
            .clickable { fullScreen = !fullScreen; onFullScreen(fullScreen) },
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once per view, attaching the new texture view to the player.
        AndroidView({ TextureView(it).apply { player.setVideoTextureView(this) } }, Modifier.fillMaxSize())
        if (state == Player.STATE_BUFFERING) {
            Image(painterResource(LocalContentStyle.current.videoBuffering ?: R.drawable.img_video_logo), "緩衝中")
        }
    }
}
