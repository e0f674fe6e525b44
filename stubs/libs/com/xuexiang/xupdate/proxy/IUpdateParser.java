// Small stand-in replacement for the XUpdate library (com.xuexiang.xupdate), written from the app's calls.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParser {
    /** Returns the update described by the server's JSON, or null when there is none. */
    UpdateEntity parseJson(String json) throws Exception;
}
