// Stand-in for the BASIC-for-Android runtime's Timer: ticks on the main looper and raises <event>_tick.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import anywheresoftware.b4a.BA;

public class Timer {
    private final Handler handler = BA.handler();
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled) return;
            handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, eventName + "_tick");
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        this.interval = interval;
    }

    public boolean getEnabled() { return enabled; }

    public void setEnabled(boolean value) {
        if (value == enabled) return;
        enabled = value;
        handler.removeCallbacks(tick);
        if (value) handler.postDelayed(tick, interval);
    }
}
