/*
 * Starts the app. The Application starts Koin with the Android context, the backend URL property
 * and every feature module, and it supplies CameraX with the Camera2 configuration. Android runs
 * the Application's onCreate before any activity's, so Koin is ready by the time MainActivity
 * resolves its StartupViewModel. On a fresh launch MainActivity runs the startup coroutine once in
 * its lifecycle scope. On every creation it sets the Compose content inside the theme provider.
 */
package app

import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.data.dataModule
import app.feature.account.accountModule
import app.feature.game.depositModule
import app.feature.scan.scanModule
import app.feature.share.shareModule
import app.feature.videos.videosModule
import app.startup.StartupCoroutine
import app.startup.StartupViewModel
import app.theme.AppThemeProvider
import app.ui.screen.MainScreen
import app.ui.screen.mainModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.startKoin
import pda.video.player.app.R

class App : Application(), CameraXConfig.Provider {
    override fun onCreate() {
        super.onCreate()
        // Must finish before anything asks Koin for a dependency. The dataModule's Backend reads
        // the "backend_url" property set here.
        startKoin {
            androidContext(this@App)
            // The backend's base URL: the system property backend.url, else the resource.
            properties(mapOf("backend_url" to (System.getProperty("backend.url") ?: getString(R.string.backend_url))))
            modules(dataModule, mainModule, accountModule, scanModule, videosModule, depositModule, shareModule)
        }
    }

    /**
     * As a CameraXConfig.Provider, the Application lets CameraX build itself lazily with the
     * Camera2 implementation.
     */
    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()
}

@Suppress("UNCHECKED_CAST")
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null when the activity is recreated, after a rotation for
        // example, so the startup work runs only on a fresh creation and is not repeated.
        if (savedInstanceState == null) {
            val startup: StartupViewModel by viewModel()
            // The view model is resolved lazily here. StartupCoroutine is passed to launch as its
            // suspend block through an unchecked cast, which is why the class carries the
            // suppression. lifecycleScope cancels the work when the activity is destroyed.
            lifecycleScope.launch(block = StartupCoroutine(startup, this, null) as suspend CoroutineScope.() -> Unit)
        }
        // Runs on every creation, recreation included, so the UI is always rebuilt.
        setContent { AppThemeProvider { MainScreen(Modifier) } }
    }
}
