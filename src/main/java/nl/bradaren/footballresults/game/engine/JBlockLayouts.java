/*
 * Builds the J piece as nine cells covering columns 3 to 5 and rows -2 to 0, in row-major order.
 * The piece fills the whole bottom row plus the cell above its left end, and every other cell is
 * NOTHING.
 */
package nl.bradaren.footballresults.game.engine;

import java.util.ArrayList;
import java.util.List;
import nl.bradaren.footballresults.game.blocks.BlockType;

public final class JBlockLayouts {
    /**
     * The constructor is private, so this shared instance is the only way to call createPieces.
     */
    public static final Layout layout = new Layout();

    public static final class Layout {
        private Layout() {
        }

        public final List<Coordinates> createPieces() {
            // Each call builds new Coordinates in a new list, so a caller may change the cell
            // types without changing what later calls return.
            List<Coordinates> blocks = new ArrayList<>();
            blocks.add(new Coordinates(3, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(4, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(5, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(3, -1, BlockType.J_BLOCK));
            blocks.add(new Coordinates(4, -1, BlockType.NOTHING));
            blocks.add(new Coordinates(5, -1, BlockType.NOTHING));
            blocks.add(new Coordinates(3, 0, BlockType.J_BLOCK));
            blocks.add(new Coordinates(4, 0, BlockType.J_BLOCK));
            blocks.add(new Coordinates(5, 0, BlockType.J_BLOCK));
            return blocks;
        }
    }
}
