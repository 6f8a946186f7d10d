/*
 * Plays the game by stepping frames and tapping keys through Phone, reading GameLevel's fields
 * after each step. It covers moving, climbing, stunning, losing lives, scoring, moving on between
 * levels, pausing and the shape of the level data. Some tests swap levelData[0] for a changed copy
 * and put it back in finally, so later tests in the same JVM see the loaded level again.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Rule;
import org.junit.Test;

public class PlayTest {
    @Rule
    public Phone phone = new Phone();

    /**
     * One held frame starts the attack, and the eight free frames run past effect frame 4, so step
     * has ended the attack before the next move.
     */
    private static void fire() {
        Phone.press(Canvas.FIRE);
        Phone.frames(1);
        Phone.release(Canvas.FIRE);
        Phone.frames(8);
    }

    /** Up from the ground jumps; up again in the air grabs the ladder and climbs while held. */
    private static void climbUp() {
        Phone.press(Canvas.UP);
        Phone.frames(1);
        Phone.release(Canvas.UP);
        Phone.hold(Canvas.UP, 10);
        Phone.land();
    }

    /** Pulls the switches on the floor, then those up the ladder, comes down and walks over the exit. */
    private static void clearLevel(GameLevel level) {
        // Treats the first ledge as the ladder. The first pass pulls the kind 0 Sparks at or below
        // ladder.y, and the second pass, after climbing, pulls those above it.
        TileColumn ladder = (TileColumn) level.ledges.elementAt(0);
        for (int floor = 0; floor < 2; floor++) {
            if (floor == 1)
                climbUp();
            for (int i = 0; i < level.bonuses.size(); i++) {
                Spark spark = (Spark) level.bonuses.elementAt(i);
                // The comparison is true for a low switch on pass 0 and for a high switch on pass
                // 1, so each switch is pulled once.
                if (spark.kind == 0 && (spark.baseY < ladder.y) == (floor == 1)) {
                    // Stands 5 px left of the switch before firing.
                    Phone.walk(spark.baseX - 5);
                    fire();
                }
            }
            // Both passes end at ladder.x - 2, which is where the climb starts and the descent
            // begins.
            Phone.walk(ladder.x - 2);
        }
        // Twelve frames of down bring the player back to the lower floor. The walk to 5 px left of
        // the static Spark.targetX reaches the exit, and two frames let step act on stateTimer
        // 120.
        Phone.hold(Canvas.DOWN, 12);
        Phone.land();
        Phone.walk(Spark.targetX - 5);
        Phone.frames(2);
    }

    /** A copy of level 1, extra columns wider, with the floor carried on, its gap filled and no patrol. */
    private static byte[][] levelOne(int extra) {
        // Only the first 22 columns are copied, so the extra columns stay 0 except in row 21. The
        // fill sets row 21 to 1 from column 12 to the end; with extra 0 it still covers columns 12
        // to 21.
        byte[][] cells = new byte[22][22 + extra];
        for (int row = 0; row < 22; row++)
            System.arraycopy(GameCanvas.levelData[0][row], 0, cells[row], 0, 22);
        Arrays.fill(cells[21], 12, 22 + extra, (byte) 1);
        cells[20][17] = 0;
        return cells;
    }

    @Test
    public void aNewGameStartsLevelOneAtItsStartWithThreeSpareLivesAndNoScore() {
        GameLevel level = Phone.newGame();
        assertEquals(GameCanvas.PLAY, GameCanvas.screen);
        assertEquals(0, GameCanvas.currentLevel);
        // y is 20 × 8 - 26 + 8 = 142. X3 shows three spare lives, while lives itself reads 4 in
        // later tests.
        assertEquals(8, level.player.x);
        assertEquals(20 * 8 - 26 + 8, level.player.y);
        assertTrue(Phone.drawn.contains("X3"));
        assertTrue(Phone.drawn.contains("0"));
    }

    @Test
    public void theControlsWalkJumpAndClimbTheLadder() {
        GameLevel level = Phone.newGame();
        // Ten frames of right move the player 30 px, from 8 to 38. The five free frames after
        // release show that the player does not drift.
        Phone.hold(Canvas.RIGHT, 10);
        assertEquals(38, level.player.x);
        Phone.frames(5);
        assertEquals(38, level.player.x);

        Phone.walk(62);
        climbUp();
        // The upper floor puts the player's y at 15 × 8 - 26 = 94.
        int floor = 15 * 8 - 26;
        assertEquals(floor, level.player.y);

        int top = floor;
        Phone.press(Canvas.UP);
        // A jump from the upper floor peaks 48 px higher, at 46, and twenty frames are enough to
        // land back at 94 on ground.
        for (int i = 0; i < 20; i++) {
            Phone.frames(1);
            top = Math.min(top, level.player.y);
        }
        Phone.release(Canvas.UP);
        assertEquals(floor - 48, top);
        assertEquals(floor, level.player.y);
        assertTrue(level.onGround);

        // Climbing down and landing returns the player to the starting floor's y of 142.
        Phone.hold(Canvas.DOWN, 10);
        Phone.land();
        assertEquals(20 * 8 - 26 + 8, level.player.y);
    }

    @Test
    public void fireNextToAPatrolStunsIt() {
        GameLevel level = Phone.newGame();
        Phone.walk(101);
        PatrolSprite zombie = (PatrolSprite) level.enemies.elementAt(0);
        // Waits until the patrol comes within x 125, inside the attack's reach from x 101.
        for (int i = 0; i < 100 && zombie.x > 125; i++)
            Phone.frames(1);
        Phone.press(Canvas.FIRE);
        Phone.frames(3);
        Phone.release(Canvas.FIRE);
        assertTrue(zombie.stunned);
        // Six frames after the press the effect frame passes 4, so step has cleared attackHeld,
        // and the stun has cost no life.
        Phone.frames(3);
        assertFalse(level.attackHeld);
        assertEquals(4, level.lives);
    }

    @Test
    public void aPatrolOrSpikesCostALifeAndThePlayerRespawnsBlinkingAtTheStart() {
        GameLevel level = Phone.newGame();
        // Walking right from the start meets the patrol; the loop is bounded at 100 frames.
        Phone.press(Canvas.RIGHT);
        for (int i = 0; i < 100 && !level.dying; i++)
            Phone.frames(1);
        Phone.release(Canvas.RIGHT);
        assertTrue(level.dying);
        // Ten frames after the hit, lives drops from 4 to 3 and the player is back at x 8 with
        // respawning set. The next 40 frames let that end before the walk left into the spikes
        // costs a second life.
        Phone.frames(10);
        assertEquals(3, level.lives);
        assertEquals(8, level.player.x);
        assertTrue(level.respawning);
        Phone.frames(40);

        Phone.walk(-1);
        Phone.frames(10);
        assertEquals(2, level.lives);
        assertEquals(8, level.player.x);
    }

    @Test
    public void treasureAddsOneHundredWithAPopup() {
        GameLevel level = Phone.newGame();
        // Walking from x 8 to 35 picks up the treasure, so score becomes 100 and scoreShown is
        // set.
        Phone.walk(35);
        assertEquals(100, level.score);
        assertTrue(level.scoreShown);
    }

    @Test
    public void theLastSwitchOpensTheExitThatLeadsToLevelTwoWithScoreAndLivesKept() {
        GameLevel level = Phone.newGame();
        // After clearing level 1, currentLevel is 1, the score of 200 and all four lives carry
        // over, and the player stands at the new level's startX.
        clearLevel(level);
        assertEquals(1, GameCanvas.currentLevel);
        assertEquals(200, level.score);
        assertEquals(4, level.lives);
        assertEquals(GameCanvas.PLAY, GameCanvas.screen);
        assertEquals(level.startX, level.player.x);
    }

    @Test
    public void clearingAllTenLevelsWinsWithTheFinalScore() {
        GameLevel level = Phone.newGame();
        // After the tenth clear, GameLevel sets 160 and step ends the game in the same frame,
        // copying the level's score into finalScore.
        for (int i = 0; i < 10; i++) {
            assertEquals(i, GameCanvas.currentLevel);
            assertEquals(GameCanvas.PLAY, GameCanvas.screen);
            clearLevel(level);
        }
        assertEquals(level.score, GameCanvas.finalScore);
        assertEquals(GameCanvas.MENU, GameCanvas.screen);
        // commandAction hands nameBox's text and finalScore to ScoreStore.insert and shows the
        // canvas again.
        Phone.canvas.commandAction(null, null);
    }

    @Test
    public void losingTheLastLifeEndsTheGame() {
        Phone.newGame();
        Phone.loseAllLives();
        // Losing the last life sets screen to MENU with onMenu false, so the title menu draws
        // rather than the pause menu.
        assertEquals(GameCanvas.MENU, GameCanvas.screen);
        assertFalse(GameCanvas.onMenu);
        assertTrue(Phone.shows("开始游戏"));
    }

    @Test
    public void pauseShowsContinueWhichResumesWhereThePlayerWas() {
        GameLevel level = Phone.newGame();
        Phone.walk(20);
        int x = level.player.x;
        // Either soft key pauses with continue selected, so fire resumes play at the same x.
        Phone.tap(-7);
        assertTrue(Phone.shows("继续游戏"));
        Phone.tap(Canvas.FIRE);
        Phone.frames(3);
        assertEquals(GameCanvas.PLAY, GameCanvas.screen);
        assertEquals(x, level.player.x);

        Phone.tap(-6);
        // Two ups from continue reach the item for the main menu, and choosing it clears onMenu.
        Phone.tap(Canvas.UP);
        Phone.tap(Canvas.UP);
        assertTrue(Phone.shows("回主菜单"));
        Phone.tap(Canvas.FIRE);
        assertFalse(GameCanvas.onMenu);
        assertTrue(Phone.shows("开始游戏"));
    }

    @Test
    public void eachLevelHasAStartOnAFloorALadderASwitchAndAnExit() {
        GameLevel level = Phone.newGame();
        assertEquals(10, GameCanvas.levelData.length);
        for (int i = 0; i < 10; i++) {
            // Loads each level directly through currentLevel and resetLevel, with no walking.
            // Three frames let the player settle on a floor at startY.
            GameCanvas.currentLevel = i;
            level.resetLevel();
            assertTrue(level.ledges.size() > 0);
            assertTrue(Spark.liveCount > 0);
            assertTrue(level.enemies.size() > 0);
            int exits = 0;
            for (int j = 0; j < level.bonuses.size(); j++)
                if (((Spark) level.bonuses.elementAt(j)).kind >= 2)
                    exits++;
            assertEquals(1, exits);
            Phone.frames(3);
            assertTrue(level.onGround);
            assertEquals(level.startY, level.player.y);
        }
    }

    @Test
    public void thePlayerWalksOnPastTheScreenInAWiderLevelAndBouncesOffItsEdge() {
        byte[][] level1 = GameCanvas.levelData[0];
        try {
            // Thirty columns at 8 px each give a level 240 px wide.
            GameCanvas.levelData[0] = levelOne(8);
            GameLevel level = Phone.newGame();
            Phone.walk(170);
            Phone.walk(200);
            assertTrue(level.player.x >= 200);

            level.player.setVelocity(5, 0);
            // Starting at 223 with vx 5 would end at 228. move instead leaves x at 225 (240 - 20 +
            // 5) and turns vx to -5.
            level.player.x = 240 - 20 + 3;
            level.player.move();
            assertEquals(240 - 20 + 5, level.player.x);
            assertEquals(-5, level.player.vx);
        } finally {
            GameCanvas.levelData[0] = level1;
        }
    }

    @Test
    public void aWallTopInAFloorOrAtEitherEndIsPartOfIt() {
        byte[][] level1 = GameCanvas.levelData[0];
        try {
            GameCanvas.levelData[0] = levelOne(0);
            // Cell value 14 goes into the upper floor at column 5 and at both ends of row 21. The
            // floors must still come out as single BrickRows: at y 120, from x 16, 11 cells long,
            // and at y 168, all 22 cells.
            GameCanvas.levelData[0][15][5] = 14;
            GameCanvas.levelData[0][21][0] = 14;
            GameCanvas.levelData[0][21][21] = 14;
            GameLevel level = Phone.newGame();
            int floors = 0;
            for (int i = 0; i < level.obstacles.size(); i++) {
                BrickRow row = (BrickRow) level.obstacles.elementAt(i);
                if (row.orientation == 1 && row.y == 15 * 8) {
                    assertEquals(2 * 8, row.x);
                    assertEquals(11, row.count);
                    floors++;
                } else if (row.orientation == 1 && row.y == 21 * 8) {
                    assertEquals(22, row.count);
                    floors++;
                }
            }
            assertEquals(2, floors);
        } finally {
            GameCanvas.levelData[0] = level1;
        }
    }
}
