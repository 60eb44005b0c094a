package nl.bradaren.footballresults.game.board;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntRange;

import nl.bradaren.footballresults.game.blocks.BlockType;
import nl.bradaren.footballresults.game.blocks.GameState;
import nl.bradaren.footballresults.game.engine.Coordinates;
import nl.bradaren.footballresults.game.engine.IBlockLayouts;
import nl.bradaren.footballresults.game.engine.JBlockLayouts;
import nl.bradaren.footballresults.game.engine.LBlockLayouts;
import nl.bradaren.footballresults.game.engine.OBlockLayouts;
import nl.bradaren.footballresults.game.engine.SBlockLayouts;
import nl.bradaren.footballresults.game.engine.TBlockLayouts;
import nl.bradaren.footballresults.game.engine.ZBlockLayouts;

/**
 * The board model of the block game: settled cells, the falling piece and the next piece.
 */
public final class Board {

  private final TextView scoreView;
  private final TextView speedView;

  private int score;
  private int speed = 1;
  private int dropCounter;

  private int dropInterval = 10;

  private BlockType currentBlockType = BlockType.NOTHING;
  private BlockType nextBlockType = BlockType.NOTHING;

  // track all cells which are settled and counted
  private final List<Coordinates> settledCells = new ArrayList<Coordinates>();
  // track active cells
  private List<Coordinates> activeCells = new ArrayList<Coordinates>();
  // track next cells a little sneak preview
  private List<Coordinates> nextCells = new ArrayList<Coordinates>();

  private GameState state = GameState.Running;

  private BoardListener listener;

  public Board(TextView tvScore, TextView tvSpeed) {
    this.scoreView = tvScore;
    this.speedView = tvSpeed;
  }

  public void setDropInterval(int dropInterval) {
    this.dropInterval = dropInterval;
  }

  public void setListener(BoardListener listener) {
    this.listener = listener;
  }

  public GameState getState() {
    return state;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public int getScore() {
    return score;
  }

  public interface BoardListener {
    void onPauseChanged(boolean paused);

    void onLinesCleared(int lines);

    void onBoardFull();
  }

  public void reset() {
    state = GameState.Running;
    score = 0;
    speed = 1;
    dropCounter = 0;

    scoreView.setText("Score: " + score);
    speedView.setText("Speed: " + speed);

    // Fill the next slot first, so promoting hands a real piece to the active slot and spawns a
    // fresh next piece.
    spawnRandomPiece();

    promoteNextPiece();
  }

  private int randomInRange(ClosedRange<Integer> range) {
    final Random random = new Random();
    // Returns range.getStart() to range.getEndInclusive() inclusive; with 1 and 7, nextInt(7)
    // gives 0..6, plus 1 gives 1..7.
    return random.nextInt(range.getEndInclusive() + 1 - range.getStart()) + range.getStart();
  }

  private void spawnRandomPiece() {
    switch (randomInRange(new IntRange(1, 7))) {
      case 1:
        nextCells = SBlockLayouts.layout.createPieces();
        nextBlockType = BlockType.S_BLOCK;
        break;
      case 2:
        nextCells = ZBlockLayouts.layout.createPieces();
        nextBlockType = BlockType.Z_BLOCK;
        break;
      case 3:
        nextCells = IBlockLayouts.layout.createPieces();
        nextBlockType = BlockType.I_BLOCK;
        break;
      case 4:
        nextCells = JBlockLayouts.layout.createPieces();
        nextBlockType = BlockType.J_BLOCK;
        break;
      case 5:
        nextCells = LBlockLayouts.layout.createPieces();
        nextBlockType = BlockType.L_BLOCK;
        break;
      case 6:
        nextCells = TBlockLayouts.layout.createPieces();
        nextBlockType = BlockType.T_BLOCK;
        break;
      case 7:
        nextCells = OBlockLayouts.layout.createPieces();
        nextBlockType = BlockType.O_BLOCK;
        break;
    }
  }

  private void promoteNextPiece() {
    // Assign before spawning, because spawnRandomPiece overwrites nextCells and nextBlockType.
    activeCells = nextCells;
    currentBlockType = nextBlockType;
    spawnRandomPiece();
  }

  /**
   * Shift the current piece into the visible game field
   */
  private void shiftIntoBounds(List<Coordinates> pieces) {
    // maxOff becomes the column shift that pulls the piece back inside 0..9, e.g. a cell at x = 11
    // gives 9 - 11 = -2 and a cell at x = -1 gives 1.
    int maxOff = 0;

    for (Coordinates block : pieces) {
      if (block.getType() != BlockType.NOTHING) {
        if (block.getX() > 9) {
          if (9 - block.getX() < maxOff) {
            maxOff = 9 - block.getX();
          }
        } else if (block.getX() < 0 && -block.getX() > maxOff) {
          maxOff = -block.getX();
        }
      }
    }

    tryShiftColumns(maxOff);
  }

  /**
   * Shift the active piece horizontally when it stays free and inside the field
   */
  public void tryShiftColumns(int xOff) {
    boolean canShift = true;

    // Any active cell that would land on a settled cell blocks the whole shift; cleared cells,
    // typed NOTHING, don't.
    for (Coordinates active : activeCells) {
      for (Coordinates settled : settledCells) {
        if (active.getX() + xOff == settled.getX()
          && active.getType() != BlockType.NOTHING
          && active.getY() == settled.getY()
          && settled.getType() != BlockType.NOTHING
          ) {
          canShift = false;
          break;
        }
      }
    }

    if (canShift) {
      int filledCells = 0;
      for (Coordinates active : activeCells) {
        if (active.getType() != BlockType.NOTHING) {
          final int nextX = active.getX() + xOff;
          if (nextX >= 0 && 9 >= nextX) {
            filledCells += 1;
          }
        }
      }
      // Shift only when all four visible cells stay in columns 0..9; a piece partly outside is
      // left where it was.
      if (filledCells == 4) {
        // shift all blocks of this pice horizontally
        for (Coordinates active : activeCells) {
          active.setX(active.getX() + xOff);
        }
      }
    }
  }

  /**
   * Calculate which rows are full and clear them
   */
  private void clearFullRows() {
    int rowsCleared = 0;

    for (int y = 0; y < 22; y++) {
      int rowCount = 0;

      for (int x = 0; x < 10; x++) {
        if (buildGrid()[x][y] != BlockType.NOTHING) {
          rowCount += 1;
        }
      }

      if (rowCount == 10) {
        rowsCleared += 1;

        // Cleared cells are kept in the list but typed NOTHING, which buildGrid skips; every cell
        // above the row (smaller y) moves down one.
        for (Coordinates block : settledCells) {
          if (block.getY() == y) {
            block.setType(BlockType.NOTHING);
          } else if (block.getY() < y) {
            block.setY(block.getY() + 1);
          }
        }
      }
    }

    if (rowsCleared > 0 && listener != null) {
      listener.onLinesCleared(rowsCleared);
    }
  }

  /**
   * Advance the game one step: settle the active piece when it lands, else let it drop
   */
  public void tick() {
    boolean makeSettled = false;

    dropCounter += 1;

    ActiveBlocksLoop:
    for (Coordinates block : activeCells) {
      for (Coordinates other : settledCells) {
        if (block.getY() + 1 == other.getY()
          && block.getX() == other.getX()
          && block.getType() != BlockType.NOTHING
          && other.getType() != BlockType.NOTHING
          ) {
          // A landing found with the blocking cell in row 2 or above means the stack has reached
          // the top, so the board reports full and returns before anything is settled or promoted.
          if (block.getY() + 1 <= 2) {
            if (listener != null) listener.onBoardFull();
            return;
          }
          // the piece lands on settled cells, only its visible cells are kept
          for (Coordinates a : activeCells) {
            if (a.getType() != BlockType.NOTHING && a.getY() >= 0 && 22 > a.getY()) {
              settledCells.add(a);
            }
          }
          makeSettled = true;
          break ActiveBlocksLoop;
        }
      }
    }

    if (!makeSettled) {
      for (int e = 0; e < activeCells.size(); e++) {
        if (activeCells.get(e).getY() + 1 == 22
          && activeCells.get(e).getType() != BlockType.NOTHING
          ) {
          // the piece lands on the floor
          for (Coordinates a : activeCells) {
            if (a.getType() != BlockType.NOTHING) {
              settledCells.add(a);
            }
          }
          makeSettled = true;
          break;
        }
      }
    }

    if (makeSettled) {
      // The new piece becomes active before full rows are counted, so buildGrid during clearing
      // also draws it.
      promoteNextPiece();
      clearFullRows();
    } else {

      // The piece drops one row every dropInterval ticks, e.g. every 10th tick with the default.
      if (dropCounter >= dropInterval) {
        shiftRows(1);
        dropCounter = 0;
      }
    }
  }

  public void shiftRows(int yOff) {
    for (Coordinates block : activeCells) block.setY(block.getY() + yOff);
  }

  public void restart() {
    // Settled cells are cleared here because reset keeps them.
    settledCells.clear();
    reset();
  }

  public void pauseGame() {
    // Only notifies the listener; state stays unchanged.
    if (listener != null) {
      listener.onPauseChanged(true);
    }
  }

  /**
   * Build a fresh grid based on our grid and active pieces
   */
  public BlockType[][] buildGrid() {
    final BlockType[][] grid = new BlockType[10][22];
    // clear grid
    for (BlockType[] blockType : grid) {
      Arrays.fill(blockType, BlockType.NOTHING);
    }
    // fill grid
    for (Coordinates block : settledCells) {
      if (block.getY() >= 0 && 22 > block.getY() && block.getType() != BlockType.NOTHING) {
        grid[block.getX()][block.getY()] = block.getType();
      }
    }
    for (Coordinates block : activeCells) {
      if (block.getY() >= 0 && 22 > block.getY()) {
        if (block.getX() >= 0 && 10 > block.getX()) {
          // Active cells only fill empty spots, so a settled cell wins where both overlap; active
          // cells outside the 10x22 field, such as rows above 0, are not drawn.
          if (grid[block.getX()][block.getY()] == BlockType.NOTHING) {
            grid[block.getX()][block.getY()] = block.getType();
          }
        }
      }
    }

    return grid;
  }

  public BlockType[][] buildPreviewGrid() {
    final BlockType[][] nextBlockGrid = new BlockType[10][4];
    // clear grid
    for (BlockType[] blockType : nextBlockGrid) {
      Arrays.fill(blockType, BlockType.NOTHING);
    }
    // fill grid
    for (Coordinates block : nextCells) {
      // Cells are drawn two rows lower, so a next-piece cell at y = -2 lands in preview row 0; y
      // outside -2..1 or x outside 0..9 throws ArrayIndexOutOfBoundsException.
      nextBlockGrid[block.getX()][block.getY() + 2] = block.getType();
    }

    return nextBlockGrid;
  }

  public void tryRotate() {
    // O and NOTHING pieces are not rotated; S, Z, J, L and T share the T rotation.
    switch (currentBlockType) {
      case S_BLOCK:
      case Z_BLOCK:
      case J_BLOCK:
      case L_BLOCK:
      case T_BLOCK:
        TBlockLayouts.layout.rotate(activeCells);
        break;
      case I_BLOCK:
        IBlockLayouts.layout.rotate(activeCells);
    }

    // Rotation can push cells past a side wall, so the piece is pulled back in.
    shiftIntoBounds(activeCells);
  }
}
