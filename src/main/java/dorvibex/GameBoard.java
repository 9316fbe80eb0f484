/*
 * Scores and judges a five-in-a-row board held in grid, indexed [column][row], with 0 empty, 1 the
 * player and 2 the AI. computeScores rebuilds weights by scoring every five-cell window in four
 * directions for scoringPlayer. Callers must set scoringPlayer and size grid, weights, cols and
 * rows first. hasWinner looks for five equal marks in a line.
 */
package dorvibex;

import java.util.Date;
import java.util.Random;

public final class GameBoard {

	int[][] grid;// luoi game
	int[][] weights;
	int[][] previousWeights;
	int cols;
	int rows;

	int scoringPlayer;

	int moveX;
	int moveY;

	int difficulty = 1;

	Random random;

	public GameBoard() {
		random = new Random(new Date().getTime());
	}

	/**
	 * Has no bounds checks, so computeScores calls it only where all five cells fit. A window
	 * holding both marks adds nothing. Otherwise n own marks score 10 to the power n-1, doubled
	 * unless the cell just past either end holds an own mark. For example, three own marks with
	 * open ends score 100, doubled to 200, which is added to all five cells.
	 */
	private void addLineScore(int col, int row, int dx, int dy) {
		int x = col;
		int y = row;

		int playerCount = 0;
		int aiCount = 0;

		for (int step = 0; step <= 4; step++) {
			if (grid[x][y] == 1) {
				playerCount++;
			}
			if (grid[x][y] == 2) {
				aiCount++;
			}
			x += dx;
			y += dy;
		}

		if (playerCount > 0 && aiCount > 0) {
			return;
		}

		int count = playerCount;

		if (scoringPlayer == 2) {
			count = aiCount;
		}

		if (count == 0) {
			return;
		}

		int score = 1;

		for (int n = 2; n <= count; n++) {
			score *= 10;
		}

		// double the score unless a cell just outside the five holds the scoring player's mark
		boolean doubleScore = true;

		if (x >= 0 && x < cols && y >= 0 && y < rows && grid[x][y] == scoringPlayer) {
			doubleScore = false;
		}

		int backX = x - dx * 6;
		int backY = y - dy * 6;

		if (backX >= 0 && backX < cols && backY >= 0 && backY < rows && grid[backX][backY] == scoringPlayer) {
			doubleScore = false;
		}

		if (doubleScore) {
			score <<= 1;
		}

		int cellX = col;
		int cellY = row;

		for (int step = 0; step <= 4; step++) {
			weights[cellX][cellY] += score;
			cellX += dx;
			cellY += dy;
		}
	}

	public final void computeScores() {
		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < rows; j++) {
				weights[i][j] = 0;
			}
		}

		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < rows; j++) {
				if (j + 4 < rows) {
					addLineScore(i, j, 0, 1);
				}

				if (i + 4 < cols && j + 4 < rows) {
					addLineScore(i, j, 1, 1);
				}

				if (i + 4 < cols) {
					addLineScore(i, j, 1, 0);
				}

				if (i + 4 < cols && j >= 4) {
					addLineScore(i, j, 1, -1);
				}
			}
		}
	}

	/**
	 * True only when the four cells after (col,row) all equal its value. hasWinner skips empty
	 * cells, so a true there means five equal marks.
	 */
	private boolean checkLine(int col, int row, int dx, int dy) {
		int x = col;
		int y = row;

		int count = 1;

		for (int step = 1; step <= 4; step++) {
			x += dx;
			y += dy;
			if (x >= 0 && x < cols && y >= 0 && y < rows && grid[col][row] == grid[x][y]) {
				count++;
			}
		}

		if (count == 5) {
			return true;
		} else {
			return false;
		}
	}

	public final boolean hasWinner() {
		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < rows; j++) {
				if (grid[i][j] == 0) {
					continue;
				}

				if (checkLine(i, j, 0, 1)) {
					return true;
				}
				if (checkLine(i, j, 1, 0)) {
					return true;
				}
				if (checkLine(i, j, 1, 1)) {
					return true;
				}
				if (checkLine(i, j, 1, -1)) {
					return true;
				}
			}
		}

		return false;
	}
}
