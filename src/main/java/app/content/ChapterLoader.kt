/*
 * Wraps the repository call in a cold flow. Nothing is fetched until the flow is collected, each
 * collection fetches again, and a backend failure surfaces as the flow's exception.
 */
package app.content

import app.data.chapter.ChapterRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Loads the text of a chapter, given as (book id, chapter id), from the backend.
class ChapterLoader(private val repository: ChapterRepository) : (Pair<String, String>) -> Flow<String> {
    override fun invoke(ids: Pair<String, String>): Flow<String> = flow { emit(repository.chapterText(ids.first, ids.second)) }
}
