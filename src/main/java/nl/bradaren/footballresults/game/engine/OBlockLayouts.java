/*
 * Builds the O piece as four O_BLOCK cells filling columns 4 and 5 in rows -1 and 0, placed after
 * two NOTHING entries at (4,-2). The list has six entries, not the nine-cell row-major grid of the
 * other layouts.
 */
package nl.bradaren.footballresults.game.engine;

import java.util.ArrayList;
import java.util.List;
import nl.bradaren.footballresults.game.blocks.BlockType;

public final class OBlockLayouts {
    /**
     * The constructor is private, so this shared instance is the only way to call createPieces.
     */
    public static final Layout layout = new Layout();

    public static final class Layout {
        private Layout() {
        }

        public final List<Coordinates> createPieces() {
            List<Coordinates> blocks = new ArrayList<>();
            blocks.add(new Coordinates(4, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(4, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(4, -1, BlockType.O_BLOCK));
            blocks.add(new Coordinates(5, -1, BlockType.O_BLOCK));
            blocks.add(new Coordinates(4, 0, BlockType.O_BLOCK));
            blocks.add(new Coordinates(5, 0, BlockType.O_BLOCK));
            return blocks;
        }
    }
}
