/*
 * Declares a model with an empty body, adding no requests of its own to BaseModel.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.CaptureContract

class CaptureModel():BaseModel(),CaptureContract.Model{
}
