package dorvibex;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import unnamed.AdCallback;
import unnamed.AdViewLauncher;

/**
 * The MIDlet is passed as "this" to every AdViewLauncher it creates, and the canvases reach shared
 * screens and settings through its package-level fields.
 */
public class Main extends MIDlet implements AdCallback {

    /**
     * The number of cells across the screen width: GameCanvas divides the width by it, so 15 on a
     * 240-pixel-wide screen gives 16-pixel cells.
     */
    int cellCount = 15;
    GameCanvas gameCanvas;
    MenuCanvas menuCanvas;
    AboutCanvas aboutCanvas;
    HelpCanvas helpCanvas;
    private SplashCanvas splashCanvas;

    public void returnToMenu() {
        Hashtable properties = new Hashtable();
        properties.put("zoneId", "YOUR_ZONE_ID");
        properties.put("showAt", "mid");
        new AdViewLauncher(this, properties);
        // resumeMainApp shows vservDisplayable, so the ad client's call to it brings back the menu.
        vservDisplayable = menuCanvas;
    }

    public void startApp() {
        Hashtable properties = new Hashtable();
        properties.put("zoneId", "YOUR_ZONE_ID");
        properties.put("showAt", "start");
        properties.put("viewMandatory", "true");
        new AdViewLauncher(this, properties);
    }
    public Displayable vservDisplayable;
    public Form Help;

    public void hienthi(Displayable displayable) {
        Display.getDisplay(this).setCurrent(displayable);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void constructorMainApp() {
        splashCanvas = new SplashCanvas(this);
        menuCanvas = new MenuCanvas(this);
        Display.getDisplay(this).setCurrent(splashCanvas);
        try {
            // The splash stays up for two seconds before the menu replaces it. An interrupt only
            // shortens the wait.
            Thread.sleep(2000L);
        } catch (Exception e) {
        }
        hienthi(menuCanvas);
    }

    public void startMainApp() {
    }

    public void resumeMainApp() {

        // vservDisplayable stays null until returnToMenu has stored a screen in it.
        Display.getDisplay(this).setCurrent(vservDisplayable);
    }
}
