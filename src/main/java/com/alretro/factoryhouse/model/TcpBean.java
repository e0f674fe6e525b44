/*
 * Serializable holder for an ip string plus a talk server ip and port, each with a plain getter
 * and setter.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class TcpBean implements Serializable {
    private String ip;
    private String talkServerIp;
    /**
     * Primitive int, so an unset port reads 0, and the setter stores any int without checking it
     * against the 0 to 65535 port range.
     */
    private int talkServerPort;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getTalkServerIp() {
        return talkServerIp;
    }

    public void setTalkServerIp(String talkServerIp) {
        this.talkServerIp = talkServerIp;
    }

    public int getTalkServerPort() {
        return talkServerPort;
    }

    public void setTalkServerPort(int talkServerPort) {
        this.talkServerPort = talkServerPort;
    }
}
