package com.alretro.factoryhouse.coustom;

/** Update check reply: {code, msg, content: {code, version, info, path, size, type}}. */
public class UpDataBean {
    private int code;
    private String msg;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /** Version code of the offered build. */
        private long code;
        private String version;
        private String info;
        /** Download URL. */
        private String path;
        private long size;
        /** 2 = forced update. */
        private int type;

        public long getCode() {
            return code;
        }

        public String getVersion() {
            return version;
        }

        public String getInfo() {
            return info;
        }

        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        public int getType() {
            return type;
        }
    }
}
