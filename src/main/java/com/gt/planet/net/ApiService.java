/*
 * Declares the Retrofit endpoints the app posts to, grouped by screen. Each method returns a cold
 * RxJava Observable, so no request goes out until it is subscribed, and each new subscription
 * sends it again. Ids in a path are filled from the matching @Path arguments. The reply type names
 * the data inside the envelope, or is the bare envelope where no data type is given.
 */
package com.gt.planet.net;

import com.common.network_lib.network.BaseResponse;
import com.gt.planet.bean.ComplimentDetailBean;
import com.gt.planet.bean.ComplimentaryBean;
import com.gt.planet.bean.PrivilegeList;
import com.gt.planet.bean.ResponseListBean;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.BuyCarLuckeyRedResultBean;
import com.gt.planet.bean.result.CheckWhetBindResultBean;
import com.gt.planet.bean.result.CommentBean;
import com.gt.planet.bean.result.DiscountGoodsBean;
import com.gt.planet.bean.result.EvaluateFinishRecordResultBean;
import com.gt.planet.bean.result.EvaluateRecordResultBean;
import com.gt.planet.bean.result.FirstCityResultBean;
import com.gt.planet.bean.result.FirstIndexDataResultBean;
import com.gt.planet.bean.result.FirstmemberListResultBean;
import com.gt.planet.bean.result.GetInviteCodeResultBean;
import com.gt.planet.bean.result.GetPlanetCodeResultBean;
import com.gt.planet.bean.result.GiftPacketInfoListResultBean;
import com.gt.planet.bean.result.GiftPacketInfoResultBean;
import com.gt.planet.bean.result.GiftPayResultBean;
import com.gt.planet.bean.result.IndustryLabelListResultBean;
import com.gt.planet.bean.result.IntegralRecordResultBean;
import com.gt.planet.bean.result.InviteResultBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.OrderDetailResultBean;
import com.gt.planet.bean.result.PlanetPowerUnUseResultBean;
import com.gt.planet.bean.result.ProfitResultBean;
import com.gt.planet.bean.result.RecordResultBean;
import com.gt.planet.bean.result.SearchResultBean;
import com.gt.planet.bean.result.SendEvaluateResultBean;
import com.gt.planet.bean.result.ShopBuyPacketResultBean;
import com.gt.planet.bean.result.ShopDetailItemListResultBean;
import com.gt.planet.bean.result.ShopOrderResultBean;
import com.gt.planet.bean.result.SocketTokenResultBean;
import com.gt.planet.bean.result.TweeterWithdrawalResultBean;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.WhetBindResultBean;
import com.gt.planet.bean.result.WithdrawalResultBean;
import com.gt.planet.bean.result.addShopMessageResultBean;
import com.gt.planet.bean.result.addShopStatusResultBean;
import com.gt.planet.bean.result.beautyDetailResultBean;
import com.gt.planet.bean.result.getDetailResultBean;
import com.gt.planet.bean.result.getGiftPackageListResultBean;
import com.gt.planet.bean.result.getInterestResultBean;
import com.gt.planet.bean.result.getLucketResultBean;
import com.gt.planet.bean.result.getSearchHotDataResultBean;
import com.gt.planet.bean.result.getSearchListDataResultBean;
import com.gt.planet.bean.result.getSearchShopListDataResultBean;
import com.gt.planet.bean.result.getTaoCanDetailResultBean;
import com.gt.planet.bean.result.getValueResultBean;
import com.gt.planet.bean.result.hotelRoomDetailResultBean;
import com.gt.planet.bean.result.identityResultBean;
import com.gt.planet.bean.result.memberListResultBean;
import com.gt.planet.bean.result.miniPayResultBean;
import com.gt.planet.bean.result.orderCloseResultBean;
import com.gt.planet.bean.result.packageShopResultBean;
import com.gt.planet.bean.result.packetResultBean;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.result.planetDialogResultBean;
import com.gt.planet.bean.result.tweeterMainResultBean;
import com.gt.planet.bean.result.updateAnonysousResultBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The calls of the app's API server, relative to the base url the caller's StarHttp.getService
 * gives (the API host, .../app/starcard/v1/, unless a caller names another). Each takes the
 * signature from StarHttp.getSign in the "sign" header and the parameters from
 * StarHttp.getRequestBody as the JSON body; the answer is the server's envelope.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public static final. Every method names its header through
     * this constant, so the header name is set in one place.
     */
    String SIGN = "sign";

    // start and home

    @POST("SocketToken")
    Observable<BaseResponse<SocketTokenResultBean>> SocketToken(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The path has no leading slash, so Retrofit appends it to the base url's path: with a base
     * ending in .../app/starcard/v1/ this posts to .../app/starcard/v1/FirstCity. The data is a
     * JSON array parsed into a list.
     */
    @POST("FirstCity")
    Observable<BaseResponse<List<FirstCityResultBean>>> FirstCity(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Same body and header as its neighbours, but the data is a single bean rather than a list.
     */
    @POST("FirstIndexData")
    Observable<BaseResponse<FirstIndexDataResultBean>> FirstIndexData(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The reply carries a UserInfoResultBean.
     */
    @POST("loginMyPlanet")
    Observable<BaseResponse<UserInfoResultBean>> loginMyPlanet(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("getLucket")
    Observable<BaseResponse<List<getLucketResultBean>>> getLucket(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Unlike joinMemberList further down, this takes no path id, and its data is
     * FirstmemberListResultBean.
     */
    @POST("memberList")
    Observable<BaseResponse<FirstmemberListResultBean>> memberList(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * memberId is a long written into the url, so planetLike(42, ...) posts to planetLike/42. The
     * reply is the bare envelope, so callers get no typed data.
     */
    @POST("planetLike/{memberId}")
    Observable<BaseResponse> planetLike(@Path("memberId") long memberId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Here memberId is a String, so Retrofit URL-encodes it before substituting it: an id of "a b"
     * becomes getMemberInfo/a%20b, and a slash is escaped rather than starting a new path segment.
     */
    @POST("getMemberInfo/{memberId}")
    Observable<BaseResponse<MemberInfoResultBean>> getMemberInfo(@Path("memberId") String memberId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * No path id; the data is a list of IndustryLabelListResultBean.
     */
    @POST("industryLabelList")
    Observable<BaseResponse<List<IndustryLabelListResultBean>>> industryLabelList(@Header(SIGN) String sign, @Body RequestBody body);

    // login

    @POST("getInviteCode")
    Observable<BaseResponse<GetInviteCodeResultBean>> getInviteCode(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Answers with the bare envelope, as Whet_phone_login below does too.
     */
    @POST("Whet_code")
    Observable<BaseResponse> Whet_code(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("Whet_phone_login")
    Observable<BaseResponse> Whet_phone_login(@Header(SIGN) String sign, @Body RequestBody body);

    // search

    @POST("searchHotData")
    Observable<BaseResponse<List<getSearchHotDataResultBean>>> searchHotData(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Like searchHotData above, the data is a list, but of getSearchListDataResultBean.
     */
    @POST("searchListData")
    Observable<BaseResponse<List<getSearchListDataResultBean>>> searchListData(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Unlike the two searches above, the data here is one bean rather than a list.
     */
    @POST("searchShopListData")
    Observable<BaseResponse<getSearchShopListDataResultBean>> searchShopListData(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Nothing typed comes back; only the envelope is parsed.
     */
    @POST("saveHotSearch")
    Observable<BaseResponse> saveHotSearch(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data is a list of SearchResultBean.
     */
    @POST("SearchContent")
    Observable<BaseResponse<List<SearchResultBean>>> SearchContent(@Header(SIGN) String sign, @Body RequestBody body);

    // shop page, items, packages, gifts

    @POST("getShopDetailItemList/{memberId}")
    Observable<BaseResponse<ShopDetailItemListResultBean>> getShopDetailItemList(@Path("memberId") long memberId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Two placeholders are filled by name: getDetail(7, 15, ...) posts to getDetail/7/15, with
     * memberId first because the template puts it first.
     */
    @POST("getDetail/{memberId}/{itemId}")
    Observable<BaseResponse<getDetailResultBean>> getDetail(@Path("memberId") long memberId, @Path("itemId") long itemId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * memberId is a long here, as in most calls of this group.
     */
    @POST("packageShop/{memberId}")
    Observable<BaseResponse<packageShopResultBean>> packageShop(@Path("memberId") long memberId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data type is GiftPageEntity nested in MemberInfoResultBean, so this reply parses into
     * the same shape as that part of getMemberInfo's data.
     */
    @POST("getGiftInfo/{memberId}")
    Observable<BaseResponse<MemberInfoResultBean.GiftPageEntity>> getGiftInfo(@Path("memberId") long memberId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * memberId fills the single placeholder, for example getDiscountGoods/12.
     */
    @POST("getDiscountGoods/{memberId}")
    Observable<BaseResponse<DiscountGoodsBean>> getDiscountGoods(@Path("memberId") long memberId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Takes no path id, so anything it needs beyond the header has to travel in the JSON body.
     */
    @POST("HotelRoomDetail")
    Observable<BaseResponse<hotelRoomDetailResultBean>> HotelRoomDetail(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * memberId goes into the path; the data is a CommentBean.
     */
    @POST("getComment/{memberId}")
    Observable<BaseResponse<CommentBean>> getComment(@Path("memberId") long memberId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Takes memberId as a String, like getMemberInfo, and so URL-encodes it; the reply is the bare
     * envelope.
     */
    @POST("complain/{memberId}")
    Observable<BaseResponse> complain(@Path("memberId") String memberId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * ResponseListBean wraps the items, so the data is one object around the ComplimentaryBean
     * entries rather than a bare array as in FirstCity.
     */
    @POST("getComplimentary/{memberId}")
    Observable<BaseResponse<ResponseListBean<ComplimentaryBean>>> getComplimentary(@Path("memberId") long memberId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * memberId then id fill the two placeholders, so memberId 3 and id 9 give
     * getComplimentaryDetail/3/9.
     */
    @POST("getComplimentaryDetail/{memberId}/{id}")
    Observable<BaseResponse<ComplimentDetailBean>> getComplimentaryDetail(@Path("memberId") long memberId, @Path("id") long id, @Header(SIGN) String sign, @Body RequestBody body);

    // buying, paying and orders

    @POST("shopOrder")
    Observable<BaseResponse<ShopOrderResultBean>> shopOrder(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data is a miniPayResultBean.
     */
    @POST("getMiniPay")
    Observable<BaseResponse<miniPayResultBean>> getMiniPay(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data is an OrderDetailResultBean.
     */
    @POST("getOrderStatus")
    Observable<BaseResponse<OrderDetailResultBean>> getOrderStatus(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("ShopBuyGetPacket")
    Observable<BaseResponse<ShopBuyPacketResultBean>> ShopBuyGetPacket(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * activityId is a long, so buyCarLuckyMoney(5, ...) posts to buyCarLuckyMoney/5.
     */
    @POST("buyCarLuckyMoney/{activityId}")
    Observable<BaseResponse<BuyCarLuckeyRedResultBean>> buyCarLuckyMoney(@Path("activityId") long activityId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The list reply wraps RecordResultBean in ResponseListBean, and getOrderDetail below returns
     * a single RecordResultBean of the same type.
     */
    @POST("getRecordList")
    Observable<BaseResponse<ResponseListBean<RecordResultBean>>> getRecordList(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("getOrderDetail")
    Observable<BaseResponse<RecordResultBean>> getOrderDetail(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("beautyDetail")
    Observable<BaseResponse<beautyDetailResultBean>> beautyDetail(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Like OrderClose below, it answers with the bare envelope.
     */
    @POST("beautyDetailCancel")
    Observable<BaseResponse> beautyDetailCancel(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("OrderClose")
    Observable<BaseResponse> OrderClose(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data type here is orderCloseResultBean.
     */
    @POST("OrderRepay")
    Observable<BaseResponse<orderCloseResultBean>> OrderRepay(@Header(SIGN) String sign, @Body RequestBody body);

    // gift packets

    @POST("getGiftPackageList")
    Observable<BaseResponse<getGiftPackageListResultBean>> getGiftPackageList(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * giftPackageId is a long, so package 20 gives getGiftPacketInfo/20.
     */
    @POST("getGiftPacketInfo/{giftPackageId}")
    Observable<BaseResponse<GiftPacketInfoResultBean>> getGiftPacketInfo(@Path("giftPackageId") long giftPackageId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Uses the same giftPackageId placeholder as getGiftPacketInfo but answers with
     * GiftPacketInfoListResultBean.
     */
    @POST("getGiftPacketInfoList/{giftPackageId}")
    Observable<BaseResponse<GiftPacketInfoListResultBean>> getGiftPacketInfoList(@Path("giftPackageId") long giftPackageId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data is a GiftPayResultBean.
     */
    @POST("GiftPacketminiWechatBuy")
    Observable<BaseResponse<GiftPayResultBean>> GiftPacketminiWechatBuy(@Header(SIGN) String sign, @Body RequestBody body);

    // member card

    @POST("getPass")
    Observable<BaseResponse<List<StarPassBean>>> getPass(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * activityId then memberId fill the placeholders, so planetDialog(5, 8, ...) posts to
     * planetDialog/5/8.
     */
    @POST("planetDialog/{activityId}/{memberId}")
    Observable<BaseResponse<planetDialogResultBean>> planetDialog(@Path("activityId") long activityId, @Path("memberId") long memberId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * activityId fills the single placeholder, and the data is a payCartResultBean.
     */
    @POST("miniWechatPay/{activityId}")
    Observable<BaseResponse<payCartResultBean>> miniWechatPay(@Path("activityId") long activityId, @Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Bare envelope, whereas getitemPrivilegeCode below answers with GetPlanetCodeResultBean.
     */
    @POST("getPlanetCode")
    Observable<BaseResponse> getPlanetCode(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * activityId fills the single placeholder, and the data is a memberListResultBean.
     */
    @POST("joinMemberList/{activityId}")
    Observable<BaseResponse<memberListResultBean>> joinMemberList(@Path("activityId") long activityId, @Header(SIGN) String sign, @Body RequestBody body);

    // red packets

    @POST("packet")
    Observable<BaseResponse<packetResultBean>> packet(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Shares packetResultBean with packet above, so both replies parse into the same shape.
     */
    @POST("UnusePacket")
    Observable<BaseResponse<packetResultBean>> UnusePacket(@Header(SIGN) String sign, @Body RequestBody body);

    // reviews

    @Multipart
    @POST("uploadImage")
    Observable<BaseResponse<List<String>>> uploadImage(@Header(SIGN) String sign, @Part List<MultipartBody.Part> parts, @Part("params") RequestBody body);

    /**
     * Plain JSON body, unlike the multipart upload before it; the data is a
     * SendEvaluateResultBean.
     */
    @POST("SendEvaluate")
    Observable<BaseResponse<SendEvaluateResultBean>> SendEvaluate(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("getEvaluateRecord")
    Observable<BaseResponse<EvaluateRecordResultBean>> getEvaluateRecord(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Same header and body as getEvaluateRecord but with its own EvaluateFinishRecordResultBean
     * type.
     */
    @POST("getFinishEvaluateRecord")
    Observable<BaseResponse<EvaluateFinishRecordResultBean>> getFinishEvaluateRecord(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("updateAnonysous")
    Observable<BaseResponse<updateAnonysousResultBean>> updateAnonysous(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Bare envelope, whereas updateAnonysous above answers with typed data.
     */
    @POST("deleteAnonysous")
    Observable<BaseResponse> deleteAnonysous(@Header(SIGN) String sign, @Body RequestBody body);

    // power and points

    @POST("getValue")
    Observable<BaseResponse<getValueResultBean>> getValue(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("getPlanetPowerUnUse")
    Observable<BaseResponse<PlanetPowerUnUseResultBean>> getPlanetPowerUnUse(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data is a getTaoCanDetailResultBean.
     */
    @POST("getTaoCanDetail")
    Observable<BaseResponse<getTaoCanDetailResultBean>> getTaoCanDetail(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("getitemPrivilegeCode")
    Observable<BaseResponse<GetPlanetCodeResultBean>> getitemPrivilegeCode(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data is one PrivilegeList object rather than a java.util.List.
     */
    @POST("getPrivilege")
    Observable<BaseResponse<PrivilegeList>> getPrivilege(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("getIntegralRecord")
    Observable<BaseResponse<IntegralRecordResultBean>> getIntegralRecord(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("getIdentity")
    Observable<BaseResponse<identityResultBean>> getIdentity(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("getInterest")
    Observable<BaseResponse<getInterestResultBean>> getInterest(@Header(SIGN) String sign, @Body RequestBody body);

    // promoter

    @POST("TweeterApply")
    Observable<BaseResponse> TweeterApply(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data is a tweeterMainResultBean.
     */
    @POST("TweeterMain")
    Observable<BaseResponse<tweeterMainResultBean>> TweeterMain(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data is a TweeterWithdrawalResultBean, a type apart from withdrawal's
     * WithdrawalResultBean below.
     */
    @POST("tweeterWithdrawal")
    Observable<BaseResponse<TweeterWithdrawalResultBean>> tweeterWithdrawal(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("InviteAll")
    Observable<BaseResponse<InviteResultBean>> InviteAll(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("profitAll")
    Observable<BaseResponse<ProfitResultBean>> profitAll(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("withdrawal")
    Observable<BaseResponse<WithdrawalResultBean>> withdrawal(@Header(SIGN) String sign, @Body RequestBody body);

    // shop applications

    @POST("addShopStatus")
    Observable<BaseResponse<addShopStatusResultBean>> addShopStatus(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("addShopMessage")
    Observable<BaseResponse<addShopMessageResultBean>> addShopMessage(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * Bare envelope, while addShopStatus and addShopMessage above answer with typed data.
     */
    @POST("addShopApply")
    Observable<BaseResponse> addShopApply(@Header(SIGN) String sign, @Body RequestBody body);

    // settings

    @POST("updateUserInfo")
    Observable<BaseResponse> updateUserInfo(@Header(SIGN) String sign, @Body RequestBody body);

    @Multipart
    @POST("newUploadImage")
    Observable<BaseResponse<String>> newUploadImage(@Header(SIGN) String sign, @Part List<MultipartBody.Part> parts, @Part("params") RequestBody body);

    /**
     * Bare envelope; nothing typed is parsed from the reply.
     */
    @POST("logout")
    Observable<BaseResponse> logout(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("CheckWhetBind")
    Observable<BaseResponse<CheckWhetBindResultBean>> CheckWhetBind(@Header(SIGN) String sign, @Body RequestBody body);

    /**
     * The data is a WhetBindResultBean, and SetWhetUnBind below answers with the bare envelope.
     */
    @POST("WhetBind")
    Observable<BaseResponse<WhetBindResultBean>> WhetBind(@Header(SIGN) String sign, @Body RequestBody body);

    @POST("SetWhetUnBind")
    Observable<BaseResponse> SetWhetUnBind(@Header(SIGN) String sign, @Body RequestBody body);
}
