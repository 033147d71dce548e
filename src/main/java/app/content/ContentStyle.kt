/*
 * Theme local for the video player's style; it throws when read with no provider.
 */
package app.content

import app.core.ui.themeLocal
import app.style.VideoPlayerStyleData

val LocalContentStyle = themeLocal<VideoPlayerStyleData>()
