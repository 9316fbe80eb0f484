package dorvibex;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

  public ImageLoader() {
  }
  private static Class cachedClass;

  public static Image loadImage(String parameter) {
    Image image = null;
    try {
      InputStream stream;
      // Resources are looked up through the Image class, which is resolved once and cached. A path
      // beginning with "/" is absolute within the JAR.
      image = Image.createImage(stream =
        (cachedClass == null ? (cachedClass = classForName("javax.microedition.lcdui.Image")) : cachedClass)
          .getResourceAsStream(parameter));
      stream.close();
    } catch (IOException e) {
      // The IOException is rethrown unchecked with the path attached, so a failed read reaches the
      // caller as an exception rather than as a null image.
      throw new RuntimeException("ImageLoader failed to load image:" + parameter + " " + e.getMessage());
    }
    return image;
  }

  private static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException classnotfoundexception) {
      // This is rethrown as an Error, so loadImage needs no checked handler for it.
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
}
