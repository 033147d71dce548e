/*
 * Supplies the settings' derived values and actions. DepositStateInitializer computes each lazy
 * value of the holder by its kind number: the debuggable flag, the sign-in check, the referral
 * code flow and the code check. The two extension properties expose the holder's mapped flows
 * under typed names. SettingClickAction dispatches each settings click by kind, and opening the ID
 * card writes the account into holder.state, the same slot that picks the open dialog. clearCache
 * deletes the cache contents off the main thread and then reports it.
 */
package app.feature.share

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import app.data.account.AccountRepository
import app.ui.screen.ContextAction
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import message.Messages
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import route.Destination

// DepositStateHolder.state holds the settings dialog that is open: an Account (its ID card), a
// String (the referral code dialog) or null.

/** The holder's lazy values: 5 ready (a debuggable build), 6 signed in, 7 the referral, 8 the code check. */
class DepositStateInitializer(private val holder: DepositStateHolder, private val kind: Int) : () -> Any?, KoinComponent {
    override fun invoke(): Any? = when (kind) {
        // Infix and binds tighter than !=, so this tests whether the debuggable bit is set.
        5 -> get<Context>().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // The token is read once when this value is computed and is not followed afterwards.
        6 -> holder.sessionStore.token.value != null
        // Fetched again each time the open dialog closes, so a saved code shows at once.
        7 -> snapshotFlow { holder.state.value }.filter { it == null }
            .map { try { get<AccountRepository>().referral() } catch (e: IOException) { null } }
            .stateIn(holder.viewModelScope, SharingStarted.Eagerly, null)
        // For example "ab12" passes, "abc" is too short and "ab-12" fails on the hyphen;
        // isLetterOrDigit also accepts non-ASCII letters.
        8 -> { code: String -> code.length in 4..16 && code.all(Char::isLetterOrDigit) }
        else -> error("DepositStateInitializer kind $kind")
    }
}

/**
 * The cast is unchecked, so a wrong element type only fails when a value is used.
 */
@Suppress("UNCHECKED_CAST")
val DepositStateHolder.referralEnabled: Flow<Boolean> get() = firstMapped as Flow<Boolean>

@Suppress("UNCHECKED_CAST")
val DepositStateHolder.referralCode: Flow<String> get() = secondMapped as Flow<String>

/** Settings clicks: 1 back, 2 the ID card of the signed-in account, 3 the scan, 4 watch history. */
class SettingClickAction(private val state: DepositStateHolder, private val kind: Int) : () -> Unit, KoinComponent {
    override fun invoke() {
        when (kind) {
            1 -> state.navigator.navigateUp()
            // No account shows the signed-out message and leaves the state unchanged; an account
            // opens its ID card dialog; an IOException goes to ContextAction.
            2 -> state.viewModelScope.launch {
                val context = get<Context>()
                try {
                    state.state.value = get<AccountRepository>().account() ?: return@launch Messages.show(context, "未登入")
                } catch (e: IOException) {
                    ContextAction(context, 14)(e)
                }
            }
            3 -> state.navigator.navigate(Destination.Scan)
            4 -> state.navigator.navigate(Destination.MyVideos("history"))
        }
    }
}

/** Empties the app's cache directory. */
fun clearCache(state: DepositStateHolder, context: Context) {
    // Files are deleted on the IO dispatcher; the message follows on the main thread, even when
    // listFiles returns null and nothing is deleted.
    state.viewModelScope.launch {
        withContext(Dispatchers.IO) { context.cacheDir.listFiles()?.forEach { it.deleteRecursively() } }
        Messages.show(context, "缓存已清除")
    }
}

