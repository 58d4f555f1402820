/*
 * Copies the server-side LoginParamEntity into the LoginParam that UserInfoOrParamUtils saves and
 * SettingParamUtils reads. Several fields change name on the way, so the switch a
 * SettingParamUtils method tests can come from an entity field with a different name.
 */
package cn.zalsafen.alrinor.core.utils.userPrivilege.bean;

import cn.zalsafen.alrinor.core.di.scope.ActivityScope;
import cn.zalsafen.alrinor.core.mvp.AbsMapper;

import javax.inject.Inject;

/**
 * Dagger builds this mapper through the injectable no-argument constructor, one instance per
 * activity scope.
 */
@ActivityScope
public class LoginParamMapper extends AbsMapper<LoginParamEntity, LoginParam> {

    @Inject
    public LoginParamMapper() {
    }

    @Override
    public LoginParam transform(LoginParamEntity source) {
        LoginParam target = new LoginParam();
        target.setAmountDigit(source.getAmountDigit());
        // The entity's in-depot type drives isManualWorkGroupCompletedStorage, which reads "1" as
        // manual.
        target.setWorkGroupCompletedStorageMode(source.getAppInDepotType());
        // The processing-group switch becomes the produce manager mode checked by
        // isOpenProcessingGroupManagerMode.
        target.setProduceManagerMode(source.getbOpenProcessingGroup());
        target.setNewProduce(source.getworkmode());
        target.setMultipleApprovalFlow(source.getMultipleApprovalFlow());
        target.setIfDailyAdd(source.getIfDailyAdd());
        target.setGoodCompletedStorageMode(source.getGoodAppInDepotType());
        target.setbOpenProcessingCheckTime(source.getbOpenProcessingCheckTime());
        target.setbOpenDepotControl(source.getbOpenDepotControl());
        target.setBalanceConfig(source.getBalanceConfig());
        target.setBalanceConfigComment(source.getBalanceConfigComment());
        target.setBOpenSignConfirm(source.getBOpenSignConfirm());
        target.setDepotmove_multi_unit(source.getDepotmove_multi_unit());
        target.setPurchasein_photo(source.getPurchasein_photo());
        target.setMaterialswaste_photo(source.getMaterialswaste_photo());
        target.setDishproduct_photo(source.getDishproduct_photo());
        target.setDishwaste_photo(source.getDishwaste_photo());
        target.setDepotmove_photo(source.getDepotmove_photo());
        // The dish-waste amount digit feeds IsInteger, which isInteger treats as integer-only when
        // it equals "0".
        target.setIsInteger(source.getDishWasteAmountDigit());
        return target;
    }

    @Override
    public LoginParamEntity reverseTransform(LoginParam target) {
        LoginParamEntity source = new LoginParamEntity();
        source.setAmountDigit(target.getAmountDigit());
        //TODO 其他参数
        return source;
    }
}
