/*
 * Gathers shared constants: SQLite table and column names matching DBHelper's create statements, a
 * database file name, string keys, integer request and result codes, and broadcast action strings.
 * It has no state and no methods; callers pass these values or compare against them, so each value
 * must stay the same for every piece of code that uses it.
 */
package com.gt.planet.database;

public class Key {
    /**
     * Each of these table names matches a create statement in DBHelper. Renaming one does not
     * rename the table in an existing database, because onCreate does not run again, so queries on
     * the new name would fail unless onUpgrade creates it.
     */
    public static final String DB_TABLE_SEARCH = "SEARCH";
    public static final String DB_TABLE_SEARCH_WINE = "SEARCH_WINE";

    public static final String DB_TABLE_SEARCH_PINOT_NOIR = "SEARCH_PINOT_NOIR";

    public static final String DB_TABLE_SEARCH_MALL = "SEARCH_MALL";

    public static final String DB_TABLE_SEARCH_INFO = "SEARCH_INFO";

    public static final String DB_TABLE_SEARCH_SHARE= "SEARCH_SHARE";
    public static final String DB_TABLE_SEARCH_POST = "SEARCH_POST";
    public static final String DB_TABLE_SEARCH_COMMUNICATION = "SEARCH_COMMUNICATION";

    /**
     * None of DBHelper's create statements make a table with this name.
     */
    public static final String DB_TABLE_NOTICE = "NOTICE";
    /**
     * DBHelper writes its column names out literally instead of building them from these
     * constants, so a change here must be matched by hand in the create strings.
     */
    public static final String DB_TABLE_SEARCH_CONTENT = "CONTENT";
    public static final String DB_TABLE_SEARCH_TIME = "TIME";
    /**
     * Same text as DB_TABLE_SEARCH_TIME, so both name the same TIME column.
     */
    public static final String DB_TABLE_SEARCH_TIME2 = "TIME";
    public static final String DB_TABLE_SEARCH_NAME = "NAME";
    public static final String DB_TABLE_SEARCH_WINE_ALCOHOL = "WINE_ALCOHOL";
    /**
     * Same text as DB_TABLE_SEARCH_WINE_ALCOHOL, the column only the SEARCH_PINOT_NOIR table
     * defines.
     */
    public static final String DB_TABLE_SEARCH_WINE_ALCOHOL2 = "WINE_ALCOHOL";
    /**
     * None of DBHelper's create statements define a TYPE column.
     */
    public static final String DB_TABLE_SEARCH_TYPE = "TYPE";
    public static final String DB_TABLE_SEARCH_ID = "SEARCH_ID";
    /**
     * Same text as DB_TABLE_SEARCH_ID, the autoincrement primary key every table in DBHelper has.
     */
    public static final String DB_TABLE_SEARCH_ID2 = "SEARCH_ID";
    /**
     * Same text as the table name DB_TABLE_SEARCH_PINOT_NOIR.
     */
    public static final String DB_TABLE_SEARCH_PINOT_NOIR2 = "SEARCH_PINOT_NOIR";
    /**
     * None of DBHelper's create statements define a MESSAGEID column.
     */
    public static final String DB_TABLE_SEARCH_MESSAGEID = "MESSAGEID";


    public static final String DB = "cwhisky.db";


    public static final String KEY_EDITOR="cwhisky";


    public static final String KEY_FIRST = "first";

    /**
     * Changing the text of a key string makes any value kept under the old text unreachable to
     * code that looks it up by the new text.
     */
    public static final String KEY_USER = "user";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_MESSAGE1 = "message1";
    public static final String KEY_MESSAGE2 = "message2";

    public static final String KEY_MESSAGE3 = "message3";
    public static final String KEY_USER_AUTOGRAPH="Autograph";
    public static final String KEY_USER_LEVEL="level";
    public static final String KEY_USER_V="v";
    public static final String KEY_HIGHT_LIGHT = "HightLight";
    public static final String KEY_HIGHT_LIGHT_COMMUNITY = "HightLightCommunity";  //高亮点 社区

    public static final String KEY_COOKIE_SESSION_ID = "cookie_sessionId";

    /**
     * 登录跳转值
     * */
    public static final int KEY_LOGIN_CODE = 3;

    /**
     * 登录成功值
     * */
    public static final int KEY_LOGIN_SUCCESS_CODE = 898989;

    /**
     * 登录失败值
     * */
    public static final int KEY_LOGIN_FAIL_CODE = 989898;

    /**
     * 支付成功值
     * */
    public static final int KEY_PAY_RESULT_CODE = 111111;

    /**
     * 物流信息
     * */
    public static final int KEY_EXPRESS_RESULT_CODE = 98432;

    /**
     * 设置成功值
     * */
    public static final int KEY_SETUP_CODE = 5;

    /**
     * 刷新请求CODE
     * */
    public static final int KEY_REQUEST_REFRESH_CODE = 7;

    /**
     * 倒计时
     * */
    public static final int KEY_COUNT_DOWN = 90;

    /**
     * 退出界面
     * */
    public static final int KEY_LOGOUT_FINISH_CODE = 99999;

    /**
     * 扫描
     * */
    public static final int KEY_SCANNING_REQUEST_CODE = 6;
    /**
     * Android passes request codes and result codes to onActivityResult separately, so a result
     * code may equal a request code, but result codes checked in the same handler must differ.
     */
    public static final int KEY_SCANNING_RESULT_CODE = 89446;

    /**
     * 地址
     * */
    public static final int KEY_ADDR_CODE = 8;

    /**
     * 物流
     * */
    public static final int KEY_EXPRESS_REQUEST_CODE = 9;

    /**
     * 选择地址
     * */
    public static final int KEY_SELECT_ADDR_CODE = 96874;

    /**
     * 修改收货地址
     * */
    public static final int KEY_EDIT_ADDR_CODE = 98894;
    /**
     * 删除收货地址
     * */
    public static final int KEY_DEL_ADDR_CODE = 95666;
    /**
     * 删除所有收货地址
     * */
    public static final int KEY_DEL_ALL_ADDR_CODE = 98768;

    /**
     * The request codes here stay below 65536, the limit that FragmentActivity places on request
     * codes for results started from fragments.
     */
    public static final int KEY_REQUEST_CODE = 10;

    /**
     * 支付跳转
     * */
    public static final int KEY_PAY_REQUEST_CODE = 1;
    /**
     * 成功值
     * */
    public static final int KEY_SUCCESS_RESULT_CODE = 564654;
    /**
     * 失败值
     * */
    public static final int KEY_FAIL_RESULT_CODE = 564958;

    /**
     * 取消
     * */
    public static final int KEY_CANCEL_RESULT_CODE = 564568;

    /**
     * 关闭所有界面
     * */
    public static final String ACTION_FINISH_ALL = "com.zww.chinawhisky.finish.all";

    /**
     * 支付result
     * */
    public static final int ACTION_PAY_SUCCESS_RESULT = 0;
    /**
     * The pay results are 0 for success, -1 for failure and -2 for cancel. The 0 and -1 values
     * equal Android's Activity.RESULT_CANCELED and RESULT_OK, so they must not be compared against
     * those constants in the same check.
     */
    public static final int ACTION_PAY_FAIL_RESULT = -1;
    public static final int ACTION_PAY_CANCEL_RESULT = -2;

    /**
     * 支付
     * */
    public static final String ACTION_PAY = "com.zww.chinawhisky.pay";

    /**
     * 消息
     * */
    public static final String ACTION_NOTICE = "com.zww.chinawhisky.notice";
    /**
     * Receivers match intent actions by the exact string, so each ACTION_ value must stay
     * distinct, and changing one means changing the sender and the receiver together.
     */
    public static final String ACTION_NOTICE_REFRESH = "com.zww.chinawhisky.refresh";

    public static final String ACTION_REWARD_SUCCESS = "com.zww.chinawhisky.reward.success";

    /**
     * 登录成功
     * */
    public static final String ACTION_LOGIN = "com.zww.chinawhisky.login";

    /**
     * 退出
     * */
    public static final String ACTION_LOGOUT = "com.zww.chinawhisky.logout";

    /**
     * 选中消息
     * */
    public static final String ACTION_NOTICE_SELECTOR = "com.zww.chinawhisky.selector";

    /**
     * 未读消息
     * */
    public static final String ACTION_NOTICE_BADGE = "com.zww.chinawhisky.badge";

    /**
     * 签名图片
     * */
    public static final int KEY_SETUP_AUTOGRAPH_CODE = 89754;
    /**
     * These setup codes must stay distinct from each other and from any other code compared in the
     * same result handler, or one edit would be taken for another.
     */
    public static final int KEY_SETUP_NICK_CODE = 45621;
    public static final int KEY_SETUP_NAME_CODE = 12345;
    public static final int KEY_SETUP_EMAIL_CODE = 98456;

    /** 打开摄像头的RequestCode*/
    public static final int KEY_CAMERA_REQUEST_CODE = 100;

    /** SD卡权限RequestCode */
    public static final int KEY_SD_CARD_REQUEST_CODE = 200;
}
