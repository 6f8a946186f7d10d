/*
 * Checks the confirmed exit: with a tone playing, the menu's exit is chosen and confirmed under
 * the canvas lock, and the test then waits for the loop thread to stop every sound and destroy the
 * MIDlet.
 */
import static org.junit.Assert.*;

import com.nokia.mid.sound.Sound;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitConfirmedEndsTheLoopStopsTheSoundsAndTheMIDlet() throws Exception {
        GameCanvas canvas = Phone.launch();
        synchronized (canvas) {
            GameCanvas.soundPlayer.playSound(5, 1);
            Phone.tap(Canvas.UP);
            Phone.tap(Canvas.FIRE);
            Phone.tap(-6);
            assertFalse(canvas.exitDialog);
        }
        // The loop thread reads exitDialog only once the lock is released, so the test polls for
        // up to 5 s (100 × 50 ms).
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(Entry.instance) != null; i++)
            Thread.sleep(50);
        assertNull(MIDletBridge.getMIDletContext(Entry.instance));
        for (int i = 0; i < 7; i++)
            assertTrue(SoundPlayer.sounds[i].getState() != Sound.SOUND_PLAYING);
    }
}
