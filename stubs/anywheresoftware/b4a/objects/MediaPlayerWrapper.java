// Stand-in for the BASIC-for-Android runtime's MediaPlayer: android.media.MediaPlayer on a file or an asset.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize() { setObject(new MediaPlayer()); }

    public void Load(String dir, String file) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        if (File.getDirAssets().equals(dir)) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file)) {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else {
            mp.setDataSource(File.Combine(dir, file));
        }
        mp.prepare();
    }

    public void Play() { getObject().start(); }
    public void setPosition(int ms) { getObject().seekTo(ms); }
    public void SetVolume(float left, float right) { getObject().setVolume(left, right); }
}
