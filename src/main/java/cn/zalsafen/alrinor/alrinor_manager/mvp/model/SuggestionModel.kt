/*
 * Handles feedback: uploading suggestion images, saving a suggestion, and loading the user's
 * product list. The upload takes each image bean of type 2, writes a copy through imageCompress
 * under an external storage temp folder, and adds it as a multipart "files" part. The other two
 * calls send JSON bodies built from the imported map.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.me.bean.SuggestionImageBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SuggestionContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductListBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UploadBean
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import unnamed.imageCompress
import unnamed.map
import unnamed.toJsonBody

class SuggestionModel : BaseModel(), SuggestionContract.Model {

    override fun requestUpload(suggestionImgList: List<SuggestionImageBean>): Observable<UploadBean> {
        val builder = MultipartBody.Builder()
        //添加文件相关参数
        builder.setType(MultipartBody.FORM)
        for (imageBean in suggestionImgList) {
            // Beans of any other type are skipped, so the list can hold more entries than the
            // parts sent.
            if (imageBean.type == 2) {
                // The copy keeps the source file name. For example, imageUrl "/x/DCIM/a.png" gives
                // "<external root>/alrinor/manager/temp/a.png". Two sources with the same file
                // name map to the same temp path.
                val compressPath = Environment.getExternalStorageDirectory().absolutePath +
                        "/alrinor/manager/temp/" +
                        File(imageBean.imageUrl).name
                // The uploaded file is the path imageCompress returns, not compressPath itself.
                // That file's name becomes the part's filename.
                val file = File(imageCompress(imageBean.imageUrl, compressPath, Bitmap.CompressFormat.JPEG, 30))
                val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                builder.addFormDataPart("files", file.name, body)
            }
        }
        // OkHttp's MultipartBody.Builder.build() throws IllegalStateException when no part was
        // added. So a list with no type 2 bean throws here, before any Observable is returned.
        return AMRetrofitManager.apiService.requestUpload(builder.build().parts)
    }

    override fun requestSaveSuggestion(userId: String,
                                       companyCode: String,
                                       type: String,
                                       question: String,
                                       contactInfo: String?,
                                       imgUrls: String?,
                                       productId: String?,
                                       email: String?): Observable<HttpResult<CommonBean>> {
        val map = map
        map["userId"] = userId
        // productId is stored even when null, while the three optional fields below are added only
        // when they are non-empty.
        map["productId"] = productId
        map["companyCode"] = companyCode
        map["type"] = type
        map["question"] = question
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out of
        // the body entirely.
        if (!TextUtils.isEmpty(contactInfo)) {
            map["contactInfo"] = contactInfo
        }
        if (!TextUtils.isEmpty(email)) {
            map["email"] = email
        }
        if (!TextUtils.isEmpty(imgUrls)) {
            map["imgUrls"] = imgUrls
        }
        return AMRetrofitManager.apiService.requestSaveSuggestion(toJsonBody(map))
    }

    override fun requestProducts(userId: String): Observable<HttpResult<ProductListBean>> {
        val map = map
        map["userId"] = userId
        // Logs the user id at debug level under the tag "======" before the request body is built.
        Log.d("======", userId.toString())
        return AMRetrofitManager.apiService.requestProducts(toJsonBody(map))
    }

}
