/*
 * Collects top-level theme values into one object. Each property is evaluated once, when AppTheme
 * is first used.
 */
package app.theme

// The values of AppTheme.kt under the names AppThemeContent reads.
object AppTheme {
    val textStyles = app.theme.textStyles
    val authIcons = authIconSpec
    val bgBrush = backgroundGradient
    val config = noNetworkPlaceholder
    val loadingStyle = splashAnimation
    val textFieldStyle = authScreenTheme
    val dialogStyle = updateBanner
    val listStyle = videoStyle
    val contentStyle = playerControls
    val headerStyle = sliderStyle
}
