/*
 * Runs one game of five-in-a-row against the computer on a grid sized from the canvas. paint works
 * from state: the new state rebuilds the board arrays and draws the whole grid and bottom bar,
 * while later states redraw only the cells that changed and, at the end, a result box.
 * pointerPressed places the player's mark, then scores the board twice through the shared
 * GameBoard, once for each side, to choose the AI's reply. It checks for a win after each move.
 */
package dorvibex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas {

  /**
   * Must equal the codes GameBoard counts: 1 for the player and 2 for the AI.
   */
  private int playerMark = 1;
  private int aiMark = 2;
  private int stateNew = 1;
  private int statePlayer = 2;
  private int stateOver = 3;
  private int stateAi = 4;
  
  private boolean playerWon = true;
  private int state = 0;
  
  private int buttonWidth = 80;
  private int buttonHeight = 40;
  /**
   * Field initialisers run before the constructor body, so these use the canvas size from before
   * setFullScreenMode is called. They only place the result box.
   */
  private int buttonX = (getWidth() - buttonWidth) / 2;
  private int buttonY = getHeight() - buttonHeight - 15;
  
  private int cols;
  private int rows;
  private int cellSize;
  private int offsetX;
  private int offsetY;
  
  private int boardBottom;
  
  /**
   * prevX and prevY track the highlighted cell so the next paint can redraw it plain. aiX and aiY
   * hold the AI's latest move.
   */
  private int lastPlayerX;
  private int lastPlayerY;
  private int aiX;
  private int aiY;
  private int prevX;
  private int prevY;
  
  private int colorWhite = 0xFFFFFF;
  private int colorGrid = 0x969696;
  private int colorHighlight = 0xD1E25A;
  private GameBoard board = new GameBoard();
  
  private MIDlet midlet;
  private Displayable returnScreen;

  public GameCanvas(MIDlet midlet, Displayable returnScreen, int cellCount) {
    // update to use full screen layout so we can get screensize of the full canvas
    setFullScreenMode(true);
   
    // boardBottom leaves a strip one cell high at the bottom for the Back and New Game labels.
    cellSize = getWidth() / cellCount;
    boardBottom = getHeight() - cellSize;
   
    this.midlet = midlet;
    this.returnScreen = returnScreen;
   
    setState(stateNew);
  }
  
  private void drawCell(Graphics g,int i,int j,int highlight)
  {
    //  fill  cell
    if (highlight == 0) {
      g.setColor(colorWhite);
    } else {
      g.setColor(colorHighlight);
    }
    // Every cell is filled and outlined even when its indices are off the board. Only the mark
    // drawing below is skipped. A non-zero highlight uses the highlight colour.
    g.fillRect(offsetX + i * cellSize, offsetY + j * cellSize, cellSize, cellSize);

    // draw outlines
    g.setColor(colorGrid);
    g.drawRect(offsetX+i * cellSize, offsetY+j * cellSize, cellSize, cellSize);

    // draw mark
    if(i < 0 || j < 0 || i >= cols || j >= rows)
      {
    	return;
      }
    
   		
    // The player's mark draws a red X made of doubled lines, and the AI's a blue double circle.
    if (board.grid[i][j] == playerMark) {
      g.setColor(0xFF, 0, 0);
      g.drawLine(offsetX + i * cellSize + 2,offsetY+ j * cellSize + 2, offsetX + (i + 1) * cellSize - 2, offsetY+(j + 1) * cellSize - 2);
      g.drawLine(offsetX + i * cellSize + 2,offsetY+ j * cellSize + 3, offsetX + (i + 1) * cellSize - 2, offsetY+(j + 1) * cellSize - 3);
      g.drawLine(offsetX + (i + 1) * cellSize - 2,offsetY+ j * cellSize + 2, offsetX + i * cellSize + 2, offsetY+(j + 1) * cellSize - 2);
      g.drawLine(offsetX + (i + 1) * cellSize - 2,offsetY+ j * cellSize + 3, offsetX + i * cellSize + 2, offsetY+(j + 1) * cellSize - 3);
    } else if (board.grid[i][j] == aiMark) {
      g.setColor(0, 0, 0xFF);
      g.drawArc(offsetX + i * cellSize+1,offsetY+ j * cellSize+1, cellSize - 2, cellSize - 2, 0, 360);
      g.drawArc(offsetX + i * cellSize+2,offsetY+ j * cellSize+2, cellSize - 4, cellSize - 4, 0, 360);
    }
  }

  protected final void paint(Graphics g) {
    if (state == stateNew) {
        // Only whole cells are used, and the leftover pixels are split to centre the grid. With
        // 16-pixel cells and a 374-pixel board area, rows is 23 and offsetY is (374 - 368) / 2 =
        // 3.
        cols = getWidth() / cellSize;
        rows = boardBottom/ cellSize;
        offsetX = (getWidth() - cols * cellSize) / 2;
        offsetY = ( boardBottom- rows * cellSize) / 2;
        
        // The board arrays are created only here, so a paint in this state must run before a tap
        // can place a mark. A New Game tap or showNotify starts a fresh board this way.
        board.grid = new int[cols][rows];
        board.weights = new int[cols][rows];
        board.previousWeights = new int[cols][rows];
        board.cols = cols;
        board.rows = rows;
        
        for (int i = 0; i < cols; i++){
          for (int j = 0; j < rows; j++){
            board.grid[i][j] = 0;
          }
        }
        
        // fill  background
        g.setColor(colorWhite);
        g.fillRect(0, 0, getWidth(),  boardBottom);
        
        g.setColor(colorGrid);
        
        // draw vertical grid lines
        for (int i = 0; i <= cols; i++) {
          g.drawLine(offsetX + i * cellSize, 0, offsetX + i * cellSize,  boardBottom);
        }
        
        // draw horizontal grid lines
        for (int j = 0; j <= rows; j++) {
          g.drawLine(0, offsetY + j * cellSize, getWidth(), offsetY+j * cellSize);
        }
        
        // draw the bottom bar with the Back and New Game labels
        g.setColor(150, 200, 0);
        g.fillRect(0, boardBottom, getWidth(), getHeight());
        g.setColor(0);
        g.drawString("Back", 0, boardBottom - 4, Graphics.LEFT | Graphics.TOP);
        g.drawString("New Game", getWidth()-85, boardBottom - 4, Graphics.LEFT | Graphics.TOP);
        
        // Starting the highlight at the centre gives the first player-move paint a valid cell to
        // redraw plain.
        lastPlayerX = cols/2;
        lastPlayerY = rows/2;
        prevX = lastPlayerX;
        prevY = lastPlayerY;
      }
      else if (state == statePlayer) {
        // Un-highlights the last highlighted cell and highlights the player's new move.
        drawCell(g, prevX, prevY, 0);
        drawCell(g, lastPlayerX, lastPlayerY, 1);
        
        prevX = lastPlayerX;
        prevY = lastPlayerY;
      } 
      else if (state == stateAi) {
          // Draws the AI's move plain and keeps the player's last move highlighted.
          drawCell(g, aiX, aiY, 0);
          drawCell(g, lastPlayerX, lastPlayerY, 1);
          prevX = lastPlayerX;
          prevY = lastPlayerY;
      }
      else if (state == stateOver) {
          drawCell(g, lastPlayerX, lastPlayerY, 0);
          drawCell(g, aiX, aiY, 0);
          
          if (playerWon) {
            // draw the game over mes (green)
            g.setColor(0, 0xff, 0);
            // The box is twice a button wide and sits 40 pixels above buttonY and 30 pixels left
            // of buttonX. With buttonX at 80 it spans x 50 to 210.
            g.fillRect(buttonX-30, buttonY-40, 2*buttonWidth, buttonHeight);
            g.setColor(colorGrid);
            g.drawRect(buttonX-30, buttonY-40, 2*buttonWidth, buttonHeight);
            g.drawRect(buttonX+1-30, buttonY+1-40, 2*buttonWidth-2, buttonHeight-2);
            g.setColor(0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Bạn đã chiến thắng!", buttonX-10, buttonY+2-40, 0);
            g.drawString("New Game chơi tiếp", buttonX-10, buttonY+18-40, 0);
          } else {
            // draw the game over mes (red)
            g.setColor(0xff, 0, 0);
            g.fillRect(buttonX-30, buttonY-40, 2*buttonWidth, buttonHeight);
            g.setColor(0, 0xff, 0);
            g.drawRect(buttonX-30, buttonY-40, 2*buttonWidth, buttonHeight);
            g.drawRect(buttonX+1-30, buttonY+1-40, 2*buttonWidth-2, buttonHeight-2);
            g.setColor(colorGrid);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Game Over", buttonX-10, buttonY+2-40, 0);
            g.drawString("New Game chơi tiếp", buttonX-10, buttonY+18-40, 0);
          }
      }
  }

  protected final void showNotify() {
    // whenever the canvas is shown, start over with a fresh board
    state = stateNew;
    repaint();
  }

  private void setState(int i) {
    state = i;
    // repaint for the new state
    repaint();
  }
  
  protected final void pointerPressed(int i, int j) {
    try{
        // Once a line of five exists, board taps are ignored and only the Back and New Game checks
        // below can act.
        if (board.hasWinner()){
            // DO NOTHING
        } 
        else if (j > 0 && j < boardBottom) {
  	      // Integer division maps a pixel, less the grid's offset, to a cell. With 16-pixel cells and
  	      // no offset, x 50 gives column 3.
  	      lastPlayerX = (i - offsetX)/cellSize;
  	      lastPlayerY = (j - offsetY)/cellSize;
  	    
          // USER MOVE        
          if (board.grid[lastPlayerX][lastPlayerY] != 0) {
            return;
          }
          
          board.grid[lastPlayerX][lastPlayerY] = playerMark;
          // The new move is highlighted and the previous one redrawn plain before the AI replies.
          setState(statePlayer);
          // repaint only queues a paint, so this forces the statePlayer paint to run before state
          // moves on to stateAi or stateOver. Otherwise the old highlighted cell could be left
          // unredrawn.
          serviceRepaints();
          
          // The board had no five before this move, so any five now is the player's.
          if (board.hasWinner()){
            playerWon = true;
            setState(stateOver);
            return;
          }
           
          // AI MOVE
          int playerWeightMax = 1, playerMoveX = 1, playerMoveY = 1,
              aiWeightMax = 1, aiMoveX = 1, aiMoveY = 1,
              combinedWeightMax = 1, combinedMoveX = 1, combinedMoveY = 1,
              coinFlip = 0;

          // score the player's lines, used to block them
          playerWeightMax = 0;
          // previousWeights keeps these player weights after the second computeScores overwrites
          // weights with the AI's.
          board.scoringPlayer = playerMark;
          board.computeScores();
          
          for (int x = 0; x < board.cols; x++) {
            for (int y = 0; y < board.rows; y++) {
              board.previousWeights[x][y] = board.weights[x][y];
              if (board.grid[x][y] == 0) {
                if (playerWeightMax < board.weights[x][y]) {
                  playerWeightMax = board.weights[x][y];
                  playerMoveX = x;
                  playerMoveY = y;
                } else if (playerWeightMax == board.weights[x][y]) {
                  // nextInt can be negative, so the remainder is -1, 0 or 1, and a tie replaces
                  // the chosen cell only on 1. Ties at weight 0 count too, since the running
                  // maximum starts at 0.
                  coinFlip = board.random.nextInt() % 2;
                  
                  if (coinFlip == 1) {
                    playerMoveX = x;
                    playerMoveY = y;
                  }
                }
              }
            }
          }

          // score the AI's own lines
          aiWeightMax = 0;
          board.scoringPlayer = aiMark;
          board.computeScores();
          
          for (int x = 0; x < board.cols; x++) {
            for (int y = 0; y < board.rows; y++) {
              if (board.grid[x][y] == 0) {
                if (aiWeightMax < board.weights[x][y]) {
                  aiWeightMax = board.weights[x][y];
                  aiMoveX = x;
                  aiMoveY = y;
                } else if (aiWeightMax == board.weights[x][y]) {
                  coinFlip = board.random.nextInt() % 2;
                  if (coinFlip == 1) {
                    aiMoveX = x;
                    aiMoveY = y;
                  }
                }
              }
            }
          }
          // compare the leading decimal digit of both best weights
          boolean samePriority = true;
          
          // The first divisor where either quotient is non-zero decides. Player 1200 and AI 400
          // give 1 and 0 at 1000, so samePriority is false. Player 250 and AI 210 both give 2 at
          // 100, so it stays true. Weights under 10 on both sides also leave it true.
          for (int k = 1, divisor = 1000; k <= 3; divisor /= 10, k++) {
            int playerDigit = playerWeightMax / divisor;
            int aiDigit = aiWeightMax / divisor;
            if (playerDigit > 0 || aiDigit > 0) {
              if (playerDigit == aiDigit) {
                break;
              }
              samePriority = false;
              break;
            }
          }
          
          if (samePriority) {
            combinedWeightMax = 0;
            // At 1000 or more, the AI's best cell is taken outright.
            if (aiWeightMax >= 1000) {
              board.moveX = aiMoveX;
              board.moveY = aiMoveY;
            } else if (board.difficulty == 2) {
              for (int x = 0; x < board.cols; x++) {
                for (int y = 0; y < board.rows; y++) {
                  if (board.grid[x][y] == 0)
                    if (combinedWeightMax < board.weights[x][y] + board.previousWeights[x][y]) {
                      combinedWeightMax = board.weights[x][y] + board.previousWeights[x][y];
                      combinedMoveX = x;
                      combinedMoveY = y;
                    }
                }
              }
              board.moveX = combinedMoveX;
              board.moveY = combinedMoveY;
            } else {
              for (int x = 0; x < board.cols; x++) {
                for (int y = 0; y < board.rows; y++) {
                  if (board.grid[x][y] == 0) {
                    if (combinedWeightMax < (board.weights[x][y]<<1) + board.previousWeights[x][y]) {
                      combinedWeightMax = (board.weights[x][y]<<1) + board.previousWeights[x][y];
                      combinedMoveX = x;
                      combinedMoveY = y;
                    }
                  }
                }
              }
              board.moveX = combinedMoveX;
              board.moveY = combinedMoveY;
            }
          } else if(playerWeightMax < aiWeightMax) {
            board.moveX = aiMoveX;
            board.moveY = aiMoveY;
          } else {
            board.moveX = playerMoveX;
            board.moveY = playerMoveY;
          }
          
          board.grid[board.moveX][board.moveY] = aiMark;
          aiX = board.moveX;
          aiY = board.moveY;
          
          // No five existed before the AI's mark, so a winner now is the AI.
          if (board.hasWinner()){
            playerWon = false;
            setState(stateOver);
            return;
          }
          
          setState(stateAi);
        }
      
  	  // In the bottom bar, the left 60 pixels go back to returnScreen and the right 85 pixels
  	  // start a new game through a stateNew repaint.
  	  if (i < 60 && j > boardBottom) {
          // back to the previous screen
          Display.getDisplay(midlet).setCurrent(returnScreen);
        }
      else if (i > getWidth() - 85 && j > boardBottom) {
        setState(stateNew);
      }
    }
    catch(Exception e){}
  }
}
