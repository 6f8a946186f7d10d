/*
 * Stand-in for the operator's billing SDK: the trial on launches that MasUrl configures. It counts
 * launches in a record store and lets a launch run while the count is at most
 * MasUrl.MAS_EXPIRATION_LAUNCHES; past that the purchase is needed, and this stand-in answers
 * unpaid.
 */
package com.sincetimes.billing.midp;

import com.brabetix.billing.midp.MasUrl;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class TrialOnLaunches {

    public static boolean checkOnLaunchesBilling(MIDlet midlet) {
        try {
            RecordStore store = RecordStore.openRecordStore("trial", true);
            if (store.getNumRecords() == 0) {
                store.addRecord("0".getBytes(), 0, 1);
            }
            int launches = Integer.parseInt(new String(store.getRecord(1))) + 1;
            byte[] count = String.valueOf(launches).getBytes();
            store.setRecord(1, count, 0, count.length);
            store.closeRecordStore();
            return launches <= MasUrl.MAS_EXPIRATION_LAUNCHES;
        } catch (Exception e) {
            return false;
        }
    }
}
