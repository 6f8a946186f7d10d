/*
 * Checks that all seven tones load at launch and that the treasure sound, index 5, plays only
 * while soundOn is true. The setting is switched off and back on through the settings screen.
 */
import static org.junit.Assert.*;

import com.nokia.mid.sound.Sound;

import javax.microedition.lcdui.Canvas;

import org.junit.Rule;
import org.junit.Test;

public class SoundTest {
    @Rule
    public Phone phone = new Phone();

    private static boolean treasurePlaysItsSound() {
        // Stopping every sound first means a playing state can only come from this pickup.
        GameCanvas.soundPlayer.stopAll();
        Phone.newGame();
        Phone.walk(35);
        assertEquals(100, Phone.canvas.level.score);
        return SoundPlayer.sounds[5].getState() == Sound.SOUND_PLAYING;
    }

    /** Switches the sound in the settings screen and confirms it. */
    private static void switchSound() {
        // -6 pauses play, item 4 opens settings, and down with -6 flips the setting and confirms
        // it.
        Phone.tap(-6);
        Phone.select(4);
        Phone.tap(Canvas.FIRE);
        Phone.tap(Canvas.DOWN);
        Phone.tap(-6);
    }

    @Test
    public void theSevenTonesLoadAtLaunch() {
        for (int i = 0; i < 7; i++)
            assertNotNull(SoundPlayer.sounds[i]);
    }

    @Test
    public void treasurePlaysItsSoundOnlyWhileTheSettingIsOn() {
        assertTrue(treasurePlaysItsSound());
        switchSound();
        assertFalse(GameCanvas.soundOn);
        assertFalse(treasurePlaysItsSound());
        switchSound();
        assertTrue(treasurePlaysItsSound());
    }
}
