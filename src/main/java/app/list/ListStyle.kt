/*
 * Declares the theme local that carries the list's VideoPlayerStyle.
 */
package app.list

import app.core.ui.themeLocal
import app.editor.VideoPlayerStyle

val LocalListStyle = themeLocal<VideoPlayerStyle>()
