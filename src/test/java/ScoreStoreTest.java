/*
 * Inserts ten scores in mixed order, then an equal score and a score lower than all of them. It
 * checks names, scores, the record count and the two pages of the high-score screen, starting from
 * a store with no records.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Rule;
import org.junit.Test;

public class ScoreStoreTest {
    @Rule
    public Phone phone = new Phone();

    @Test
    public void theTenBestStayInOrderAnEqualBelowTheOlderTheEleventhDropsAndTwoPagesShowThem() throws Exception {
        assertEquals("", ScoreStore.getName(0));
        assertEquals(0, ScoreStore.getScore(9));
        long[] scores = {300, 100, 900, 500, 700, 200, 800, 400, 1000, 600};
        for (int i = 0; i < scores.length; i++)
            ScoreStore.insert("p" + scores[i], scores[i]);
        // later ties p500 and goes below it, which pushes p100 out of the tenth slot. The score of
        // 50 beats no kept score, so it is not stored.
        ScoreStore.insert("later", 500);
        ScoreStore.insert("low", 50);
        String[] names = {"p1000", "p900", "p800", "p700", "p600", "p500", "later", "p400", "p300", "p200"};
        for (int i = 0; i < 10; i++) {
            assertEquals(names[i], ScoreStore.getName(i));
            assertEquals(Long.parseLong(names[i].equals("later") ? "500" : names[i].substring(1)), ScoreStore.getScore(i));
        }
        // Opening with false requires the store to exist already. Ten records means that shifting
        // the scores down added no records beyond the ten slots.
        RecordStore store = RecordStore.openRecordStore("scores", false);
        assertEquals(10, store.getNumRecords());
        store.closeRecordStore();

        // Two downs and fire open the score list. The first page has p1000 but not p200, and fire
        // turns to the page that ends with p200 and the number 10.
        Phone.tap(Canvas.DOWN);
        Phone.tap(Canvas.DOWN);
        Phone.tap(Canvas.FIRE);
        assertTrue(Phone.drawn.contains("p1000"));
        assertFalse(Phone.drawn.contains("p200"));
        Phone.tap(Canvas.FIRE);
        assertTrue(Phone.drawn.contains("p200"));
        assertTrue(Phone.drawn.contains("10."));
    }
}
