/*
 * A style with a header image and its aspect ratio, read through a theme local that throws when
 * nothing is provided.
 */
package app.announcement

import app.core.ui.themeLocal

data class AnnouncementStyle(val headerImage: Int, val headerAspectRatio: Float)

val LocalAnnouncementStyle = themeLocal<AnnouncementStyle>()
