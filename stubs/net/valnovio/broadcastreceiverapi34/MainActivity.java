// Stand-in for the broadcastreceiverapi34 library: a real BroadcastReceiver raising <event>_OnReceive(action, intent).
package net.valnovio.broadcastreceiverapi34;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import anywheresoftware.b4a.BA;

public class MainActivity {
    private BA ba;
    private String eventName;
    private IntentFilter filter = new IntentFilter();
    private BroadcastReceiver receiver;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
    }

    public void SetPriority(int priority) {
        filter.setPriority(priority);
    }

    /** Adds the action to those listened for; the flags are Context.RECEIVER_* flags. */
    public void registerReceiver(String action, int flags) {
        Context context = ba.context.getApplicationContext();
        if (receiver != null) context.unregisterReceiver(receiver);
        filter.addAction(action);
        receiver = new BroadcastReceiver() {
            public void onReceive(Context c, Intent intent) {
                ba.raiseEvent(MainActivity.this, eventName + "_onreceive", intent.getAction(), intent);
            }
        };
        if (Build.VERSION.SDK_INT >= 26) context.registerReceiver(receiver, filter, flags);
        else context.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver() {
        if (receiver != null) ba.context.getApplicationContext().unregisterReceiver(receiver);
        receiver = null;
        int priority = filter.getPriority();
        filter = new IntentFilter();
        filter.setPriority(priority);
    }
}
