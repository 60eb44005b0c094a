/*
 * Draws a game board held as a BlockType grid. Each cell is drawn white when it holds any block
 * and faint translucent white when it holds NOTHING. The grid is swapped in through the setter,
 * and onDraw reads it on each draw. onDraw splits the view's width by the number of columns and
 * its height by the length of the first column.
 */
package nl.bradaren.footballresults.game.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.bradaren.footballresults.game.blocks.BlockType;

/**
 * This view handle all the base map of the game.
 */

public final class MainView extends View {
    private final Paint paint = new Paint();
    /**
     * Indexed [x][y]: the outer index is the column and the inner one is the row. It starts empty,
     * so onDraw draws nothing until a grid is set.
     */
    private BlockType[][] boardCoordinats;

    public final BlockType[][] getBoardCoordinats() {
        return this.boardCoordinats;
    }

    public final void setBoardCoordinats(BlockType[][] boardCoordinats) {
        this.boardCoordinats = boardCoordinats;
    }

    /**
     * Main view
     *
     * @param context : Context
     * @param attrs : Attrs
     */
    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.boardCoordinats = new BlockType[0][0];
    }

    /**
     * Paint the board
     *
     * @param canvas : Canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.boardCoordinats.length != 0) {
            // Every column is taken to be as long as the first. For example, a 10-by-20 grid in a
            // 300 by 600 px view gives 30 by 30 px cells.
            float cellWidth = (float)this.getWidth() / this.boardCoordinats.length;
            float cellHeight = (float)this.getHeight() / this.boardCoordinats[0].length;
            int columnCount = this.boardCoordinats.length;

            for(int x = 0; x < columnCount; ++x) {
                BlockType[] column = this.boardCoordinats[x];
                int rowCount = this.boardCoordinats[x].length;

                for(int y = 0; y < rowCount; ++y) {
                    BlockType block = column[y];
                    switch (block) {
                        case NOTHING:
                            this.paint.setColor(Color.parseColor("#11ffffff"));
                            break;
                        default:
                            this.paint.setColor(Color.WHITE);
                    }

                    if(canvas != null) {
                        // Each rectangle is inset 2 px on every side, which leaves a 4 px gap
                        // between neighbouring cells.
                        canvas.drawRect(2.0F + cellWidth * x, 2.0F + cellHeight * y, cellWidth * (x + 1) - 2.0F, cellHeight * (y + 1) - 2.0F, this.paint);
                    }
                }
            }
        }

    }
}
