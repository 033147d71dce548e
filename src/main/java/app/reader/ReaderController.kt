/*
 * Keeps the chapter text in Compose state, so screens that read it recompose when a chapter opens.
 * openChapter takes only the first value the loader's flow emits for the book and chapter pair. An
 * IOException becomes a failure message stored in text.
 */
package app.reader

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.content.ChapterLoader
import kotlinx.coroutines.flow.first
import java.io.IOException

// The reader's state: the open chapter's text (null until one opens), or why it failed.
class ReaderController {
    var text by mutableStateOf<String?>(null)
        private set

    suspend fun openChapter(loader: ChapterLoader, bookId: String, chapterId: String) {
        text = try {
            loader(bookId to chapterId).first()
        } catch (e: IOException) {
            "載入失敗: ${e.message}"
        }
    }
}
