/*
 * Runs one heartbeat round. With a stored client user of at least two characters it calls
 * xtStartNettyClient for that user; otherwise it sends plain heartbeat JSON through sendMsg,
 * addressed by the id from SPUtils.
 */
package com.alretro.factoryhouse.netty;

import com.google.gson.Gson;
import com.alretro.factoryhouse.model.ChatMessageBean;
import com.alretro.factoryhouse.utils.SPUtils;

public class XinTiaoTask {
     /**
      * Created on the first call and reused by later calls on the same task.
      */
     TcpClientService tcpClientService ;

	/**
	 * 定时上报当前状态到服务器
	 */
	public  void reportCurrentByCron(){

			if (tcpClientService == null) {
				tcpClientService = new TcpClientService();
			}
			String clientUser = tcpClientService.getClientUser();
			if (clientUser != null && clientUser.length() >= 2) {
				// 大于两位字符串的用户才尝试向客户端发送上报数据
				tcpClientService.xtStartNettyClient(clientUser);
			} else {
				// If no context is registered under this id, sendMsg sends nothing.
				tcpClientService.sendMsg(heartbeatJson(), SPUtils.get("id",""));
			}
		}
	
	
	
 
	
	
	/**
	 * Plain JSON with the same fields as TcpClientService's heartbeat frame; sendMsg encrypts it.
	 */
	private    String heartbeatJson() {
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
		return gson.toJson(chatMessageBean);
		
	}
}
