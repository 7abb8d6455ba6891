// Part of the stand-in for the app's API server (not to be had): the calls of adding a shop.
package com.gt.planet.stub.server;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

/**
 * A user's applications to join the alliance with a shop ("shopApplications"): applyStatus 1 sent,
 * 2 approved, 3 refused; a user with none, or whose last one was refused, may send one. Uploaded
 * images ("uploads") are kept and answered as links on this server.
 */
class AddShopCalls implements Route.Area {

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("uploadImage", AddShopCalls::uploadImage);
        routes.put("addShopStatus", call -> {
            Map<String, Object> application = last(call, call.user());
            return map("applyStatus", application == null ? 0 : application.get("applyStatus"));
        });
        routes.put("addShopApply", AddShopCalls::addShopApply);
        routes.put("addShopMessage", AddShopCalls::addShopMessage);
    }

    @Override
    public void seed(Db db) {
        // the second user's application was refused: its read-only view and a new application
        db.insert("images", "id", 1201L, "name", "shop.jpg", "contentType", "image/jpeg", "bytes", new byte[0]);
        db.insert("uploads", "url", "/files/1201.jpg", "name", "shop.jpg", "size", 0);
        db.insert("shopApplications", "id", 1101L, "accountId", 2L, "applyStatus", 3, "city", "广东省 深圳市 南山区",
                "industryId", 1L, "enterpriseName", "南山小厨", "directorName", "李四", "directorPhone", "13900000000",
                "directorEmail", "lisi@example.com", "enterpriseAddress", "南山区科技园5号",
                "shopPhotoList", new ArrayList<>(Arrays.asList("/files/1201.jpg")),
                "businessLicenseImageList", new ArrayList<String>());
    }

    /** The user's latest application, or null. */
    private static Map<String, Object> last(Call call, Map<String, Object> user) {
        List<Map<String, Object>> all = call.db.findAll("shopApplications", "accountId", user.get("accountId"));
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Keeps each uploaded image ("file" parts) and answers their links in the order sent. */
    private static Object uploadImage(Call call) {
        call.need("random");
        if (call.files.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择图片");
        }
        List<Object> urls = new ArrayList<>();
        for (Map<String, Object> file : call.files) {
            String name = String.valueOf(file.get("filename"));
            long id = call.db.nextId();
            String url = "/files/" + id + ".jpg";
            call.db.insert("images", "id", id, "name", name, "contentType", file.get("contentType"), "bytes", file.get("bytes"));
            call.db.insert("uploads", "url", url, "name", name, "size", ((byte[]) file.get("bytes")).length);
            urls.add(call.host + url);
        }
        return urls;
    }

    private static Object addShopApply(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> previous = last(call, user);
        if (previous != null && !Db.same(previous.get("applyStatus"), 3)) {
            throw new ApiError(ApiError.BAD_REQUEST, "您已提交入驻申请");
        }
        if (!call.need("directorPhone").matches("\\d{11}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号格式不正确");
        }
        if (call.db.find("industries", "id", call.num("industryId", -1)) == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择行业");
        }
        call.db.insert("shopApplications", "id", call.db.nextId(), "accountId", user.get("accountId"),
                "applyStatus", 1, "city", call.need("city"), "industryId", call.num("industryId", -1),
                "enterpriseName", call.need("enterpriseName"), "directorName", call.need("directorName"),
                "directorPhone", call.str("directorPhone"), "directorEmail", call.str("directorEmail"),
                "enterpriseAddress", call.need("enterpriseAddress"),
                "shopPhotoList", images(call, "shopPhotoList", 6),
                "businessLicenseImageList", images(call, "businessLicenseImageList", 2));
        return null;
    }

    /** The links of a JSON list sent, each one an image uploaded here, at most max of them. */
    private static List<String> images(Call call, String key, int max) {
        List<String> paths = new ArrayList<>();
        for (Object url : call.has(key) ? JSON.parseArray(call.str(key)) : new ArrayList<>()) {
            String path = String.valueOf(url).startsWith(call.host) ? String.valueOf(url).substring(call.host.length()) : "";
            if (call.db.find("uploads", "url", path) == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "图片未上传: " + url);
            }
            paths.add(path);
        }
        if (paths.size() > max) {
            throw new ApiError(ApiError.BAD_REQUEST, "最多" + max + "张图片");
        }
        return paths;
    }

    private static Object addShopMessage(Call call) {
        Map<String, Object> application = last(call, call.user());
        if (application == null) {
            throw new ApiError(ApiError.NOT_FOUND, "未提交入驻申请");
        }
        return map("enterpriseName", application.get("enterpriseName"), "directorName", application.get("directorName"),
                "directorPhone", application.get("directorPhone"), "directorEmail", application.get("directorEmail"),
                "enterpriseAddress", application.get("enterpriseAddress"), "city", application.get("city"),
                "industryId", application.get("industryId"),
                "shopPhotoList", links(call, application.get("shopPhotoList")),
                "businessLicenseImageList", links(call, application.get("businessLicenseImageList")));
    }

    private static List<Object> links(Call call, Object paths) {
        List<Object> images = new ArrayList<>();
        for (Object path : (List<?>) paths) {
            images.add(map("image", call.host + path));
        }
        return images;
    }
}
