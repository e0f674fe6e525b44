// Replacement for the app's chat server (Netty TCP), used for runs and tests: the app's framing
// (client: URL-encoded DES of ChatMessageBean JSON; server: the same inside MsgStart ... 5MsgEnd5),
// binding users on the login frame, acking, relaying, and keeping each message for its receiver until that
// client's receipt (msg_type "15") comes: delivered at login, written again while unconfirmed.
package com.alretro.factoryhouse.stubserver;

import com.alretro.factoryhouse.stubserver.StubStore.Rec;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ChatStubServer {
    private static final long PACE_MS = 250;   // the client reads one frame per chunk: keep frames apart
    // a frame that reaches the client with another in the same read is dropped there: a relayed message is
    // written again every RETRY_MS (at most RETRIES times per connection) until the client's receipt comes
    private static final long RETRY_MS = 2000;
    private static final int RETRIES = 5;
    private final StubStore store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private String desKey = System.getProperty("stub.desKey", "YOUR_DES_KEY");
    private NioEventLoopGroup boss, workers;
    private Channel serverChannel;
    private final Map<String, Channel> online = new HashMap<>();
    private final Map<Channel, Long> nextWrite = new HashMap<>();
    private final Set<Channel> open = new HashSet<>();
    private final Map<String, Map<String, Kept>> kept = new HashMap<>();   // receiver -> msg_id -> message
    private final Set<String> seen = new HashSet<>();
    private final List<Map<String, String>> messages = new ArrayList<>();

    /** store: where tokens, names and logos are looked up (null: trust from_user_id, no names). */
    public ChatStubServer(StubStore store) {
        this.store = store;
    }

    public void setDesKey(String key) {
        desKey = key;
    }

    public synchronized int start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup();
        serverChannel = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new IdleStateHandler(180, 0, 0), new Handler());
                    }
                }).bind("127.0.0.1", port).sync().channel();
        workers.scheduleAtFixedRate(this::retry, RETRY_MS, RETRY_MS / 4, TimeUnit.MILLISECONDS);
        return port();
    }

    public synchronized void stop() {
        if (serverChannel != null) serverChannel.close().syncUninterruptibly();
        if (boss != null) boss.shutdownGracefully(0, 1, TimeUnit.SECONDS);
        if (workers != null) workers.shutdownGracefully(0, 1, TimeUnit.SECONDS);
        serverChannel = null;
        synchronized (this) {
            online.clear();
            nextWrite.clear();
            open.clear();
        }
    }

    public int port() {
        return serverChannel == null ? 0 : ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public synchronized boolean isOnline(String userId) {
        Channel ch = online.get(userId);
        return ch != null && ch.isActive();
    }

    /** Connections open now, bound to a user or not. */
    public synchronized int connections() {
        return open.size();
    }

    /** Asks the user's client to resend its unconfirmed queue (info_type "0"); false if not connected. */
    public synchronized boolean requestResend(String userId) {
        Channel ch = online.get(userId);
        if (ch == null || !ch.isActive()) return false;
        Map<String, String> m = new LinkedHashMap<>();
        m.put("info_type", "0");
        m.put("msg_id", System.currentTimeMillis() + "resend" + userId);
        m.put("from_user_id", userId);
        m.put("to_user_id", userId);
        m.put("send_time", String.valueOf(System.currentTimeMillis()));
        write(ch, m);
        return true;
    }

    /** Delivers a message to its to_user_id now, or when that user logs in (e.g. from the system account). */
    public synchronized void deliver(Map<String, String> msg) {
        Map<String, String> m = new LinkedHashMap<>(msg);
        m.remove("from_user_token");
        m.putIfAbsent("info_type", "1");
        m.putIfAbsent("msg_type", "1");
        m.putIfAbsent("msg_id", System.currentTimeMillis() + m.getOrDefault("from_user_id", ""));
        m.putIfAbsent("from_user_id", "");
        if (m.get("send_time") == null || m.get("send_time").isEmpty()) m.put("send_time", String.valueOf(System.currentTimeMillis()));
        m.putIfAbsent("english_msg_content", "");
        Kept k = new Kept(m);
        kept.computeIfAbsent(m.get("to_user_id"), u -> new LinkedHashMap<>()).put(m.get("msg_id"), k);
        Channel ch = online.get(m.get("to_user_id"));
        if (ch != null && ch.isActive()) send(ch, k);
    }

    private void send(Channel ch, Kept k) {
        k.sentAt = System.currentTimeMillis();
        k.tries++;
        write(ch, k.msg);
    }

    private synchronized void retry() {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Map<String, Kept>> e : kept.entrySet()) {
            Channel ch = online.get(e.getKey());
            if (ch == null || !ch.isActive()) continue;
            for (Kept k : e.getValue().values()) if (k.tries < RETRIES && now - k.sentAt >= RETRY_MS) send(ch, k);
        }
    }

    private static class Kept {
        final Map<String, String> msg;
        long sentAt;
        int tries;

        Kept(Map<String, String> msg) {
            this.msg = msg;
        }
    }

    /** Every chat message (not login, heartbeat or receipt) received from clients, in order. */
    public synchronized List<Map<String, String>> messages() {
        return new ArrayList<>(messages);
    }

    /** Messages kept for the user: not receipted by its client yet. */
    public synchronized int pendingCount(String userId) {
        Map<String, Kept> l = kept.get(userId);
        return l == null ? 0 : l.size();
    }

    /** Server frame: MsgStart + URL-encoded DES(JSON) + 5MsgEnd5. */
    public String encodeFrame(Map<String, String> msg) {
        return "MsgStart" + URLEncoder.encode(StubDes.encode(desKey, gson.toJson(msg)), StandardCharsets.UTF_8) + "5MsgEnd5";
    }

    private synchronized void write(Channel ch, Map<String, String> msg) {
        long now = System.currentTimeMillis();
        long at = Math.max(now, nextWrite.getOrDefault(ch, 0L));
        nextWrite.put(ch, at + PACE_MS);
        byte[] bytes = encodeFrame(msg).getBytes(StandardCharsets.UTF_8);
        ch.eventLoop().schedule(() -> {
            if (ch.isActive()) ch.writeAndFlush(Unpooled.wrappedBuffer(bytes));
        }, at - now, TimeUnit.MILLISECONDS);
    }

    /** The sender: by token; a frame without one (the client's receipts carry none) is its channel's user. */
    private String userIdFor(Channel ch, Map<String, String> m) {
        String token = m.get("from_user_token");
        if (token == null || token.isEmpty()) {
            if ("0".equals(m.get("msg_type"))) return null;
            for (Map.Entry<String, Channel> e : online.entrySet()) if (e.getValue() == ch) return e.getKey();
            return null;
        }
        if (store == null) return m.get("from_user_id");
        synchronized (store) {
            Rec u = store.userByToken(token);
            return u == null ? null : u.s("id");
        }
    }

    /** Closes the user's connection as a server restart or network loss would. */
    public synchronized void disconnect(String userId) {
        Channel ch = online.remove(userId);
        if (ch != null) ch.close();
    }

    private synchronized void onFrame(Channel ch, Map<String, String> m) {
        String user = userIdFor(ch, m);
        if (user == null || user.isEmpty()) return;   // no valid token: ignored
        if ("0".equals(m.get("msg_type"))) {
            if (online.get(user) != ch) {
                online.put(user, ch);
                // the client sets its reader's callback only after its login write: first frames wait a pace
                nextWrite.put(ch, Math.max(nextWrite.getOrDefault(ch, 0L), System.currentTimeMillis() + PACE_MS));
                requestResend(user);
                for (Kept k : kept.getOrDefault(user, new HashMap<>()).values()) {
                    k.tries = 0;
                    send(ch, k);
                }
            }
            return;
        }
        if (online.get(user) != ch) online.put(user, ch);
        String id = m.get("msg_id") == null ? "" : m.get("msg_id");
        Map<String, String> ack = new LinkedHashMap<>();
        ack.put("info_type", "2");
        ack.put("result", "1");
        ack.put("msg_id", id);
        ack.put("from_user_id", user);
        ack.put("to_user_id", m.get("to_user_id") == null ? "" : m.get("to_user_id"));
        write(ch, ack);
        if ("15".equals(m.get("msg_type")) || "4".equals(m.get("info_type"))) {   // a receipt: delivered
            Map<String, Kept> mine = kept.get(user);
            if (mine != null) mine.remove(id);
            return;
        }
        if (!seen.add(user + ":" + id)) return;
        if (m.get("to_user_id") == null || m.get("to_user_id").isEmpty()) return;
        Map<String, String> out = new LinkedHashMap<>(m);
        out.put("from_user_id", user);
        out.put("info_type", "1");
        if (store != null) {
            synchronized (store) {
                Rec u = store.byId("user", user);
                Rec c = u == null ? null : store.byId("company", u.s("companyid"));
                if (u != null && (out.get("from_user_name") == null || out.get("from_user_name").isEmpty())) out.put("from_user_name", u.s("name"));
                if (c != null) {
                    out.putIfAbsent("from_company_id", c.s("id"));
                    out.putIfAbsent("from_company_name", c.s("name"));
                }
                if (out.get("from_company_logo") == null || out.get("from_company_logo").isEmpty())
                    out.put("from_company_logo", c != null ? c.s("logo") : u != null ? u.s("headimg") : "");
            }
        }
        messages.add(new LinkedHashMap<>(out));
        deliver(out);
    }

    private synchronized void unbind(Channel ch) {
        open.remove(ch);
        online.values().removeIf(c -> c == ch);
        nextWrite.remove(ch);
    }

    private class Handler extends ChannelInboundHandlerAdapter {
        private final StringBuilder raw = new StringBuilder();     // URL-encoded text not decoded yet
        private final StringBuilder text = new StringBuilder();    // Base64 text not framed yet

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            ByteBuf buf = (ByteBuf) msg;
            try {
                raw.append(buf.toString(StandardCharsets.UTF_8));
            } finally {
                buf.release();
            }
            int cut = raw.length();                      // keep an escape split across reads for later
            int pct = raw.lastIndexOf("%");
            if (pct >= 0 && pct > raw.length() - 3) cut = pct;
            try {
                text.append(URLDecoder.decode(raw.substring(0, cut), StandardCharsets.UTF_8).replaceAll("\\s", ""));
            } catch (IllegalArgumentException e) {
                raw.setLength(0);
                return;
            }
            raw.delete(0, cut);
            for (boolean found = true; found; ) {
                found = false;
                for (int end = 4; end <= text.length(); end += 4) {
                    String json = StubDes.decode(desKey, text.substring(0, end));
                    Map<String, String> m = json == null ? null : parse(json);
                    if (m == null) continue;
                    text.delete(0, end);
                    onFrame(ctx.channel(), m);
                    found = true;
                    break;
                }
            }
            if (text.length() > 256 * 1024) text.setLength(0);
        }

        private Map<String, String> parse(String json) {
            try {
                Map<String, Object> o = gson.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
                if (o == null) return null;
                Map<String, String> m = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : o.entrySet()) if (e.getValue() != null) m.put(e.getKey(), String.valueOf(e.getValue()));
                return m;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
            if (evt instanceof IdleStateEvent) ctx.close();
        }

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            synchronized (ChatStubServer.this) {
                open.add(ctx.channel());
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            unbind(ctx.channel());
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}
