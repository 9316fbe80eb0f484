package dorvibex;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * Starts the MIDlet in MicroEmulator's headless mode with the start's arguments, taps its screen
 * as the host does and reads the screen as the host painted it.
 */
final class Host {

  static final int WIDTH = 240;
  static final int HEIGHT = 400;

  static Main start() {
    Headless.main(new String[] {"--appclassloader", "system", "--device", System.getProperty("device"),
        "dorvibex.Main"});
    return (Main) MIDletBridge.getCurrentMIDlet();
  }

  static Displayable current() {
    return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
  }

  /** Waits up to five seconds for a screen of the given class. */
  static void waitFor(Class screen) throws InterruptedException {
    for (int i = 0; i < 100 && !screen.isInstance(current()); i++) {
      Thread.sleep(50);
    }
    if (!screen.isInstance(current())) {
      throw new AssertionError("expected " + screen.getName() + ", shown: " + current());
    }
  }

  /** Taps, then waits until the tap and what it queued have been handled and painted. */
  static void tap(int x, int y) throws InterruptedException {
    MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(x, y);
    settle();
  }

  /** Twice: the second round also waits for what the handled tap queued itself (callSerially). */
  static void settle() throws InterruptedException {
    for (int round = 0; round < 2; round++) {
      final CountDownLatch handled = new CountDownLatch(1);
      Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
        public void run() {
          handled.countDown();
        }
      });
      if (!handled.await(5, TimeUnit.SECONDS)) {
        throw new AssertionError("the host's event thread is blocked");
      }
      if (current() instanceof Canvas) {
        ((Canvas) current()).serviceRepaints();
      }
    }
  }

  /** The screen as the host painted it, one 0xRRGGBB value a pixel, row after row. */
  static int[] screen() {
    int[] rgb = new int[WIDTH * HEIGHT];
    ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage()
        .getRGB(rgb, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
    for (int i = 0; i < rgb.length; i++) {
      rgb[i] &= 0xFFFFFF;
    }
    return rgb;
  }

  static int pixel(int x, int y) {
    return screen()[y * WIDTH + x];
  }
}
