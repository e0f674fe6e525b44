/*
 * Opens the history_list SQLite database at schema version 3 and defines its single table: an
 * autoincrement integer id plus twenty-four text columns. The column names are public constants,
 * so code building queries can use the same names as the create statement. A fresh file gets the
 * full version-3 table from onCreate, while an older file is brought forward by onUpgrade, which
 * only adds the info_type column.
 */
package com.alretro.factoryhouse.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 对话sqlite 帮助类，方便管理数据库
 */

public class HistoryDBHelp extends SQLiteOpenHelper {
    /**
     * 数据库名称
     */
    public static final String DB_NAME = "history_list.db";

    /**
     * 表名
     */
    public static final String TABLE_NAME = "history_list";

    /**
     * AUTOINCREMENT makes SQLite hand out ever-increasing row ids that are not reused after
     * deletes.
     */
    public static final String ID = "id";// 自增Id

    public static final String MSG_ID = "msg_id";

    public static final String MSG_TYPE = "msg_type";

    public static final String USER_ID = "user_id";

    public static final String INFO_TYPE = "info_type";

    public static final String USER_NAME = "user_name";

    public static final String COMPANY_ID = "company_id";

    public static final String COMPANY_NAME = "company_name";

    public static final String COMPANY_LOGO = "company_logo";

    public static final String ORDER_USER_ID = "order_user_id";

    public static final String ORDER_USER_NAME = "order_user_name";

    public static final String ORDER_COMPANY_ID = "order_company_id";

    public static final String MSG_CONTENT = "msg_content";

    public static final String MSG_CONTENT_ENGLISH = "english_msg_content";

    public static final String WITH_OBJ_ID = "with_obj_id";

    public static final String WITH_OBJ_TYPE = "with_obj_type";

    public static final String WITH_OBJ_Title = "with_obj_title";

    public static final String WITH_OBJ_IMG = "with_obj_img";

    public static final String WITH_OBJ_URL = "with_obj_url";

    /**
     * Stored as text like every column but id, so sorting on send_time or look_time compares
     * strings, not numbers.
     */
    public static final String SEND_TIME = "send_time";

    public static final String LOOK_TIME = "look_time";

    public static final String HISTORY_TYPE = "history_type";

    public static final String EXTEND_PARAMS = "extend_params";

    public static final String USER_LOGO = "user_logo";

    public static final String ORDER_USER_LOGO = "order_user_logo";


    /**
     * 建表语句
     */
    private static final String CREATE_CHAT_HISTORY = "CREATE TABLE " + TABLE_NAME
            + " (" + ID + " integer PRIMARY KEY Autoincrement ," + MSG_ID + " text ," + MSG_TYPE
            + " text ," + USER_ID + " text ," + INFO_TYPE + " text ," + USER_NAME + " text ,"
            + COMPANY_ID + " text ," + COMPANY_NAME + " text ," + COMPANY_LOGO + " text ,"
            + ORDER_USER_ID + " text ," + ORDER_USER_NAME + " text ," + ORDER_COMPANY_ID
            + " text ," + MSG_CONTENT + " text ," + MSG_CONTENT_ENGLISH + " text ,"
            + WITH_OBJ_ID + " text ," + WITH_OBJ_TYPE + " text ," + WITH_OBJ_Title + " text ,"
            + WITH_OBJ_IMG + " text ," + WITH_OBJ_URL + " text ," + SEND_TIME + " text,"
            + LOOK_TIME + " text," + HISTORY_TYPE + " text," + EXTEND_PARAMS + " text,"
            + USER_LOGO + " text," + ORDER_USER_LOGO + " text )";


    public HistoryDBHelp(Context context) {
        // Version 3 is compared with the version stored in the file: an empty file runs onCreate,
        // and a lower stored version runs onUpgrade.
        super(context, DB_NAME, null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CHAT_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades from version 1 or 2 both add only info_type. For example, a file stored at
        // version 2 gets the column appended, with null in existing rows, while a file already at
        // 3 skips this step.
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + INFO_TYPE
                    + " text");
        }
    }
}
