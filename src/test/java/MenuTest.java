/*
 * Drives the title menu with Phone taps and checks each screen by the strings its frame draws:
 * moving the cursor, the help pages, the sound setting, the about screen and the exit prompt.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Rule;
import org.junit.Test;

public class MenuTest {
    @Rule
    public Phone phone = new Phone();

    /**
     * Phone.select stops after seven steps, so the assert catches a cursor that never reached the
     * item.
     */
    private static void select(int item) {
        Phone.select(item);
        assertEquals(item, Phone.canvas.menu.selected);
    }

    /**
     * Steps one frame; if the check fails, the message lists everything that frame drew.
     */
    private static void label(String text) {
        assertTrue(Phone.drawn + " lacks " + text, Phone.shows(text));
    }

    @Test
    public void theArrowsMoveTheLabelAndSkipContinue() {
        select(0);
        // Down from item 0 lands on help at item 2, passing item 1, the continue item that pausing
        // selects. Left wraps from the first item to exit.
        Phone.tap(Canvas.DOWN);
        label("游戏帮助");
        Phone.tap(Canvas.UP);
        label("开始游戏");
        Phone.tap(Canvas.LEFT);
        label("退出游戏");
        Phone.tap(Canvas.RIGHT);
        label("开始游戏");
        Phone.tap(Canvas.RIGHT);
        label("游戏帮助");
    }

    @Test
    public void helpTurnsItsPagesAndWrapsToTheFirst() {
        select(2);
        Phone.tap(Canvas.FIRE);
        label("年轻的考古学者发现");
        int pages = 1;
        // Fire turns pages until the first page's text comes back. A wrap after at least two pages
        // passes, and the limit of 10 keeps the loop finite.
        do {
            Phone.tap(Canvas.FIRE);
            pages++;
        } while (!Phone.drawn.contains("年轻的考古学者发现") && pages < 10);
        assertTrue(pages > 2 && pages < 10);
        Phone.tap(-7);
        label("游戏帮助");
    }

    @Test
    public void theSoundSettingIsKeptOnConfirmAndDiscardedOnBack() {
        select(4);
        Phone.tap(Canvas.FIRE);
        label("音效设置");
        // Down then the -6 soft key turns sound off and confirms it. Up then -7 leaves it off, and
        // up then fire turns it on, so only a confirm keeps a change.
        Phone.tap(Canvas.DOWN);
        Phone.tap(-6);
        assertFalse(GameCanvas.soundOn);
        label("游戏设置");
        Phone.tap(Canvas.FIRE);
        Phone.tap(Canvas.UP);
        Phone.tap(-7);
        assertFalse(GameCanvas.soundOn);
        Phone.tap(Canvas.FIRE);
        Phone.tap(Canvas.UP);
        Phone.tap(Canvas.FIRE);
        assertTrue(GameCanvas.soundOn);
    }

    @Test
    public void aboutTogglesWithTheCredits() {
        select(5);
        Phone.tap(Canvas.FIRE);
        label("工作室");
        Phone.tap(Canvas.FIRE);
        label("开发商");
        Phone.tap(-6);
        label("工作室");
        Phone.tap(-7);
        label("关于");
    }

    @Test
    public void exitAnsweredNoStaysInTheMenu() {
        select(6);
        Phone.tap(Canvas.FIRE);
        label("退出游戏?");
        Phone.tap(-7);
        label("退出游戏");
        // Five frames after answering no, exitDialog is still true, so the loop would go on.
        Phone.frames(5);
        assertTrue(Phone.canvas.exitDialog);
    }
}
