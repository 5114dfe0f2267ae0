package com.dorritro.android.dabaicar.api.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OrderEntity implements Serializable {

    public List<Item> data;
    public boolean has_more;
    public String begin_id;
    public String return_url;

    public String collect;//暂时列表不显示

    public List<WaitItem> iou_wait;

    //待确认列表
    public class WaitItem implements Serializable {
        public String order_no;
        public String orign_amount;
        public String created_at;
        public String status_desc;//已提交
    }

    //待审核 待提车
    public class Item implements MultiItemEntity, Serializable {

//        1.待审核 非最终状态（暂无 还未处理） 取消预约按钮是灰色的
//        2.审核未通过 最终状态    文案内容提示审核未通过👀查看原因  点击进入 可预约
//        3.审核通过 待提车 非最终状态 文案内容提示审核通过 交车中😁  取消预约按钮是黑色的 点击弹框 我知道了取消预约
//        4.已提车 最终状态        分期付款文案    我要查还款    分期码
//        5.已退款 最终状态		现在就是已取消  很明显文字    我要查还款   可预约
//        6.迁移车辆 最终状态	 订单列表不展示 但是查还款展示历史已迁车辆   可预约

        public String created_at;
        public String order_no;
        public String orign_amount;//车辆首付 5000.00 元
        public String fenqi;
        public String status_desc; //文案内容提示审核未通过👀查看原因 已预约，审核通过，预计3天内安排提车
        public int status_code;//4: 取消显示态
        public String _id;
        public String order_id;
        public String total_amount;
        public String money;
        public String deadline;//  2015.09.26 格式 预计提车时间
        public String bill_item_id;
        public String last_pay_period;//  2015.09.26 格式  最近还款时间
        public int overdue;//逾期状态 1 需要显示逾期标识
        public int overdue_max_day; //逾期最多天数 >15,5天后模糊12

        /**
         * Status code 4 is the only value treated as cancelled.
         */
        public boolean isCanceled() {
            return status_code == 4;
        }

        /**
         * Only 1 allows a new order; 0 or any other value does not.
         */
        public boolean canRedo() {
            return can_redo == 1;
        }

        public int can_redo; //1代表已取消并且可重下单,别的不能再下单

        public String suspend;//1代表可以中止分期 2代表不可以
        public String suspend_desc;//2 直接显示这段字符串
        public String suspend_link;

        //已付款订单  订单中止
        public boolean isChecked;//订单申请中止选中状态

        @Override
        public int getItemType() {
            return 0;
        }
    }

}
