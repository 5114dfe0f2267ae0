package com.dorritro.android.dabaicar.ui.popupwindow;

import com.dorritro.android.dabaicar.api.model.ICarListSearchParamEntity;

//车辆列表，排序和品牌筛选，弹框逻辑
public interface OnPopMenuDismissListener {
    /**
     * 窗体消失后的监听
     * @param type 弹框类型
     */
    void onDismissed(int type);

    /**
     * 选中参数
     * @param param 参数实体
     */
    void onParamSelected(ICarListSearchParamEntity param);

}
