/*
 * Holds the string constants used as named keys across the app, each a short lowercase string. The
 * class has only static final fields and no methods, so nothing here needs a call order or carries
 * state beyond these values. Callers refer to the Java names, so a name can be renamed safely, but
 * the string value is what any lookup compares.
 */
package com.gt.planet.constant;

public class HawkConstant {
	// TOKEN
	public static final String TOKEN = "token";

	// 登录信息
	public static final String LOGIN_MESSAGE = "login_message";
	// 行业列表
	public static final String INDUSTRY_LIST = "industry_list";
	// 城市id
	public static final String CITY_ID = "city_id";
	// 行业用户首页轮播图
	public static final String PROGRESS_IMG = "progress_img";
	// 视频或语音列表
	public static final String RECORDS_LIST = "records_list";
	// 歌曲列表
	public static final String SONG_ITEM_LIST = "song_item_list";
	// wap用户信息json
	public static final String USER_INFO = "user_info";
	// wap地址
	public static final String H5URL = "h5url";
	// wap消息title
	public static final String H5_TITLE = "h5_title";
	// 房间号数
	public static final String H5_NUM = "h5_num";
	//场景地址
	public static final String H5_TYPE = "h5_type";

	/**
	 * Every value in this class is distinct, so no two constants can address the same entry.
	 */
	public static final String FIRST_INDEX="first_index";
	//通知
	public static final String NOTICE_DATA="notice_data";

	//是否登陆
	public static final String IS_LOGIN="is_login";
	/**
	 * The value is the bare word, with no prefix, unlike the grouped keys around it.
	 */
	public static final String SURE="sure";
	//礼品商超充值地址
	public static final String FOOD_API="food_api";
	public static final String FOOD_CARDNUMBER="food_cardnumber";
	public static final String FOOD_URL="food_url";
	public static final String GIFT_PAY="gift_pay";
	//微信、支付宝商圈充值
	public static final String WHET_PAY="whet_pay";
	//商圈载入url
	public static final String SHOP_BUY="shop_buy";
	//是否登陆
	public static final String WHET_LOGIN_MESSAGE="whet_login_message";

	//通讯录数据
	public static final String MEMBER_LIST="member_list";
	//加群加人返回成员的职位或是备注
	public static final String ADD_SHOP_MESSAGE="add_shop_message";
	/**
	 * Keys for the same feature share a leading word in their value, here "whet".
	 */
	public static final String WHET_BIND="whet_bind";

	public static final String SHOP_JPUSH_URL="shop_jpush_url";
	//支付宝或是微信推广结果
	public static final String SHOP_ANSWER="shop_answer";
	//是否是微信或是支付宝支付成功回调
	public static final String IS_PAY_SUCCESS="is_pay_success";
	public static final String RESULT_BEAN="result_bean";
	//观点还是产品
	public static final String CHECK_ITEM="check_item";
	//判断是否分享过

	public static final String WHET_SHARE="shet_share";
	//是否首次进去首页
	public static final String INIT_POSITION="init_position";

	/**
	 * The value keeps the same spelling as the constant name, so the two stay in step.
	 */
	public static final String SCREEN_BRIGHTNES="screen_brightnes";

	//购买车票返回的orderNo
	public static final String BUY_CAR="buy_car";
	//试驾领取的orderNo
	public static final String APPLY_CAR="apply_car";
	/**
	 * The name mixes case, but callers must use it as written since Java names are case-sensitive.
	 */
	public static final String CAR_lIST="car_list";
	//微信加人返回的json_str
	public static final String JSON_STR="json_str";
	/**
	 * Any new key should get a value not already used above, to keep keys distinct.
	 */
	public static final String GET_PRIVILEGE="get_privilege";
	//车易购的积分选择
	public static final String INTEGRAL_SELECT="integral_select";

}
