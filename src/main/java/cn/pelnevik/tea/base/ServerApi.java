/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, with each method mapping one
 * relative path and verb to a typed response. Most methods return an RxJava 1 Observable wrapping
 * an HttpResult, whose data is a single entity, a String or a PageResults page; the request is
 * issued when the Observable is subscribed. A few upload and comment methods return a Call
 * instead, which sends nothing until execute or enqueue is called. Request data goes in one of
 * three ways: a @Body object serialized by the configured converter, a @QueryMap of query
 * parameters, or multipart parts.
 */
package cn.pelnevik.tea.base;

import cn.pelnevik.tea.address.AddAddressEntity;
import cn.pelnevik.tea.address.AddressEntity;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.category.data.FirstCategoryEntity;
import cn.pelnevik.tea.category.data.SecondCategoryEntity;
import cn.pelnevik.tea.collection.data.CollectionEntity;
import cn.pelnevik.tea.comment.data.CommentEntity;
import cn.pelnevik.tea.comment.data.CommentResponseEntity;
import cn.pelnevik.tea.comment.data.CommentStatusEntity;
import cn.pelnevik.tea.coupon.data.CounponEntity;
import cn.pelnevik.tea.login.data.CheckRegisterEntity;
import cn.pelnevik.tea.login.data.LoginUserInfo;
import cn.pelnevik.tea.login.data.UserInfo;
import cn.pelnevik.tea.login.data.VerificationCode;
import cn.pelnevik.tea.main.data.AllBannerEntity;
import cn.pelnevik.tea.main.data.ExperienceStoreEntity;
import cn.pelnevik.tea.main.data.GoodsInfo;
import cn.pelnevik.tea.main.data.ShoppingCarTeaEntity;
import cn.pelnevik.tea.main.data.TeaEntity;
import cn.pelnevik.tea.main.data.TeaGardenEntity;
import cn.pelnevik.tea.main.data.UpdateInfoEntity;
import cn.pelnevik.tea.main.data.YingshiTokenEntity;
import cn.pelnevik.tea.news.data.NewsDetailEntity;
import cn.pelnevik.tea.news.data.SysDynamicInfoEntity;
import cn.pelnevik.tea.news.data.SystemDynamicEntity;
import cn.pelnevik.tea.order.data.AliPayOrderEntity;
import cn.pelnevik.tea.order.data.LogisticsEntity;
import cn.pelnevik.tea.order.data.OrderDetailEntity;
import cn.pelnevik.tea.order.data.OrderEntity;
import cn.pelnevik.tea.order.data.OrderPreviewEntity;
import cn.pelnevik.tea.order.data.WechatPayOrderEntity;
import cn.pelnevik.tea.personal.entity.PersonalCenter;
import cn.pelnevik.tea.teadetail.data.AddToShoppingSuccessEntity;
import cn.pelnevik.tea.teadetail.data.GenerateOrderEntity;
import cn.pelnevik.tea.teadetail.data.GoodsDetailEntity;
import cn.pelnevik.tea.teadetail.data.ShareEntity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ServerApi {

    /**
     * Paths have no leading slash, so Retrofit resolves each one relative to the base URL's last
     * path segment rather than replacing the whole path.
     */
    @GET("banner")
    Observable<HttpResult<AllBannerEntity>> getBanner();

    @POST("login")
    Observable<HttpResult<UserInfo>> login(@Body LoginUserInfo userInfo);

    /**
     * Unlike login, the request fields are built by the caller into a free-form JSONObject rather
     * than a typed entity.
     */
    @POST("fast")
    Observable<HttpResult<UserInfo>> fastLogin(@Body JSONObject jsonObject);

    /**
     * The static header is sent with the request, while the body itself is still produced by the
     * configured converter from the VerificationCode object.
     */
    @POST("sendsms")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<HttpResult<String>> getVerificationCode(@Body VerificationCode code);

    @GET("version")
    Observable<HttpResult<UpdateInfoEntity>> getUpdateInfo();

    @PUT("reset_pwd")
    Observable<HttpResult<String>> modifyPwd(@Body JSONObject jsonObject);

    @PUT("forget_pwd")
    Observable<HttpResult<String>> forgetPwd(@Body JSONObject jsonObject);

    @GET("item_type")
    Observable<HttpResult<FirstCategoryEntity>> getFirstCategory();

    /**
     * Each map entry becomes one query parameter with its value's string form, for example page=1
     * and size=20 become ?page=1&size=20; Retrofit rejects a null key or value in the map.
     */
    @GET("item_sub")
    Observable<HttpResult<PageResults<SecondCategoryEntity>>> getSecondCategory(@QueryMap Map<String, Object> params);

    @GET("item_list")
    Observable<HttpResult<PageResults<TeaEntity>>> getTeaList(@QueryMap Map<String, Object> params);

    /**
     * The long id is appended as ?goodsId=<value>.
     */
    @GET("item_detail")
    Observable<HttpResult<GoodsDetailEntity>> getGoodsDetail(@Query("goodsId") long goodsId);

    @POST("register")
    Observable<HttpResult<String>> register(@Body JSONObject jsonObject);

    @GET("mode_check")
    Observable<HttpResult<CheckRegisterEntity>> checkRegister();

    @GET("addr_list")
    Observable<HttpResult<PageResults<AddressEntity>>> getAddressList();

    @POST("addr_add")
    Observable<HttpResult<String>> addAddress(@Body AddAddressEntity entity);

    @PUT("addr_default")
    Observable<HttpResult<String>> setDefaultAddress(@Body JSONObject jsonObject);

    @HTTP(method = "DELETE", path = "addr_del", hasBody = true)
    Observable<HttpResult<String>> deleteAddress(@Body JSONObject jsonObject);

    @GET("share")
    Observable<HttpResult<ShareEntity>> getShareInfo(@Query("goodsId") long goodsId);

    @GET("shops")
    Observable<HttpResult<PageResults<ExperienceStoreEntity>>> getExperienceStore(@QueryMap Map<String, Object> params);

    /**
     * Even a single add returns a PageResults page of AddToShoppingSuccessEntity.
     */
    @POST("cart_add")
    Observable<HttpResult<PageResults<AddToShoppingSuccessEntity>>> addToShoppingCart(@Body JSONObject jsonObject);

    @GET("cart_list")
    Observable<HttpResult<PageResults<ShoppingCarTeaEntity>>> getShoppingCarList(@QueryMap Map<String, Object> params);

    @PUT("cart_update")
    Observable<HttpResult<String>> updateShoppingCartGoods(@Body JSONObject jsonObject);

    @POST("order_preview")
    Observable<HttpResult<OrderPreviewEntity>> orderPreview(@Body JSONObject jsonObject);

    @POST("order_submit")
    Observable<HttpResult<GenerateOrderEntity>> generateOrder(@Body JSONObject jsonObject);

    /**
     * This method and generateWechatPayOrder post to the same order_pay path and differ only in
     * the type the response data is parsed into, so the caller must pick the one that matches the
     * payment requested in the body.
     */
    @POST("order_pay")
    Observable<HttpResult<AliPayOrderEntity>> generateAliPayOrder(@Body JSONObject jsonObject);

    @POST("order_pay")
    Observable<HttpResult<WechatPayOrderEntity>> generateWechatPayOrder(@Body JSONObject jsonObject);

    @GET("order_list")
    Observable<HttpResult<PageResults<OrderEntity>>> getOrderList(@QueryMap Map<String, Object> params);

    @HTTP(method = "DELETE", path = "cart_del", hasBody = true)
    Observable<HttpResult<String>> deleteShoppingCartGoods(@Body JSONObject jsonObject);

    @PUT("order_cancel")
    Observable<HttpResult<String>> cancelOrder(@Body JSONObject jsonObject);

    @POST("sign")
    Observable<HttpResult<String>> confirmReceive(@Body JSONObject jsonObject);

    @GET("comment")
    Observable<HttpResult<PageResults<CommentEntity>>> getCommentList(@QueryMap Map<String, Object> params);

    /**
     * Three overloads share the evaluate path: this one posts JSON through an Observable, the next
     * two return a Call and take caller-supplied headers.
     */
    @POST("evaluate")
    Observable<HttpResult<List<CommentResponseEntity>>> comment(@Body JSONObject jsonObject);

    /**
     * Each element of the parts array becomes one part of the multipart body.
     */
    @Multipart
    @POST("evaluate")
    Call<HttpResult<String>> comment(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part[] parts);

    /**
     * The caller builds the whole body, including its content type, as a RequestBody; the response
     * data is a list of CommentStatusEntity.
     */
    @POST("evaluate")
    Call<HttpResult<List<CommentStatusEntity>>> comment(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    @GET("order_info")
    Observable<HttpResult<OrderDetailEntity>> getOrderDetail(@Query("orderId") long orderId);

    @GET("trace")
    Observable<HttpResult<LogisticsEntity>> getLogisticsInfo(@QueryMap Map<String, Object> params);

    @GET("mention")
    Observable<HttpResult<String>> remindShipment(@Query("orderId") long orderId);

    @GET("notice_sum")
    Observable<HttpResult<SysDynamicInfoEntity>> getSysDynamicInfo();

    @GET("sys_notice")
    Observable<HttpResult<PageResults<SystemDynamicEntity>>> getSysDynamicList(@QueryMap Map<String, Object> params);

    @GET("notice_info")
    Observable<HttpResult<NewsDetailEntity>> getNewsDetail(@Query("id") long id);

    @GET("user_center")
    Observable<HttpResult<PersonalCenter>> getUserCenter();

    @GET("coupon_list")
    Observable<HttpResult<PageResults<CounponEntity>>> getCounponList(@QueryMap Map<String, Object> params);

    @POST("user_edit")
    Observable<HttpResult<String>> editUserInfo(@Body JSONObject jsonObject);

    /**
     * Four methods post to user_edit: the typed JSON form above, a list of parts, a map of named
     * RequestBody parts, and a header map plus either parts or a raw body.
     */
    @Multipart
    @POST("user_edit")
    Call<HttpResult<String>> uploadFilesWithParts(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("user_edit")
    Call<HttpResult<String>> uploadPortrait(@PartMap Map<String, RequestBody> map);

    /**
     * Combines named text parts from the map with one file part in a single multipart request.
     */
    @Multipart
    @POST("user_edit")
    Call<HttpResult<String>> uploadFileWithPartMap(@HeaderMap Map<String, String> headers, @PartMap Map<String,
            RequestBody> map, @Part MultipartBody.Part file);


    @POST("user_edit")
    Call<HttpResult<String>> uploadFileWithPartMap(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @Streaming
    @GET
    Observable<ResponseBody> executeDownload(@Header("Range") String range, @Url String url);

    @GET("tea_live")
    Observable<HttpResult<PageResults<TeaGardenEntity>>> getTeaGardenList(@QueryMap Map<String, Object> params);

    @GET("ys_auth")
    Observable<HttpResult<YingshiTokenEntity>> getYingshiToken();

    @GET("search")
    Observable<HttpResult<PageResults<TeaEntity>>> searchGoods(@QueryMap Map<String, Object> params);

    @GET("collection_list")
    Observable<HttpResult<PageResults<CollectionEntity>>> getCollectionList(@QueryMap Map<String, Object> params);

    @POST("collection_add")
    Observable<HttpResult<String>> addToCollection(@Body JSONObject jsonObject);

    @HTTP(method = "DELETE", path = "collection_del", hasBody = true)
    Observable<HttpResult<String>> deleteCollection(@Body JSONObject jsonObject);

    @GET("collection_clear")
    Observable<HttpResult<String>> deleteAllInvalidCollection();

    /**
     * The scanned barcode string is sent as the barcode query parameter.
     */
    @GET("scan")
    Observable<HttpResult<GoodsInfo>> getGoodsInfo(@Query("barcode") String barcode);

    @GET("logout")
    Observable<HttpResult<String>> logout();
}
