// Part of the stand-in for the app's API server (not to be had): the calls of the settings, profile photo, WeChat binding and log out.
package com.gt.planet.stub.server;

import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

class SettingsCalls implements Route.Area {

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("logout", SettingsCalls::logout);
        routes.put("newUploadImage", SettingsCalls::newUploadImage);
        routes.put("updateUserInfo", SettingsCalls::updateUserInfo);
        routes.put("CheckWhetBind", SettingsCalls::checkWhetBind);
        routes.put("WhetBind", SettingsCalls::whetBind);
        routes.put("SetWhetUnBind", SettingsCalls::setWhetUnBind);
    }

    @Override
    public void seed(Db db) {
        // WeChat's side (an outside service): its accounts, and a sign-in code it has handed out
        db.insert("wxAccounts", "openId", "oWx2301", "nickName", "星友的微信", "headImage", "");
        db.insert("wxAuthCodes", "code", "wx-code-2301", "openId", "oWx2301");
    }

    /** Ends the session of the token sent: the token is no longer valid. */
    private static Object logout(Call call) {
        call.user();
        call.db.table("tokens").remove(call.db.find("tokens", "token", call.str("loginToken")));
        return null;
    }

    /** Keeps the uploaded picture and answers the address it is kept at. */
    private static Object newUploadImage(Call call) {
        Map<String, Object> user = call.user();
        if (call.files.isEmpty() || ((byte[]) call.files.get(0).get("bytes")).length == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择图片");
        }
        Map<String, Object> file = call.files.get(0);
        long id = call.db.nextId();
        call.db.insert("images", "id", id, "accountId", user.get("accountId"), "name", file.get("filename"),
                "contentType", file.get("contentType"), "bytes", file.get("bytes"));
        return call.host + "/files/" + id + ".jpg";
    }

    private static Object updateUserInfo(Call call) {
        Map<String, Object> user = call.user();
        if (call.has("headImg")) {
            user.put("accountImage", call.str("headImg"));
        }
        return null;
    }

    private static Object checkWhetBind(Call call) {
        Map<String, Object> account = call.db.find("wxAccounts", "openId", call.user().get("wxOpenId"));
        return map("wxInfo", account == null ? null
                : map("nickName", account.get("nickName"), "headImage", account.get("headImage")));
    }

    /** Binds the WeChat account that signed in with this code (a code is good once). */
    private static Object whetBind(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> code = call.db.find("wxAuthCodes", "code", call.need("code"));
        if (code == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "微信授权已失效，请重新授权");
        }
        call.db.table("wxAuthCodes").remove(code);
        Object openId = code.get("openId");
        Map<String, Object> other = call.db.find("users", "wxOpenId", openId);
        if (other != null && other != user) {
            throw new ApiError(ApiError.BAD_REQUEST, "该微信已绑定其他账号");
        }
        user.put("wxOpenId", openId);
        user.put("deviceNumber", call.str("deviceNumber"));
        return map("nickName", call.db.get("wxAccounts", "openId", openId).get("nickName"));
    }

    private static Object setWhetUnBind(Call call) {
        Map<String, Object> user = call.user();
        if (user.get("wxOpenId") == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "尚未绑定微信");
        }
        user.remove("wxOpenId");
        return null;
    }
}
