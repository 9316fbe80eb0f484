package dorvibex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AboutCanvas extends Canvas {

  private Main main;
  private Image aboutImage;

  public AboutCanvas(Main main) {
    // update to use full screen layout so we can get screensize of the full canvas
    setFullScreenMode(true);

    this.main = main;
    aboutImage = ImageLoader.loadImage("/about.png");
  }

  protected final void paint(Graphics g) {
    g.drawImage(aboutImage, 0, 0, Graphics.LEFT | Graphics.TOP);
  }

  protected final void pointerPressed(int x, int y) {
    // Taps inside x 181 to 239 and y 361 to 399 call returnToMenu. All other taps are ignored.
    if (x > 180 && x < 240 && y > 360 && y < 400) {
      main.returnToMenu();
    }
  }
}
