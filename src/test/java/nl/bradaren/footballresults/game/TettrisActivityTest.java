/*
 * Drives the block game under Robolectric. Each test opens TettrisActivity through MainActivity's
 * menu, advances time in whole game periods on the main looper, and reads the board view, the
 * score text and the shadow vibrator. Cells are encoded as x * 100 + y so that sets of cells
 * compare directly. Some tests reach the Board behind TettrisActivity's private gameEngine field
 * by reflection to set the piece or plant settled cells, so they depend on those private field
 * names.
 */
package nl.bradaren.footballresults.game;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.bradaren.footballresults.R;
import nl.bradaren.footballresults.ResourceIds;
import nl.bradaren.footballresults.game.activity.TettrisActivity;
import nl.bradaren.footballresults.game.blocks.BlockType;
import nl.bradaren.footballresults.game.board.Board;
import nl.bradaren.footballresults.game.engine.Coordinates;
import nl.bradaren.footballresults.game.engine.IBlockLayouts;
import nl.bradaren.footballresults.game.utils.views.MainView;
import nl.bradaren.footballresults.game.utils.views.NextView;
import nl.bradaren.footballresults.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TettrisActivityTest {
    private ActivityController<TettrisActivity> controller;
    private TettrisActivity game;
    private ShadowVibrator vibrator;

    @Before
    public void openFromTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem only records the started intent. Building the game from
        // getNextStartedActivity puts the menu wiring under every test.
        shadowOf(main).clickMenuItem(R.id.nav_game);
        controller = Robolectric.buildActivity(TettrisActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        game = controller.get();
        vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each step lets one game period pass; at normal speed a piece drops one row every ten
            // of these ticks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TettrisActivity.Companion.getPeriod()));
        }
    }

    /** The filled cells of the board view, as x * 100 + y. */
    private Set<Integer> cells() {
        BlockType[][] grid = ((MainView) game.findViewById(ResourceIds.Id.board_view)).getBoardCoordinats();
        Set<Integer> cells = new HashSet<>();
        for (int x = 0; x < grid.length; x++) {
            for (int y = 0; y < grid[x].length; y++) {
                if (grid[x][y] != BlockType.NOTHING) cells.add(x * 100 + y);
            }
        }
        return cells;
    }

    /** The cells drawn on the next tick, moved up to row 0, as the piece may drop on that tick. */
    private Set<Integer> shapeAfterTick() {
        tick(1);
        // cells() is read after the tick, so a piece that just dropped still yields the same
        // shape. For cells 305 and 306 the top is 5, giving the shape 300 and 301.
        int top = cells().stream().mapToInt(cell -> cell % 100).min().getAsInt();
        Set<Integer> shape = new HashSet<>();
        for (int cell : cells()) shape.add(cell - top);
        return shape;
    }

    private int lowestRow() {
        return cells().stream().mapToInt(cell -> cell % 100).max().getAsInt();
    }

    private String score() {
        return ((TextView) game.findViewById(ResourceIds.Id.score)).getText().toString();
    }

    private Field boardField(String name) throws Exception {
        Field field = Board.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private Board board() throws Exception {
        Field engine = TettrisActivity.class.getDeclaredField("gameEngine");
        engine.setAccessible(true);
        return (Board) engine.get(game);
    }

    @SuppressWarnings("unchecked")
    private List<Coordinates> boardList(String name) throws Exception {
        // Returns the Board's own list, not a copy, so cells the test adds are seen by the game on
        // its next tick.
        return (List<Coordinates>) boardField(name).get(board());
    }

    private Set<Integer> activePiece() throws Exception {
        Set<Integer> piece = new HashSet<>();
        for (Coordinates c : boardList("activeCells")) if (c.getType() != BlockType.NOTHING) piece.add(c.getX() * 100 + c.getY());
        return piece;
    }

    private void fast(int action) {
        // The fast button reacts only to the action: ACTION_DOWN speeds up the fall and ACTION_UP
        // ends it, as the drop counts below check.
        game.findViewById(ResourceIds.Id.fast).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void piecesFallOnEachTickAndTheNextPieceShows() {
        assertEquals("Score: 0", score());
        assertEquals("Speed: 1", ((TextView) game.findViewById(ResourceIds.Id.speed)).getText().toString());

        // Thirty ticks first, so that filled cells exist before lowestRow reads them; ten more
        // ticks must then move the piece exactly one row.
        tick(30);
        int row = lowestRow();
        tick(10);
        assertEquals(row + 1, lowestRow());

        int previewCells = 0;
        for (BlockType[] column : ((NextView) game.findViewById(ResourceIds.Id.next_view)).getNextCoordinat()) {
            for (BlockType cell : column) if (cell != BlockType.NOTHING) previewCells++;
        }
        assertEquals(4, previewCells);
    }

    @Test
    public void buttonsShiftRotateAndDropFaster() throws Exception {
        tick(30);
        Set<Integer> start = shapeAfterTick();
        game.findViewById(ResourceIds.Id.left).performClick();
        Set<Integer> shifted = new HashSet<>();
        for (int cell : start) shifted.add(cell - 100);
        assertEquals(shifted, shapeAfterTick());
        game.findViewById(ResourceIds.Id.right).performClick();
        assertEquals(start, shapeAfterTick());

        // Ten clicks are more than the width allows, so the piece must stop at column 0 with all
        // four cells kept. The same check follows at column 9 on the right.
        for (int i = 0; i < 10; i++) game.findViewById(ResourceIds.Id.left).performClick();
        assertEquals(4, shapeAfterTick().size());
        assertEquals(0, cells().stream().mapToInt(cell -> cell / 100).min().getAsInt());
        for (int i = 0; i < 10; i++) game.findViewById(ResourceIds.Id.right).performClick();
        assertEquals(4, shapeAfterTick().size());
        assertEquals(9, cells().stream().mapToInt(cell -> cell / 100).max().getAsInt());

        // The O piece looks the same after a turn, so the expected outcome depends on which piece
        // happened to fall.
        boolean square = boardList("activeCells").stream().anyMatch(c -> c.getType() == BlockType.O_BLOCK);
        Set<Integer> before = shapeAfterTick();
        game.findViewById(ResourceIds.Id.rotate).performClick();
        if (square) assertEquals(before, shapeAfterTick()); else assertNotEquals(before, shapeAfterTick());

        int row = lowestRow();
        fast(MotionEvent.ACTION_DOWN);
        tick(10);
        // With fast held, ten ticks must move the piece at least five rows instead of one. After
        // release, the rate falls back to one row per ten ticks.
        assertTrue(lowestRow() - row >= 5);
        row = lowestRow();
        fast(MotionEvent.ACTION_UP);
        tick(10);
        assertEquals(row + 1, lowestRow());
    }

    @Test
    public void clearedCellsLetAPiecePassAndARotationAtTheWallIsPulledBackIn() throws Exception {
        boardField("currentBlockType").set(board(), BlockType.I_BLOCK);
        boardList("activeCells").clear();
        boardList("activeCells").addAll(IBlockLayouts.layout.createPieces());
        game.findViewById(ResourceIds.Id.rotate).performClick();
        assertEquals(new HashSet<>(Arrays.asList(498, 499, 500, 501)), activePiece());

        // A row cleared earlier leaves its cells typed NOTHING in the settled list.
        for (int x = 0; x < 10; x++) boardList("settledCells").add(new Coordinates(x, 1, BlockType.NOTHING));
        // Five clicks move the upright piece from column 5 to column 0, through row 1, whose
        // settled cells are NOTHING and must not block it.
        for (int i = 0; i < 5; i++) game.findViewById(ResourceIds.Id.left).performClick();
        assertEquals(new HashSet<>(Arrays.asList(-2, -1, 0, 1)), activePiece());

        // Lying down at the left wall puts two cells left of column 0.
        game.findViewById(ResourceIds.Id.rotate).performClick();
        // The expected cells are columns 0 to 3 at row 0: the turned row shifted right by exactly
        // the two columns it overhung.
        assertEquals(new HashSet<>(Arrays.asList(0, 100, 200, 300)), activePiece());
    }

    @Test
    public void clearedRowsScoreAndVibrateUnlessTurnedOff() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("vibrate", false).commit();
        game.onLinesCleared(1);
        assertEquals("Score: 100", score());
        assertFalse(vibrator.isVibrating());
        PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("vibrate", true).commit();

        // Fill the bottom row but for the columns the falling piece lands in.
        List<Coordinates> active = boardList("activeCells");
        // Takes the lowest row of the falling piece and the columns its cells occupy there.
        // Leaving only those columns open in row 21 means the landing piece completes that row.
        int bottom = active.stream().filter(c -> c.getType() != BlockType.NOTHING).mapToInt(Coordinates::getY).max().getAsInt();
        Set<Integer> columns = new HashSet<>();
        for (Coordinates c : active) if (c.getType() != BlockType.NOTHING && c.getY() == bottom) columns.add(c.getX());
        for (int x = 0; x < 10; x++) {
            if (!columns.contains(x)) boardList("settledCells").add(new Coordinates(x, 21, BlockType.O_BLOCK));
        }
        // Ticks until the score changes, at most 300 times, so the piece lands, the row clears and
        // 100 points are added.
        for (int i = 0; i < 300 && score().equals("Score: 100"); i++) tick(1);
        assertEquals("Score: 200", score());
        // Clearing one line vibrates for 50 ms; the four-line call below gives 200 ms.
        assertEquals(50, vibrator.getMilliseconds());

        // Each call adds to the score: 300 for two lines, 700 for three and 1500 for four, giving
        // the totals 500, 1200 and 2700.
        game.onLinesCleared(2);
        assertEquals("Score: 500", score());
        game.onLinesCleared(3);
        assertEquals("Score: 1200", score());
        game.onLinesCleared(4);
        assertEquals("Score: 2700", score());
        assertEquals(200, vibrator.getMilliseconds());
    }

    @Test
    public void aFullBoardVibratesAndStartsANewGame() throws Exception {
        // Scores 100 first so that the reset to 0 proves a new game started.
        game.onLinesCleared(1);
        // A full row 1 near the top blocks the falling piece; the loop then ticks until the 200 ms
        // vibration, at most 100 ticks.
        for (int x = 0; x < 10; x++) boardList("settledCells").add(new Coordinates(x, 1, BlockType.O_BLOCK));

        for (int i = 0; i < 100 && vibrator.getMilliseconds() != 200; i++) tick(1);
        assertEquals(200, vibrator.getMilliseconds());
        assertEquals("Score: 0", score());
        assertTrue(boardList("settledCells").isEmpty());
    }

    @Test
    public void leavingPausesComingBackResumesAndBackLeaves() {
        tick(30);
        controller.pause();
        Set<Integer> paused = cells();
        tick(30);
        assertEquals(paused, cells());

        controller.resume();
        // A second pause and resume must not leave two game loops running, which would double the
        // drop count checked below.
        controller.pause().resume();
        int row = lowestRow();
        tick(20);
        // One loop drops the piece every 10 ticks: 2 rows, or 3 with the tick that resuming posts.
        assertTrue(lowestRow() - row == 2 || lowestRow() - row == 3);

        game.findViewById(ResourceIds.Id.back).performClick();
        assertTrue(game.isFinishing());
    }
}
