/*
 * Lists the three states a game can be in.
 */
package nl.bradaren.footballresults.game.blocks;

public enum GameState {
    Ready,
    Running,
    Lost,
}
