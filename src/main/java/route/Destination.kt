/*
 * Builds navigation route strings. Fixed screens are objects, and screens with arguments are
 * classes that put them into the path; for example, Video("42") gives video/42.
 */
package route

/** The app's navigation routes. */
sealed class Destination(val route: String) {
    object Settings : Destination("settings")
    object Scan : Destination("scan")
    object VersionInfo : Destination("version-info")
    object Share : Destination("share")
    /** [page] is "history" (watch history) or "favorites". */
    class MyVideos(page: String) : Destination("my-videos/$page")
    class Video(id: String) : Destination("video/$id")
    /** [type] is "manga" or "novel". */
    class Chapters(type: String, bookId: String) : Destination("chapters/$type/$bookId")
}
