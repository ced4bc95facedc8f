/*
 * Sends requests to the server through a single ServerApi for the whole process, built lazily by
 * getServerApi and shared by every DataStore instance. That client runs each request through
 * TokenInterceptor, turns bodies into JSON and back with fastjson under a config holding
 * FloatValueFilter, and returns RxJava Observables. Each public method either hands its arguments
 * straight to the matching ServerApi method or first builds a fastjson JSONObject body with fixed
 * key names. Building a body, as in idBody and payBody, never touches shared state. Because of
 * this, each method is only a thin mapping from the caller's arguments to one endpoint.
 */
package cn.pelnevik.tea.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.config.FastJsonConfig;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import cn.pelnevik.tea.address.AddAddressEntity;
import cn.pelnevik.tea.address.AddressEntity;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.util.FloatValueFilter;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.category.data.FirstCategoryEntity;
import cn.pelnevik.tea.category.data.SecondCategoryEntity;
import cn.pelnevik.tea.collection.data.CollectionEntity;
import cn.pelnevik.tea.comment.data.CommentEntity;
import cn.pelnevik.tea.comment.data.CommentResponseEntity;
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
import cn.pelnevik.tea.order.data.AddMultiGoodToShoppingCartEntity;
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
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * 网络数据入口，返回 ServerApi 的 Observable，线程切换由 RxUtil 完成
 */
public class DataStore {

    /**
     * 支付方式：支付宝
     */
    private static final int PAY_TYPE_ALIPAY = 1;
    /**
     * 支付方式：微信
     */
    private static final int PAY_TYPE_WECHAT = 2;

    /**
     * Cache shared by all instances. It is set once, under the class lock in getServerApi, and
     * then reused for the life of the process.
     */
    private static ServerApi sServerApi;

    /**
     * The same shared ServerApi as sServerApi. Constructing the first DataStore is one way to
     * trigger building it.
     */
    private final ServerApi mServerApi;

    public DataStore() {
        mServerApi = getServerApi();
    }

    /**
     * The method is synchronized, so two threads that both see null on the first call cannot build
     * two clients. Once sServerApi exists, later changes to the tea.api.url system property have
     * no effect.
     */
    public static synchronized ServerApi getServerApi() {
        if (sServerApi == null) {
            // The interceptor sits on the OkHttp client itself, so every call made through this
            // ServerApi goes through TokenInterceptor.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .build();
            FastJsonConfig config = new FastJsonConfig();
            // The filter is handed to the converter factory through config, so it takes part when
            // the converter serializes a request body.
            config.setSerializeFilters(new FloatValueFilter());
            // The system property tea.api.url overrides ServerConstants.CURRENT_API when it is
            // set. Retrofit rejects a base URL whose path does not end in a slash, and this check
            // applies to the override as well.
            sServerApi = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tea.api.url", ServerConstants.CURRENT_API))
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create(config))
                    .build()
                    .create(ServerApi.class);
        }
        return sServerApi;
    }

    /**
     * 登录后的 token，放在请求头 "token" 中
     */
    public static String getToken() {
        // TokenInterceptor calls this on each request, so the token is looked up at send time
        // rather than captured when the client was built.
        return UserSPF.getInstance().getAccessToken();
    }

    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String token = getToken();
            Request request = chain.request();
            // TextUtils.isEmpty treats null and "" alike, so a request made with no stored token
            // goes out unchanged and carries no token header.
            if (!TextUtils.isEmpty(token)) {
                // header() replaces any token header already on the request instead of adding a
                // second one.
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Pass-through methods like this one return ServerApi's Observable untouched. The HTTP call
     * starts only when something subscribes to it.
     */
    public Observable<HttpResult<AllBannerEntity>> getBanner() {
        return mServerApi.getBanner();
    }

    public Observable<HttpResult<UserInfo>> login(LoginUserInfo userInfo) {
        return mServerApi.login(userInfo);
    }

    public Observable<HttpResult<UserInfo>> fastLogin(String phone, String code) {
        // Produces the body {"phone": phone, "code": code}. The key names have to match what the
        // endpoint expects.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("code", code);
        return mServerApi.fastLogin(jsonObject);
    }

    public Observable<HttpResult<String>> getVerificationCode(VerificationCode code) {
        return mServerApi.getVerificationCode(code);
    }

    public Observable<HttpResult<UpdateInfoEntity>> getUpdateInfo() {
        return mServerApi.getUpdateInfo();
    }

    public Observable<HttpResult<String>> modifyPwd(String oldPwd, String newPwd) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oldPwd", oldPwd);
        jsonObject.put("newPwd", newPwd);
        return mServerApi.modifyPwd(jsonObject);
    }

    public Observable<HttpResult<String>> forgetPwd(String phone, String newPwd, String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("newPwd", newPwd);
        jsonObject.put("code", code);
        return mServerApi.forgetPwd(jsonObject);
    }

    public Observable<HttpResult<FirstCategoryEntity>> getFirstCategory() {
        return mServerApi.getFirstCategory();
    }

    /**
     * params 含分页参数和一级分类 id（"typeId"）
     */
    public Observable<HttpResult<PageResults<SecondCategoryEntity>>> getSecondCategory(Map<String, Object> params) {
        return mServerApi.getSecondCategory(params);
    }

    public Observable<HttpResult<PageResults<TeaEntity>>> getTeaList(Map<String, Object> params) {
        return mServerApi.getTeaList(params);
    }

    public Observable<HttpResult<GoodsDetailEntity>> getGoodsDetail(long goodsId) {
        return mServerApi.getGoodsDetail(goodsId);
    }

    public Observable<HttpResult<String>> register(String phone, String password, String code, String inviteCode) {
        // All four values go into the body, including inviteCode, whatever value the caller
        // passes.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("password", password);
        jsonObject.put("code", code);
        jsonObject.put("inviteCode", inviteCode);
        return mServerApi.register(jsonObject);
    }

    public Observable<HttpResult<CheckRegisterEntity>> checkRegister() {
        return mServerApi.checkRegister();
    }

    public Observable<HttpResult<PageResults<AddressEntity>>> getAddressList() {
        return mServerApi.getAddressList();
    }

    public Observable<HttpResult<String>> addAddress(AddAddressEntity entity) {
        return mServerApi.addAddress(entity);
    }

    public Observable<HttpResult<String>> setDefaultAddress(long id) {
        // idBody("id", 7) gives the body {"id":7}. deleteAddress below uses the same one-key
        // shape.
        return mServerApi.setDefaultAddress(idBody("id", id));
    }

    public Observable<HttpResult<String>> deleteAddress(long id) {
        return mServerApi.deleteAddress(idBody("id", id));
    }

    public Observable<HttpResult<ShareEntity>> getShareInfo(long goodsId) {
        return mServerApi.getShareInfo(goodsId);
    }

    public Observable<HttpResult<PageResults<ExperienceStoreEntity>>> getExperienceStore(Map<String, Object> params) {
        return mServerApi.getExperienceStore(params);
    }

    /**
     * This convenience overload adds a single item: it wraps one AddMultiGoodToShoppingCartEntity
     * in a one-element array, so both overloads send the same "ids" body.
     */
    public Observable<HttpResult<PageResults<AddToShoppingSuccessEntity>>> addToShoppingCart(long waresId, int num) {
        AddMultiGoodToShoppingCartEntity entity = new AddMultiGoodToShoppingCartEntity();
        // setWaresId takes an int, so the long is narrowed, and ids above Integer.MAX_VALUE wrap
        // around: 2147483648 becomes -2147483648.
        entity.setWaresId((int) waresId);
        entity.setNum(num);
        return addToShoppingCart(new Object[]{entity});
    }

    /**
     * @param list AddMultiGoodToShoppingCartEntity 数组
     */
    public Observable<HttpResult<PageResults<AddToShoppingSuccessEntity>>> addToShoppingCart(Object[] list) {
        JSONObject jsonObject = new JSONObject();
        // The array is serialized under the key "ids" as a JSON array of objects, one per entry.
        jsonObject.put("ids", list);
        return mServerApi.addToShoppingCart(jsonObject);
    }

    public Observable<HttpResult<PageResults<ShoppingCarTeaEntity>>> getShoppingCarList(Map<String, Object> params) {
        return mServerApi.getShoppingCarList(params);
    }

    public Observable<HttpResult<String>> updateShoppingCartGoods(long cartId, int num) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cartId", cartId);
        jsonObject.put("num", num);
        return mServerApi.updateShoppingCartGoods(jsonObject);
    }

    /**
     * @param goods    GoodsCommitEntity 数组
     * @param couponId 为 0 时不使用优惠券
     */
    public Observable<HttpResult<OrderPreviewEntity>> orderPreview(Object[] goods, long couponId) {
        // With couponId 0 the body holds only "orders". With couponId 15 it becomes
        // {"orders":[...],"couponId":15}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orders", goods);
        if (couponId != 0) {
            jsonObject.put("couponId", couponId);
        }
        return mServerApi.orderPreview(jsonObject);
    }

    /**
     * The body the caller builds is sent as it is, and no keys are added here.
     */
    public Observable<HttpResult<GenerateOrderEntity>> generateOrder(JSONObject jsonObject) {
        return mServerApi.generateOrder(jsonObject);
    }

    public Observable<HttpResult<AliPayOrderEntity>> generateAliPayOrder(String[] orderCodes) {
        // payBody(codes, 1) gives {"orderCodes":[...],"payType":1}. generateWechatPayOrder differs
        // only in payType 2 and in its response type.
        return mServerApi.generateAliPayOrder(payBody(orderCodes, PAY_TYPE_ALIPAY));
    }

    public Observable<HttpResult<WechatPayOrderEntity>> generateWechatPayOrder(String[] orderCodes) {
        return mServerApi.generateWechatPayOrder(payBody(orderCodes, PAY_TYPE_WECHAT));
    }

    public Observable<HttpResult<PageResults<OrderEntity>>> getOrderList(Map<String, Object> params) {
        return mServerApi.getOrderList(params);
    }

    public Observable<HttpResult<String>> deleteShoppingCartGoods(Object[] cartIds) {
        JSONObject jsonObject = new JSONObject();
        // The key "ids" is also used by addToShoppingCart and addToCollection, but here the
        // elements are cart ids.
        jsonObject.put("ids", cartIds);
        return mServerApi.deleteShoppingCartGoods(jsonObject);
    }

    public Observable<HttpResult<String>> cancelOrder(long orderId) {
        // Order endpoints take the key "orderId", while the address endpoints use "id". idBody
        // takes the key as an argument, so each call chooses its own key.
        return mServerApi.cancelOrder(idBody("orderId", orderId));
    }

    public Observable<HttpResult<String>> confirmReceive(long orderId) {
        return mServerApi.confirmReceive(idBody("orderId", orderId));
    }

    public Observable<HttpResult<PageResults<CommentEntity>>> getCommentList(Map<String, Object> params) {
        return mServerApi.getCommentList(params);
    }

    public Observable<HttpResult<List<CommentResponseEntity>>> comment(JSONObject jsonObject) {
        return mServerApi.comment(jsonObject);
    }

    public Observable<HttpResult<OrderDetailEntity>> getOrderDetail(long orderId) {
        return mServerApi.getOrderDetail(orderId);
    }

    public Observable<HttpResult<LogisticsEntity>> getLogisticsInfo(String orderCode, String shipperCode, String logisticCode) {
        // The three strings are sent under their own parameter names. Each endpoint here has its
        // own key names, set by that method.
        JSONObject params = new JSONObject();
        params.put("orderCode", orderCode);
        params.put("shipperCode", shipperCode);
        params.put("logisticCode", logisticCode);
        return mServerApi.getLogisticsInfo(params);
    }

    public Observable<HttpResult<String>> remindShipment(long orderId) {
        return mServerApi.remindShipment(orderId);
    }

    public Observable<HttpResult<SysDynamicInfoEntity>> getSysDynamicInfo() {
        return mServerApi.getSysDynamicInfo();
    }

    public Observable<HttpResult<PageResults<SystemDynamicEntity>>> getSysDynamicList(Map<String, Object> params) {
        return mServerApi.getSysDynamicList(params);
    }

    public Observable<HttpResult<NewsDetailEntity>> getNewsDetail(long id) {
        return mServerApi.getNewsDetail(id);
    }

    public Observable<HttpResult<PersonalCenter>> getUserCenter() {
        return mServerApi.getUserCenter();
    }

    public Observable<HttpResult<PageResults<CounponEntity>>> getCounponList(Map<String, Object> params) {
        return mServerApi.getCounponList(params);
    }

    public Observable<HttpResult<String>> modifyNickname(String name) {
        JSONObject jsonObject = new JSONObject();
        // Only userNickname goes into the body, sent to the general editUserInfo endpoint, so this
        // method never sends any other profile field.
        jsonObject.put("userNickname", name);
        return mServerApi.editUserInfo(jsonObject);
    }

    public Observable<HttpResult<PageResults<TeaGardenEntity>>> getTeaGardenList(Map<String, Object> params) {
        return mServerApi.getTeaGardenList(params);
    }

    public Observable<HttpResult<YingshiTokenEntity>> getYingshiToken() {
        return mServerApi.getYingshiToken();
    }

    public Observable<HttpResult<PageResults<TeaEntity>>> searchGoods(Map<String, Object> params) {
        return mServerApi.searchGoods(params);
    }

    public Observable<HttpResult<PageResults<CollectionEntity>>> getCollectionList(Map<String, Object> params) {
        return mServerApi.getCollectionList(params);
    }

    public Observable<HttpResult<String>> addToCollection(Object[] ids) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ids", ids);
        return mServerApi.addToCollection(jsonObject);
    }

    public Observable<HttpResult<String>> deleteCollection(long goodsId) {
        // Removing a collection entry sends one goodsId, while addToCollection sends an array
        // under "ids".
        return mServerApi.deleteCollection(idBody("goodsId", goodsId));
    }

    public Observable<HttpResult<String>> deleteAllInvalidCollection() {
        return mServerApi.deleteAllInvalidCollection();
    }

    public Observable<HttpResult<GoodsInfo>> getGoodsInfo(String barcode) {
        return mServerApi.getGoodsInfo(barcode);
    }

    public Observable<HttpResult<String>> logout() {
        return mServerApi.logout();
    }

    /**
     * Builds a body with a single key, for example idBody("orderId", 42) gives {"orderId":42}.
     */
    private static JSONObject idBody(String key, long id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, id);
        return jsonObject;
    }

    /**
     * Used only by the two payment methods above. payType is PAY_TYPE_ALIPAY or PAY_TYPE_WECHAT.
     */
    private static JSONObject payBody(String[] orderCodes, int payType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderCodes", orderCodes);
        jsonObject.put("payType", payType);
        return jsonObject;
    }
}
