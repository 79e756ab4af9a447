// Stand-in for ijkplayer's description of a stream: only its track type.
package tv.danmaku.ijk.media.player.misc;

public class IjkTrackInfo {
    public static final int MEDIA_TRACK_TYPE_AUDIO = 2;
    public final int trackType;
    public IjkTrackInfo(int trackType) { this.trackType = trackType; }
    public int getTrackType() { return trackType; }
}
