import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class LaunchTest {
    @Rule
    public Phone phone = new Phone();

    @Test
    public void theFirstLaunchShowsTheTitleMenuAndALaunchPastTheTrialEnds() throws Exception {
        assertSame(Phone.canvas, Entry.instance.display.getCurrent());
        assertTrue(Phone.shows("开始游戏"));

        // The next launch of the same phone starts with the flag unset, as a new process would.
        Field started = Entry.class.getDeclaredField("isMasTrialStarted");
        started.setAccessible(true);
        started.setBoolean(null, false);
        Entry.instance.startApp();
        assertNull(MIDletBridge.getMIDletContext(Entry.instance));
    }
}
