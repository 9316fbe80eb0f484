package dorvibex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashCanvas extends Canvas {

    private Image splashImage = null;

    public SplashCanvas(Main main) {
        // update to use full screen layout so we can get screensize of the full canvas
        setFullScreenMode(true);
        splashImage = ImageLoader.loadImage("/Splash.png");
    }

    /**
     * The whole canvas is cleared to white first, so an image smaller than the screen sits on a
     * plain background.
     */
    protected final void paint(Graphics g) {
        // Fill the background
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        // If no image is loaded, a centred text placeholder is drawn in its place.
        if (splashImage != null) {
            g.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g.setColor(0);
            g.drawString("No image available", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }
}
