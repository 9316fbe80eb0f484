/*
 * Checks GameBoard's win detection and scoring without the canvas: each test builds a bare board,
 * writes marks 1 or 2 into grid, then calls hasWinner or computeScores and reads the result or
 * weights.
 */
package dorvibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameBoardTest {

  /** A board set up as GameCanvas sets it up. */
  private static GameBoard board(int cols, int rows) {
    GameBoard board = new GameBoard();
    board.cols = cols;
    board.rows = rows;
    board.grid = new int[cols][rows];
    board.weights = new int[cols][rows];
    board.previousWeights = new int[cols][rows];
    return board;
  }

  @Test
  public void fiveInARowIsFoundInEachDirection() {
    int[][] directions = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
    for (int[] d : directions) {
      GameBoard board = board(15, 15);
      for (int n = 0; n < 5; n++) {
        assertFalse(board.hasWinner());
        // Walks from (5,7) along d, for {1,-1} from (5,7) to (9,3), inside the board; the check
        // before each write shows four marks never win.
        board.grid[5 + n * d[0]][7 + n * d[1]] = 2;
      }
      assertTrue("direction " + d[0] + "," + d[1], board.hasWinner());
    }
  }

  @Test
  public void aRunThatWouldCrossAnEdgeIsNotCounted() {
    GameBoard board = board(15, 15);
    for (int n = 0; n < 4; n++) {
      board.grid[11 + n][0] = 1;
      board.grid[0][11 + n] = 1;
      // Three runs of four end on the border, the last from (11,3) to (14,0), so none has room for
      // a fifth.
      board.grid[11 + n][3 - n] = 1;
    }
    assertFalse(board.hasWinner());
  }

  @Test
  public void aWindowHoldingBothMarksScoresNothing() {
    GameBoard board = board(5, 1);
    board.grid[0][0] = 1;
    board.scoringPlayer = 1;
    board.computeScores();
    // one unflanked mark scores 1, doubled
    assertEquals(2, board.weights[2][0]);
    // A 5x1 board has one five-cell window; with marks 1 and 2 both in it, every weight is zero
    // for either player.
    board.grid[4][0] = 2;
    for (int player = 1; player <= 2; player++) {
      board.scoringPlayer = player;
      board.computeScores();
      for (int col = 0; col < 5; col++) {
        assertEquals(0, board.weights[col][0]);
      }
    }
  }
}
