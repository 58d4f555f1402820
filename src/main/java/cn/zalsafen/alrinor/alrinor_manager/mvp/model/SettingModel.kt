/*
 * Covers the settings requests: loading and updating user info, uploading one file as multipart
 * form data, and the same mobile/uuid login check found in SelectAccountModel. The JSON calls fill
 * the imported map and pass it through toJsonBody. The upload instead builds a MultipartBody and
 * sends only its parts list to AMRetrofitManager.apiService.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SettingContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UploadBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import unnamed.map
import unnamed.toJsonBody

class SettingModel : BaseModel(), SettingContract.Model {

    override fun requestUserInfo(userId: String): Observable<HttpResult<UserInfoBean>> {
        val map = map
        map["userId"] = userId
        return AMRetrofitManager.apiService.requestUserInfo(toJsonBody(map))
    }

    override fun requestUpdateUserInfo(userId: String, userInfoBean: UserInfoBean?): Observable<HttpResult<CommonBean>> {
        val map = map
        map["userId"] = userId
        // With a null userInfoBean, every field taken from it becomes null. The request is still
        // sent, carrying userId and a gender value.
        map["photo"] = userInfoBean?.headPic
        map["userName"] = userInfoBean?.name
        // Only the exact string "男" maps to "1". Any other value gives "2": for example "女", a
        // null gender, or a null bean.
        map["gender"] = if (userInfoBean?.gender == "男") "1" else "2"
        map["msgNotice"] = userInfoBean?.msgNotice
        map["companyNotice"] = userInfoBean?.companyNotice
        map["urgentNotice"] = userInfoBean?.urgentNotice
        map["commonNotice"] = userInfoBean?.commonNotice
        return AMRetrofitManager.apiService.requestUpdateUserInfo(toJsonBody(map))
    }

    override fun requestUpload(path: String): Observable<UploadBean> {
        val builder = MultipartBody.Builder()
        //添加文件相关参数
        builder.setType(MultipartBody.FORM)
        // The file at path is not checked here. OkHttp reads it only when it writes the body, so a
        // missing file shows up once the request runs.
        val file = File(path)
        val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The part is named "files" and uses the file's own name as the filename. Exactly one part
        // is added, so build() always has a part to work with.
        builder.addFormDataPart("files", file.name, body)
        return AMRetrofitManager.apiService.requestUpload(builder.build().parts)
    }

    /**
     * Uses the same body and endpoint as SelectAccountModel.requestCheckLogin.
     */
    override fun requestCheckLogin(mobile: String, uuid: String?): Observable<HttpResult<CheckLoginBean>> {
        val map = map
        map["mobile"] = mobile
        map["uuid"] = uuid
        return AMRetrofitManager.apiService.requestCheckLogin(toJsonBody(map))
    }

}
