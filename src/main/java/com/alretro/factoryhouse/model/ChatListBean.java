/*
 * One chat list row: user_id, from_user_id, name, logo_url, msg_content, send_time and look_time,
 * all strings with setters. user_id can be set but has no getter here.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class ChatListBean implements Serializable {
    private String user_id;
    private String from_user_id;
    private String name;
    private String logo_url;
    private String msg_content;
    /**
     * send_time and look_time are plain strings; no format is checked and nothing here compares
     * them.
     */
    private String send_time;
    private String look_time;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * from_user_id is read and written separately from user_id; nothing here ties the two
     * together.
     */
    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getLook_time() {
        return look_time;
    }

    public void setLook_time(String look_time) {
        this.look_time = look_time;
    }
}
