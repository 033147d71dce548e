/*
 * Draws the "my" page. AccountViewModel holds the page state in a MutableStateFlow that starts out
 * loading with no account. AccountLoadLambda fetches the account and always writes a finished
 * state: the account on success, or signed out after reporting an IOException. AccountNavPreview
 * starts a load keyed on the view model and passes the collected state to accountScreenLambda.
 * AccountScreenContent draws the header from that state and four navigation rows.
 */
package app.feature.share

import account.navigation.accountScreenLambda
import account.theme.LocalAccountScreenThemeData
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.ui.background
import app.data.account.AccountRepository
import app.feature.account.AccountScreenState
import app.navigation.AppNavigator
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import route.Destination
import theme.LocalThemeStyles

class AccountViewModel(val accountRepository: AccountRepository) : ViewModel() {
    /**
     * Starts with loading set and no account, so the header stays blank until the first load
     * writes a result.
     */
    val state = MutableStateFlow(AccountScreenState())
}

/** Loads the account into [viewModel]; a failed load goes to [onError] and leaves the page signed out. */
class AccountLoadLambda(
    private val viewModel: AccountViewModel,
    private val onError: (Throwable) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. The whole state is replaced, so loading is always false
     * afterwards, and only IOException is turned into the signed-out state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.value = try {
            AccountScreenState(loading = false, account = viewModel.accountRepository.account())
        } catch (e: IOException) {
            // onError runs before the state is written, so the error is reported while the page
            // still shows loading.
            onError(e)
            AccountScreenState(loading = false)
        }
    }
}

/** The "my" page: loads the account on entry and shows it through [accountScreenLambda]. */
@Composable
fun AccountNavPreview() {
    val viewModel: AccountViewModel = koinViewModel()
    val context = LocalContext.current
    // Keyed on the view model, the load reruns only when a different view model instance arrives.
    @Suppress("CAST_NEVER_SUCCEEDS")
    LaunchedEffect(viewModel, block = ContextViewModelLoader(viewModel, context, null) as suspend CoroutineScope.() -> Unit)
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
    // recomposes on each new state.
    accountScreenLambda(viewModel.state.collectAsStateWithLifecycle().value)
}

@Composable
fun AccountScreenContent(state: AccountScreenState) {
    val theme = LocalAccountScreenThemeData.current
    val navigator: AppNavigator = koinInject()
    // Copied into a local so the null check below smart-casts it.
    val account = state.account
    Column(Modifier.fillMaxSize().background(LocalThemeStyles.current.screenBackground).statusBarsPadding()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(theme.userIcon), null, Modifier.size(64.dp))
            Column(Modifier.padding(start = 12.dp)) {
                // Three cases: an account shows name and uid; a finished load without one shows
                // the sign-in prompt; a load still running shows nothing.
                if (account != null) {
                    Text(account.name, color = theme.titleColor)
                    Text("ID: ${account.uid}")
                } else if (!state.loading) {
                    // Signed out: the account is recovered by scanning its ID card.
                    Text("未登入", color = theme.titleColor)
                    Text(
                        "掃描身分卡找回帳號",
                        Modifier.padding(top = 8.dp).then(theme.signBackground)
                            .clickable { navigator.navigate(Destination.Scan) }.padding(8.dp),
                        style = theme.signInStyleText,
                    )
                }
            }
        }
        // History and favorites share the MyVideos route and differ only in its string argument.
        AccountEntry(theme.historyIcon, "觀看紀錄") { navigator.navigate(Destination.MyVideos("history")) }
        AccountEntry(theme.collectIcon, "我的收藏") { navigator.navigate(Destination.MyVideos("favorites")) }
        AccountEntry(theme.shareIcon, "分享好友") { navigator.navigate(Destination.Share) }
        AccountEntry(theme.settingIcon, "系統設置") { navigator.navigate(Destination.Settings) }
    }
}

@Composable
private fun AccountEntry(icon: Int, text: String, onClick: () -> Unit) {
    // The padding comes after clickable, so the padded area is also touchable.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(icon), null, Modifier.size(24.dp))
        Text(text, Modifier.padding(start = 12.dp))
    }
}
