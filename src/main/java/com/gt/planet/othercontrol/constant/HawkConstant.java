/*
 * Defines public static final String constants that act as shared key names, with no methods and
 * no state. Each constant's value is plain lower-case text, so two pieces of code agree on a key
 * only when both use the same constant or the same exact text.
 */
package com.gt.planet.othercontrol.constant;

/**
 * Holds only static constants, so callers read them through the class name and never need an
 * instance.
 */
public class HawkConstant {


    /**
     * 跳转数据
     * user_info  记录用户登录之后信息
     * identity   用户身份  判读是 管理员还是 用户  Bean 自己定义
     * token      用户token
     */
    public static final String USER_INFO="user_info";
    public static final String IDENTITY="identity";
    public static final String TOKEN="token";

    /**
     * A key is matched by its text, so renaming a constant is harmless, but changing its string
     * value makes it a different key from the one any other code uses.
     */
    public static final String FOOD_URL="food_url";
    public static final String IS_LOGIN="is_login";
    /**
     * 是否是第一次进入程序
     */
    public static final String IS_FIRST ="is_first";
    /**
     * 该扫码是否可支付
     */
    public static final String WHET_PAY="whet_pay";

    public static final String SURE="sure";
    public static final String CHECK_ITEM="check_item";
    // 广告  积分  买单
    public static final String SHOP_BUY="shop_buy";
    // 记录当前用户充值的剩余
    public static final String RECORDS_LIST="records_list";
    public static final String RESULT_BEAN="result_bean";

    public static final String FIRST_INDEX="first_index";
    public static final String NOTICE_DATA="notice_data";
    public static final String MEMBER_LIST="member_list";
    public static final String INIT_POSITION="init_position";
    public static final String NOTICE_MESSAGE="notice_message";
    public static final String ADD_SHOP_MESSAGE="add_shop_message";
    public static final String IS_PAY_SUCCESS="is_pay_success";
    public static final String LOGIN_MESSAGE="login_message";
    public static final String WHET_LOGIN_MESSAGE="whet_login_message";
    public static final String BUY_CAR="buy_car";
    //官方购物车是的字段
    public static final String CAR_lIST="car_list";
    /**
     * This value's text differs from the constant's name, so code must refer to the constant
     * rather than spell the key out by hand.
     */
    public static final String WHET_SHARE="shet_share";
    public static final String GET_PRIVILEGE="get_privilege";
    public static final String INDUSTRY_LIST="industry_list";
    public static final String SHOP_ANSWER="shop_answer";
    public static final String CITY_ID="city_id";
    public static final String TODAY_FEE="today_fee";
    public static final String GIFT_PAY="gift_pay";

    public static final String FOOD_CARDNUMBER="food_cardnumber";
    public static final String FOOD_API="food_api";
    public static final String JSON_STR="json_str";
    public static final String SCREEN_BRIGHTNES="screen_brightnes";

    /**
     * 礼品 库存
     * 设置的默认页面
     */
    public static final String GIFT_BUY="gift_buy";
    /**
     * 当前推送需要切换多页面
     */
    public static final String H5_WHET_PAY="h5_whet_pay";
    /**
     * H5_NUM, H5_TYPE and H5URL share the H5 prefix with H5_WHET_PAY above and sit with it as one
     * group.
     */
    public static final String H5_NUM="h5_num";
    public static final String H5_TYPE="h5_type";
    public static final String H5URL="h5url";
    public static final String SONG_ITEM_LIST="song_item_list";
    public static final String PROGRESS_IMG="progress_img";
    /**
     * 积分累计   可使用积分
     */
    public static final String INTEGRAL_SELECT="integral_select";
    /**
     * 推送申请注册成功是否需要绑定设备
     */
    public static final String WHET_BIND="whet_bind";
    /**
     * 当前推送需要跳转具体页面
     */
    public static final String SHOP_JPUSH_URL="shop_jpush_url";
}
