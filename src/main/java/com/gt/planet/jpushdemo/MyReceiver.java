/*
 * Receives JPush broadcasts and turns them into locally stored notice data for the signed-in
 * member. A custom message is parsed as JSON and its raw text is kept in Hawk under "json_str". A
 * record keyed by the current time is then written to SharedPreferences, RxBus subscribers are
 * told to refresh, and the payload is saved as a shop answer. When a notification arrives, the
 * last stored "json_str" is read back to build a SaveNoticeDataBean tagged with the notification
 * id, which is appended to the saved notice list. Opening a notification removes the matching
 * entry for the current member, saves the shorter list and opens noticeListActivity.
 */
package com.gt.planet.jpushdemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.activity.otheractivity.noticeListActivity;
import com.gt.planet.bean.LoginMessageBean;
import com.gt.planet.bean.SaveNoticeDataBean;
import com.gt.planet.bean.SaveNoticeMessageBean;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.shopAnswerResultBean;
import com.gt.planet.bean.result.systemNoticeRedListResultBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.database.SharedPreferencesUtil;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.TimeUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Action of the in-process broadcast sent by processCustomMessage, carrying KEY_MESSAGE and
     * optionally KEY_EXTRAS.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    Context context;

    /**
     * processCustomMessage forwards messages only while this flag is true.
     */
    public static boolean isForeground = false;
    /**
     * Replaced by the stored list at the start of each notification branch, so its earlier
     * contents are never used.
     */
    private List<SaveNoticeDataBean> list = new ArrayList<>();

    /**
     * Set from the custom message only after the member and phone checks pass; the notification
     * branch uses a local of the same name instead.
     */
    int messageType = 0;//每个消息自带的type
    /**
     * Read before the login checks, so it is updated even when the message is then dropped.
     */
    int type = -1;//每个消息自带的type
    List<systemNoticeRedListResultBean> noticeBean = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is kept so openNoticeList can start the activity. It is only meaningful
        // during this onReceive call.
        this.context = context;
        // One parser serves both the custom-message and notification branches.
        JsonParser jsonParser = new JsonParser();//解析类
        Bundle bundle = null;
        try {
            bundle = intent.getExtras();
            Log.d("MyReceiverjiguang","获取到信息");
            // Exactly one branch runs per broadcast, chosen by the intent action; other actions do
            // nothing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("MyReceiverjiguang",regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                //获取极光透传过来的内容
                Log.d("MyReceiverjiguang","自定义消息" + bundle.getString("cn.jpush.android.MESSAGE"));
                Gson gson = new Gson();
                // The message text must be a JSON object with an int "type", an int "messageType"
                // and a string "detailContent"; anything else throws into the outer catch.
                JsonObject jsonObject = jsonParser.parse(bundle.getString("cn.jpush.android.MESSAGE")).getAsJsonObject();
                // Stored before the login checks, so the notification branch can read it even when
                // this message is dropped here.
                Hawk.put("json_str" , bundle.getString("cn.jpush.android.MESSAGE"));
                type = jsonObject.get("type").getAsInt();
                UserInfoResultBean bean = LocalDataManager.getInstance().getUserInfo();
                // A wxMemberId of 0 counts as not logged in, the same as having no user info.
                if(bean == null || (int) bean.getWxMemberId() == 0){
                    return;
                }
                int memberId = (int) bean.getWxMemberId();
                //未登录手机号则不处理
                LoginMessageBean loginBean =  LocalDataManager.getInstance().getLoginMessage();
                if(loginBean == null || StringUtils.isEmpty(loginBean.getPhone())){
                    return;
                }
                String phone = loginBean.getPhone();
                messageType = jsonObject.get("messageType").getAsInt();

                //获取当前时间
                String time = TimeUtils.getLocationTimeString("yyyy-MM-dd HH:mm:ss");

                //以时间为键保存消息，check 为 0 表示未读，并通知刷新
                String content = jsonObject.get("detailContent").getAsString().replace("\\", "");
                // After backslashes are stripped, detailContent must itself be JSON for
                // SaveNoticeMessageBean, e.g. {\"phone\":\"1\"} becomes {"phone":"1"}; its phone
                // becomes loginPhone.
                SaveNoticeMessageBean contentBean = new Gson().fromJson(content, SaveNoticeMessageBean.class);
                Map<String, Object> map = new HashMap<>();
                map.put("time", time);
                map.put("check", 0);
                map.put("memberId", memberId);
                map.put("content", jsonObject);
                map.put("loginPhone",contentBean.getPhone());
                // The key has one-second resolution, so two messages within the same second share
                // a key.
                SharedPreferencesUtil.putHashMapData(time, map);
                // Event value 1 tells subscribers a new unread record was stored.
                RxBus.get().post(new JpushResultRxBusBean(1));

                //保存获取到的答复推送
                shopAnswerResultBean shopAnswerBean = gson.fromJson(jsonObject,shopAnswerResultBean.class);
                LocalDataManager.getInstance().saveShopAnswer(shopAnswerBean);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("MyReceiverjiguang","[MyReceiver] 接收到推送下来的通知");

                // Uses the last stored custom message, which is not linked to notificationId.
                String json_str = Hawk.get("json_str");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                //保存通知栏消息
                list = LocalDataManager.getInstance().getNoticeData();
                if (list == null) {
                    list = new ArrayList<>();
                }
                UserInfoResultBean bean = LocalDataManager.getInstance().getUserInfo();//仅在已登录时保存
                // Only null is checked here, so a stored user with wxMemberId 0 still gets an
                // entry.
                if(bean != null){
                    JsonObject jsonObject = jsonParser.parse(json_str).getAsJsonObject();
                    // "type" is read as a string here, while the custom-message branch reads it as
                    // an int.
                    String typeN = jsonObject.get("type").getAsString();
                    int messageType = jsonObject.get("messageType").getAsInt();
                    SaveNoticeDataBean databean = new SaveNoticeDataBean();
                    databean.setMessageId(notificationId);
                    databean.setMessageType(messageType);
                    databean.setType(typeN);
                    databean.setMemberId((int) bean.getWxMemberId());
                    databean.setContent(jsonObject.get("detailContent").getAsString().replace("\\", ""));
                    list.add(databean);
                    LocalDataManager.getInstance().saveNoticeData(list);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                //获取该推送消息，点击之后才走到这个逻辑
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                //根据id循环找返回的消息内容
                list = LocalDataManager.getInstance().getNoticeData();
                if (list == null) {
                    list = new ArrayList<>();
                }

                if(list.size() > 0){
                    for (int i = 0; i < list.size(); i++) {
                        // An entry is opened only when both the notification id and the current
                        // member match; entries for other members stay in the list.
                        if (notificationId == list.get(i).getMessageId()) {
                            int memberId = list.get(i).getMemberId();
                            UserInfoResultBean bean = LocalDataManager.getInstance().getUserInfo();//判断是否是当前登陆用户的通知
                            if(bean != null && memberId == bean.getWxMemberId()){
                                // remove returns the opened entry, so the list handed on no longer
                                // contains it.
                                SaveNoticeDataBean item = list.remove(i);
                                //跳页面
                                openNoticeList(item.getType() , item.getMessageType() , i , list);
                            }
                        }
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                //不处理
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e){
            // Any failure, such as a missing key or malformed JSON, is logged and ends handling;
            // steps already done, like the Hawk write or saved records, remain.
            Log.d("44455622566","Exit exception", e);
        }

    }


    /**
     * 保存通知列表并打开通知列表页面
     */
    private void openNoticeList(String type , int messageType , int indexs , List<SaveNoticeDataBean> data) {
         // Persists the list with the opened entry already removed.
         LocalDataManager.getInstance().saveNoticeData(data);
        Intent intent = new Intent();
        intent.setClass(context, noticeListActivity.class);
        // NEW_TASK is required because the receiver's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a debug dump of every extra, reading each known JPush key with its proper type.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is logged and skipped, adding nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field gets its own line, e.g. {"a":"1"} yields
                        // "key:cn.jpush.android.EXTRA, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed JSON, lines already appended for this key stay and the rest are
                    // lost.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Other keys go through the untyped get, so values appear in their toString form.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    //send msg via local broadcast
    private void processCustomMessage(Context context, Bundle bundle) {
        // While the app is in the background, nothing is forwarded.
        if (isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent(MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(KEY_MESSAGE, message);
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    // Extras are attached only when they parse as a non-empty JSON object; invalid
                    // JSON is ignored and the message is still sent.
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra(KEY_EXTRAS, extras);
                    }
                } catch (JSONException e) {

                }

            }
             // Delivered through LocalBroadcastManager, so only receivers registered in this app
             // process see it.
             android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
