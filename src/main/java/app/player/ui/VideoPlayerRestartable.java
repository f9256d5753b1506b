/*
 * A Compose restart callback that stores every argument of AppUtils.VideoPlayer and replays them,
 * with the composer it is given, each time it is invoked. The fields keep the values from the
 * first call unchanged, so a rerun draws the same uri, modifier, flags, item, index, icon size and
 * shape.
 */
package app.player.ui;

import kotlin.jvm.functions.Function2;

import Y0.o_2;

import android.net.Uri;

import androidx.compose.runtime.Composer;

import app.ui.util.AppUtils;

import kotlin.Unit;

import mf.m_2;

import shape.PlayerShape;

import video.VideoItem;

public final class VideoPlayerRestartable implements Function2 {
    public final boolean $autopause;
    public final VideoItem $centered;
    public final int $changed;
    public final m_2 $featuredIndex;
    public final int $iconSize;
    public final boolean $immersive;
    public final o_2 $modifier;
    public final PlayerShape $shape;
    public final Uri $uri;

    public VideoPlayerRestartable(Uri uri, o_2 modifier, boolean autopause, boolean immersive, VideoItem centered, m_2 featuredIndex, int iconSize, PlayerShape shape, int changed) {
        this.$uri = uri;
        this.$modifier = modifier;
        this.$autopause = autopause;
        this.$immersive = immersive;
        this.$centered = centered;
        this.$featuredIndex = featuredIndex;
        this.$iconSize = iconSize;
        this.$shape = shape;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked and its value is unused; the stored flags get
        // their lowest bit set and pass through L0.d_2.a0.
        int changedFlags = L0.d_2.a0(this.$changed | 1);
        AppUtils.VideoPlayer(this.$uri, this.$modifier, this.$autopause, this.$immersive, this.$centered, this.$featuredIndex, this.$iconSize, this.$shape, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
