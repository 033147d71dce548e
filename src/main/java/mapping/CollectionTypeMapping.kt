package mapping

import app.data.book.CollectionType
import model.MyVideosPage

// The watch history lists what was watched; every other page lists favourites.
fun toCollectionType(page: MyVideosPage): CollectionType =
    if (page == MyVideosPage.WatchHistory) CollectionType.Watched else CollectionType.Favorited
