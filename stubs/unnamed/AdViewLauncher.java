// Stand-in for the ad service client's launcher: the client is outside code that is not in this
// project. It shows no ad, makes no network call and checks no zone id; it only hands control
// back to the MIDlet as "showAt" says.
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class AdViewLauncher {

    public AdViewLauncher(final MIDlet midlet, Hashtable properties) {
        final AdCallback callback = (AdCallback) midlet;
        Object showAt = properties.get("showAt");
        if ("start".equals(showAt)) {
            // constructorMainApp sleeps between the splash and the menu, so it runs on a thread of
            // its own, never on the host's event thread.
            new Thread() {
                public void run() {
                    callback.constructorMainApp();
                    callback.startMainApp();
                }
            }.start();
        } else if ("mid".equals(showAt)) {
            // Queued behind the event being handled, so it runs once the caller has returned.
            Display.getDisplay(midlet).callSerially(new Runnable() {
                public void run() {
                    callback.resumeMainApp();
                }
            });
        } else if ("end".equals(showAt)) {
            midlet.notifyDestroyed();
        }
    }
}
