/*
 * Draws the menu image and maps taps to four fixed pixel bands. The bands open a new game, help or
 * about canvas through Main, or launch the end ad.
 */
package dorvibex;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdViewLauncher;

public final class MenuCanvas extends Canvas {

  private Main main;
  private Image menuImage;
  /**
   * Bounds are exclusive, so the Play band is x 86 to 234 and y 182 to 205. The four bands do not
   * overlap, so at most one action runs per tap.
   */
  private int menuLeft = 85;
  private int menuRight = 235;
  private int playTop = 181;
  private int playBottom = 206;
  private int helpTop = 231;
  private int helpBottom = 256;
  private int aboutTop = 281;
  private int aboutBottom = 306;
  private int exitTop = 331;
  private int exitBottom = 356;

  public MenuCanvas(Main main) {
    // update to use full screen layout so we can get screensize of the full canvas
    setFullScreenMode(true);

    this.main = main;
    menuImage = ImageLoader.loadImage("/menu.png");
  }

  protected final void paint(Graphics g) {
    g.drawImage(menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
  }

  protected final void pointerPressed(int x, int y) {
    if (x > menuLeft && x < menuRight && y > playTop && y < playBottom) {
      // Each tap builds a fresh canvas. The game canvas gets the menu canvas as its Back screen.
      main.gameCanvas = new GameCanvas(main, main.menuCanvas, main.cellCount);
      main.hienthi(main.gameCanvas);
    }

    if (x > menuLeft && x < menuRight && y > helpTop && y < helpBottom) {
      main.helpCanvas = new HelpCanvas(main);
      main.hienthi(main.helpCanvas);
    }
    if (x > menuLeft && x < menuRight && y > aboutTop && y < aboutBottom) {
      main.aboutCanvas = new AboutCanvas(main);
      main.hienthi(main.aboutCanvas);
    }
    // EXIT

    if (x > menuLeft && x < menuRight && y > exitTop && y < exitBottom) {
      // Main.destroyApp has an empty body, so this call changes nothing before the end ad is
      // launched with main as its callback.
      main.destroyApp(true);

      Hashtable properties = new Hashtable();
      properties.put("zoneId", "YOUR_ZONE_ID");
      properties.put("showAt", "end");
      properties.put("viewMandatory", "true");
      new AdViewLauncher(main, properties);

    }
  }
}
