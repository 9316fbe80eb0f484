package dorvibex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/** The board: 16-pixel cells, 15 columns by 24 rows, with the Back and New Game bar below. */
public class GameCanvasTest {

  private static final int CELL = 16;
  private static final int RED = 0xFF0000;
  private static final int BLUE = 0x0000FF;

  @Before
  public void play() throws Exception {
    Host.start();
    Host.waitFor(MenuCanvas.class);
    Host.tap(150, 193);
    Host.waitFor(GameCanvas.class);
  }

  private static void tapCell(int col, int row) throws InterruptedException {
    Host.tap(col * CELL + CELL / 2, row * CELL + CELL / 2);
  }

  /** The cells that hold a pixel of the colour: red for the player's X, blue for the AI's O. */
  private static int cellsWith(int[] screen, int colour) {
    int count = 0;
    for (int col = 0; col < 15; col++) {
      for (int row = 0; row < 24; row++) {
        boolean found = false;
        for (int y = row * CELL + 1; y < (row + 1) * CELL; y++) {
          for (int x = col * CELL + 1; x < (col + 1) * CELL; x++) {
            found |= screen[y * Host.WIDTH + x] == colour;
          }
        }
        count += found ? 1 : 0;
      }
    }
    return count;
  }

  @Test
  public void aTapOnAnEmptyCellPlacesXAndTheComputerAnswersWithO() throws Exception {
    tapCell(3, 5);
    assertEquals(RED, Host.pixel(3 * CELL + 8, 5 * CELL + 8));
    int[] screen = Host.screen();
    assertEquals(1, cellsWith(screen, RED));
    assertEquals(1, cellsWith(screen, BLUE));
    // a tap on an occupied cell changes nothing
    tapCell(3, 5);
    assertArrayEquals(screen, Host.screen());
  }

  @Test
  public void onAWiderScreenTheGridIsCentredAndATapMarksTheCellUnderIt() throws Exception {
    Host.tap(10, 392);
    Host.waitFor(MenuCanvas.class);
    // 250 pixels across still give 16-pixel cells, so 15 columns leave 5 pixels on the left
    J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
    display.setDisplayRectangle(new Rectangle(0, 0, 250, 400));
    display.setDisplayPaintable(new Rectangle(0, 0, 250, 400));
    Host.tap(150, 193);
    Host.waitFor(GameCanvas.class);
    Host.tap(20, 8);
    assertEquals(RED, Host.pixel(5 + 8, 8));
  }

  @Test
  public void onlyThePlayersLatestMoveIsHighlighted() throws Exception {
    tapCell(3, 5);
    tapCell(12, 20);
    assertEquals(0xFFFFFF, Host.pixel(3 * CELL + 8, 5 * CELL + 3));
    assertEquals(0xD1E25A, Host.pixel(12 * CELL + 8, 20 * CELL + 3));
  }

  @Test
  public void fiveInARowEndsTheGameAndLaterBoardTapsChangeNothing() throws Exception {
    // scattered taps never block the computer, which wins; its result box is red
    for (int n = 0; n < 100 && Host.pixel(100, 320) != RED; n++) {
      tapCell(n * 7 % 15, n * 11 % 24);
    }
    assertEquals(RED, Host.pixel(100, 320));
    assertEquals(RED, Host.pixel(200, 340));
    int[] over = Host.screen();
    for (int row = 0; row < 24; row++) {
      tapCell(0, row);
    }
    assertArrayEquals(over, Host.screen());
  }

  @Test
  public void newGameClearsTheBoardAndBackShowsTheMenu() throws Exception {
    tapCell(3, 5);
    Host.tap(230, 392);
    int[] screen = Host.screen();
    assertEquals(0, cellsWith(screen, RED) + cellsWith(screen, BLUE));
    assertTrue(Host.current() instanceof GameCanvas);
    Host.tap(10, 392);
    Host.waitFor(MenuCanvas.class);
  }
}
