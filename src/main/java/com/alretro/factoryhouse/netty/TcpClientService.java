/*
 * Opens Netty connections and records each live channel context in BaseApplication.userChannelMap
 * under the user id, so that sendMsg and xtStartNettyClient can write to it later. Outgoing text
 * is DES-encrypted and then URL-encoded. Each incoming read is URL-decoded and decrypted as a
 * whole, with no frame markers, and handed to the callback. When a channel becomes active the
 * handler sends a heartbeat frame and registers its context; when it becomes inactive it runs an
 * XinTiaoTask, which either sends a heartbeat or connects again.
 */
package com.alretro.factoryhouse.netty;

import android.util.Log;

import com.google.gson.Gson;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.interfaces.Callback;
import com.alretro.factoryhouse.model.ChatMessageBean;
import com.alretro.factoryhouse.utils.DesEncry;
import com.alretro.factoryhouse.utils.SPUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.ReferenceCountUtil;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TcpClientService {
	private String  SERVER_IP="203.0.113.10";
	private int SERVER_PORT=5618;
	private String  encodeing="utf-8";
	private String desKey="YOUR_DES_KEY";
	private DesEncry des = new DesEncry();
	/**
	 * Static, so every instance, including the one XinTiaoTask creates, sees the same stored user
	 * under the key this_client_user.
	 */
	private static Map<String, String> userMap;
    private Callback receiveMsgCallback;
    public void setReceiveMsgCallback(Callback receiveMsgCallback) {
        this.receiveMsgCallback = receiveMsgCallback;
    }
    
    /**
     * Returns "" when the map or the key is absent.
     */
    protected String getClientUser() { //获取当前设备登录用户
        String userCode = "";
        if (userMap == null || userMap.get("this_client_user") == null) {
            return userCode;
        }
        userCode = userMap.get("this_client_user");
        return userCode;
    }
    
    
    
	/**
	 * Ids that are null or shorter than two characters are ignored, so "7" is skipped and "42" is
	 * stored, replacing any earlier user.
	 */
	private void setClientUser(String userCode) {
        if (userCode == null || userCode.length() < 2) {
            return;
        }
        
        if (userMap == null) {
            userMap = new ConcurrentHashMap<String, String>();
        }
        String fUser = userMap.get("this_client_user");
        if (fUser == null || fUser.equals(userCode)) {
            // 为空或相等不处理
        } else {// 不等时
            userMap.remove("this_client_user");
        }
        userMap.put("this_client_user", userCode);
    }
	
	
	 /**
	  * Returns the context that setUserChannelMap registered, or null for a short id, a missing
	  * map or an unknown user.
	  */
	 public ChannelHandlerContext getUserChannel(String userCode) {
	        if (userCode == null || userCode.length() < 2) {
	            return null;
	        }
	        if (BaseApplication.userChannelMap == null) {
	            return null;
	        }
	        ChannelHandlerContext sContext = BaseApplication.userChannelMap.get(userCode);
	        if (sContext == null) {
	            return null;
	        }
	        return sContext;
	    }
	
  /**
    *  发送心跳 -- 开始
	*/
	
	protected void  xtStartNettyClient(String userCode) {
		
		 ChannelHandlerContext clientCTX = getUserChannel(userCode);
		 
		 // Without a registered context this starts a connection, which blocks the calling thread
		 // until that connection closes.
		 if (clientCTX == null) {
			 startNettyClient(BaseApplication.IP, BaseApplication.SERVER_PORT);
		 } else {
			 try {
				 byte[] decodeStr=heartbeatFrame();
				 Log.d("发送", "重连心跳: "+new  String(heartbeatFrame()));
				 ByteBuf buffer = clientCTX.alloc().buffer(decodeStr.length);
				 buffer.writeBytes(decodeStr);
				 // Writes through channel(), which starts at the pipeline tail, while sendMsg
				 // writes from the context. With only an inbound handler in the pipeline, both
				 // reach the socket the same way.
				 clientCTX.channel().writeAndFlush(buffer);
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 }
	}
	
  /**
    *  发送心跳 -- 结束
	*/

	public void sendMsg(String byteTCPData, String userCode) {
		// The text is encoded even when no context exists; in that case the bytes are discarded
		// and nothing is sent.
		ChannelHandlerContext clientCTX = getUserChannel(userCode);
		
		try {
			byte[] decodeStr=encodeStr(byteTCPData);
			Log.d("发送", "发送MSG: "+decodeStr.length);
			if (clientCTX != null) {
				ByteBuf buffer = clientCTX.alloc().buffer(decodeStr.length);
				buffer.writeBytes(decodeStr);
				Log.d("发送", "sendbuf: "+buffer);
				clientCTX.writeAndFlush(buffer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Each call makes its own event loop group and blocks until the channel closes, then shuts
     * that group down. Connect failures other than interruption propagate to the caller after the
     * group is shut down.
     */
    public void startNettyClient(String serverIP, int port) {
       final EventLoopGroup group = new NioEventLoopGroup();

       try {
           Bootstrap b = new Bootstrap();
           b.group(group);
           b.channel(NioSocketChannel.class);

           b.handler(new ChannelInitializer<SocketChannel>() {
               @Override
               protected void initChannel(SocketChannel ch) throws Exception {
                   ch.pipeline().addLast(new NettyTcpClientHandler());
               }
           });

           // Start the client.
           ChannelFuture f = b.connect(new InetSocketAddress(serverIP, port)).sync();

           // Wait until the connection is closed.
           f.channel().closeFuture().sync();
       } catch (InterruptedException e) {
           e.printStackTrace();
       } finally {
           group.shutdownGracefully();
       }
   }

   /**
    * 发送消息实体 
    */
   private byte[] heartbeatFrame() {
	    
	 String  id = SPUtils.get("id", "");
	 String  	token = SPUtils.get("token", "");
	    ChatMessageBean chatMessageBean = new ChatMessageBean();
	 chatMessageBean.setApp_type("Android");
       chatMessageBean.setMsg_type("0");
        chatMessageBean.setInfo_type("1");
        chatMessageBean.setFrom_user_token(token);
        chatMessageBean.setFrom_user_id(id);
        chatMessageBean.setTo_user_id("");
        chatMessageBean.setTo_company_id("");
        chatMessageBean.setMsg_id(System.currentTimeMillis() + id);
		Gson gson = new Gson();
		return encodeStr(gson.toJson(chatMessageBean));
		
	}

    /**
     * Treats its whole input as a single message. The text is URL-decoded, or left as it is if
     * decoding fails, and then decrypted.
     */
    private  String  decodeStr(String s){
    	DesEncry encry = new DesEncry();
        Log.d("解析", "parse: 解析"+s);
        String substring =s;
        try {
        	substring= URLDecoder.decode(substring,encodeing);
        } catch (Exception e) {
        	Log.d("解析", "parse: 解析失败"+substring);
        	e.printStackTrace();
        }
        String decode = encry.decodeValueUTf8(desKey, substring);
        Log.d("解析", "parse: 解析成功"+decode);
        return decode;
    }
    
  /**
   * Same layering as NettyClientBootstrap: DES first, then URL-encoding, falling back to the raw
   * JSON bytes if encryption throws.
   */
  private  byte[] encodeStr(String str) {
    String encode;
    try {
        encode =des.encode(desKey, str);
    } catch ( UnsupportedEncodingException e) {
        e.printStackTrace();
        return str.getBytes();
    }
    try {
        encode= URLEncoder.encode(encode,encodeing);
    } catch ( UnsupportedEncodingException e) {
        e.printStackTrace();
    }
    return encode.getBytes();
}


   /**
    * A new instance is created for each channel.
    */
   private class NettyTcpClientHandler extends ChannelInboundHandlerAdapter {
	   
	   @Override
	   public void channelActive(ChannelHandlerContext ctx) throws Exception {
	   	try {
	   		byte[] decodeStr=heartbeatFrame();
	   		Log.d("发送", "发送第一次心跳: "+new  String(heartbeatFrame()));
	   		if (ctx != null) {
	   			Log.d("发送", "发送第一次心跳: ");
	   			ByteBuf buffer = ctx.alloc().buffer(decodeStr.length);
	   			buffer.writeBytes(decodeStr);
	   			ctx.writeAndFlush(buffer);
	   		}
	   	} catch (Exception e) {
	   		e.printStackTrace();
	   	}
	   	Log.d("netty", "channelActive: " );
           String id = SPUtils.get("id", "");
	          // The context is registered only when the stored id has at least two characters;
	          // otherwise getUserChannel cannot find this connection.
	          setUserChannelMap(id, ctx);
	          if (BaseApplication.userChannelMap != null) {
	              Log.d("zzzz", "permissionSuccess: CTX存在");
	          } else {
	              Log.d("zzzz", "permissionSuccess: ----------------------");
	          }
	   }
	   @Override
	   public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		   	String id = SPUtils.get("id", "");
	       try {
	           // Registering again on every read lets a newer context under the same id replace
	           // the older one.
	           setUserChannelMap(id, ctx);
	           ByteBuf byteBuf = (ByteBuf)msg;
	           byte[] bData = new   byte[byteBuf.readableBytes()];
               byteBuf.readBytes(bData);
               String  encodeStr = new String(bData);
	           // Each read is decoded on its own, so a message split across reads, or two messages
	           // in one read, reach the decryptor exactly as they arrived.
	           receiveMsgCallback.onCallback(decodeStr(encodeStr));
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
		   Log.d("netty", "channelInactive: " );
		   super.channelInactive(ctx);
		   // Runs on this channel's event-loop thread after the connection closes.
		   final XinTiaoTask   xinTiaoTask = new XinTiaoTask();
		   xinTiaoTask.reportCurrentByCron();
	   }
	   @Override
	   public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
	       throws Exception {
	     // Closing the channel fires channelInactive, which starts the heartbeat task.
	     ctx.channel().close();
	       Log.d("netty", "channel close: " );
	   }
	   /**
	    * 将用户ID与 ChannelHandlerContext 进行对应
	    * @param userCode
	    * @param ctx
	    */
        private void setUserChannelMap(String userCode, ChannelHandlerContext ctx) {
	       if (userCode == null || ctx == null || userCode.length() < 2) {
	           return;
	       }
	       if (BaseApplication.userChannelMap == null) {
	           BaseApplication.userChannelMap = new ConcurrentHashMap<String, ChannelHandlerContext>();
	       }
	       if (BaseApplication.userChannelMap.get(userCode) == null) {
	           BaseApplication.userChannelMap.put(userCode, ctx);
	       } else {
	           ChannelHandlerContext sContext = BaseApplication.userChannelMap.get(userCode);
	           // Duplicate login: if context A holds "42" and context B reads, A is removed and
	           // closed and B takes its place; closing A fires A's channelInactive.
	           if (sContext != ctx) {
	               BaseApplication.userChannelMap.remove(userCode);
	               sContext.close();
	               // 重复登录情况，踢出 
	               BaseApplication.userChannelMap.put(userCode, ctx);
	           }
	       }
	   }
	}
}
