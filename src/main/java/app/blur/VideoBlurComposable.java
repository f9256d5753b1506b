/*
 * Captures every argument of a blurred video player call, plus two flag words, so the call can be
 * repeated with the same inputs. Each invoke takes a composer, ignores the incoming integer, and
 * forwards the captured video URI, PlayerView, playback options, blur settings and eight callbacks
 * to com.bumptech.glide.d_2.g, together with recomputed flags. Nothing is stored between calls, so
 * repeated invocations are independent.
 */
package app.blur;

import Bf.a_2;
import Bf.k_2;
import Bf.n_2;

import L0.m_2;

import android.net.Uri;

import androidx.media3.ui.PlayerView;

import effects.BlurSettings;

import mf.D_2;

import player.PlaybackSource;

public final class VideoBlurComposable implements n_2 {
    public final Uri videoUri;
    public final PlayerView playerView;
    public final boolean autoplay;
    public final PlaybackSource source;
    public final long position;
    public final BlurSettings blurSettings;
    public final boolean muted;
    public final a_2 onPlay;

    public final a_2 onPause;

    public final k_2 onSeek;

    public final a_2 onStart;

    public final a_2 onStop;

    public final a_2 onFail;

    public final a_2 onComplete;

    public final a_2 onProgress;

    /**
     * Passed through L0.d_2.a0 with its lowest bit forced on before each forwarded call.
     */
    public final int changedFlags;

    public final int defaultFlags;

    public VideoBlurComposable(Uri videoUri, PlayerView playerView, boolean autoplay, PlaybackSource source, long position, BlurSettings blurSettings, boolean muted, a_2 onPlay, a_2 onPause, k_2 onSeek, a_2 onStart, a_2 onStop, a_2 onFail, a_2 onComplete, a_2 onProgress, int changedFlags, int defaultFlags) {
        this.videoUri = videoUri;
        this.playerView = playerView;
        this.autoplay = autoplay;
        this.source = source;
        this.position = position;
        this.blurSettings = blurSettings;
        this.muted = muted;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSeek = onSeek;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onFail = onFail;
        this.onComplete = onComplete;
        this.onProgress = onProgress;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        m_2 composer = (m_2) composerValue;
        ((Integer) changedValue).intValue();
        // Example: changedFlags 6 becomes 7 before a0; if bit 0 is already set, as with 7, the
        // value is unchanged.
        int updatedChangedFlags = L0.d_2.a0(this.changedFlags | 1);
        int updatedDefaultFlags = L0.d_2.a0(this.defaultFlags);
        com.bumptech.glide.d_2.g(this.videoUri, this.playerView, this.autoplay, this.source, this.position, this.blurSettings, this.muted, this.onPlay, this.onPause, this.onSeek, this.onStart, this.onStop, this.onFail, this.onComplete, this.onProgress, composer, updatedChangedFlags, updatedDefaultFlags);
        return D_2.a;
    }
}
