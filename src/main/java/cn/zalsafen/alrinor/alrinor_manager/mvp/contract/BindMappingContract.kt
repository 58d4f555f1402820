/*
 * Binds a mapping login name to a user and a product. The Presenter forwards the three strings to
 * the Model, whose Observable of HttpResult yields a CommonBean that the View receives through
 * saveUserMapping.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface BindMappingContract {

    interface View: IView{

        fun saveUserMapping(bean: CommonBean?)

    }

    interface Model: IModel{
        fun saveUserMapping(userId: String, productId: String, mappingLoginName: String): Observable<HttpResult<CommonBean>>
    }

    interface Presenter: IPresenter<View>{
        fun saveUserMapping(userId: String, productId: String, mappingLoginName: String)
    }

}
