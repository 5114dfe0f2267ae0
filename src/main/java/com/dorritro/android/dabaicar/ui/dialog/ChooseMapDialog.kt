/*
 * Bottom sheet that lets the user pick Gaode or Baidu Maps to navigate to the entity's
 * destination. onCreate first checks both end coordinates: if either is empty it shows a toast and
 * closes. Otherwise it sizes the window and wires the options. Each map option is greyed out and
 * made unclickable when MapUtil reports that app as not installed.
 */
package com.dorritro.android.dabaicar.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.dorritro.android.dabaicar.R
import com.dorritro.android.dabaicar.api.model.MapNavEntity
import com.dorritro.android.dabaicar.helper.MapUtil
import com.lorrora.android.toolkit.util.ToastUtils

class ChooseMapDialog(mContext: Context, val entity: MapNavEntity): BottomSheetDialog(mContext)
{
    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choose_map)

        // Clears the background of the container that BottomSheetDialog wraps the content in, so
        // only the layout's own background shows.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        // TextUtils.isEmpty treats null and an empty string alike, so a missing coordinate also
        // takes this branch.
        if (TextUtils.isEmpty(entity.endLatitude) || TextUtils.isEmpty(entity.endLongitude))
        {
            ToastUtils.showToast(context, "参数异常")
            // Posted: show() marks the dialog shown only after onCreate, so a dismiss here would be lost.
            window!!.decorView.post { dismiss() }
        }
        else
        {
            applyWindowLayout()
            bindMapOptions()
        }
    }

    private fun bindMapOptions() {
        // Each option hands entity to MapUtil, then closes the dialog.
        // Set first: a listener makes its view clickable, and a not-installed option must stay unclickable.
        findViewById<TextView>(R.id.tv_gaode)!!.setOnClickListener{
            MapUtil.openGaode(context, entity)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_baidu)!!.setOnClickListener{
            MapUtil.openBaidu(context, entity)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener{
            dismiss()
        }

        // Both branches set the color, the label and clickability, so the final state of the
        // option never depends on the layout defaults.
        if (!MapUtil.isGaodeInstalled(context)) {
            findViewById<TextView>(R.id.tv_gaode)!!.setTextColor(context.getResources().getColor(R.color.gray_c5))
            findViewById<TextView>(R.id.tv_gaode)!!.setText("高德地图(未安装)")
            findViewById<TextView>(R.id.tv_gaode)!!.setClickable(false)
        } else {
            findViewById<TextView>(R.id.tv_gaode)!!.setTextColor(Color.parseColor("#FA6C41"))
            findViewById<TextView>(R.id.tv_gaode)!!.setText("高德地图")
            findViewById<TextView>(R.id.tv_gaode)!!.setClickable(true)
        }

        if (!MapUtil.isBaiduInstalled(context)) {
            findViewById<TextView>(R.id.tv_baidu)!!.setTextColor(context.getResources().getColor(R.color.gray_c5))
            findViewById<TextView>(R.id.tv_baidu)!!.setText("百度地图(未安装)")
            findViewById<TextView>(R.id.tv_baidu)!!.setClickable(false)
        } else {
            findViewById<TextView>(R.id.tv_baidu)!!.setTextColor(Color.parseColor("#FA6C41"))
            findViewById<TextView>(R.id.tv_baidu)!!.setText("百度地图")
            findViewById<TextView>(R.id.tv_baidu)!!.setClickable(true)
        }
    }

    private fun applyWindowLayout() {
        val window = getWindow()!!
        val lp = window.getAttributes()
        // The width is 336dp converted to pixels, so at density 3.0 it is 1008px. NO_GRAVITY
        // replaces any gravity already set in these window attributes.
        lp.width = (336 * context.getResources().getDisplayMetrics().density).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.NO_GRAVITY
        window.setAttributes(lp)
    }
}
