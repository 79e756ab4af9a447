// Stand-in for the native ijkplayer engine, which is not rebuilt here: it keeps what it is told.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static boolean dotEnabled;
    public static int dotPort;
    public String dataSource;
    public boolean prepared, started, released;
    public float speed = 1f;
    public int selectedTrack = -1;
    public IjkTrackInfo[] trackInfo = new IjkTrackInfo[0];
    public final Map<String, Long> options = new HashMap<>();

    public static void setDotPort(boolean enabled, int port) {
        dotEnabled = enabled;
        dotPort = port;
    }

    public void setDataSource(String path) {
        dataSource = path;
        prepared = started = false;
    }

    public void prepareAsync() { prepared = true; }
    public void start() { started = true; }
    public void setSpeed(float speed) { this.speed = speed; }
    public IjkTrackInfo[] getTrackInfo() { return trackInfo; }
    public void selectTrack(int track) { selectedTrack = track; }
    /**
     * This stub ignores trackType and returns one value for every type, whereas ijkplayer's real
     * method reports the track selected for the given type.
     */
    public int getSelectedTrack(int trackType) { return selectedTrack; }
    public void setOption(int category, String name, long value) { options.put(name, value); }
    public void release() { released = true; }
}
