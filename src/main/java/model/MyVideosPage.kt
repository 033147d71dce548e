/*
 * Names pages and content tabs as singleton objects, each with its display title.
 */
package model

/**
 * A page of the "my videos" screen and the content types it lists: one sealed type, so that a
 * view model's page can be compared with [WatchHistory] and a tab with [LongVideo].
 */
sealed class MyVideosPage(val title: String) {
    object WatchHistory : MyVideosPage("觀看紀錄")
    object Favorites : MyVideosPage("我的收藏")
    object LongVideo : MyVideosPage("長視頻")
    object ShortVideo : MyVideosPage("短視頻")
    object Manga : MyVideosPage("漫畫")
    object Novel : MyVideosPage("小說")
}

/**
 * ContentType is only another name for the same hierarchy.
 */
typealias ContentType = MyVideosPage
