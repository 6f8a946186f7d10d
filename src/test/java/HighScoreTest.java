/*
 * Plays level 1 to a score of 100 and loses every life, so the name prompt appears. It then enters
 * a name and checks that it is stored first and listed on the high-score screen. A second game
 * that ends on 0 must not prompt.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.Rule;
import org.junit.Test;

public class HighScoreTest {
    @Rule
    public Phone phone = new Phone();

    /** What the display shows once the emulator has handled every change asked of it so far. */
    private static Displayable shown() throws InterruptedException {
        final Object done = new Object();
        synchronized (done) {
            // callSerially queues the Runnable behind events already pending, so by the time it
            // notifies, every earlier setCurrent has been applied; the wait gives up after 5 s.
            Entry.instance.display.callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done.notify();
                    }
                }
            });
            done.wait(5000);
        }
        return Entry.instance.display.getCurrent();
    }

    @Test
    public void aScoreThatPlacesAsksTheNameAndTheHighScoreScreenListsIt() throws Exception {
        Phone.newGame();
        Phone.walk(35);
        Phone.loseAllLives();
        TextBox box = (TextBox) shown();
        box.setString("ANN");
        // commandAction ignores both arguments: it inserts nameBox's text with finalScore and
        // shows the canvas again.
        Phone.canvas.commandAction(null, box);
        assertSame(Phone.canvas, shown());
        assertEquals("ANN", ScoreStore.getName(0));
        assertEquals(100, ScoreStore.getScore(0));

        Phone.tap(Canvas.DOWN);
        Phone.tap(Canvas.DOWN);
        Phone.tap(Canvas.FIRE);
        assertTrue(Phone.drawn.contains("ANN"));
        assertTrue(Phone.drawn.contains("100"));
        Phone.tap(-7);

        // This game dies at once and ends on 0, which does not beat the tenth slot's 0. So step
        // shows no TextBox, and slot 1 stays empty.
        Phone.newGame();
        Phone.loseAllLives();
        assertEquals(GameCanvas.MENU, GameCanvas.screen);
        assertSame(Phone.canvas, shown());
        assertEquals(0, ScoreStore.getScore(1));
    }
}
