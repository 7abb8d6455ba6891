/*
 * Central store for app state, split into two layers. Instance methods persist beans, the token
 * and the login flag through Hawk under fixed string keys, so these survive restarts. Static
 * HashMaps keep WebView objects and string markers in memory for the life of the process only. The
 * single instance comes from getInstance. login, saveToken, logout and upDateUserInfo change the
 * stored session and also raise two parallel sets of boolean flags, which are read and reset
 * through their getters and setters. Hawk must be initialised before any persistent method is
 * called.
 */
package com.gt.planet.utils;

import android.webkit.WebView;

import com.gt.planet.bean.LocationDataBean;
import com.gt.planet.bean.LoginMessageBean;
import com.gt.planet.bean.SaveNoticeDataBean;
import com.gt.planet.bean.WhetLoginMessageBean;
import com.gt.planet.bean.WhetPayMessageResultBean;
import com.gt.planet.bean.result.FirstIndexDataResultBean;
import com.gt.planet.bean.result.FirstmemberListResultBean;
import com.gt.planet.bean.result.GetCarResultBean;
import com.gt.planet.bean.result.GiftBuyResultBean;
import com.gt.planet.bean.result.GiftPayResultBean;
import com.gt.planet.bean.result.H5ShareProgressResultBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.ShopBuyPayResultBean;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.addShopMessageResultBean;
import com.gt.planet.bean.result.getWhetPayDataBean;
import com.gt.planet.bean.result.identityResultBean;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.result.shopAnswerResultBean;
import com.gt.planet.bean.resultBean;
import com.gt.planet.bean.rxbus.SocketCheckRxBusBean;
import com.gt.planet.bean.rxbus.SocketPrivilegeRxBusBean;
import com.gt.planet.html.GlobalWebView;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;

public class LocalDataManager {

    /**
     * Each save overwrites whatever was stored under its key. The matching getter returns that
     * value, or null from Hawk when nothing has been saved under the key.
     */
    public void saveIdentityData(identityResultBean bean) {
        Hawk.put("identity", bean);
    }

    public identityResultBean getIdentityData() {
        return Hawk.get("identity");
    }

    public void saveGiftBuy(GiftBuyResultBean bean) {
        Hawk.put("gift_buy", bean);
    }

    public GiftBuyResultBean getGiftBuy() {
        return Hawk.get("gift_buy");
    }

    /**
     * The caller chooses the Hawk key, so several member lists can be kept side by side. Passing
     * "member_list" would share the slot used by the overload without a key further down.
     */
    public void saveMemberList(String key, FirstmemberListResultBean bean) {
        Hawk.put(key, bean);
    }

    public FirstmemberListResultBean getMemberList(String key) {
        return Hawk.get(key);
    }

    public void saveMemberBean(MemberInfoResultBean bean) {
        Hawk.put("progress_img", bean);
    }

    public MemberInfoResultBean getMemberBean() {
        return Hawk.get("progress_img");
    }

    /**
     * The whole location bean is stored under the "city_id" key, not just an identifier.
     */
    public void saveLocationData(LocationDataBean bean) {
        Hawk.put("city_id", bean);
    }

    public LocationDataBean getLocationData() {
        return Hawk.get("city_id");
    }

    /**
     * Stores the entire list under one key, so a later call replaces the list rather than
     * appending to it.
     */
    public void saveNoticeData(List<SaveNoticeDataBean> bean) {
        Hawk.put("notice_data", bean);
    }

    public List<SaveNoticeDataBean> getNoticeData() {
        return Hawk.get("notice_data");
    }

    public void saveBuyCar(payCartResultBean bean) {
        Hawk.put("buy_car", bean);
    }

    public payCartResultBean getBuyCar() {
        return Hawk.get("buy_car");
    }

    public void saveCheckItem(SocketCheckRxBusBean bean) {
        Hawk.put("check_item", bean);
    }

    public SocketCheckRxBusBean getCheckItem() {
        return Hawk.get("check_item");
    }

    public void savePrivilege(SocketPrivilegeRxBusBean bean) {
        Hawk.put("get_privilege", bean);
    }

    public SocketPrivilegeRxBusBean getPrivilege() {
        return Hawk.get("get_privilege");
    }

    /**
     * After this, getPrivilege returns null until savePrivilege is called again.
     */
    public void ClearPrivilege() {
        Hawk.delete("get_privilege");
    }

    public void saveH5WhetShare(H5ShareProgressResultBean bean) {
        Hawk.put("shet_share", bean);
    }

    public H5ShareProgressResultBean getH5WhetShare() {
        return Hawk.get("shet_share");
    }


    public void saveFirstIndexData(FirstIndexDataResultBean bean) {
        Hawk.put("first_index", bean);
    }

    public FirstIndexDataResultBean getFirstIndexData() {
        return Hawk.get("first_index");
    }


    public void saveWhetLoginMessage(WhetLoginMessageBean message) {
        Hawk.put("whet_login_message", message);
    }

    public WhetLoginMessageBean getWhetLoginMessage() {
        return Hawk.get("whet_login_message");
    }

    public void saveResult(resultBean bean) {
        Hawk.put("result_bean", bean);
    }

    public resultBean getResult() {
        return Hawk.get("result_bean");
    }

    public void saveShopAnswer(shopAnswerResultBean answerResultBean) {
        Hawk.put("shop_answer", answerResultBean);
    }

    public shopAnswerResultBean getShopAnswer() {
        return Hawk.get("shop_answer");
    }


    public void saveSongItemList(List<MemberInfoResultBean.ItemListEntity> itemList) {
        Hawk.put("song_item_list", itemList);
    }

    public List<MemberInfoResultBean.ItemListEntity> getSongItemList() {
        return Hawk.get("song_item_list");
    }


    public void saveShopBuy(ShopBuyPayResultBean bean) {
        Hawk.put("shop_buy", bean);

    }

    public ShopBuyPayResultBean getShopBuy() {
        return Hawk.get("shop_buy");

    }

    public void saveWhetPayMessage(WhetPayMessageResultBean bean) {
        Hawk.put("add_shop_message", bean);

    }

    public WhetPayMessageResultBean getWhetPayMessage() {
        return Hawk.get("add_shop_message");

    }

    public void saveAddShopMessage(addShopMessageResultBean bean) {
        Hawk.put("add_shop_message", bean);

    }

    public addShopMessageResultBean getAddShopMessage() {
        return Hawk.get("add_shop_message");

    }


    public void saveIndustryMessage(List<FirstIndexDataResultBean.IndustryListEntity> dataResultBean) {
        Hawk.put("industry_list", dataResultBean);
    }

    public List<FirstIndexDataResultBean.IndustryListEntity> getIndustryMessage() {
        return Hawk.get("industry_list");
    }

    /**
     * Kept apart from user_info and token: logout deletes those two keys but leaves this one in
     * place.
     */
    public void saveLoginMessage(LoginMessageBean dataResultBean) {
        Hawk.put("login_message", dataResultBean);
    }

    public LoginMessageBean getLoginMessage() {
        return Hawk.get("login_message");
    }


    public void saveH5WhetPay(payCartResultBean.WeixinstrBean payResultBean) {
        Hawk.put("h5_whet_pay", payResultBean);
    }

    public payCartResultBean.WeixinstrBean getH5WhetPay() {
        return Hawk.get("h5_whet_pay");
    }


    public void saveWhetPay(getWhetPayDataBean payResultBean) {
        Hawk.put("whet_pay", payResultBean);
    }

    public getWhetPayDataBean getWhetPay() {
        return Hawk.get("whet_pay");
    }


    public void saveGiftPay(GiftPayResultBean payResultBean) {
        Hawk.put("gift_pay", payResultBean);
    }

    public GiftPayResultBean getGiftPay() {
        return Hawk.get("gift_pay");
    }


    /**
     * In-memory caches keyed by URL or by Constant keys. Being static, their entries are shared by
     * every caller and stay until removed or until the process ends, and none of them is written
     * to Hawk.
     */
    private static HashMap<String, WebView> cacheWebViewBuy = new HashMap<>();
    private static HashMap<String, GlobalWebView> cacheWebView = new HashMap<>();
    private static HashMap<String, GlobalWebView> shopWebView = new HashMap<>();
    private static HashMap<String, GlobalWebView> addShopWebView = new HashMap<>();
    private static HashMap<String, WebView> shopWebViewWebView = new HashMap<>();
    private static HashMap<String, WebView> foodWebView = new HashMap<>();
    private static HashMap<String, WebView> packetWebView = new HashMap<>();

    /**
     * String markers stored per key. Looking up a key that was never set returns null, so readers
     * must handle null as well as the strings they store.
     */
    private static HashMap<String, String> IsRefresh = new HashMap<>();
    private static HashMap<String, String> IsFirst = new HashMap<>();
    private static HashMap<String, String> MallTitle = new HashMap<>();
    private static HashMap<String, String> MallUrl = new HashMap<>();


    /**
     * Removes only the entry under Constant.WEB_FOOD from the food cache and the one under
     * Constant.WEB_PACKET from the packet cache. Other keys in those maps, and all the other
     * caches, are left as they are.
     */
    public static void ClearAllData() {
        foodWebView.remove(Constant.WEB_FOOD);
        packetWebView.remove(Constant.WEB_PACKET);
    }

    /**
     * ShopWebViewClean drops the GlobalWebView entry and ShopWebViewClean2 drops the plain WebView
     * entry under Constant.WEB_VIEW. The two maps are independent, so clearing one leaves the
     * other untouched.
     */
    public static void ShopWebViewClean() {
        shopWebView.remove(Constant.WEB_VIEW);
    }

    public static void ShopWebViewClean2() {
        shopWebViewWebView.remove(Constant.WEB_VIEW);
    }


    public static String getMallUrl(String key) {
        return MallUrl.get(key);
    }

    public static void setMallUrl(String key, String url) {
        MallUrl.put(key, url);
    }

    public static String getMallTitle(String key) {
        return MallTitle.get(key);
    }

    public static void setMallTitle(String key, String title) {
        MallTitle.put(key, title);
    }

    public static String getFirst(String key) {
        return IsFirst.get(key);
    }

    public static void setFirst(String key, String object) {
        IsFirst.put(key, object);
    }

    public static String getRefresh(String key) {
        return IsRefresh.get(key);
    }

    public static void setRefresh(String key, String object) {
        IsRefresh.put(key, object);
    }


    /**
     * Uses the fixed "add_shop" key, so only one GlobalWebView is held here and each set replaces
     * the previous one.
     */
    public static GlobalWebView getAddShopWebView() {
        return addShopWebView.get("add_shop");
    }

    public static void setAddShopWebView(GlobalWebView object) {
        addShopWebView.put("add_shop", object);
    }


    public static GlobalWebView getShopWebView(String key) {
        return shopWebView.get(key);
    }

    public static void setShopWebView(String key, GlobalWebView webView) {
        shopWebView.put(key, webView);
    }

    public static WebView getShopWebView2(String key) {
        return shopWebViewWebView.get(key);
    }

    public static void setShopWebView2(String key, WebView webView) {
        shopWebViewWebView.put(key, webView);
    }


    public static WebView getFoodWebView(String key) {
        return foodWebView.get(key);
    }

    public static void setFoodWebView(String key, WebView webView) {
        foodWebView.put(key, webView);
    }

    public static WebView getPacketWebView(String key) {
        return packetWebView.get(key);
    }

    public static void setPacketWebView(String key, WebView webView) {
        packetWebView.put(key, webView);
    }


    /**
     * Keyed by the exact URL string: a URL that differs in any character, query included, misses
     * and returns null.
     */
    public static GlobalWebView getCacheWebView(String url) {
        return cacheWebView.get(url);
    }

    public static void setCacheWebView(String url, GlobalWebView object) {
        cacheWebView.put(url, object);
    }

    public static WebView getCacheWebViewBuy(String url) {
        return cacheWebViewBuy.get(url);
    }

    public static void setCacheWebViewBuy(String url, WebView object) {
        cacheWebViewBuy.put(url, object);
    }

    public void saveCarResultBean(GetCarResultBean bean) {
        Hawk.put("car_list", bean);
    }

    public GetCarResultBean getCarResultBean() {
        return Hawk.get("car_list");
    }

    public void saveRecordsBean(FirstmemberListResultBean.RecordsEntity bean) {
        Hawk.put("records_list", bean);
    }

    public FirstmemberListResultBean.RecordsEntity getRecordsBean() {
        return Hawk.get("records_list");
    }

    public void saveMemberList(FirstmemberListResultBean bean) {
        Hawk.put("member_list", bean);
    }

    public FirstmemberListResultBean getMemberList() {
        return Hawk.get("member_list");
    }

    /**
     * Initialization-on-demand holder: the JVM creates the instance once, when getInstance first
     * touches Holder, and class loading makes that creation thread-safe without locks.
     */
    private static class Holder {
        private static LocalDataManager instance = new LocalDataManager();
    }

    /**
     * The second set of event flags. Each event raises these together with the set ending in 1,
     * giving two copies of every event that can be cleared separately through the setters. Nothing
     * in this class sets them back to false.
     */
    private boolean isUpDate2 = false;
    private boolean isDoLoging2 = false;
    private boolean isDoLogout2 = false;

    public boolean isUpDate2() {
        return this.isUpDate2;
    }

    public void setUpDate2(boolean isUpDate) {
        this.isUpDate2 = isUpDate;
    }

    public boolean isDoLoging2() {
        return this.isDoLoging2;
    }

    public void setDoLoging2(boolean isDoLoging) {
        this.isDoLoging2 = isDoLoging;
    }

    public boolean isDoLogout2() {
        return this.isDoLogout2;
    }

    public void setDoLogout2(boolean isDoLogout) {
        this.isDoLogout2 = isDoLogout;
    }


    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private LocalDataManager() {
    }

    /**
     * Held in the singleton and not in Hawk, so these flags start as false again after a process
     * restart.
     */
    private boolean isUpDate1 = false;
    private boolean isDoLoging1 = false;
    private boolean isDoLogout1 = false;

    public boolean isUpDate1() {
        return this.isUpDate1;
    }

    public void setUpDate1(boolean isUpDate) {
        this.isUpDate1 = isUpDate;
    }

    public boolean isDoLoging1() {
        return this.isDoLoging1;
    }

    public void setDoLoging1(boolean isDoLoging) {
        this.isDoLoging1 = isDoLoging;
    }

    public boolean isDoLogout1() {
        return this.isDoLogout1;
    }

    public void setDoLogout1(boolean isDoLogout) {
        this.isDoLogout1 = isDoLogout;
    }

    public static LocalDataManager getInstance() {
        return Holder.instance;
    }

    /**
     * Ends the session in Hawk: is_login becomes false and the user_info and token keys are
     * deleted, after which getUserInfo returns null and getToken returns its default. The login
     * flags are not cleared here, so a reader that has not reset them sees them still set
     * alongside the new logout flags.
     */
    public void logout() {
        isDoLogout2 = true;
        isDoLogout1 = true;
        Hawk.put("is_login", false);
        Hawk.delete("user_info");
        Hawk.delete("token");
    }

    /**
     * Marks the session as logged in and stores the user info, but writes no token; saveToken is a
     * separate call.
     */
    public void login(UserInfoResultBean userData) {

        isDoLoging2 = true;
        isDoLoging1 = true;
        Hawk.put("is_login", true);
        saveUserInfo(userData);
    }

    /**
     * Also sets is_login and both login flags, so calling it after login raises them a second
     * time. Even without a prior login, isLogin returns true from here on.
     */
    public void saveToken(String token) {

        isDoLoging2 = true;
        isDoLoging1 = true;
        Hawk.put("is_login", true);
        Hawk.put("token", token);
    }

    /**
     * Falls back to an empty string when the key is missing, for example after logout has deleted
     * it.
     */
    public String getToken() {
        return Hawk.get("token", "");
    }

    public void saveUserInfo(UserInfoResultBean userData) {
        Hawk.put("user_info", userData);
    }

    public UserInfoResultBean getUserInfo() {
        return Hawk.get("user_info");
    }

    /**
     * The info is saved before the update flags are raised, so a reader reacting to a flag finds
     * the new info already stored.
     */
    public void upDateUserInfo(UserInfoResultBean userData) {
        saveUserInfo(userData);
        isUpDate2 = true;
        isUpDate1 = true;
    }

    /**
     * Reads the persisted flag with false as the default, so a fresh install reports logged out.
     * Only is_login is checked, not whether a token or user info exists.
     */
    public boolean isLogin() {
        return Hawk.get("is_login", false);
    }
}
