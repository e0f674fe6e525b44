/*
 * Keeps one TCP client connection over Netty to a fixed host and port. It sends JSON chat messages
 * as DES-encrypted, URL-encoded bytes and passes each decoded incoming frame to a callback. The
 * constructor builds a bootstrap whose pipeline holds an idle-state handler followed by the inner
 * handler. start connects synchronously, marks the client connected and sends a status message;
 * send does each write on a new thread. A disconnect or exception in the handler calls repeateTcp,
 * which waits five seconds and calls start again, and close sets isRepeate first so that no retry
 * follows.
 */
package com.alretro.factoryhouse.netty;

import android.content.Context;
import android.util.Log;

import com.alretro.factoryhouse.interfaces.NettyCallback;
import com.alretro.factoryhouse.model.ChatMessageBean;
import com.alretro.factoryhouse.utils.DesEncry;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.ReferenceCountUtil;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

public class NettyClientBootstrap {
    private static final String TAG = "NettyClientBootstrap";

    private NioEventLoopGroup eventLoopGroup;
    private Bootstrap bootstrap;
    private ChannelFuture future = null;
    /**
     * Null until the first successful start; send writes through it.
     */
    public SocketChannel socketChannel;

    private   String host;
    private  int port;
    /**
     * Time in milliseconds of the last heartbeat. Starting at 0 means the first writer-idle event
     * always passes the one-minute check.
     */
    private long lastTime = 0;
    /**
     * 发送心跳
     */
    private boolean isSendHeart = false;
    /**
     * Set by start on success and cleared by repeateTcp; while it is false, send drops messages
     * without any notice.
     */
    private boolean isConnect = false;
    /**
     * While true, repeateTcp returns at once, so a second trigger that arrives during the
     * five-second wait does not start another retry.
     */
    public boolean isRepeate = false;
    private Context context;
    /**
     * Shared by start and the heartbeat; the heartbeat reuses it and overwrites only its content
     * and msg_id.
     */
    private   ChatMessageBean chatMessageBean;
    private String  encodeing="utf-8";
    private String desKey="YOUR_DES_KEY";
    private DesEncry des = new DesEncry();


    /**
     * 60 000 ms, the least time between two heartbeats.
     */
    public static final int MIN_HEARTBEAT_INTERVAL_MS = 1000 * 60;
    /**
     * Counts consecutive failed start attempts; a successful connect resets it to 0.
     */
    private int num=0;
    public NettyClientBootstrap(Context context, int port, String host) {
        this.context = context;
        this.port = port;
        this.host = host;
        eventLoopGroup = new NioEventLoopGroup();
        
        bootstrap = new Bootstrap();
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        // The receive buffer starts at 32 KB and adapts between 1 KB and 64 KB (minimum, initial,
        // maximum).
        bootstrap.option(ChannelOption.RCVBUF_ALLOCATOR, new AdaptiveRecvByteBufAllocator(1024, 1024 * 32, 1024 * 64));
        bootstrap.group(eventLoopGroup);
        bootstrap.remoteAddress(host, port);
       
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel socketChannel) throws Exception {
                // 读写空闲检测，写空闲时触发心跳
                socketChannel.pipeline().addLast(new IdleStateHandler(20, 10, 0));
                // Added after the idle handler so that its IdleStateEvents reach
                // userEventTriggered. Reader-idle events after 20 s arrive as well but match no
                // case and are ignored.
                socketChannel.pipeline().addLast(new NettyClientHandler());
            }
        });
    }
    /**
     * Returns at once; serialising, encrypting and writing run on a new thread for each call. The
     * connection state is checked on that thread, not when the caller makes the call.
     */
    public  void send(final ChatMessageBean msg){
        new Thread(){
            @Override
            public void run() {
                super.run();
                if (isConnect) {

                    String jsonString = GsonUtil.GsonString(msg);
                    byte[] bytes=   encodeStr(jsonString);
                    // The buffer is sized exactly to the encoded bytes.
                    ByteBuf buf=socketChannel.alloc().buffer(bytes.length);
                    buf.writeBytes(bytes);
                    Log.d(TAG, "run: "+new  String(bytes));
                    socketChannel.writeAndFlush(buf);

                }
            }
        }.start();
    }


    /**
     * Blocks the calling thread during the connect and any retries. After a failure num rises and
     * repeateTcp runs while num is below 3: failures one and two retry, the third stops, so a run
     * of failures ends after three attempts about ten seconds apart.
     */
    public void start() {
        try {
            // sync() throws if the connect fails; the catch below logs it and the code falls
            // through to the retry count.
            future = bootstrap.connect(new InetSocketAddress(host, port)).sync();
            if (future.isSuccess()) {
              socketChannel = (SocketChannel) future.channel();
                Log.e("tcp", "connect server  Success---------" + host + ":" + port);
                isConnect = true;
                String id = SPUtils.get("id", "");
                String token = SPUtils.get("token", "");
                chatMessageBean = new ChatMessageBean();
                chatMessageBean.setApp_type("Android");
                chatMessageBean.setMsg_type("0");
                chatMessageBean.setInfo_type("1");
                chatMessageBean.setFrom_user_token(token);
                chatMessageBean.setFrom_user_id(id);
                chatMessageBean.setTo_user_id("");
                chatMessageBean.setTo_company_id("");
                chatMessageBean.setMsg_content("成功状态");
                // The id is the current millis joined as text to the user id, for example 1000 +
                // "42" gives "100042".
                chatMessageBean.setMsg_id(System.currentTimeMillis() + id);
                send(chatMessageBean);

                num = 0;
                return;
            }
            Log.e("tcp", "TcpUnConnect------future is unConnect");
        } catch (Exception e) {
            Log.e("tcp", "TcpUnConnect------" + e.toString());
        }

        num++;
        if (num < 3) {
            repeateTcp();
        }
    }

    public void repeateTcp() {
        // Also stops every retry after close has set the flag.
        if (isRepeate) return;
        if (isConnect) {
            isConnect = false;
        }
        isRepeate = true;
        try {
            // Sleeps on the caller's thread; the handler calls this only from new threads, so the
            // event loop never sleeps here.
            TimeUnit.SECONDS.sleep(5);


        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared before start so that a failed start can call repeateTcp again for its next
        // attempt.
        isRepeate = false;
        start();
    }
    public void close() {
        isRepeate = true; // a closed client must not reconnect from channelInactive
        if (future != null && future.channel() != null && future.channel().isOpen()) {
            future.channel().close();
        }
        eventLoopGroup.shutdownGracefully();
    }
        /**
         * Must be set before frames arrive, because channelRead calls it for every non-empty
         * decoded frame.
         */
        private NettyCallback receiveMsgCallback;

    public void setReceiveMsgCallback(NettyCallback receiveMsgCallback) {
        this.receiveMsgCallback = receiveMsgCallback;
    }

    /**
     * initChannel creates a new instance for each connection, so pending text never carries over
     * from one connection to the next.
     */
    private class  NettyClientHandler extends ChannelInboundHandlerAdapter {
        /**
         * Holds text received so far that has not yet reached the 5MsgEnd5 marker.
         */
        private final StringBuilder pending = new StringBuilder();
        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                IdleStateEvent event = (IdleStateEvent) evt;
                switch (event.state()) {
                    case WRITER_IDLE:
                        long currentTimeMillis = System.currentTimeMillis();
                        // WRITER_IDLE fires after 10 s without writes, but the 60 s check means at
                        // most one heartbeat goes out per minute.
                        if (currentTimeMillis - lastTime > MIN_HEARTBEAT_INTERVAL_MS && !isSendHeart) {
                            isSendHeart = true;
                            lastTime = currentTimeMillis;
                            String id = SPUtils.get("id", "");
                            String token = SPUtils.get("token", "");
                            // Builds the bean only if start has not built one.
                            if (chatMessageBean == null) {
                                chatMessageBean = new ChatMessageBean();
                                chatMessageBean.setApp_type("Android");
                                chatMessageBean.setMsg_type("0");
                                chatMessageBean.setInfo_type("1");
                                chatMessageBean.setFrom_user_token(token);
                                chatMessageBean.setFrom_user_id(id);
                                chatMessageBean.setTo_user_id("");
                                chatMessageBean.setTo_company_id("");
                                chatMessageBean.setMsg_content("netty心跳");
                                chatMessageBean.setMsg_id(System.currentTimeMillis() + id);
                            } else {
                                chatMessageBean.setMsg_content("netty心跳");
                                chatMessageBean.setMsg_id(System.currentTimeMillis() + id);
                            }
                            send(chatMessageBean);
                            // send only schedules the write, so the flag is cleared before the
                            // heartbeat is actually written.
                            isSendHeart = false;
                        }
                        break;
                }
            }
        }
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            try {
                ByteBuf byteBuf = (ByteBuf)msg;
                byte[] bData = new   byte[byteBuf.readableBytes()];
                byteBuf.readBytes(bData);
               // The bytes are decoded with the platform default charset and appended, because a
               // single read can hold part of a frame or several frames.
               String  encodeStr = new String(bData);
                pending.append(encodeStr);
                int end;
                // For example, pending "MsgStartAA5MsgEnd5MsgStartB" yields the frame
                // "MsgStartAA5MsgEnd5" and keeps "MsgStartB" until a later read completes it.
                while ((end = pending.indexOf("5MsgEnd5")) >= 0) {
                    String frame = pending.substring(0, end + "5MsgEnd5".length());
                    pending.delete(0, end + "5MsgEnd5".length());
                    String s = decodeStr(frame);
                    // decodeStr returns "" for a frame without MsgStart, and such frames are
                    // skipped.
                    if (!"".equals(s)) {

                        receiveMsgCallback.onNettyCallback(s);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //一定要使用ReferenceCountUtil.release(msg)释放内存,否则会内存溢出
                ReferenceCountUtil.release(msg);
            }
        }
        @Override
        public void channelReadComplete(ChannelHandlerContext ctx) {

            try {
                Log.d("netty", "channelReadComplete: " );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override

        public void channelInactive(ChannelHandlerContext ctx) throws Exception {

            // The reconnect runs on its own thread because repeateTcp sleeps and start calls
            // sync(), and doing either here would block the event loop.
            super.channelInactive(ctx);

            Log.e("tcp", "TcpHandler--RepeatConnect");

            new Thread() {
                @Override
                public void run() {
                    repeateTcp();
                }
            }.start();
        }
        @Override

        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {

            // If channelInactive also fires for the same failure, the later repeateTcp call
            // returns at once while isRepeate is still set.
            super.exceptionCaught(ctx, cause);

            Log.e("tcp", "TcpHandler--ErrorConnect--" + cause.toString());

            new Thread() {
                @Override
                public void run() {
                    repeateTcp();
                }
            }.start();

        }
    }

    /**
     * 加密方法
     */
    private  byte[] encodeStr(String str) {
        // If des.encode throws, the unencrypted JSON bytes are returned. Otherwise the ciphertext
        // is URL-encoded and returned as platform-default bytes.
        String encode;
        try {
            encode = des.encode(desKey, str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str.getBytes();
        }
        try {
            encode= URLEncoder.encode(encode,encodeing);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode.getBytes();
    }
    /**
     * 解密方法
     */
    private  String  decodeStr(String s){
        // Takes the text between MsgStart and the first 5MsgEnd5 marker. For example,
        // "xMsgStartABC5MsgEnd5" gives "ABC", which is URL-decoded and then decrypted; "" is
        // returned if either marker is missing.
        DesEncry encry = new DesEncry();
        int msgStart = s.indexOf("MsgStart");
        int msgEnd = s.indexOf("5MsgEnd5");
        if (msgStart<0){
            return "";
        }
        if (msgEnd<0){
            return "";
        }
        String  result = s.substring(msgStart,msgEnd);
        String substring = result.substring("MsgStart".length());
        Log.d("解析", "parse: 原文"+s);
        Log.d("解析", "parse: 解析"+substring);
        try {
            // If URL-decoding fails, the raw substring is passed to the decryptor.
            substring= URLDecoder.decode(substring,encodeing);
        } catch (Exception e) {
            Log.d("解析", "parse: 解析失败"+substring);
            e.printStackTrace();
        }
        String decode = encry.decodeValueUTf8(desKey, substring);
        Log.d("解析", "parse: 解析成功"+decode);
        return decode;
    }

}
