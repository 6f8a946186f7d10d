import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test JVM in the headless emulator and lets a test step the game's
 * frames and press its keys itself: while a test runs it holds the canvas, so the loop thread
 * waits. The screen records the strings each frame draws.
 */
public class Phone extends Graphics implements TestRule {
    static GameCanvas canvas;
    static Vector drawn = new Vector();
    static Phone screen = new Phone();

    public Statement apply(final Statement base, Description description) {
        return new Statement() {
            public void evaluate() throws Throwable {
                synchronized (launch()) {
                    base.evaluate();
                }
            }
        };
    }

    static GameCanvas launch() {
        if (canvas == null) {
            Headless.main(new String[] {"--appclassloader", "system", "Entry"});
            // The display shows the canvas once the emulator's event thread gets to it.
            for (int i = 0; i < 100 && canvas == null; i++) {
                canvas = (GameCanvas) Entry.instance.display.getCurrent();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                }
            }
        }
        return canvas;
    }

    /** Steps n frames; drawn then holds what the last one drew. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            drawn.removeAllElements();
            canvas.step(screen);
        }
    }

    /** Presses and releases a key (a soft key's code, or a game action) and steps a frame. */
    static void tap(int key) {
        press(key);
        release(key);
        frames(1);
    }

    static void press(int key) {
        canvas.keyPressed(key < 0 ? key : canvas.getKeyCode(key));
    }

    static void release(int key) {
        canvas.keyReleased(key < 0 ? key : canvas.getKeyCode(key));
    }

    /** Holds a game action for n frames, then lets it go. */
    static void hold(int action, int n) {
        press(action);
        frames(n);
        release(action);
    }

    /** From the title menu, or from play through the pause menu, into a new game on level 1. */
    static GameLevel newGame() {
        if (GameCanvas.screen == GameCanvas.PLAY)
            tap(-6);
        if (GameCanvas.onMenu) {
            for (int i = 0; i < 7 && canvas.menu.selected != 5; i++)
                tap(Canvas.UP);
            tap(Canvas.FIRE);
        }
        for (int i = 0; i < 7 && canvas.menu.selected != 0; i++)
            tap(Canvas.UP);
        tap(Canvas.FIRE);
        frames(5);
        return canvas.level;
    }

    /** Moves the menu's cursor down to an item. */
    static void select(int item) {
        for (int i = 0; i < 7 && canvas.menu.selected != item; i++)
            tap(Canvas.DOWN);
    }

    /** Steps a frame and tells whether it drew the text. */
    static boolean shows(String text) {
        frames(1);
        return drawn.contains(text);
    }

    /** Walks towards x until the player's x reaches it. */
    static void walk(int x) {
        int action = canvas.level.player.x < x ? Canvas.RIGHT : Canvas.LEFT;
        press(action);
        for (int i = 0; i < 100 && (action == Canvas.RIGHT ? canvas.level.player.x < x : canvas.level.player.x > x); i++)
            frames(1);
        release(action);
        frames(1);
    }

    /** Walks into the spikes left of level 1's start until the game ends. */
    static void loseAllLives() {
        for (int i = 0; i < 10 && GameCanvas.screen == GameCanvas.PLAY; i++) {
            walk(-1);
            frames(50);
        }
    }

    /** Steps frames until the player stands still on a floor again. */
    static void land() {
        for (int i = 0; i < 40 && !(canvas.level.onGround && canvas.level.player.vy == 0); i++)
            frames(1);
    }

    public void drawString(String s, int x, int y, int anchor) {
        drawn.addElement(s);
    }

    public void drawImage(Image img, int x, int y, int anchor) {
    }

    public void setClip(int x, int y, int w, int h) {
    }

    public void setColor(int rgb) {
    }

    public void setFont(Font font) {
    }

    public void fillRect(int x, int y, int w, int h) {
    }

    public void drawRect(int x, int y, int w, int h) {
    }
}
