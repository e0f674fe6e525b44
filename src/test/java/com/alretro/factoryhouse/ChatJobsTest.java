/*
 * Tests the chat feature end to end: the app, logged in as the buyer, talks through the stub chat
 * server with Peer objects, each a raw socket client logged in over HTTP as another user. A Peer
 * sends frames as DES-encrypted, URL-encoded JSON and reads framed replies on a daemon thread into
 * a list that await() polls, answering each info_type 1 frame with a receipt as the app does. Each
 * test checks up to three places: the frames a peer received, the chat server's view (online
 * users, connections, pending counts, stored messages) and the app's SQLite tables read through
 * MainActivity's databases. Every Peer made by peer() is closed after each test.
 */
package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alretro.factoryhouse.model.UserInfo;
import com.alretro.factoryhouse.stubserver.StubDes;
import com.alretro.factoryhouse.ui.ChatListActivity;
import com.alretro.factoryhouse.ui.ChatMessageActivity;
import com.alretro.factoryhouse.ui.FactoryInfoActivity;
import com.alretro.factoryhouse.ui.GoodsInfoActivity;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.SelectGoodsActivity;
import com.alretro.factoryhouse.ui.SettingActivity;
import com.alretro.factoryhouse.ui.ShowPhotoActivity;
import com.alretro.factoryhouse.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/** Chat: the app (user A) and a raw socket client (user B) talk through the replacement chat server. */
public class ChatJobsTest extends AppTestBase {
    /**
     * BUYER is the app's signed-in user in every test; FACTORY is the peer most tests talk to. All
     * sign in with the same password.
     */
    private static final String BUYER = "13800000004", FACTORY = "13800000001";
    /**
     * Every peer made by peer() is listed here so closePeers can close its socket after the test.
     */
    private final List<Peer> peers = new ArrayList<>();

    /**
     * Closing a socket makes the peer's blocked read fail, which ends its reader thread quietly.
     */
    @After
    public void closePeers() {
        for (Peer p : peers) p.close();
    }

    /** From a goods page and a factory page into the chat; goods link, text, picture; empty text is not sent; a second chat on top leaves it its peer. */
    @Test
    public void chatWithAFactory() throws Exception {
        // The peer is connected before the app starts, so it is online when the app sends its
        // first frames.
        Peer factory = peer(FACTORY);
        ActivityController<MainActivity> main = startApp(BUYER);
        String me = SPUtils.get("id", "");
        // A release record owned by the factory supplies the goods page to open.
        String goodsId = server.store.find("release", "usid", factory.id).s("id");

        GoodsInfoActivity goods = open(GoodsInfoActivity.class, new Intent().putExtra("goodsId", goodsId));
        String company = server.store.find("company", "usid", factory.id).s("name");
        // The factory name arrives with the page's server reply and may sit anywhere in the
        // window, so the decor view is searched and polled.
        waitUntil(() -> company.equals(text(goods.getWindow().getDecorView(), R.id.tv_factory_name)));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.tv_talk).getVisibility());
        click(goods.findViewById(R.id.tv_talk));
        // nextStarted polls because the page may only start the chat after a server reply.
        ChatMessageActivity talk = open(ChatMessageActivity.class, nextStarted(goods));
        // Opening the chat from a goods page sends a link message whose with_obj_id is the goods
        // id and with_obj_type is "1".
        Map<String, String> link = factory.await(m -> goodsId.equals(m.get("with_obj_id")));
        assertEquals("1", link.get("with_obj_type"));
        assertEquals(me, link.get("from_user_id"));
        waitForRows("history_list2", 0);                        // the server's ack empties the resend queue

        click(talk.findViewById(R.id.tv_send));                 // nothing typed: nothing is sent or stored
        // The single stored row is the goods link; the empty send added none.
        assertEquals(1, rows("history_list"));
        ((EditText) talk.findViewById(R.id.edt_message)).setText("有现货吗");
        click(talk.findViewById(R.id.tv_send));
        // A typed text goes out with msg_type "1", and the input field is cleared after sending.
        assertEquals("1", factory.await(m -> "有现货吗".equals(m.get("msg_content"))).get("msg_type"));
        assertEquals("", ((EditText) talk.findViewById(R.id.edt_message)).getText().toString());
        waitForRows("history_list2", 0);
        // The server must never have stored an empty message from this user.
        assertFalse(chat.messages().stream().anyMatch(m -> me.equals(m.get("from_user_id")) && "".equals(m.get("msg_content"))));

        // a picture: camera permission, the picker's result, app/upload, then an image message that opens full size
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera permission granted, the image button starts a picker whose result is
        // faked below.
        click(talk.findViewById(R.id.iv_image));
        File photo = File.createTempFile("chat", ".jpg");
        // A few bytes in a temporary .jpg give the upload a file to send.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // The picker's reply is the select_result string list extra with the file path, passed as
        // the result for the picker's intent.
        shadowOf(talk).receiveResult(nextStarted(talk), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // A picture goes out with msg_type "6" and the uploaded file's URL under /files/ in
        // with_obj_img.
        Map<String, String> picture = factory.await(m -> "6".equals(m.get("msg_type")));
        assertTrue(picture.get("with_obj_img").contains("/files/"));
        RecyclerView list = talk.findViewById(R.id.rv_chat_list);
        // Three items by now: the goods link, the text and the picture.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Clicking the picture item starts ShowPhotoActivity with the same URL the peer received.
        click(itemView(list, 2));
        Intent full = nextStarted(talk);
        assertEquals(ShowPhotoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(picture.get("with_obj_img"), full.getStringExtra("url"));
        open(ShowPhotoActivity.class, full);

        // the goods picker cannot pick anything yet: saving asks for a quantity
        click(talk.findViewById(R.id.tv_select));
        // The goods picker shows nothing to pick, so saving asks for a quantity.
        SelectGoodsActivity select = open(SelectGoodsActivity.class, nextStarted(talk));
        click(select.findViewById(R.id.tv_save));
        waitForToast("请填写数量");

        // a chat with another peer opened on top and closed again: this chat still sends to and shows the factory
        Peer other = peer("13800000002");
        // The chat's controller is taken from the opened list so its lifecycle can be driven by
        // hand.
        ActivityController<?> first = opened.stream().filter(c -> c.get() == talk).findFirst().get();
        // The first chat is paused and stopped as when another screen covers it.
        first.pause().stop();
        // The second chat, with another peer, is built directly and not kept; pause, restart and
        // resume, then stop and destroy follow the order of a real switch back to the first chat.
        ActivityController<ChatMessageActivity> second = Robolectric.buildActivity(ChatMessageActivity.class,
                chatWith(other).setClass(RuntimeEnvironment.getApplication(), ChatMessageActivity.class)).setup();
        second.pause();
        first.restart().resume();
        second.stop().destroy();
        ((EditText) talk.findViewById(R.id.edt_message)).setText("还是问你");
        click(talk.findViewById(R.id.tv_send));
        // After the second chat is gone, the first still addresses its frames to the factory.
        assertEquals(factory.id, factory.await(m -> "还是问你".equals(m.get("msg_content"))).get("to_user_id"));
        // The factory's reply makes five items: link, text, picture, text and reply.
        factory.say(me, "在的", "");
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        waitForRows("history_list2", 0);                        // its receipt is acked

        // back out of the chat; the factory page opens the same conversation with its history
        close(talk);
        // The factory page is opened by the company record's id, not the user id.
        String companyId = server.store.find("company", "usid", factory.id).s("id");
        FactoryInfoActivity page = open(FactoryInfoActivity.class, new Intent().putExtra("factoryId", companyId));
        waitUntil(() -> company.equals(text(page.getWindow().getDecorView(), R.id.tv_factory_name)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_talk).getVisibility());
        click(page.findViewById(R.id.tv_talk));
        Intent again = nextStarted(page);
        // The page's talk button passes the factory's user id under "id".
        assertEquals(factory.id, again.getStringExtra("id"));
        ChatMessageActivity chat2 = open(ChatMessageActivity.class, again);
        // The reopened chat loads all five messages from the local history, and nothing is waiting
        // for an ack.
        assertEquals(5, ((RecyclerView) chat2.findViewById(R.id.rv_chat_list)).getAdapter().getItemCount());
        assertEquals(0, rows("history_list2"));

        // a message while a factory page is in front: the conversation is listed and the dot shows
        close(chat2);
        // A factory page is now in front of the home screen, whose dot starts hidden.
        open(FactoryInfoActivity.class, new Intent().putExtra("factoryId", companyId));
        View dot = main.get().findViewById(R.id.iv_chat_red);
        assertEquals(View.GONE, dot.getVisibility());
        other.say(me, "还在吗", "");
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        // queryList returns the stored conversations; one must be from the other peer with its
        // text.
        assertTrue(MainActivity.queryList().stream().anyMatch(r -> other.id.equals(r.getFrom_user_id()) && "还在吗".equals(r.getMsg_content())));
    }

    /** Connect after userTalk/get with the login frame, reconnect, resend what was not acked, close on logout. */
    @Test
    public void backgroundSocket() throws Exception {
        // The factory peer connects first so it is online before the app's messages.
        Peer factory = peer(FACTORY);
        ActivityController<MainActivity> main = startApp(BUYER);
        String me = SPUtils.get("id", "");
        ChatMessageActivity talk = open(ChatMessageActivity.class, chatWith(factory));

        // The server cuts only the app's connection, leaving the factory's as the one still
        // counted.
        chat.disconnect(me);                                    // the connection drops
        waitUntil(() -> chat.connections() == 1);
        ((EditText) talk.findViewById(R.id.edt_message)).setText("断线时发的");
        click(talk.findViewById(R.id.tv_send));
        // Sent while offline, the message waits in history_list2 until the server acks it.
        assertEquals(1, rows("history_list2"));
        // about 5 s later the client reconnects and logs in; the server asks for the queue and gets it
        factory.await(m -> "断线时发的".equals(m.get("msg_content")));
        waitForRows("history_list2", 0);
        assertTrue(chat.isOnline(me));

        // logging out in the settings closes the socket for good
        click(main.get().findViewById(R.id.ll_main_me));
        waitUntil(() -> "赵采购".equals(((TextView) main.get().findViewById(R.id.tv_user_name)).getText().toString()));
        click(main.get().findViewById(R.id.iv_setting));
        // The settings intent is kept so the result can be delivered to the home for it.
        Intent toSettings = nextStarted(main.get());
        SettingActivity settings = open(SettingActivity.class, toSettings);
        click(settings.findViewById(R.id.tv_exit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(settings.isFinishing());
        // Delivers RESULT_OK to the home as the settings screen would on logout.
        shadowOf(main.get()).receiveResult(toSettings, Activity.RESULT_OK, new Intent());
        waitUntil(() -> "立即登录/注册".equals(((TextView) main.get().findViewById(R.id.tv_user_name)).getText().toString()));
        // After logout the chat server must see the user go offline.
        waitUntil(() -> !chat.isOnline(me));
        // Waits past the reconnect delay, so a client that reconnected would show as a second
        // connection.
        Thread.sleep(5500);
        assertEquals(1, chat.connections());                    // only the factory's client is still connected
    }

    /** An offline message arrives at login, is stored once and receipted; dot, list and open chat refresh. */
    @Test
    public void receivingMessages() throws Exception {
        Peer factory = peer(FACTORY);
        // The buyer's id is read from the store, since the app is not started yet.
        String buyerId = server.store.userByMobile(BUYER).s("id");
        // Sent while the buyer is offline, so the server has to keep it.
        String first = factory.say(buyerId, "货已发出", "");
        // The server answers the sender with an info_type "2" frame naming the msg_id, and holds
        // the message for the buyer.
        factory.await(m -> "2".equals(m.get("info_type")) && first.equals(m.get("msg_id")));
        assertEquals(1, chat.pendingCount(buyerId));

        // Logging in delivers the kept message; it is stored once and its receipt sent.
        ActivityController<MainActivity> main = startApp(BUYER);
        waitForRows("history_list", 1);
        waitForRows("history_list2", 0);                        // stored, receipt acked
        waitUntil(() -> chat.pendingCount(buyerId) == 0);       // the receipt ends the server's keeping
        View dot = main.get().findViewById(R.id.iv_chat_red);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        // An empty look_time marks the stored message as unread.
        assertEquals("", MainActivity.queryList().get(0).getLook_time());

        click(main.get().findViewById(R.id.iv_chat_message));
        ChatListActivity listScreen = open(ChatListActivity.class, nextStarted(main.get()));
        RecyclerView list = listScreen.findViewById(R.id.rv_chat_list);
        assertEquals("货已发出", text(itemView(list, 0), R.id.tv_chat_message));
        // A copy of the server's stored message, delivered again with the same msg_id; the app
        // keeps one row for it, so two rows remain after the next message.
        Map<String, String> again = new LinkedHashMap<>(chat.messages().stream().filter(m -> first.equals(m.get("msg_id"))).findFirst().get());
        chat.deliver(again);                                    // the same msg_id once more
        factory.say(buyerId, "第二条", "");
        waitUntil(() -> "第二条".equals(text(itemView(list, 0), R.id.tv_chat_message)));
        assertEquals(2, rows("history_list"));
        // The chat list shows one row per conversation, however many messages it holds.
        assertEquals(1, list.getAdapter().getItemCount());

        click(itemView(list, 0));
        ChatMessageActivity talk = open(ChatMessageActivity.class, nextStarted(listScreen));
        RecyclerView messages = talk.findViewById(R.id.rv_chat_list);
        // The open chat shows both stored messages from the factory.
        assertEquals(2, messages.getAdapter().getItemCount());
        factory.say(buyerId, "第三条", "");
        waitUntil(() -> messages.getAdapter().getItemCount() == 3);
        // Incoming text is shown in tv_chat_message1.
        assertEquals("第三条", text(itemView(messages, 2), R.id.tv_chat_message1));
        waitForRows("history_list2", 0);
    }

    /** The English subtitle switch, and clearing the chat history after a confirmation. */
    @Test
    public void clearHistoryAndEnglishSubtitles() throws Exception {
        Peer factory = peer(FACTORY);
        startApp(BUYER);
        String me = SPUtils.get("id", "");
        // A message with an English text, to test the subtitle switch.
        factory.say(me, "到了", "Arrived");
        waitForRows("history_list", 1);

        SettingActivity settings = open(SettingActivity.class, new Intent().putExtra("userInfo", userInfo()));
        click(settings.findViewById(R.id.bt_switch));
        // The switch stores english as true in the preferences.
        assertTrue(SPUtils.get("english", false));
        ChatMessageActivity talk = open(ChatMessageActivity.class, chatWith(factory));
        // With the switch on, an incoming message shows its text, a line break, then its English
        // text.
        assertEquals("到了\nArrived", text(itemView(talk.findViewById(R.id.rv_chat_list), 0), R.id.tv_chat_message1));

        click(settings.findViewById(R.id.ll_delete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除聊天记录", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button keeps the history row.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, rows("history_list"));
        click(settings.findViewById(R.id.ll_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming clears all three local tables.
        assertEquals(0, rows("history_list") + rows("history_list2") + rows("chat_list"));
    }

    // --- helpers ---

    private ActivityController<MainActivity> startApp(String mobile) {
        // Storage permissions are granted before the home is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login(mobile, "123456");
        ActivityController<MainActivity> main = keep(Robolectric.buildActivity(MainActivity.class)).setup();
        // The user id is saved by login; the test waits until the chat server sees it online.
        String id = SPUtils.get("id", "");
        waitUntil(() -> chat.isOnline(id));
        settle();                                               // the home's replies have reached it too
        return main;
    }

    /** The user leaves the screen (back). */
    private void close(Activity activity) {
        // Settles first so replies already on the way reach the screen before it is torn down.
        settle();                                               // its replies on the way reach it first
        for (ActivityController<?> c : opened)
            if (c.get() == activity) {
                // Removed from the opened list so the screen is not torn down a second time later.
                opened.remove(c);
                c.pause().stop().destroy();
                idle();
                return;
            }
    }

    /** The screen this one starts next (after a server reply, if it waits for one). */
    private static Intent nextStarted(Activity activity) {
        // The array holds the intent found inside the lambda; each poll removes what it reads, so
        // the first non-null intent is kept.
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    private Intent chatWith(Peer peer) {
        // The extras a chat screen reads to know its partner: title, user id and an empty logo.
        return new Intent().putExtra("title", peer.name).putExtra("id", peer.id).putExtra("logo", "");
    }

    private static UserInfo userInfo() {
        // Gson reads the unquoted keys leniently into a UserInfo with the buyer's mobile number.
        return new Gson().fromJson("{name:\"赵采购\",headimg:\"\",mobile:\"" + BUYER + "\",cate:3}", UserInfo.class);
    }

    private static long rows(String table) {
        // chat_list lives in listbase, history_list in hisbase, and any other name, such as
        // history_list2, in hisbase2.
        return DatabaseUtils.queryNumEntries(table.equals("chat_list") ? MainActivity.listbase
                : table.equals("history_list") ? MainActivity.hisbase : MainActivity.hisbase2, table);
    }

    private static void waitForRows(String table, long count) {
        try {
            // On timeout the error gives the table's real row count and the number of messages the
            // server got.
            waitUntil(() -> rows(table) == count);
        } catch (AssertionError e) {
            throw new AssertionError(table + " has " + rows(table) + " rows, not " + count + "; server got "
                    + chat.messages().size() + " messages", e);
        }
    }

    private static View itemView(RecyclerView list, int position) {
        // The list is measured and laid out at a fixed large size so that holders are bound for
        // the positions that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Peer peer(String mobile) throws Exception {
        // Registered so closePeers closes its socket after the test.
        Peer p = new Peer(mobile);
        peers.add(p);
        return p;
    }

    /** User B: a raw socket client speaking the chat protocol (URL-encoded DES JSON out, framed in). */
    private static class Peer {
        /**
         * One DES key serves for both frames sent and frames read.
         */
        private static final String KEY = "YOUR_DES_KEY";
        final String id, token, name;
        final Socket socket;
        /**
         * Thread-safe because the reader thread adds frames while the test thread streams over
         * them.
         */
        final List<Map<String, String>> frames = new CopyOnWriteArrayList<>();

        Peer(String mobile) throws Exception {
            // HTTP login supplies the id and token put into every frame.
            JsonObject c = post("app/login", "mobile", mobile, "password", "123456").getAsJsonObject("content");
            id = c.get("id").getAsString();
            token = c.get("token").getAsString();
            name = server.store.userByMobile(mobile).s("name");
            // The reader is a daemon thread, so a peer left open does not keep the JVM alive.
            socket = new Socket("127.0.0.1", chat.port());
            Thread reader = new Thread(this::read);
            reader.setDaemon(true);
            reader.start();
            // The first frame, msg_type "0" and info_type "1", signs the peer in; the constructor
            // waits until the server lists it online.
            send(msg("msg_type", "0", "info_type", "1", "msg_content", "成功状态", "to_user_id", ""));
            waitUntil(() -> chat.isOnline(id));
        }

        String say(String to, String text, String english) throws Exception {
            // The msg_id is the current nanoTime followed by the user id and is returned so tests
            // can match receipts.
            String msgId = System.nanoTime() + id;
            send(msg("msg_type", "1", "info_type", "1", "msg_id", msgId, "to_user_id", to, "msg_content", text,
                    "english_msg_content", english, "send_time", String.valueOf(System.currentTimeMillis())));
            return msgId;
        }

        /**
         * Sets the fields every frame carries, then the key-value pairs, which may override a
         * default such as msg_id.
         */
        private Map<String, String> msg(String... kv) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("app_type", "Android");
            m.put("from_user_token", token);
            m.put("from_user_id", id);
            m.put("msg_id", System.nanoTime() + id);
            for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
            return m;
        }

        /**
         * Synchronized because the reader thread sends receipts while the test thread may be
         * sending messages.
         */
        private synchronized void send(Map<String, String> m) throws Exception {
            OutputStream out = socket.getOutputStream();
            out.write(URLEncoder.encode(StubDes.encode(KEY, new Gson().toJson(m)), "UTF-8").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread.sleep(50);                                   // one chunk per message
        }

        /**
         * Returns the first matching frame, including frames received before the call.
         */
        Map<String, String> await(Predicate<Map<String, String>> p) {
            waitUntil(() -> frames.stream().anyMatch(p));
            return frames.stream().filter(p).findFirst().get();
        }

        /**
         * Collects the stream as ASCII and pulls out each complete frame between "MsgStart" and
         * "5MsgEnd5"; a partial frame stays in the buffer until more data arrives.
         */
        private void read() {
            StringBuilder text = new StringBuilder();
            byte[] buf = new byte[8192];
            try (InputStream in = socket.getInputStream()) {
                // Ends when read returns -1 at end of stream; a closed socket throws and ends it
                // too.
                for (int n; (n = in.read(buf)) > 0; ) {
                    text.append(new String(buf, 0, n, StandardCharsets.US_ASCII));
                    for (int s, e; (s = text.indexOf("MsgStart")) >= 0 && (e = text.indexOf("5MsgEnd5", s)) >= 0; ) {
                        // The payload starts 8 characters after the start marker, the length of
                        // "MsgStart"; it is URL-decoded, then decrypted to JSON.
                        String json = StubDes.decode(KEY, URLDecoder.decode(text.substring(s + 8, e), "UTF-8"));
                        Map<String, String> m = new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
                        frames.add(m);
                        if ("1".equals(m.get("info_type")))             // a receipt, as the app sends one
                            send(msg("msg_type", "15", "info_type", "4", "msg_id", m.get("msg_id"), "to_user_id", id));
                        // Deletes through the end marker, whose length is also 8, so the next
                        // search starts after this frame.
                        text.delete(0, e + 8);
                    }
                }
            } catch (Exception ignored) {
                // closed
            }
        }

        /**
         * Closing also ends the reader thread, whose exception is swallowed.
         */
        void close() {
            try {
                socket.close();
            } catch (Exception ignored) {
                // closing
            }
        }
    }
}
