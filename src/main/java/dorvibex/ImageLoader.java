package dorvibex;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

  public ImageLoader() {
  }

  public static Image loadImage(String path) {
    Image image = null;
    try {
      // Resources are looked up through the Image class. A path beginning with "/" is absolute
      // within the JAR.
      InputStream stream = Image.class.getResourceAsStream(path);
      image = Image.createImage(stream);
      stream.close();
    } catch (IOException e) {
      // The IOException is rethrown unchecked with the path attached, so a failed read reaches the
      // caller as an exception rather than as a null image.
      throw new RuntimeException("ImageLoader failed to load image:" + path + " " + e.getMessage());
    }
    return image;
  }
}
