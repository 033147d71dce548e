/*
 * Wraps a composable content lambda in one CompositionLocalProvider that supplies style and theme
 * objects for search, CMS, account, comic, novel, share and other screens, plus a message state
 * and a navigation state. The class is itself a composable function type, so an instance can be
 * passed or called wherever a `@Composable () -> Unit` is expected. Its two constructor values
 * each feed one entry: darkTheme goes into LocalDarkMode and textColor into the selected text of
 * the button group style. The other entries come from AppTheme, app.style constants, MaterialTheme
 * typography, fixed resource ids and the enclosing LocalButtonStyles.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.core.ui.AuthBackground
import app.core.ui.BorderSpec
import app.core.ui.ButtonStyle
import app.core.ui.DarkMode
import app.core.ui.DefaultTagTextStyle
import app.core.ui.LocalButtonStyles
import app.core.ui.LocalDarkMode
import app.core.ui.LocalLoadingStyle
import app.core.ui.solidBackground
import app.editor.LocalTextFieldState
import app.editor.LocalTextFieldStyle
import app.editor.TextFieldState
import app.style.AccentColor
import app.style.BodyTextColor
import app.style.ButtonGroupStyle
import app.style.DefaultButtonGroupStyle
import app.style.HintTextColor
import app.style.LocalButtonGroupStyle
import app.style.LocalDialogStyle
import app.style.LocalHeaderStyle
import app.style.LocalMessageState
import app.style.LocalNavigationState
import app.style.LocalSectionHeaderStyle
import app.style.LocalThemeMode
import app.style.MessageState
import app.style.NavigationState
import app.style.PrimaryColor
import app.style.PrimaryGradientColors
import app.style.ScreenBackgroundColor
import app.style.SecondaryGradientColors
import app.style.SectionHeaderStyle
import app.style.TabStyleKey
import app.style.TagTextColor
import app.style.isDarkTheme
import app.search.LocalSearchScreenThemeData
import app.search.SearchScreenThemeData
import app.cms.CmsHeaderType
import app.cms.CmsScreenThemeData
import app.cms.LocalCmsScreenThemeData
import app.list.LocalListStyle
import app.content.LocalContentStyle
import app.announcement.AnnouncementStyle
import app.announcement.LocalAnnouncementStyle
import app.comic.ComicCoverStyle
import app.comic.DefaultComicScreenThemeData
import app.comic.LocalComicCoverStyle
import app.comic.LocalComicScreenThemeData
import app.novel.DefaultNovelScreenThemeData
import app.novel.LocalNovelCoverStyle
import app.novel.LocalNovelScreenThemeData
import app.novel.NovelCoverStyle
import account.theme.BusinessCoopScreenThemeData
import account.theme.DefaultAccountScreenThemeData
import account.theme.LocalAccountScreenThemeData
import account.theme.LocalAuthIcons
import account.theme.LocalBusinessCoopScreenThemeData
import account.theme.LocalShareScreenThemeData
import account.theme.ShareScreenThemeData
import ui.config.LocalConfig

import pda.video.player.app.R

/**
 * Holds only what varies per caller. darkTheme is read in just one place, wrapped in DarkMode.
 * textColor is read only by the button group's selectTextStyle brush, so other text colors built
 * here, such as the white sign-in text or the title colors, do not follow it. content is stored
 * unchanged and run once per invocation after the provider is set up. The class implements the
 * function type, so callers run it with `instance()` inside a composition. It cannot run outside
 * one, because invoke reads composition locals and calls remember.
 */
internal class AppThemeContent(
    private val darkTheme: Boolean,
    private val textColor: Color,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    /**
     * Provides the app-wide styles and themes for this screen tree, then runs content inside them.
     * All values but the message and navigation states are rebuilt each time this runs, because
     * they read MaterialTheme and other composition locals that can change between compositions.
     */
    @Composable
    override fun invoke() {
        // Every value in this list is built before any of them is provided, so each `.current`
        // read here (LocalButtonStyles, LocalThemeMode, LocalDensity) gets the value from the
        // enclosing composition, not one supplied further down this same list. That is why the
        // density entry can read LocalDensity.current without looping on itself. It keeps the
        // screen's pixel density but fixes fontScale at 1f, so sp sizes below ignore the system
        // font-size setting. For example, at density 3.0, 14.sp always draws as 42px. Each
        // `.copy(...)` on a Default*ThemeData object changes only the named fields and keeps the
        // defaults for the rest. MessageState() and NavigationState() are remembered, so they are
        // kept across recompositions.
        CompositionLocalProvider(
            LocalDarkMode.provides(DarkMode(darkTheme)),
            TabStyleKey.provides(AppTheme.textStyles),
            LocalSearchScreenThemeData.provides(
                SearchScreenThemeData(
                    bodyStyle = MaterialTheme.typography.body1.copy(color = BodyTextColor),
                    hintStyle = TextStyle(color = HintTextColor),
                    cursorBrush = SolidColor(PrimaryColor),
                    selectionBackgroundColor = AccentColor,
                    roundedCornerShape = RoundedCornerShape(99.dp),
                    tabStyles = LocalButtonStyles.current.primary,
                ),
            ),
            LocalHeaderStyle.provides(AppTheme.headerStyle),
            LocalTextFieldState.provides(
                TextFieldState(
                    if (isDarkTheme(LocalThemeMode.current)) {
                        // The text field border follows LocalThemeMode as seen from the
                        // enclosing composition, not the darkTheme argument of this class, so the
                        // two are set independently. A dark mode here gives a white border.
                        solidBackground(Color.White)
                    } else {
                        // Any mode that isDarkTheme does not treat as dark, including every
                        // non-dark value LocalThemeMode can hold, gets the black border.
                        solidBackground(Color.Black)
                    },
                    0,
                ),
            ),
            LocalTextFieldStyle.provides(AppTheme.textFieldStyle),
            LocalDialogStyle.provides(AppTheme.dialogStyle),
            LocalConfig.provides(AppTheme.config),
            LocalCmsScreenThemeData.provides(
                CmsScreenThemeData(
                    logoImage = R.drawable.ic_kuai_cms_logo,
                    filterIcon = R.drawable.ic_filter,
                    searchIcon = R.drawable.ic_search,
                    selectBackgroundColor = AccentColor,
                    filterButtonBgColor = SolidColor(PrimaryColor),
                    searchIconBgColor = Color.White,
                    iconShape = CmsHeaderType.Type2,
                    contentPadding = PaddingValues(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                    filterStyle = LocalButtonStyles.current.primary,
                    searchStyle = LocalButtonStyles.current.secondary,
                ),
            ),
            LocalAuthIcons.provides(AppTheme.authIcons),
            LocalSectionHeaderStyle.provides(
                SectionHeaderStyle(R.drawable.ic_section, null, null),
            ),
            LocalDensity.provides(Density(LocalDensity.current.density, 1f)),
            LocalListStyle.provides(AppTheme.listStyle),
            LocalAccountScreenThemeData.provides(
                DefaultAccountScreenThemeData.copy(
                    settingIcon = R.drawable.ic_setting,
                    userIcon = R.drawable.img_account_logo_86,
                    likeIcon = R.drawable.img_account_like,
                    historyIcon = R.drawable.img_account_history,
                    collectIcon = R.drawable.img_account_favorite,
                    shareIcon = R.drawable.img_account_share,
                    appCenterIcon = R.drawable.img_account_app_center,
                    businessCoopIcon = R.drawable.img_account_business_coop,
                    titleColor = Color.White,
                    signInButtonStyle = LocalButtonStyles.current.primary,
                    signInStyleText = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W700,
                    ),
                    signInExpiredStyle = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W700,
                    ),
                    signBackground = Modifier
                        .clip(shape = RoundedCornerShape(10.dp))
                        .background(
                            color = PrimaryColor,
                            shape = RoundedCornerShape(10.dp),
                        ),
                ),
            ),
            LocalLoadingStyle.provides(AppTheme.loadingStyle),
            LocalBusinessCoopScreenThemeData.provides(
                BusinessCoopScreenThemeData(
                    background = AuthBackground(SolidColor(PrimaryColor), RoundedCornerShape(10.dp)),
                    buttonText = "開始聯繫",
                    buttonStyle = LocalButtonStyles.current.primary.copy(shape = RoundedCornerShape(100.dp)),
                ),
            ),
            LocalButtonGroupStyle.provides(
                ButtonGroupStyle(
                    backgroundColor = Color(0xFF161616),
                    selectTextStyle = TextStyle(
                        brush = SolidColor(textColor),
                        fontSize = 10.sp,
                    ),
                    textStyle = TextStyle(
                        brush = SolidColor(Color(0xFFAAAAAA)),
                        fontSize = 10.sp,
                    ),
                    unSelectBorderColor = DefaultButtonGroupStyle.unSelectBorderColor,
                    selectBorderColor = DefaultButtonGroupStyle.selectBorderColor,
                ),
            ),
            LocalAnnouncementStyle.provides(AnnouncementStyle(R.drawable.img_announcement_header, 3.08f)),
            LocalComicCoverStyle.provides(
                ComicCoverStyle(
                    titleStyle = MaterialTheme.typography.body1,
                    shape = RoundedCornerShape(10.dp),
                ),
            ),
            LocalComicScreenThemeData.provides(
                DefaultComicScreenThemeData.copy(
                    backgroundColor = ScreenBackgroundColor,
                    secondaryTitleColor = Color.White,
                    bgBrush = AppTheme.bgBrush,
                    tagBStyleSelect = ButtonStyle(
                        boxStyle = DefaultTagTextStyle.copy(color = Color.White),
                        backgroundShape = AuthBackground(SolidColor(Color.Transparent), RoundedCornerShape(5.dp)),
                        borderSpec = BorderSpec(
                            borderWidth = 1.dp,
                            borderBrush = SolidColor(AccentColor),
                            roundedCornerShape = RoundedCornerShape(5.dp),
                        ),
                    ),
                    tagBStyleSingle = ButtonStyle(
                        boxStyle = DefaultTagTextStyle.copy(color = TagTextColor),
                        backgroundShape = AuthBackground(SolidColor(Color.Transparent), RoundedCornerShape(5.dp)),
                        borderSpec = BorderSpec(
                            borderWidth = 1.dp,
                            borderBrush = SolidColor(TagTextColor),
                            roundedCornerShape = RoundedCornerShape(5.dp),
                        ),
                    ),
                ),
            ),
            LocalNovelCoverStyle.provides(
                NovelCoverStyle(
                    titleStyle = MaterialTheme.typography.body1,
                    shape = RoundedCornerShape(10.dp),
                ),
            ),
            LocalNovelScreenThemeData.provides(
                DefaultNovelScreenThemeData.copy(
                    backgroundColor = ScreenBackgroundColor,
                    secondaryTitleColor = Color.White,
                    bgBrush = AppTheme.bgBrush,
                    tagBStyleSelect = ButtonStyle(
                        boxStyle = DefaultTagTextStyle.copy(color = Color.White),
                        backgroundShape = AuthBackground(SolidColor(Color.Transparent), RoundedCornerShape(5.dp)),
                        borderSpec = BorderSpec(
                            borderWidth = 1.dp,
                            borderBrush = SolidColor(AccentColor),
                            roundedCornerShape = RoundedCornerShape(5.dp),
                        ),
                    ),
                    tagBStyleSingle = ButtonStyle(
                        boxStyle = DefaultTagTextStyle.copy(color = TagTextColor),
                        backgroundShape = AuthBackground(SolidColor(Color.Transparent), RoundedCornerShape(5.dp)),
                        borderSpec = BorderSpec(
                            borderWidth = 1.dp,
                            borderBrush = SolidColor(TagTextColor),
                            roundedCornerShape = RoundedCornerShape(5.dp),
                        ),
                    ),
                ),
            ),
            LocalContentStyle.provides(AppTheme.contentStyle),
            LocalShareScreenThemeData.provides(
                ShareScreenThemeData(
                    bagShow = AuthBackground(Brush.verticalGradient(PrimaryGradientColors)),
                    selectBagShow = AuthBackground(Brush.verticalGradient(PrimaryGradientColors)),
                    closeBagShow = AuthBackground(Brush.verticalGradient(SecondaryGradientColors)),
                    coinColor = Color(0xFFFC413E),
                    cententBg = R.drawable.img_share_centent,
                    cententHeaderBg = R.drawable.img_share_content_bg,
                    cententHeaderIcon = R.drawable.ic_share_app,
                    addIcon = R.drawable.gif_share_preview,
                    shareIcon = R.drawable.ic_share_text_watch,
                ),
            ),
            LocalMessageState.provides(remember { MessageState() }),
            LocalNavigationState.provides(remember { NavigationState() })
        ) {
            // content runs inside the provider block, so only composables called from here see the
            // values supplied above. Code that sits beside this instance, rather than inside
            // content, still reads the enclosing values. The remembered MessageState and
            // NavigationState are kept at this invoke's place in the composition tree. content
            // therefore gets the same two objects across recompositions for as long as this
            // instance stays in the tree. If it leaves the composition and later comes back,
            // remember runs again, and content gets fresh objects with none of the earlier state.
            content()
        }
    }
}
