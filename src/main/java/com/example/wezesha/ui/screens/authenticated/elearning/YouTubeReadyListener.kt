/*
 * Waits for the embedded YouTube player to become ready, then loads the given video and marks
 * playback as started. The caller passes in shared holders that this listener fills.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.runtime.MutableState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import kotlin.jvm.internal.Ref

class YouTubeReadyListener(
    private val youTubePlayerRef: Array<YouTubePlayer?>,
    private val videoId: String,
    private val isPlaying: Ref.ObjectRef<MutableState<Boolean>>
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // Stores the player in slot 0 of the shared array so that code holding the same array can
        // control it once the player is ready.
        youTubePlayerRef[0] = youTubePlayer
        // Loads the video and starts it from the beginning, at 0 seconds.
        youTubePlayer.loadVideo(videoId, 0f)
        // element is read when the player becomes ready, so it uses whichever state the caller has
        // placed in the Ref by then.
        isPlaying.element.value = true
    }
}
