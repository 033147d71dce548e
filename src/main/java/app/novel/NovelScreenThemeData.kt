/*
 * Novel screens reuse the comic cover style and comic theme data under novel names, and the
 * default comic theme data serves as the novel default.
 */
package app.novel

import app.comic.ComicCoverStyle
import app.comic.ComicScreenThemeData
import app.core.ui.themeLocal

typealias NovelCoverStyle = ComicCoverStyle

val DefaultNovelScreenThemeData = ComicScreenThemeData()
val LocalNovelCoverStyle = themeLocal<NovelCoverStyle>()
val LocalNovelScreenThemeData = themeLocal<ComicScreenThemeData>()
