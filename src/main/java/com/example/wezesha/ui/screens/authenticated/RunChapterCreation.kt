/*
 * Passes the chapter request straight to the view model's createChapter method, adding no checks
 * or handling of its own.
 */
package com.example.wezesha.ui.screens.authenticated

import com.example.wezesha.models.ChapterRequest
import com.example.wezesha.viewmodel.ChaptersViewModel

internal fun runChapterCreation(
    chaptersViewModel: ChaptersViewModel,
    chapterRequest: ChapterRequest
) {
    chaptersViewModel.createChapter(chapterRequest)
}
