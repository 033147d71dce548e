/*
 * Checks for app updates. VersionViewModel compares the backend's latest version code with the
 * installed one, then either stores the release and raises the dialog flag or marks the app
 * current, and update opens the release address. FeatureFlags keeps backend flags in a state flow
 * and serves each with a default until loaded.
 */
package update

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.config.ConfigRepository
import errors.ErrorFormatter
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import message.Messages
import model.AppUpdate

/** The backend's feature flags, loaded once at start. */
class FeatureFlags(private val config: ConfigRepository) {
    /**
     * Empty until load runs, so every flag reads its default before then.
     */
    private val flags = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    suspend fun load() {
        flags.value = config.flags()
    }

    /**
     * Example: flag("x", false) emits false, then true once load stores x as true.
     */
    fun flag(name: String, default: Boolean): Flow<Boolean> = flags.map { it[name] ?: default }
}

interface UpdateChecker {
    /** [silent]: no message when the app is already the latest. */
    fun checkUpdate(silent: Boolean = false)
}

typealias UpdateViewModel = VersionViewModel

/** Compares the installed version with the backend's latest. */
class VersionViewModel(
    private val context: Context,
    private val config: ConfigRepository,
    val featureFlags: FeatureFlags,
) : ViewModel(), UpdateChecker {
    val versionDialogVisible = MutableStateFlow(false)

    /** False once the app is known to be the latest: the version row then opens the version info. */
    val canCheckUpdate = MutableStateFlow(true)
    val appUpdate = MutableStateFlow<AppUpdate?>(null)
    var checking by mutableStateOf(false)
        private set

    /**
     * Queried from the package manager on every read; nothing is cached.
     */
    private val installed get() = context.packageManager.getPackageInfo(context.packageName, 0)
    val installedVersionName: String get() = installed.versionName.orEmpty()

    override fun checkUpdate(silent: Boolean) {
        // Set before launching, so it is already true when checkUpdate returns; finally clears it
        // on every outcome.
        checking = true
        viewModelScope.launch {
            try {
                val latest = config.latestVersion()
                // Example: installed 120 and latest 121 shows the dialog, while equal codes count
                // as current.
                if (latest.versionCode > PackageInfoCompat.getLongVersionCode(installed)) {
                    appUpdate.value = latest
                    versionDialogVisible.value = true
                } else {
                    canCheckUpdate.value = false
                    if (!silent) Messages.show(context, "已是最新版本")
                }
            } catch (e: IOException) {
                // Only IOException gets this message; other exceptions propagate after finally
                // runs.
                Messages.show(context, "检查更新失败:" + ErrorFormatter.describe(e))
            } finally {
                checking = false
            }
        }
    }

    /** Installing is the device's part: this stand-in opens the package's address. */
    fun update(update: AppUpdate) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
