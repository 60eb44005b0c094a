/*
 * Runs a falling-block game screen in which a Handler-driven GameLoop ticks the Board, pushes its
 * board and preview grids into the two custom views and redraws them. The Board reports pause
 * changes, cleared lines and a full board back through BoardListener, and the activity answers by
 * restarting the loop, adding score or vibrating. Button clicks pass shifts and rotation to the
 * Board, and touches on the fast button change its drop interval. gameEngine is lateinit, so
 * onCreate must build it before startGameLoop posts the first tick.
 */
package nl.bradaren.footballresults.game.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.support.v7.app.AppCompatActivity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import nl.bradaren.footballresults.R
import nl.bradaren.footballresults.ResourceIds
import nl.bradaren.footballresults.game.board.Board
import nl.bradaren.footballresults.game.blocks.GameState
import nl.bradaren.footballresults.game.utils.VibrationUtils
import nl.bradaren.footballresults.game.utils.views.MainView
import nl.bradaren.footballresults.game.utils.views.NextView

class TettrisActivity : AppCompatActivity(), View.OnTouchListener, Board.BoardListener {

    companion object {
        /**
         * Private and changed nowhere in this class, so every loop reposts itself with the same 25
         * ms delay.
         */
        private var tickDelay = 25L  // delay between game ticks in milliseconds

        val period: Long
            get() = tickDelay
    }

    private var paused: Boolean = false
    private lateinit var gameEngine : Board
    private val handler: Handler = Handler()
    private lateinit var vibrator : Vibrator

    inner class GameLoop:Runnable{
        override fun run() {
            // A paused loop neither ticks nor reposts, so it ends; onPauseChanged(false) later
            // posts a fresh one.
            if(!paused){
                gameEngine.tick()

                when (gameEngine.state){
                    GameState.Running -> {
                        // Only the Running state schedules another tick; Lost and any other state
                        // let the loop stop after this pass.
                        handler.postDelayed(this@GameLoop, period)
                    }
                    GameState.Lost -> {

                    }
                    else -> {}
                }
                val boardTileViews = findViewById<MainView>(ResourceIds.Id.board_view)

                // The grids are still pushed and redrawn on the stopping pass, so the last board
                // state stays visible.
                boardTileViews.setBoardCoordinats (gameEngine.buildGrid())

                val nextTileViews = findViewById<NextView>(ResourceIds.Id.next_view)

                nextTileViews.setNextCoordinat(gameEngine.buildPreviewGrid())

                val boardTileView = findViewById<MainView>(ResourceIds.Id.board_view)

                boardTileView.invalidate()

                val nextTileView = findViewById<NextView>(ResourceIds.Id.next_view)

                nextTileView.invalidate()
            }
        }
    }

    private fun setButtonListeners() {
        val leftBtn = findViewById<ImageView>(ResourceIds.Id.left)
        leftBtn.setOnClickListener{
            gameEngine.tryShiftColumns(-1)
        }

        val rightBtn = findViewById<ImageView>(ResourceIds.Id.right)

        rightBtn.setOnClickListener{
            gameEngine.tryShiftColumns(1)
        }

        val rotateBtn = findViewById<ImageView>(ResourceIds.Id.rotate)
        rotateBtn.setOnClickListener{
            gameEngine.tryRotate()
        }

        val fastBtn = findViewById<ImageView>(ResourceIds.Id.fast)
        fastBtn.setOnTouchListener(this@TettrisActivity)

        val backBtn = findViewById<ImageView>(ResourceIds.Id.back)

        backBtn.setOnClickListener{
            onBackPressed()
        }
    }

    private fun startGameLoop() {
        // A loop still waiting for its next tick is dropped, so only one loop runs.
        handler.removeCallbacksAndMessages(null)
        handler.post(GameLoop())
    }

    override fun onPauseChanged(paused:Boolean){
        this.paused = paused

        if(!this.paused){
            startGameLoop()
        }
    }

    /**
     * Points rise faster than the line count, so one line adds 100 while four add 1500; any other
     * count adds nothing but still vibrates, for lines * 50 ms, e.g. 3 lines give 150 ms.
     */
    override fun onLinesCleared(lines:Int){
        when(lines){
            1 -> {
                gameEngine.score = gameEngine.score + 100

                val scoreView = findViewById<TextView>(ResourceIds.Id.score)
                scoreView.text  = "Score: ${gameEngine.score}"
            }
            2 -> {
                gameEngine.score = gameEngine.score + 300

                val scoreView = findViewById<TextView>(ResourceIds.Id.score)
                scoreView.text  = "Score: ${gameEngine.score}"
            }
            3 -> {
                gameEngine.score = gameEngine.score + 700

                val scoreView = findViewById<TextView>(ResourceIds.Id.score)
                scoreView.text  = "Score: ${gameEngine.score}"
            }
            4 -> {
                gameEngine.score = gameEngine.score + 1500

                val scoreView = findViewById<TextView>(ResourceIds.Id.score)
                scoreView.text  = "Score: ${gameEngine.score}"
            }
        }

        VibrationUtils.vibrate((lines * 50).toLong())
    }

    /**
     * Vibrates for 200 ms and then asks the Board to restart.
     */
    override fun onBoardFull() {
        VibrationUtils.vibrate(200)

        gameEngine.restart()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed runs first, so the pause is requested while the activity is already
        // finishing.
        gameEngine.pauseGame()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_game)
        super.onCreate(savedInstanceState)
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        setButtonListeners()

        // The Board gets the score and speed views directly.
        gameEngine = Board(findViewById(ResourceIds.Id.score), findViewById(ResourceIds.Id.speed))
        gameEngine.reset()
        gameEngine.setListener(this@TettrisActivity)
        // Any callbacks already queued on the handler are cleared before the first tick is posted.
        startGameLoop()
    }

    override fun onPause() {
        gameEngine.pauseGame()
        super.onPause()
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onResume() {
        super.onResume()
        // paused changes only through onPauseChanged, so this resumes only if the Board reported
        // the pause that pauseGame in onPause asked for.
        if (paused) {
            onPauseChanged(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch (v:View?, event: MotionEvent?):Boolean {
        val action = event!!.action

        // Up, cancel and other actions fall back to 10, while down and move set 2; returning true
        // consumes ACTION_DOWN, so the matching ACTION_UP also reaches this listener and restores
        // the slower interval.
        var dropInterval= 10

        // holding the fast button drops the piece faster
        when(action){
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                dropInterval = 2
            }
        }

        gameEngine.setDropInterval(dropInterval)

        return true
    }

}
