/*
 * Declares the Retrofit endpoints for most account, application, appointment, exam, notice and
 * work-order requests. Each method returns a Call that the caller must execute or enqueue, and the
 * result is a BaseResponse, typed to a payload bean where one is given. Several steps come in
 * pairs that share parameters: checkOrderInfo and applyOrderInfo, prepareCollect and
 * submitCollect, and prepareChangeStuPhone and changeStuPhone. In each pair the first call takes
 * MetaInfo and the second takes CertifyId. Paths are relative, so they resolve against the base
 * URL of the Retrofit instance that builds this interface.
 */
package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.AddScoreBean;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.ChangePersonBean;
import com.elsavan.education.mvp.model.entity.responsebody.ChangePersonListBean;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerBean;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerListBean;
import com.elsavan.education.mvp.model.entity.responsebody.CheckOrderBean;
import com.elsavan.education.mvp.model.entity.responsebody.CollectVolunteerBean;
import com.elsavan.education.mvp.model.entity.responsebody.ExemptBean;
import com.elsavan.education.mvp.model.entity.responsebody.GroupBean;
import com.elsavan.education.mvp.model.entity.responsebody.LogListBean;
import com.elsavan.education.mvp.model.entity.responsebody.NoticeBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderPlaceBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderPlaceInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.SearchResultBean;
import com.elsavan.education.mvp.model.entity.responsebody.SearchStuInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.SeeInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.SubjectBean;
import com.elsavan.education.mvp.model.entity.responsebody.SubmitVolunteerBean;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CommonService {
    /**
     * BaseResponse is used raw here and in every other method without a type argument, so no
     * payload type reaches the converter.
     */
    @GET("api/api/Basic/GetToken")
    Call<BaseResponse> getToken(@Query("app_key") String app_key,@Query("app_secret")String app_secret);

    /**
     * Same endpoint and query keys as MineService.apkVersionCheck, but returned as a Call instead
     * of an Observable.
     */
    @GET("api/api/Basic/CheckAppUpdate")
    Call<BaseResponse<ApkVersionBean>> checkVersion(@Query("AppType") String app_type, @Query("VersionCode") String app_code, @Query("VersionName") String version_name);

    /**
     * A POST whose only data is the yhlx query; unlike LogoutService.logout it targets a different
     * path and sends no user-token header.
     */
    @POST("api/api/Login/Logout")
    Call<BaseResponse> logout(@Query("yhlx") String user_type);

    @GET("api/api/Person/RollbackZjZy")
    Call<BaseResponse> backCollect();

    /**
     * Shares Bmddm and qtlxdh with applyOrderInfo, which takes CertifyId in place of MetaInfo.
     */
    @GET("api/api/Apply/PrepareYY")
    Call<BaseResponse<CheckOrderBean>> checkOrderInfo(@Query("Bmddm") String bmddm, @Query("MetaInfo") String metaInfo, @Query("qtlxdh") String phone);

    /**
     * Both face calls return BaseResponse<String>, so any result data arrives as one string.
     */
    @GET("api/api/Basic/SMART_VERIFY_Interface")
    Call<BaseResponse<String>> faceIdentify(@Query("MetaInfo") String metaInfo, @Query("certName") String certName, @Query("certNo") String certNo, @Query("mobile") String mobile);

    @GET("api/api/Basic/SMART_COMPARE_Interface")
    Call<BaseResponse<String>> faceCompare(@Query("MetaInfo") String metaInfo, @Query("certNo") String certNo);

    @GET("api/Api/Person/GetPhoto")
    Call<BaseResponse<UploadFileBean>> getUploadImg();

    @POST("api/Api/Person/UploadPhoto")
    Call<BaseResponse> applyUploadImg(@Body RequestBody body);

    @GET("api/api/Apply/NextStep")
    Call<BaseResponse> nextStep();

    /**
     * Three phone-change calls follow, each taking a caller-built body: getVerifyCode,
     * getNewVerifyCode and changePhone.
     */
    @POST("api/api/Person/SendMobileVerifyCode")
    Call<BaseResponse> getVerifyCode(@Body RequestBody body);

    @POST("api/api/Person/SendNewMobileVerifyCode")
    Call<BaseResponse> getNewVerifyCode(@Body RequestBody body);

    @POST("api/api/Person/BindNewMobileNumber")
    Call<BaseResponse> changePhone(@Body RequestBody body);

    @GET("api/api/Apply/RefuseFaceRecognition")
    Call<BaseResponse> refuseFace();

    /**
     * czlx goes in the query string while the form goes in the body; applyVolunteerInfo uses the
     * same split.
     */
    @POST("api/api/Apply/SaveStudentsBmInfo")
    Call<BaseResponse> applySignUpInfo(@Query("czlx") String czlx, @Body RequestBody body);

    @GET("api/api/Apply/GetStudentsBmInfo")
    Call<BaseResponse<SignUpInfoBean>> getSignUpInfo();

    @GET("api/api/Apply/GetCompleteBmInfo")
    Call<BaseResponse<SeeInfoBean>> seeSignUpInfo();

    /**
     * These list readers have POST counterparts, applyProveFile and applySupplyFile.
     */
    @GET("api/api/Apply/GetSupportingMaterialsInfo")
    Call<BaseResponse<List<UploadFileBean>>> getProveFile();

    @GET("api/api/Apply/GetRepairMaterialsInfo")
    Call<BaseResponse<List<UploadFileBean>>> getSupplyFile();

    /**
     * The current step comes back as a bare String payload.
     */
    @GET("api/api/Apply/GetCurrentStep")
    Call<BaseResponse<String>> getStep();

    @GET("api/api/Apply/GetBmInfo")
    Call<BaseResponse<SeeInfoBean>> seeOrderInfo();

    @GET("api/api/Exam/ExamScore")
    Call<BaseResponse<SearchResultBean>> getScore();

    @GET("api/api/Apply/GetKsYYInfo")
    Call<BaseResponse<OrderInfoBean>> getOrderInfo();

    @POST("api/api/Apply/SaveStudentsZyInfo")
    Call<BaseResponse> applyVolunteerInfo(@Query("czlx") String czlx, @Body RequestBody body);

    /**
     * Bodies for these saves are built by the caller; this interface does not check their fields.
     */
    @POST("api/api/Apply/SaveSupportingMaterialsInfo")
    Call<BaseResponse> applyProveFile(@Body RequestBody body);

    @POST("api/api/Apply/SaveRepairMaterialsInfo")
    Call<BaseResponse> applySupplyFile(@Body RequestBody body);

    @GET("api/api/Apply/GetStudentsZyInfo")
    Call<BaseResponse<SubmitVolunteerBean>> getVolunteerInfo();

    @GET("api/api/Apply/CancelYY")
    Call<BaseResponse> cancelOrderInfo();

    /**
     * A GET that carries CertifyId, Bmddm and qtlxdh in the query string.
     */
    @GET("api/api/Apply/SubmitYY")
    Call<BaseResponse> applyOrderInfo(@Query("CertifyId") String certifyId, @Query("Bmddm") String bmddm, @Query("qtlxdh") String phone);

    @POST("api/api/Person/ResetPassword")
    Call<BaseResponse> resetPwd(@Body RequestBody body);

    @Multipart
    @POST("api/mine/modifyAvatar")
    Call<BaseResponse> uploadAvatar(@Header("user-token") String token, @Part MultipartBody.Part body);

    @GET("api/api/Basic/GetMslx")
    Call<BaseResponse<List<BasicCode>>> getExemptType();

    @GET("api/api/Basic/GetKSTZ")
    Call<BaseResponse<List<BasicCode>>> getAddScoreType();

    /**
     * Shares ysjh and xsjh with prepareChangeStuPhone and getNewStuVerifyCode; here CertifyId
     * replaces their name, ID and code fields.
     */
    @GET("api/api/Basic/ChangeMobileNumber")
    Call<BaseResponse> changeStuPhone(@Query("CertifyId") String certifyId, @Query("ysjh") String ysjh, @Query("xsjh") String xsjh);

    @GET("api/api/Basic/PrepareChangeMobileNumber")
    Call<BaseResponse<String>> prepareChangeStuPhone(@Query("MetaInfo") String metaInfo, @Query("ysjh") String ysjh, @Query("xm") String name, @Query("sfzh") String idNum, @Query("xsjh") String newPhone, @Query("dxyzm") String code);

    @GET("api/api/Basic/SendNewMobileVerifyCode")
    Call<BaseResponse> getNewStuVerifyCode(@Query("ysjh") String ysjh, @Query("xm") String name, @Query("sfzh") String idNum, @Query("xsjh") String newPhone);

    /**
     * getSubject takes ccdm, getSch adds kldm, and getMajor adds yxdm, so each lookup narrows the
     * previous one's codes.
     */
    @GET("api/api/Apply/GetZYYX")
    Call<BaseResponse<List<BasicCode>>> getSch(@Query("ccdm") String ccdm, @Query("kldm") String kldm);

    @GET("api/api/Apply/GetCCKL")
    Call<BaseResponse<List<SubjectBean>>> getSubject(@Query("ccdm") String ccdm);

    @GET("api/api/Apply/GetZYYXZY")
    Call<BaseResponse<List<BasicCode>>> getMajor(@Query("ccdm") String ccdm, @Query("kldm") String kldm, @Query("yxdm") String yxdm);

    @GET("api/api/Person/GetZjZyInfo")
    Call<BaseResponse<CollectVolunteerBean>> getCollect();

    /**
     * prepareCollect, submitCollect and saveCollect all send the same four codes as GET query
     * parameters; only prepareCollect adds MetaInfo and only submitCollect adds CertifyId.
     */
    @GET("api/api/Person/PrepareSubmitZjZy")
    Call<BaseResponse<String>> prepareCollect(@Query("ccdm") String ccdm, @Query("kldm") String kldm, @Query("yxdm") String yxdm, @Query("zydm") String zydm, @Query("MetaInfo") String metaInfo);

    @GET("api/api/Person/SubmitZjZy")
    Call<BaseResponse> submitCollect(@Query("ccdm") String ccdm, @Query("kldm") String kldm, @Query("yxdm") String yxdm, @Query("zydm") String zydm, @Query("CertifyId") String certifyId);

    @GET("api/api/Person/SaveZjZy")
    Call<BaseResponse> saveCollect(@Query("ccdm") String ccdm,@Query("kldm") String kldm,@Query("yxdm") String yxdm,@Query("zydm") String zydm);

    @GET("api/api/Person/GetZjZyLog")
    Call<BaseResponse<String>> getCollectLog();

    @GET("api/api/Admin/GetAdminGroups")
    Call<BaseResponse<List<GroupBean>>> getGroup();

    /**
     * The group code is sent as bmddm alongside ks_sjh; submitFaceVerify reuses ks_sjh with a
     * certifyId.
     */
    @GET("api/api/Admin/GetStudentInfo")
    Call<BaseResponse<SearchStuInfoBean>> searchStu(@Query("ks_sjh") String code, @Query("bmddm") String groupCode);

    @GET("api/api/Admin/Submit")
    Call<BaseResponse<String>> submitFaceVerify(@Query("ks_sjh") String code, @Query("certifyId") String certifyId);

    @POST("api/api/Apply/VerifyRealMobileVerifyCode")
    Call<BaseResponse> applyVerifyCode(@Body RequestBody body);

    @POST("api/api/Apply/SendRealMobileVerifyCode")
    Call<BaseResponse> getRealVerifyCode(@Body RequestBody body);

    /**
     * szdm also filters getCityNotify, and bmddm also selects getOrderPlaceInfo.
     */
    @GET("api/api/Apply/GetBmdList")
    Call<BaseResponse<List<OrderPlaceBean>>> getOrderPlace(@Query("szdm") String szdm);

    @GET("api/api/Apply/GetYYBmdInfo")
    Call<BaseResponse<OrderPlaceInfoBean>> getOrderPlaceInfo(@Query("bmddm") String bmddm);

    @GET("api/api/Notice/NoticeList")
    Call<BaseResponse<List<NoticeBean>>> getNotice();

    @GET("api/api/Notice/NoticeListBySzdm")
    Call<BaseResponse<List<NoticeBean>>> getCityNotify(@Query("szdm") String szdm);

    @GET("api/api/Notice/NoticeDesc")
    Call<BaseResponse<NoticeBean>> noticeDetail(@Query("ggdm") String ggdm);

    @GET("api/api/Exam/ExamCertification")
    Call<BaseResponse> getExamCard();

    /**
     * These return BaseResponse<String> rather than a ResponseBody, so they do not stream file
     * bytes.
     */
    @GET("api/api/Exam/GetExamCertifyUrl")
    Call<BaseResponse<String>> downloadCardFile();

    @GET("api/api/Exam/GetBodyTemperatureUrl")
    Call<BaseResponse<String>> downloadTempFile();

    /**
     * Both device calls need the token in the user-token header plus a caller-built body.
     */
    @POST("api/mine/saveUserDevice")
    Call<BaseResponse> saveUserDevice(@Header("user-token") String token,@Body RequestBody body);

    @POST("api/mine/disableUserDevice")
    Call<BaseResponse> disableUserDevice(@Header("user-token") String token, @Body RequestBody body);

    @GET("api/api/WorkOrder/GetBasicInfoWorkOrderList")
    Call<BaseResponse<List<ChangePersonListBean>>> getPersonList();

    /**
     * Despite the singular name, getPerson also yields a List.
     */
    @GET("api/api/WorkOrder/GetBasicInfoWorkOrderInfo")
    Call<BaseResponse<List<ChangePersonBean>>> getPerson();

    /**
     * gdbh is also the key that cancelOrder takes.
     */
    @GET("api/api/WorkOrder/GetWorkOrderLog")
    Call<BaseResponse<List<LogListBean>>> getLogList(@Query("gdbh") String bh);

    @GET("api/api/Exam/GetOffer")
    Call<BaseResponse<SearchResultBean>> getAdmitResult();

    @GET("api/api/WorkOrder/CancelWorkOrder")
    Call<BaseResponse<String>> cancelOrder(@Query("gdbh") String gdbh);

    @GET("api/api/WorkOrder/GetZhiYuanWorkOrderList")
    Call<BaseResponse<List<ChangeVolunteerListBean>>> getVolunteerList();

    @GET("api/api/WorkOrder/GetZhiYuanInfo")
    Call<BaseResponse<ChangeVolunteerBean>> getVolunteer();

    @GET("api/api/WorkOrder/GetMobileNumber")
    Call<BaseResponse<String>> getVolunteerPhone();

    /**
     * verifyVolunteerCode takes the code as a query parameter; neither call in this group sends a
     * body.
     */
    @GET("api/api/WorkOrder/SendMobileVerifyCode")
    Call<BaseResponse<String>> getVolunteerCode();

    @GET("api/api/WorkOrder/VerifyMobileVerifyCode")
    Call<BaseResponse<String>> verifyVolunteerCode(@Query("code") String code);

    /**
     * applyPerson returns BaseResponse<String>, while applyVolunteer returns a raw BaseResponse.
     */
    @POST("api/api/WorkOrder/SubmitBasicInfoWorkOrder")
    Call<BaseResponse<String>> applyPerson(@Body RequestBody body);

    @POST("api/api/WorkOrder/SubmitZhiYuanWorkOrder")
    Call<BaseResponse> applyVolunteer(@Body RequestBody body);

    /**
     * addScore and exempt each send one code; their results can be read back through
     * addScoreStatus and exemptStatus.
     */
    @GET("api/api/Exam/ApplyKSTZ")
    Call<BaseResponse> addScore(@Query("code") String code);

    @GET("api/api/Exam/ApplyKsMs")
    Call<BaseResponse> exempt(@Query("mslxdm") String mslx);

    @GET("api/api/Person/DeleteStudentInfo_SendMobileVerifyCode")
    Call<BaseResponse<String>> logoffCode();

    /**
     * logoff takes the code as a plain query parameter of a GET.
     */
    @GET("api/api/Person/DeleteStudentInfo")
    Call<BaseResponse<String>> logoff(@Query("code") String code);

    @GET("api/api/Exam/GetKSTZStatues")
    Call<BaseResponse<AddScoreBean>> addScoreStatus();

    @GET("api/api/Exam/GetKsMsStatues")
    Call<BaseResponse<ExemptBean>> exemptStatus();

}
