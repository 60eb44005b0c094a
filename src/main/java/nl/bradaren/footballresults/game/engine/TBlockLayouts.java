/*
 * Builds the T piece as a nine-cell row-major grid and turns it clockwise in place. rotate relies
 * on index = row*3 + column, so it needs a list ordered as createPieces returns it.
 */
package nl.bradaren.footballresults.game.engine;

import java.util.ArrayList;
import java.util.List;
import nl.bradaren.footballresults.game.blocks.BlockType;

public final class TBlockLayouts {
    public static final Layout layout = new Layout();

    public static final class Layout {
        private Layout() {
        }

        public final List<Coordinates> createPieces() {
            List<Coordinates> blocks = new ArrayList<>();
            blocks.add(new Coordinates(3, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(4, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(5, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(3, -1, BlockType.NOTHING));
            // The middle cell of row -1 is the stem, and with the bottom row it makes a T pointing
            // up.
            blocks.add(new Coordinates(4, -1, BlockType.T_BLOCK));
            blocks.add(new Coordinates(5, -1, BlockType.NOTHING));
            blocks.add(new Coordinates(3, 0, BlockType.T_BLOCK));
            blocks.add(new Coordinates(4, 0, BlockType.T_BLOCK));
            blocks.add(new Coordinates(5, 0, BlockType.T_BLOCK));
            return blocks;
        }

        // Rotates the 3x3 grid clockwise by cycling the corner and edge cells
        public final List<Coordinates> rotate(List<Coordinates> inPut) {
            // Only the types move. Positions stay fixed, the centre at index 4 is untouched, and
            // the list passed in is changed and then returned. Corners cycle 0 takes from 6, 6
            // from 8, 8 from 2, 2 from the old 0. Example: starting types T only at 4, 6, 7 and 8
            // give T at 0, 3, 4 and 6, a T pointing right.
            Coordinates coord0 = inPut.get(0);
            BlockType temp = coord0.getType();
            coord0.setType(inPut.get(6).getType());
            inPut.get(6).setType(inPut.get(8).getType());
            inPut.get(8).setType(inPut.get(2).getType());
            inPut.get(2).setType(temp);

            // Edge cells cycle the same way: 3 takes from 7, 7 from 5, 5 from 1, and 1 from the
            // saved old 3.
            Coordinates coord3 = inPut.get(3);
            temp = coord3.getType();
            coord3.setType(inPut.get(7).getType());
            inPut.get(7).setType(inPut.get(5).getType());
            inPut.get(5).setType(inPut.get(1).getType());
            inPut.get(1).setType(temp);
            return inPut;
        }
    }
}
