package dorvibex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

  @Test
  public void showsTheSplashThenTheMenuAboutTwoSecondsLater() throws Exception {
    Host.start();
    Host.waitFor(SplashCanvas.class);
    long shown = System.currentTimeMillis();
    // the host's event thread stays free to paint while the splash is up
    Host.settle();
    assertTrue(Host.current() instanceof SplashCanvas);
    Host.waitFor(MenuCanvas.class);
    assertTrue(System.currentTimeMillis() - shown > 1500);
  }
}
