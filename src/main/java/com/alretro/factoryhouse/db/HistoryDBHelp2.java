/*
 * Opens a second chat-history database, history_list2.db, at schema version 3 with one table of an
 * autoincrement id and twenty-five text columns. The column names match ChatMessageBean field
 * names one for one, except that the bean also has result and history_type, which have no column
 * here. onCreate builds the table on a fresh file; onUpgrade is empty, so a file at an older
 * version is marked 3 and its table is left as it was.
 */
package com.alretro.factoryhouse.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 新的对话sqlite 帮助类，方便管理数据库
 */
public class HistoryDBHelp2 extends SQLiteOpenHelper {
    /**
     * 数据库名称
     */
    public static final String DB_NAME = "history_list2.db";

    /**
     * 表名
     */
    public static final String TABLE_NAME = "history_list2";

    /**
     * AUTOINCREMENT ids only grow, so a higher id means a later insert into this table.
     */
    public static final String ID = "id";// 自增Id

    /**
     * 消息Id
     */
    public static final String MSG_ID = "msg_id";

    /**
     * 消息应用类型
     */
    public static final String APP_TYPE = "app_type";

    /**
     * 消息类型
     */
    public static final String MSG_TYPE = "msg_type";

    /**
     * 消息内容
     */
    public static final String MSG_CONTENT = "msg_content";

    /**
     * 发送方token
     */
    public static final String FROM_USER_TOKEN = "from_user_token";

    /**
     * 发送方Id
     */
    public static final String FROM_USER_ID = "from_user_id";

    /**
     * 发送方名称
     */
    public static final String FROM_USER_NAME = "from_user_name";

    /**
     * 发送方公司Id
     */
    public static final String FROM_COMPANY_ID = "from_company_id";

    /**
     * 发送方公司名称
     */
    public static final String FROM_COMPANY_NAME = "from_company_name";

    /**
     * 发送方公司logo
     */
    public static final String FROM_COMPANY_LOGO = "from_company_logo";

    /**
     * 接收者Id
     */
    public static final String TO_USER_ID = "to_user_id";

    /**
     * 接收者名称
     */
    public static final String TO_USER_NAME = "to_user_name";

    /**
     * 接收者公司Id
     */
    public static final String TO_COMPANY_ID = "to_company_id";

    /**
     * 接收者公司名称
     */
    public static final String TO_COMPANY_NAME = "to_company_name";

    /**
     * 接收者logo
     */
    public static final String TO_USER_LOGO = "to_user_logo";

    /**
     * 发送者logo
     */
    public static final String FROM_USER_LOGO = "from_user_logo";

    /**
     * 发送时间
     */
    public static final String SEND_TIME = "send_time";

    /**
     * 正文消息类型
     */
    public static final String INFO_TYPE = "info_type";

    /**
     * 英文翻译
     */
    public static final String MSG_CONTENT_ENGLISH = "english_msg_content";

    /**
     * 对应对象Id
     */
    public static final String WITH_OBJ_ID = "with_obj_id";

    /**
     * 对应对象类型
     */
    public static final String WITH_OBJ_TYPE = "with_obj_type";

    /**
     * 对应对象标题
     */
    public static final String WITH_OBJ_Title = "with_obj_title";

    /**
     * 对应对象图片
     */
    public static final String WITH_OBJ_IMG = "with_obj_img";

    /**
     * 对应对象链接
     */
    public static final String WITH_OBJ_URL = "with_obj_url";

    /**
     * 额外参数
     */
    public static final String EXTEND_PARAMS = "extend_params";


    /**
     * 建表语句
     */
    private static final String CREATE_CHAT_HISTORY = "CREATE TABLE " + TABLE_NAME
            + " (" + ID + " integer PRIMARY KEY Autoincrement ," + MSG_ID + " text ," + APP_TYPE
            + " text ," + MSG_TYPE + " text ," + MSG_CONTENT + " text ," + FROM_USER_TOKEN + " text ,"
            + FROM_USER_ID + " text ," + FROM_USER_NAME + " text ," + FROM_COMPANY_ID + " text ,"
            + FROM_COMPANY_NAME + " text ," + FROM_COMPANY_LOGO + " text ," + TO_USER_ID
            + " text ," + TO_USER_NAME + " text ," + TO_COMPANY_ID + " text ,"
            + TO_COMPANY_NAME + " text ," + SEND_TIME + " text ," + TO_USER_LOGO + " text ,"
            + FROM_USER_LOGO + " text ," + INFO_TYPE + " text ," + MSG_CONTENT_ENGLISH + " text ,"
            + WITH_OBJ_ID + " text ," + WITH_OBJ_TYPE + " text ," + WITH_OBJ_Title + " text ," + WITH_OBJ_IMG + " text ," + WITH_OBJ_URL + " text ," + EXTEND_PARAMS + " text )";


    /**
     * Takes any Context; the helper does not open the file until a database is first requested.
     */
    public HistoryDBHelp2(Context context) {
        // Uses its own file name, so it keeps its data apart from history_list.db even though both
        // report version 3.
        super(context, DB_NAME, null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file has no schema yet; the statement creates every column at once,
        // so new installs need no upgrade step.
        db.execSQL(CREATE_CHAT_HISTORY);
    }

    /**
     * Left empty, so an existing file keeps whatever table it has; a column added to the create
     * statement reaches only freshly created databases unless a step is added here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
