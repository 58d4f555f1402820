package unnamed

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A fresh empty map per call: only the keys the caller adds are sent.
 */
fun IModel.getMap() = MapFactory.newMap()

/**
 * A fresh empty map per read.
 */
val map: HashMap<String, String?>
    get() = HashMap()

/**
 * The map as a JSON body; null values are left out.
 */
fun toJsonBody(map: Map<*, *>): RequestBody =
    Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaType())

fun HashMap<*, *>.toJsonBody(): RequestBody = toJsonBody(this)
