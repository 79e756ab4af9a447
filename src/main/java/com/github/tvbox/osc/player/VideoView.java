/*
 * A frame that pairs an IjkMediaPlayer engine with a render view that fills the frame, and
 * forwards the URL, scale, speed, playback and track choice to them. setUrl only stores the URL,
 * which reaches the engine when start runs, so setUrl must come first.
 */
package com.github.tvbox.osc.player;

import android.content.Context;
import android.widget.FrameLayout;

import com.lorretec.RenderView;
import com.lorretec.RenderViewFactory;
import com.lorretec.SurfaceRenderViewFactory;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class VideoView extends FrameLayout {
    public final IjkMediaPlayer engine = new IjkMediaPlayer();
    public final RenderView renderView;
    public String url;

    public VideoView(Context context) { this(context, new SurfaceRenderViewFactory()); }

    /**
     * The factory picks the render surface; the one-argument constructor passes a
     * SurfaceRenderViewFactory.
     */
    public VideoView(Context context, RenderViewFactory factory) {
        super(context);
        renderView = factory.createRenderView(context);
        addView(renderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) { this.url = url; }
    public void setScreenScaleType(int scaleType) { renderView.setScaleType(scaleType); }
    public void setSpeed(float speed) { engine.setSpeed(speed); }
    public void release() { engine.release(); }

    public void start() {
        engine.setDataSource(url);
        engine.prepareAsync();
        engine.start();
    }

    /** Selects the audio track after the current one, wrapping to the first. */
    public void selectNextAudioTrack() {
        IjkTrackInfo[] tracks = engine.getTrackInfo();
        int current = engine.getSelectedTrack(IjkTrackInfo.MEDIA_TRACK_TYPE_AUDIO), first = -1;
        // The first audio track after the selected index wins at once, and the first audio track
        // seen is kept for wrapping. For example, with audio at 1 and 3 and 3 selected, nothing
        // comes after 3, so track 1 is chosen.
        for (int i = 0; i < tracks.length; i++) {
            if (tracks[i].getTrackType() != IjkTrackInfo.MEDIA_TRACK_TYPE_AUDIO) continue;
            if (i > current) {
                engine.selectTrack(i);
                return;
            }
            if (first < 0) first = i;
        }
        if (first >= 0) engine.selectTrack(first);
    }
}
