package nl.bradaren.footballresults.game.engine

import nl.bradaren.footballresults.game.blocks.BlockType

/**
 * Wrapper class for X, Y, and type of block.
 * Needed for easy x, y manipulation
 *
 * @constructor creates Coordinates object with x, y and BlockType
 */
class Coordinates(var x: Int, var y: Int, var type: BlockType) {

    /**
     * Checks if 2 Coordinates are equal to each other
     * Only X and Y position are used for checking
     *
     * @param other to check against
     * @return true if Coordinates are the same
     */
    override fun equals(other: Any?): Boolean {
        // Identity short-circuits first; comparing javaClass means an instance of a subclass never
        // equals a plain Coordinates.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Coordinates

        // The block type is ignored, so two cells at the same x and y are equal even when their
        // types differ.
        if (x != other.x) return false
        if (y != other.y) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * x + y
    }
}
