/*
 * Builds the settings screen. SettingScreenPreview gets the DepositStateHolder, works out sign-in
 * from the session token, and passes the body and a remembered SettingScreenState to
 * settingScreenLambda. SettingScreenScaffold draws the body in a themed box and, when enabled,
 * shows the dialog that holder.state selects; closing either dialog clears that state. The
 * referral dialog shows an existing code or checks and saves a new one. SettingMenuItem and
 * VersionRowAction make up the menu rows, and VersionInfoScreen shows the installed version.
 */
package app.feature.share

import account.navigation.settingScreenLambda
import account.theme.LocalSettingScreenThemeData
import account.theme.SettingScreenThemeData
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.core.state.SettingScreenState
import app.core.ui.background
import app.data.account.Account
import app.data.account.AccountRepository
import app.navigation.AppNavigator
import app.style.AccountTopBar
import core.TitleBar
import errors.ErrorFormatter
import java.io.IOException
import kotlinx.coroutines.launch
import message.Messages
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ui.idcard.UiProviderImpl
import update.VersionViewModel

/** The settings screen with its state; the watch history row is for a signed-in user. */
@Composable
fun SettingScreenPreview() {
    val holder: DepositStateHolder = koinViewModel()
    val context = LocalContext.current
    // Recomputed on each token emission; a null token means signed out.
    val signedIn = holder.sessionStore.token.collectAsStateWithLifecycle().value != null
    val body: @Composable (BoxScope) -> Unit = { SettingScreenContent(holder, signedIn, context)(it) }
    // The compiler makes every composable lambda a ComposableLambda.
    settingScreenLambda(!holder.isPreview, body as ComposableLambda)(remember { SettingScreenState() })
}

/** Lays [content] out in a full-screen box; when [enabled] it also shows the dialog the state selects. */
@Composable
fun SettingScreenScaffold(enabled: Boolean, content: ComposableLambda) {
    // The cast assumes the local holds a SettingScreenThemeData.
    val theme = LocalSettingScreenThemeData.current as SettingScreenThemeData
    // The background is applied only when the theme supplies one.
    Box(theme.background?.let { Modifier.fillMaxSize().background(it) } ?: Modifier.fillMaxSize()) {
        // The ComposableLambda is called directly with the current composer and a change mask of
        // 0.
        content.invoke(this, currentComposer, 0)
    }
    // Under the same owner this resolves the same holder as the preview, so a value written to its
    // state opens the dialog here.
    if (enabled) SettingDialogs(koinViewModel())
}

@Composable
private fun SettingDialogs(holder: DepositStateHolder) {
    // Clearing the state closes whichever dialog is open, since nothing else selects one.
    val close = { holder.state.value = null }
    // Any other value, including null, shows no dialog.
    when (val selected = holder.state.value) {
        is Account -> UiProviderImpl().ProvideIdCardDialog(selected.uid, selected.credential, close)
        is String -> ReferralDialog(holder, selected, close)
    }
}

/** Shows the referral [code]; with none yet, lets the user enter one and stores it. */
@Composable
private fun ReferralDialog(holder: DepositStateHolder, code: String, close: () -> Unit) {
    val accounts: AccountRepository = koinInject()
    val context = LocalContext.current
    // Trimmed on every edit, so leading or trailing spaces never reach the check or the save.
    var input by remember { mutableStateOf("") }
    @Suppress("UNCHECKED_CAST")
    val valid = code.isNotEmpty() || (holder.validation.value as (String) -> Boolean)(input)
    AlertDialog(
        onDismissRequest = close,
        title = { Text("推荐码") },
        text = { if (code.isEmpty()) TextField(input, { input = it.trim() }, label = { Text("输入推荐码") }) else Text(code) },
        confirmButton = {
            TextButton(enabled = valid, onClick = {
                if (code.isNotEmpty()) close() else holder.viewModelScope.launch {
                    try {
                        accounts.saveReferralCode(input)
                        close()
                    } catch (e: IOException) {
                        Messages.show(context, "推荐码保存失败:" + ErrorFormatter.describe(e))
                    }
                }
            }) { Text("确定") }
        },
        dismissButton = { TextButton(close) { Text("取消") } },
    )
}

/** A settings row; [state] says whether it can be clicked, [endTxtContent] gives its trailing text. */
@Composable
fun SettingMenuItem(
    text: String,
    onClick: () -> Unit,
    state: () -> Any? = { true },
    endTxtContent: () -> Any? = { null },
    endContent: @Composable () -> Unit = {},
) {
    // The row is clickable only when state() returns exactly true; false, null or any other value
    // disables it.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = state() == true, onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f))
        // Trailing text appears only for a non-null value, shown through toString.
        endTxtContent()?.let { Text(it.toString()) }
        endContent()
    }
}

/** The version row: kind 0 enables it unless a check runs, kind 1 is the installed version. */
class VersionRowAction(private val viewModel: VersionViewModel, private val kind: Int) : () -> Any? {
    /**
     * Kind 0 is false while a check runs, which disables the row; kind 1 gives "v2.0" for an
     * installed name of "2.0"; any other kind throws when invoked.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> !viewModel.checking
        1 -> "v" + viewModel.installedVersionName
        else -> error("VersionRowAction kind $kind")
    }
}

@Composable
fun VersionInfoScreen() {
    val navigator: AppNavigator = koinInject()
    val viewModel: VersionViewModel = koinViewModel()
    AccountTopBar {
        Column {
            TitleBar("版本信息", Modifier.statusBarsPadding().fillMaxWidth(), onBackClick = navigator::navigateUp)
            Text("当前版本号 v${viewModel.installedVersionName}", Modifier.padding(16.dp))
        }
    }
}

/**
 * The holder is accepted but not read; only a chevron is drawn.
 */
class VersionEndContent(val state: DepositStateHolder) {
    @Composable
    operator fun invoke() {
        Text("›", Modifier.padding(start = 8.dp))
    }
}
