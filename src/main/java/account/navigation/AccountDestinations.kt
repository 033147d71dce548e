/*
 * Registers three navigation routes: "account" and "settings" take their content from shared
 * composable values, and "version-info" shows VersionInfoScreen.
 */
package account.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.share.VersionInfoScreen

/** The "my" page, the settings screen and the version info page. */
fun NavGraphBuilder.accountDestinations() {
    composable("account", content = contentLambda)
    composable("settings", content = settingTopBarLambda)
    composable("version-info") { VersionInfoScreen() }
}
