/*
 * Checks that the app's three chat databases keep rows written to them, and that chat text
 * survives the client's private encode and decode steps and a frame built by the replacement chat
 * server. The storage test runs one shared helper against each database. The encoding test reaches
 * the client's private methods by reflection and compares what comes back with the original text.
 */
package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alretro.factoryhouse.db.HistoryDBHelp;
import com.alretro.factoryhouse.db.HistoryDBHelp2;
import com.alretro.factoryhouse.db.ListDBHelp;
import com.alretro.factoryhouse.netty.NettyClientBootstrap;
import com.alretro.factoryhouse.stubserver.ChatStubServer;
import com.alretro.factoryhouse.stubserver.StubStore;
import com.alretro.factoryhouse.utils.DesEncry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

// The same clock as the other tests: ticker threads that earlier tests started keep sleeping for real while this runs.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepSystemClock.class)
public class ChatStorageTest {

    /** The three chat databases open and keep the rows written to them. */
    @Test
    public void chatDatabasesKeepRows() {
        Context context = RuntimeEnvironment.getApplication();
        // Each helper gets the same check, so a database whose table or message column fails to
        // open or store text fails here.
        assertKeeps(new ListDBHelp(context), ListDBHelp.TABLE_NAME, ListDBHelp.MSG_CONTENT);
        assertKeeps(new HistoryDBHelp(context), HistoryDBHelp.TABLE_NAME, HistoryDBHelp.MSG_CONTENT);
        assertKeeps(new HistoryDBHelp2(context), HistoryDBHelp2.TABLE_NAME, HistoryDBHelp2.MSG_CONTENT);
    }

    /**
     * Opens the helper's writable database, inserts one row holding mixed Chinese and ASCII text
     * in the given column, then queries by exact match. It expects exactly one match, so a row
     * already holding that text in the table would also fail it.
     */
    private static void assertKeeps(SQLiteOpenHelper helper, String table, String column) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(column, "你好 hello");
        // `insert` returns the new row id, or -1 when the insert fails, so a positive value means
        // the row was stored.
        assertTrue(db.insert(table, null, values) > 0);
        try (Cursor c = db.query(table, new String[]{column}, column + "=?", new String[]{"你好 hello"}, null, null, null)) {
            assertEquals(1, c.getCount());
        }
        helper.close();
    }

    /** A chunk the client writes decodes back to its JSON, and a server frame decodes in the client. */
    @Test
    public void chatEncodingRoundTrips() throws Exception {
        NettyClientBootstrap client = new NettyClientBootstrap(RuntimeEnvironment.getApplication(), 1, "127.0.0.1");
        // Both methods are private, so they are looked up by name and parameter type and made
        // accessible before being invoked.
        Method encode = NettyClientBootstrap.class.getDeclaredMethod("encodeStr", String.class);
        Method decode = NettyClientBootstrap.class.getDeclaredMethod("decodeStr", String.class);
        encode.setAccessible(true);
        decode.setAccessible(true);
        String json = "{\"msg_type\":\"1\",\"msg_content\":\"货到了吗？ 50%+\"}";
        // The encoded bytes are turned back into a String with the platform default charset before
        // being wrapped.
        String chunk = new String((byte[]) encode.invoke(client, json));
        // Wrapped in these start and end markers, the chunk must decode to the exact JSON. The
        // bare chunk without markers must decode to an empty string.
        assertEquals(json, decode.invoke(client, "MsgStart" + chunk + "5MsgEnd5"));
        assertEquals("", decode.invoke(client, chunk));

        Map<String, String> msg = new HashMap<>();
        msg.put("msg_content", "到了");
        // A frame built by the stub server must decode in the client, and its message content must
        // still read "到了" after JSON parsing.
        String frame = new ChatStubServer(new StubStore()).encodeFrame(msg);
        assertEquals("到了", com.google.gson.JsonParser.parseString((String) decode.invoke(client, frame))
                .getAsJsonObject().get("msg_content").getAsString());
        // Decoding text that is not a cipher must return null rather than throw.
        assertEquals(null, new DesEncry().decodeValueUTf8("YOUR_DES_KEY", "not a cipher"));
    }
}
