/*
 * VideoPlay's ratio is about 1.778, for 16:9 frames.
 */
package media

// Width-to-height ratios of the app's media frames.
enum class AspectRatioPreset(val ratio: Float) {
    VideoPlay(16f / 9f)
}
