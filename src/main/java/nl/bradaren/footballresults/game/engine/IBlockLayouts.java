package nl.bradaren.footballresults.game.engine;

import java.util.ArrayList;
import java.util.List;
import nl.bradaren.footballresults.game.blocks.BlockType;

public final class IBlockLayouts {
    /**
     * Single shared instance. Layout holds no fields, and createPieces builds a new list on every
     * call, so two pieces never share cells.
     */
    public static final Layout layout = new Layout();

    public static final class Layout {
        private Layout() {
        }

        public final List<Coordinates> createPieces() {
            // Cells are added row by row and left to right, so index = (y + 2) * 4 + (x - 3); for
            // example, (5, -1) is index 6.
            List<Coordinates> blocks = new ArrayList<>();
            blocks.add(new Coordinates(3, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(4, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(5, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(6, -2, BlockType.NOTHING));
            blocks.add(new Coordinates(3, -1, BlockType.I_BLOCK));
            blocks.add(new Coordinates(4, -1, BlockType.I_BLOCK));
            blocks.add(new Coordinates(5, -1, BlockType.I_BLOCK));
            blocks.add(new Coordinates(6, -1, BlockType.I_BLOCK));
            blocks.add(new Coordinates(3, 0, BlockType.NOTHING));
            blocks.add(new Coordinates(4, 0, BlockType.NOTHING));
            blocks.add(new Coordinates(5, 0, BlockType.NOTHING));
            blocks.add(new Coordinates(6, 0, BlockType.NOTHING));
            blocks.add(new Coordinates(3, 1, BlockType.NOTHING));
            blocks.add(new Coordinates(4, 1, BlockType.NOTHING));
            blocks.add(new Coordinates(5, 1, BlockType.NOTHING));
            blocks.add(new Coordinates(6, 1, BlockType.NOTHING));
            return blocks;
        }

        // Rotates the 4x4 grid clockwise by cycling the block types of each ring of four cells
        public final List<Coordinates> rotate(List<Coordinates> inPut) {
            // Only types move, in place; coordinates stay fixed and the same list is returned.
            // Needs 16 cells in createPieces order. Example: row y = -1 (indices 4, 5, 6, 7)
            // becomes column x = 5 (indices 2, 6, 10, 14).
            Coordinates coord0 = inPut.get(0);
            // temp saves the first cell's type because that cell is overwritten first. Without it,
            // the last assignment of the ring would copy a type that has already changed.
            BlockType temp = coord0.getType();
            coord0.setType(inPut.get(12).getType());
            inPut.get(12).setType(inPut.get(15).getType());
            inPut.get(15).setType(inPut.get(3).getType());
            inPut.get(3).setType(temp);

            // Second ring, through the edge cells 4, 13, 11 and 2. The type of cell 4 at (3, -1)
            // ends up in cell 2 at (5, -2), which is a quarter-turn about the grid centre.
            Coordinates coord1 = inPut.get(4);
            temp = coord1.getType();
            coord1.setType(inPut.get(13).getType());
            inPut.get(13).setType(inPut.get(11).getType());
            inPut.get(11).setType(inPut.get(2).getType());
            inPut.get(2).setType(temp);

            // Third ring, 8, 14, 7 and 1, mirrors the second so that every edge cell belongs to
            // exactly one ring.
            Coordinates coord2 = inPut.get(8);
            temp = coord2.getType();
            coord2.setType(inPut.get(14).getType());
            inPut.get(14).setType(inPut.get(7).getType());
            inPut.get(7).setType(inPut.get(1).getType());
            inPut.get(1).setType(temp);

            Coordinates coord3 = inPut.get(5);
            temp = coord3.getType();
            coord3.setType(inPut.get(9).getType());
            inPut.get(9).setType(inPut.get(10).getType());
            inPut.get(10).setType(inPut.get(6).getType());
            inPut.get(6).setType(temp);
            return inPut;
        }
    }
}
