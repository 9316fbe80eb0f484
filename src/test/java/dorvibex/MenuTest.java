/*
 * Drives the menu through the headless host, tapping its buttons and checking which screen each
 * tap leads to, and that Exit ends the MIDlet.
 */
package dorvibex;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

  @Test
  public void helpAndAboutShowTheirScreensAndTheirButtonBringsBackTheMenu() throws Exception {
    Host.start();
    Host.waitFor(MenuCanvas.class);
    Host.tap(150, 243);
    Host.waitFor(HelpCanvas.class);
    // outside the button nothing happens
    Host.tap(150, 380);
    assertTrue(Host.current() instanceof HelpCanvas);
    Host.tap(210, 380);
    Host.waitFor(MenuCanvas.class);
    Host.tap(150, 293);
    Host.waitFor(AboutCanvas.class);
    Host.tap(210, 380);
    Host.waitFor(MenuCanvas.class);
  }

  @Test
  public void exitEndsTheMidlet() throws Exception {
    Main main = Host.start();
    Host.waitFor(MenuCanvas.class);
    // Pressed directly, not through Host.tap, since settle queues on the current MIDlet's Display,
    // which Exit replaces; the loop then polls up to five seconds for the change.
    MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(150, 343);
    for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == main; i++) {
      Thread.sleep(50);
    }
    assertNotSame(main, MIDletBridge.getCurrentMIDlet());
  }
}
