/*
 * Serializable carrier for one chat message in which every field is a String: sender and receiver
 * identity, company and logo data, message id, types and content, an English translation, a linked
 * object described by id, type, title, image and URL, and extra parameters. Apart from result and
 * history_type, each field name equals a column name in the history_list2 table, and history_type
 * matches a column of the history_list table. toString prints every field except result.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

/**
 * Plain getters and setters with no validation or conversion: null, empty or malformed values pass
 * through unchanged, and each setter stores the given reference.
 */
public class ChatMessageBean implements Serializable {
    /**
     * 请求结果
     */
    private String result;
    /**
     * 消息Id
     */
    private String msg_id;
    /**
     * 消息应用类型
     */
    private String app_type;
    /**
     * 消息类型
     */
    private String msg_type;
    /**
     * 消息内容
     */
    private String msg_content;
    /**
     * 发送方token
     */
    private String from_user_token;
    /**
     * 发送方Id
     */
    private String from_user_id;
    /**
     * 发送方名称
     */
    private String from_user_name;
    /**
     * 发送方公司Id
     */
    private String from_company_id;
    /**
     * 发送方公司名称
     */
    private String from_company_name;
    /**
     * 发送方公司logo
     */
    private String from_company_logo;
    /**
     * 接收者Id
     */
    private String to_user_id;
    /**
     * 接收者名称
     */
    private String to_user_name;
    /**
     * 接收者公司Id
     */
    private String to_company_id;
    /**
     * 接收者公司名称
     */
    private String to_company_name;
    /**
     * 发送时间
     */
    private String send_time;
    /**
     * 接收者头像
     */
    private String to_user_logo;
    /**
     * 发送者头像
     */
    private String from_user_logo;
    /**
     * 正文消息类型
     */
    private String info_type;
    /**
     * 历史聊天数据类型
     */
    private String history_type;
    /**
     * 英文翻译
     */
    private String english_msg_content;
    /**
     * 对应对象Id
     */
    private String with_obj_id;
    /**
     * 对应对象类型
     */
    private String with_obj_type;
    /**
     * 对应对象标题
     */
    private String with_obj_title;
    /**
     * 对应对象图片
     */
    private String with_obj_img;
    /**
     * 对应对象链接
     */
    private String with_obj_url;
    /**
     * 额外数据
     */
    private String extend_params;


    /**
     * result is the only field left out of toString, so its value never shows in that text.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Ids are held as strings, so equal numeric ids with different formatting, such as 7 and 07,
     * compare as different.
     */
    public String getMsg_id() {
        return msg_id;
    }

    /**
     * The setter replaces the value without checks, so a message id may be null or repeated across
     * beans; this class does not enforce uniqueness.
     */
    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    /**
     * Type fields such as msg_type, app_type and info_type are strings, so comparisons against
     * numbers need parsing or string literals.
     */
    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getFrom_user_token() {
        return from_user_token;
    }

    public void setFrom_user_token(String from_user_token) {
        this.from_user_token = from_user_token;
    }

    /**
     * Sender fields use the from_ prefix and receiver fields the to_ prefix; the user logos for
     * both sides are declared after send_time rather than with the other identity fields.
     */
    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    /**
     * The sender's company id, name and logo are three separate fields, and no link between them
     * is enforced.
     */
    public String getFrom_company_id() {
        return from_company_id;
    }

    public void setFrom_company_id(String from_company_id) {
        this.from_company_id = from_company_id;
    }

    public String getFrom_company_name() {
        return from_company_name;
    }

    public void setFrom_company_name(String from_company_name) {
        this.from_company_name = from_company_name;
    }

    public String getFrom_company_logo() {
        return from_company_logo;
    }

    public void setFrom_company_logo(String from_company_logo) {
        this.from_company_logo = from_company_logo;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getTo_company_id() {
        return to_company_id;
    }

    public void setTo_company_id(String to_company_id) {
        this.to_company_id = to_company_id;
    }

    public String getTo_company_name() {
        return to_company_name;
    }

    public void setTo_company_name(String to_company_name) {
        this.to_company_name = to_company_name;
    }

    /**
     * send_time is text, so sorting messages by it compares characters; that matches time order
     * only when every value has the same fixed-width format.
     */
    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getTo_user_logo() {
        return to_user_logo;
    }

    public void setTo_user_logo(String to_user_logo) {
        this.to_user_logo = to_user_logo;
    }

    public String getFrom_user_logo() {
        return from_user_logo;
    }

    public void setFrom_user_logo(String from_user_logo) {
        this.from_user_logo = from_user_logo;
    }

    public String getInfo_type() {
        return info_type;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    /**
     * history_type has a matching column in history_list but none in history_list2, so that table
     * has no place for it.
     */
    public String getHistory_type() {
        return history_type;
    }

    public void setHistory_type(String history_type) {
        this.history_type = history_type;
    }

    /**
     * Holds the English text alongside msg_content; the two are independent strings, and nothing
     * here keeps them in step.
     */
    public String getEnglish_msg_content() {
        return english_msg_content;
    }

    public void setEnglish_msg_content(String english_msg_content) {
        this.english_msg_content = english_msg_content;
    }

    /**
     * The with_obj_ fields together describe one linked object; each is set separately, so a
     * partly filled set is possible.
     */
    public String getWith_obj_id() {
        return with_obj_id;
    }

    public void setWith_obj_id(String with_obj_id) {
        this.with_obj_id = with_obj_id;
    }

    public String getWith_obj_type() {
        return with_obj_type;
    }

    public void setWith_obj_type(String with_obj_type) {
        this.with_obj_type = with_obj_type;
    }

    public String getWith_obj_title() {
        return with_obj_title;
    }

    public void setWith_obj_title(String with_obj_title) {
        this.with_obj_title = with_obj_title;
    }

    public String getWith_obj_img() {
        return with_obj_img;
    }

    public void setWith_obj_img(String with_obj_img) {
        this.with_obj_img = with_obj_img;
    }

    public String getWith_obj_url() {
        return with_obj_url;
    }

    /**
     * Stored as given, with no URL format check made here.
     */
    public void setWith_obj_url(String with_obj_url) {
        this.with_obj_url = with_obj_url;
    }

    /**
     * extend_params is a single opaque string, and this class does not interpret any structure
     * inside it.
     */
    public String getExtend_params() {
        return extend_params;
    }

    public void setExtend_params(String extend_params) {
        this.extend_params = extend_params;
    }

    /**
     * Builds text as ChatMessageBean{msg_id='...', ...} in declaration order starting from msg_id;
     * a null field prints as 'null' inside the quotes, and quotes inside values are not escaped.
     */
    @Override
    public String toString() {
        return "ChatMessageBean{" +
                "msg_id='" + msg_id + '\'' +
                ", app_type='" + app_type + '\'' +
                ", msg_type='" + msg_type + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", from_user_token='" + from_user_token + '\'' +
                ", from_user_id='" + from_user_id + '\'' +
                ", from_user_name='" + from_user_name + '\'' +
                ", from_company_id='" + from_company_id + '\'' +
                ", from_company_name='" + from_company_name + '\'' +
                ", from_company_logo='" + from_company_logo + '\'' +
                ", to_user_id='" + to_user_id + '\'' +
                ", to_user_name='" + to_user_name + '\'' +
                ", to_company_id='" + to_company_id + '\'' +
                ", to_company_name='" + to_company_name + '\'' +
                ", send_time='" + send_time + '\'' +
                ", to_user_logo='" + to_user_logo + '\'' +
                ", from_user_logo='" + from_user_logo + '\'' +
                ", info_type='" + info_type + '\'' +
                ", history_type='" + history_type + '\'' +
                ", english_msg_content='" + english_msg_content + '\'' +
                ", with_obj_id='" + with_obj_id + '\'' +
                ", with_obj_type='" + with_obj_type + '\'' +
                ", with_obj_title='" + with_obj_title + '\'' +
                ", with_obj_img='" + with_obj_img + '\'' +
                ", with_obj_url='" + with_obj_url + '\'' +
                ", extend_params='" + extend_params + '\'' +
                '}';
    }
}
