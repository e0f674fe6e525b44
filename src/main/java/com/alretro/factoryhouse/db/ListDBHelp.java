/*
 * Opens chat_list.db at schema version 3 with one table holding an autoincrement id and seven text
 * columns: two user-id columns, name, logo URL, send and look times, and message content. onCreate
 * creates the table on a fresh file, and onUpgrade does nothing.
 */
package com.alretro.factoryhouse.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 列表sqlite 帮助类，方便管理数据库
 */

public class ListDBHelp extends SQLiteOpenHelper {
    /**
     * 数据库名称
     */
    public static final String DB_NAME = "chat_list.db";

    /**
     * 表名
     */
    public static final String TABLE_NAME = "chat_list";

    public static final String ID = "id";// 自增Id

    public static final String USER_ID = "user_id";

    public static final String FROM_USER_ID = "from_user_id";

    public static final String NAME = "name";

    public static final String LOGO_URL = "logo_url";

    /**
     * Times are text here too, so ordering by them is by string comparison.
     */
    public static final String SEND_TIME = "send_time";

    public static final String LOOK_TIME = "look_time";

    public static final String MSG_CONTENT = "msg_content";


    /**
     * 建表语句
     */
    private static final String CREATE_CHAT_LIST = "CREATE TABLE " + TABLE_NAME
            + " (" + ID + " integer PRIMARY KEY Autoincrement ,"
            + USER_ID + " text ," + FROM_USER_ID + " text ," + NAME + " text ," + LOGO_URL
            + " text," + SEND_TIME + " text," + LOOK_TIME + " text," + MSG_CONTENT + " text )";


    public ListDBHelp(Context context) {
        super(context, DB_NAME, null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CHAT_LIST);
    }

    /**
     * Empty, so an older file is only re-stamped as version 3 with its columns unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
