/*
 * Serves a gzip-compressed XML list of three experience levels from LocalServer, then checks that
 * building a GameDataStore fetched it from the English system data path and answers level lookups
 * from it.
 */
package com.lanveria.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanveria.php.LocalServer;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Creating the database downloads the experience levels (gzip XML) and stores them. */
@RunWith(RobolectricTestRunner.class)
public class ExpLevelTest {
    @Test
    public void levelsAreStoredWhenTheDatabaseIsCreated() throws Exception {
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(gz);
        out.write(("<data><exp lid=\"1\" exp=\"0\" desc=\"Novice\"/><exp lid=\"2\" exp=\"100\" desc=\"Player\"/>"
                + "<exp lid=\"3\" exp=\"300\" desc=\"Expert\"/></data>").getBytes("UTF-8"));
        // Closing finishes the gzip stream and writes its trailer; calling toByteArray before this
        // would give a truncated archive.
        out.close();
        LocalServer server = new LocalServer();
        server.reply = r -> gz.toByteArray();
        try {
            GameDataStore store = new GameDataStore();
            // 150 lies between the 100 and 300 thresholds, so it maps to Player.
            assertEquals("Player", store.getLevelDesc("150"));
            // The zero-experience level is not part of the returned array.
            assertArrayEquals(new int[] {100, 300}, store.getExpLevels());
            assertEquals("/yinni/data/system_en.gz", server.requests.get(0).path);
        } finally {
            server.stop();
        }
    }
}
