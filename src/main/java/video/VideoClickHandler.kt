/*
 * Invoked with a clicked Video, navigates to the video destination built from that video's id.
 */
package video

import app.data.video.Video
import navigation.AppNavigator
import route.Destination

// Opens the video screen with the clicked video.
class VideoClickHandler(private val navigator: AppNavigator) : (Video) -> Unit {
    override fun invoke(video: Video) = navigator.navigate(Destination.Video(video.id))
}
