/*
 * Lists the block shapes a board cell can hold, with NOTHING marking an empty cell.
 */
package nl.bradaren.footballresults.game.blocks;

public enum BlockType {
    S_BLOCK,
    Z_BLOCK,
    J_BLOCK,
    L_BLOCK,
    O_BLOCK,
    T_BLOCK,
    I_BLOCK,
    NOTHING
}
