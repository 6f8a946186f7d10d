import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The ten best scores, best first, kept in a record store so they last across launches. Slot i
 * is record i + 1 and holds a name and a score; an empty slot reads as an empty name and 0.
 */
public class ScoreStore {
    private static final String STORE = "scores";

    public static String getName(int i) {
        try {
            return read(i).readUTF();
        } catch (Exception e) {
            return "";
        }
    }

    public static long getScore(int i) {
        try {
            DataInputStream in = read(i);
            in.readUTF();
            return in.readLong();
        } catch (Exception e) {
            return 0;
        }
    }

    private static DataInputStream read(int i) throws Exception {
        RecordStore store = RecordStore.openRecordStore(STORE, true);
        try {
            return new DataInputStream(new ByteArrayInputStream(store.getRecord(i + 1)));
        } finally {
            store.closeRecordStore();
        }
    }

    /**
     * Puts the score below every score that is not lower, so an equal score goes below the older
     * one, and the tenth drops out. A score that places nowhere is not kept.
     */
    public static void insert(String name, long score) {
        int at = 10;
        while (at > 0 && score > getScore(at - 1))
            at--;
        try {
            byte[][] slots = new byte[10][];
            for (int i = at; i < 10; i++) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeUTF(i == at ? name : getName(i - 1));
                out.writeLong(i == at ? score : getScore(i - 1));
                slots[i] = bytes.toByteArray();
            }
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            for (int i = at; i < 10; i++) {
                if (i < store.getNumRecords())
                    store.setRecord(i + 1, slots[i], 0, slots[i].length);
                else
                    store.addRecord(slots[i], 0, slots[i].length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
