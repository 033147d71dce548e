/*
 * Builds the share page, a lazy list that shows the user's invitation code, invite count, coins
 * and share link, with buttons that copy the link or pass it on for sharing. shareContent first
 * refreshes the view model. It then collects three streams for as long as it stays composed:
 * one-shot messages, links to share, and the view model's state, which it mirrors into a local
 * state holder. On each recomposition it wraps the current info, the context and the two flows
 * into a ShareScreenState, and the list items and actions read everything through that one object.
 */
package app.feature.share

import account.theme.LocalShareScreenThemeData
import account.theme.ShareScreenThemeData
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.core.ui.BackgroundStyle
import app.core.ui.background
import data.ShareInfo
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import shared.EventCollector
import shared.StateCollector

fun NavGraphBuilder.shareDestinations() {
    // The share route hosts a classic Android view that fills the screen. Inside the factory
    // lambda, `it` is the Context that AndroidView passes in, not the back stack entry.
    composable("share") { AndroidView({ ShareContentView(it, null, 0) }, Modifier.fillMaxSize()) }
}

/**
 * Koin resolves ShareViewModel's constructor arguments from its registered definitions.
 */
val shareModule = module { viewModelOf(::ShareViewModel) }

/** The share page: refreshes the view model and lists its share info with the share actions. */
@Composable
fun shareContent() {
    val viewModel: ShareViewModel = koinViewModel()
    val context = LocalContext.current
    // Starts as null, so the info-dependent items compose nothing until the first state arrives.
    val info = remember { mutableStateOf<Any?>(null) }
    // One buffer slot lets tryEmit from a click handler succeed while the collector is still
    // handling the previous value. If the slot is already full, tryEmit returns false and the
    // value is lost.
    val messages = remember { MutableSharedFlow<Any?>(extraBufferCapacity = 1) }
    val shares = remember { MutableSharedFlow<Any?>(extraBufferCapacity = 1) }
    // Keyed on the view model, so this block restarts only if a different view model is injected.
    // The refresh is awaited before any collector starts. The two launches run as children
    // alongside the final collect, which suspends for as long as the effect lives.
    LaunchedEffect(viewModel) {
        (ViewModelRefreshCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)()
        launch { messages.collect(EventCollector(context)) }
        launch { shares.collect(ShareCollector(context)) }
        // StateCollector copies each state value into info, and that triggers a recomposition.
        viewModel.state.collect(StateCollector(info))
    }
    // The state must be a ShareInfo or null, because any other value fails this cast.
    val state = ShareScreenState(info.value as ShareInfo?, context, messages, shares)
    LazyColumn(Modifier.fillMaxSize(), content = LazyColumnBuilder(state))
}

/** Loads the share info into the view model's state; a failure leaves the state as it is. */
@Suppress("UNUSED_PARAMETER")
class ShareRefreshLambda(private val viewModel: ShareViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Only an IOException is caught. Any other exception from the repository propagates to the
     * caller, and the scope argument is never read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.mutableState.value = viewModel.repository.shareInfo()
        } catch (_: IOException) {
        }
    }
}

/**
 * This is a snapshot for one composition pass: list items read info from it, and actions emit into
 * its flows.
 */
class ShareScreenState(
    val info: ShareInfo?,
    val context: Context,
    val messages: MutableSharedFlow<Any?>,
    val shares: MutableSharedFlow<Any?>,
)

/** Kind 0 copies the share link to the clipboard, kind 1 sends it with the share sheet. */
class ShareStateAction(val state: ShareScreenState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // With no info or no link the action returns at once, so a click before loading does
        // nothing.
        val link = state.info?.link ?: return
        when (kind) {
            0 -> {
                // The clipboard write happens on the caller's thread before the confirmation text
                // goes to messages, which shareContent hands to EventCollector.
                state.context.getSystemService(ClipboardManager::class.java)!!
                    .setPrimaryClip(ClipData.newPlainText("share", link))
                state.messages.tryEmit("已複製分享連結")
            }
            // The link goes to shares, which ShareCollector receives in shareContent. Any kind
            // other than 0 or 1 is ignored.
            1 -> state.shares.tryEmit(link)
        }
    }
}

object ShareListItems {
    /**
     * This heading needs no state, so one shared lambda serves every composition.
     */
    val staticItem: @Composable LazyItemScope.() -> Unit = {
        Text("邀請好友", Modifier.fillMaxWidth().padding(16.dp), color = Color.White)
    }
}

/** The invitation figures and the share / copy buttons. */
class ShareActionsItem(private val share: ShareStateAction, private val copy: ShareStateAction) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The theme local must hold a ShareScreenThemeData, otherwise the cast throws. The info is
        // read through copy's state.
        val theme = LocalShareScreenThemeData.current as ShareScreenThemeData
        val info = copy.state.info ?: return
        Column(Modifier.fillMaxWidth().padding(16.dp), Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
            Text("邀請碼：${info.code}", color = Color.White)
            Text("已邀請 ${info.invited} 人，獲得 ${info.coins} 金幣", color = theme.coinColor)
            // The icon and the two buttons sit in one row, 12dp apart, centred vertically.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(theme.shareIcon), null)
                ShareButton("分享", theme.selectBagShow, share)
                ShareButton("複製連結", theme.closeBagShow, copy)
            }
        }
    }
}

class ShareFooterItem(private val copy: ShareStateAction) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // With no link the footer composes nothing. Clicking the text runs the same copy action as
        // the button.
        val link = copy.state.info?.link ?: return
        // clickable comes before padding, so the padded area responds to clicks too.
        Text("分享連結：$link", Modifier.fillMaxWidth().clickable(onClick = copy).padding(16.dp), color = Color.White)
    }
}

/**
 * Text drawn as a button: first the background, then the click area, then the inner padding, so
 * the whole coloured area is clickable.
 */
@Composable
private fun ShareButton(text: String, style: BackgroundStyle, onClick: () -> Unit) {
    Text(
        text,
        Modifier.background(style).clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 10.dp),
        color = Color.White,
    )
}
