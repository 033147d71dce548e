/*
 * Supplies a composable video screen that takes scaffold padding and passes a system UI controller
 * and the context to the screen content.
 */
package app.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import callbacks.IndexedCallback
import systemui.SystemUiControllerHost

val VideoScreenLambda: @Composable (PaddingValues) -> Unit = { innerPadding ->
    SystemUiControllerHost(null) { systemUiController ->
        val context = LocalContext.current
        VideoScreenContent(Modifier.padding(innerPadding), IndexedCallback(15, systemUiController, context))
    }
}
