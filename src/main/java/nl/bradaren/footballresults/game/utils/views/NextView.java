/*
 * Draws a preview of the upcoming blocks from a column-major BlockType grid. It shows only a
 * middle slice of columns, skipping the first three and the last three. The shown columns are
 * shifted left so that column 3 starts at the view's left edge. Cells are coloured as on the main
 * board: white for a block and faint white for NOTHING.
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
 * This view display the next blocks that will appears on the MainView
 */

public final class NextView extends View {
    private final Paint paint = new Paint();
    private BlockType[][] nextCoordinat;

    public final BlockType[][] getNextCoordinat() {
        return this.nextCoordinat;
    }

    public final void setNextCoordinat(BlockType[][] nextCoordinat) {
        this.nextCoordinat = nextCoordinat;
    }

    /**
     * Next view
     *
     * @param context : Context
     * @param attrs : Attrs
     */
    public NextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.nextCoordinat = new BlockType[0][0];
    }

    /**
     * Paint the next view
     *
     * @param canvas : Canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.nextCoordinat.length != 0) {
            // The width is always split into four cells, so only a grid of ten columns (3 + 4 + 3)
            // fills it exactly. A 200 px wide view gives 50 px cells.
            float cellWidth = (float)this.getWidth() / 4;
            float cellHeight = (float)this.getHeight() / this.nextCoordinat[0].length;
            // With six or fewer columns, end is at most 3 and the loop draws nothing.
            int end = this.nextCoordinat.length - 3;

            // Only the columns from 3 up to (length - 3) are shown
            for (int x = 3; x < end; ++x) {
                BlockType[] column = this.nextCoordinat[x];
                int rowCount = this.nextCoordinat[x].length;

                for (int y = 0; y < rowCount; ++y) {
                    BlockType block = column[y];
                    switch (block) {
                        case NOTHING:
                            this.paint.setColor(Color.parseColor("#11ffffff"));
                            break;
                        default:
                            this.paint.setColor(Color.WHITE);
                    }

                    if(canvas != null) {
                        // Column x is drawn in slot x - 3, keeping the same 2 px inset on each
                        // side as the main board.
                        canvas.drawRect(2.0F + cellWidth * (x - 3), 2.0F + cellHeight * y, cellWidth * (x - 2) - 2.0F, cellHeight * (y + 1) - 2.0F, this.paint);
                    }
                }
            }
        }

    }
}
