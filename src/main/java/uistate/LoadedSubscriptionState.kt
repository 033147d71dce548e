package uistate

import bottomnav.BottomNavPage

/** The main screen's state once startup is done: the bottom navigation's pages. */
data class LoadedSubscriptionState(val pages: List<BottomNavPage>)
