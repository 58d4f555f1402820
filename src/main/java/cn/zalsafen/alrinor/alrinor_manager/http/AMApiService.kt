/*
 * Declares the Retrofit endpoints the app calls on its main backend, each one a POST to the given
 * path resolved against the base URL that AMRetrofitManager configures. Callers build each
 * RequestBody themselves, so the body's content and content type are decided outside this
 * interface, while replies are parsed by the Gson converter installed in that manager. Every
 * method returns an RxJava2 Observable that sends its request only when subscribed, and sends it
 * again for each new subscription. All replies but the upload's come wrapped in HttpResult, with
 * the bean type naming what the payload is parsed into.
 */
package cn.zalsafen.alrinor.alrinor_manager.http

import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AdBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AppTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckNewsCollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckVersionBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommentsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.GrowthBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.LoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MappingMessageDetailBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageDetailBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageNumBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductInfoStateBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductListBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductMessageBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SuperAdminBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.TrainMenuTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UploadBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserProductsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Obtain the implementation through AMRetrofitManager.getApiService(), which creates it once; the
 * interface itself holds no state.
 */
interface AMApiService {

    /**
     * Paths carry no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it; adding a leading slash would drop that path segment from every request.
     */
    @POST("sys/v2/getSmsCheckCode.spi")
    fun requestVerifyCode(@Body body: RequestBody): Observable<HttpResult<VerifyCodeBean>>

    @POST("sys/v2/logins.spi")
    fun requestLogin(@Body body: RequestBody): Observable<HttpResult<LoginBean>>

    /**
     * Several unrelated actions share CommonBean as their reply type, so code reading it cannot
     * tell from the type alone which call produced it.
     */
    @POST("sys/checkCaptchaCode.spi")
    fun requestCheckVerifyCode(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    @POST("sys/saveFeedback.spi")
    fun requestSaveSuggestion(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    @POST("sys/checkVersion.spi")
    fun requestCheckVersion(@Body body: RequestBody): Observable<HttpResult<CheckVersionBean>>

    @POST("productAdv/getProductAdv.spi")
    fun requestSplashAd(@Body body: RequestBody): Observable<HttpResult<AdBean>>

    @POST("sys/v2/checkLogin.spi")
    fun requestCheckLogin(@Body body: RequestBody): Observable<HttpResult<CheckLoginBean>>

    @POST("user/getUserInfo.spi")
    fun requestUserInfo(@Body body: RequestBody): Observable<HttpResult<UserInfoBean>>

    @POST("user/updateUser.spi")
    fun requestUpdateUserInfo(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    @POST("user/modifyMobile.spi")
    fun requestModifyMobile(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    @POST("product/getUserProducts.spi")
    fun requestUserProducts(@Body body: RequestBody): Observable<HttpResult<UserProductsBean>>

    /**
     * Unlike the other calls this is a multipart POST whose path has no .spi suffix and whose
     * reply is parsed straight into UploadBean, without the HttpResult wrapper. Each element of
     * partList becomes one part of the body, in list order.
     */
    @Multipart
    @POST("sys/upload")
    fun requestUpload(
            @Part partList: List<MultipartBody.Part>): Observable<UploadBean>

    @POST("msg/getMsgNum.spi")
    fun requestMessageNum(@Body body: RequestBody): Observable<HttpResult<MessageNumBean>>

    @POST("msg/getMessageList.spi")
    fun requestMessageList(@Body body: RequestBody): Observable<HttpResult<MessageBean>>

    @POST("msg/readMsg.spi")
    fun requestReadMsg(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    @POST("msg/getApplyMsgDetail.spi")
    fun requestMessageDetail(@Body body: RequestBody): Observable<HttpResult<MessageDetailBean>>

    @POST("msg/updateApplyMsg.spi")
    fun requestOperateMessage(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    @POST("msg/getMappingMsgDetail.spi")
    fun requestMappingMessageDetail(@Body body: RequestBody): Observable<HttpResult<MappingMessageDetailBean>>

    @POST("userMapping/saveUserMapping.spi")
    fun saveUserMapping(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    @POST("infomation/getInfomationList.spi")
    fun requestNewsList(@Body body: RequestBody): Observable<HttpResult<NewsBean>>

    @POST("infomation/getComment.spi")
    fun requestComments(@Body body: RequestBody): Observable<HttpResult<CommentsBean>>

    @POST("infomation/forwardInformation.spi")
    fun requestShare(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    @POST("infomation/saveComment.spi")
    fun saveComment(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    @POST("infomation/saveCommentState.spi")
    fun requestLikeState(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    @POST("infomation/getMyFavoriteInfomationList.spi")
    fun requestCollectList(@Body body: RequestBody): Observable<HttpResult<CollectBean>>

    /**
     * The payload type is Any, so Gson fills it with plain maps, lists, strings, doubles or
     * booleans, and callers get no typed bean back.
     */
    @POST("infomation/favoriteInfomation.spi")
    fun requestCollectNews(@Body body: RequestBody): Observable<HttpResult<Any>>

    @POST("infomation/checkFavorite.spi")
    fun checkNewsCollect(@Body body: RequestBody): Observable<HttpResult<CheckNewsCollectBean>>

    @POST("sys/getPeixunBaoAddr.spi")
    fun requestGrowthData(@Body body: RequestBody): Observable<HttpResult<GrowthBean>>

    @POST("sys/getMerchantAdmin.spi")
    fun getMerchantAdmin(@Body body: RequestBody): Observable<HttpResult<SuperAdminBean>>

    @POST("sys/getPeixunBaoSt.spi")
    fun requestTrainMenuTicket(@Body body: RequestBody): Observable<HttpResult<TrainMenuTicketBean>>

    @POST("sys/getRestCasSt.spi")
    fun requestAppTicket(@Body body: RequestBody): Observable<HttpResult<AppTicketBean>>

    @POST("productInfo/getProductInfoState.spi")
    fun getProductInfoState(@Body body: RequestBody): Observable<HttpResult<ProductInfoStateBean>>

    /**
     * requestProducts and requestUserProducts hit different endpoints and parse into different
     * beans, so one cannot stand in for the other.
     */
    @POST("product/getProducts.spi")
    fun requestProducts(@Body body: RequestBody): Observable<HttpResult<ProductListBean>>

    @POST("productInfo/getProductInfoList.spi")
    fun requestSolutionProductList(@Body body: RequestBody): Observable<HttpResult<SolutionProductBean>>

    @POST("sys/saveTryUse.spi")
    fun requestApplyTrial(@Body body: RequestBody): Observable<HttpResult<CommonBean>>

    /**
     * Although it sits in the msg/ path group with the count and list calls, its reply parses into
     * ProductMessageBean rather than MessageBean.
     */
    @POST("msg/getProductMsg.spi")
    fun requestAppMessageList(@Body body: RequestBody): Observable<HttpResult<ProductMessageBean>>
}
