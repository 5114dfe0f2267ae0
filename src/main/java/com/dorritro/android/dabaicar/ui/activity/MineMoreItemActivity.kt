/*
 * Shows a list of menu entries handed over by the caller, together with a logout button. start
 * puts the entities and a login flag into an inner Bundle stored under keyBundle. The presenter's
 * handleIntent reads that bundle back. If the list is empty it shows a toast and closes the
 * screen; otherwise it builds the list and sets up the logout button. Tapping an entry either
 * opens the privacy dialog or follows the entry's URL through UrlJumpSchemer.
 */
package com.dorritro.android.dabaicar.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dorritro.android.dabaicar.R
import com.dorritro.android.dabaicar.api.model.mine.MenuItemEntity
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter
import com.dorritro.android.dabaicar.ui.adapter.MineMoreItemAdapter
import com.lorrora.android.mallplugin.v2.itemdecoration.LinearLayoutColorDivider
import com.lorrora.android.toolkit.util.ListUtils
import com.lorrora.android.toolkit.util.ToastUtils
import kotlinx.android.synthetic.main.activity_mine_more_item.*

class MineMoreItemActivity : BaseActivity<BaseMvpPresenter>() {

    // Filled from the bundle in handleIntent and handed to the adapter in setupRecyclerView.
    var menuItems: ArrayList<MenuItemEntity>? = null
    var adapter: MineMoreItemAdapter? = null
    // Starts as true, but handleIntent always overwrites it; a missing bundle or missing flag
    // gives false, which hides logout.
    var isLoggedIn: Boolean = true


    companion object {
        /**
         * These keys are shared by start and handleIntent; the two values sit inside the bundle
         * stored under keyBundle, not directly in the intent extras.
         */
        var keyParam = "KEY_PARAM"
        var keyBundle = "KEY_BUNDLE"
        var keyIsLogin = "KEY_IS_LOGIN"


        /**
         * z is the login flag that handleIntent later reads back into isLoggedIn.
         */
        fun start(context: Context, entities: ArrayList<MenuItemEntity>, z: Boolean) {
            val intent = Intent(context, MineMoreItemActivity::class.java)
            val bundle = Bundle()
            bundle.run {
                putSerializable(keyParam,entities)
                putSerializable(keyIsLogin,z)
            }
            intent.putExtra(keyBundle, bundle)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_mine_more_item

    override fun initViews() {
        super.initViews()
        setTitle("更多")
    }


    override fun createPresenter(): BaseMvpPresenter {
        // showAlertDialog builds its dialog from BaseActivity's getContext().
        return object : BaseMvpPresenter {
            /**
             * The list and the logout button are set up only after the list check passes, so the
             * screen closes before either is built.
             */
            override fun handleIntent(intent: Intent?) {
                val bundle = intent?.getBundleExtra(keyBundle)
                menuItems = bundle?.getSerializable(keyParam) as ArrayList<MenuItemEntity>?
                val entity = MenuItemEntity()
                // Comparing with == true turns a null bundle into false.
                isLoggedIn = bundle?.getBoolean(keyIsLogin) == true
                if (ListUtils.isEmpty(menuItems)) {
                    ToastUtils.showToast(this@MineMoreItemActivity, "参数异常")
                    finish()
                    return
                }
                setupRecyclerView()
                setupLogoutButton()
            }
        }
    }

    private fun setupLogoutButton() {
        // When logged out the button is hidden; when logged in it is made visible. The click
        // listener is attached either way.
        if (!isLoggedIn) {
            tv_logout.visibility = View.GONE
        }else {
            if (tv_logout.visibility != View.VISIBLE) {
                tv_logout.visibility = View.VISIBLE
            }
        }
        tv_logout.setOnClickListener {
            // Logout itself is done by whatever handles this scheme URL, not by this screen.
            UrlJumpSchemer.openUrl(this@MineMoreItemActivity, "dabaicar://logout")
        }
    }

    private fun setupRecyclerView() {
        adapter = MineMoreItemAdapter(this)
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.addItemDecoration(LinearLayoutColorDivider(resources, R.color.divider, R.dimen.dimen_divider, 1))
        rv_list.adapter = adapter
        rv_list.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                //list的点击事件
                var menuItemEntity = adapter?.getItem(i) as MenuItemEntity?
                var type = menuItemEntity?.type
                // The match is on the exact title text, so this entry opens the dialog whatever
                // its type. Any other entry navigates only when its type is "jump".
                if (menuItemEntity?.title == "隐私协议") {
                    showAlertDialog()
                } else {
                    if (TextUtils.equals(type,"jump")) {
                        UrlJumpSchemer.openUrl(this@MineMoreItemActivity, menuItemEntity?.url)
                    }
                }
            }
        })
        // The data is set after the adapter is attached, so rows appear once handleIntent
        // finishes.
        adapter!!.setNewData(menuItems)
    }

    // The dialog can be closed with back or an outside touch, and the confirm button only
    // dismisses it; the shown dialog is returned to the caller.
    fun showAlertDialog(): Dialog {
        val dialog = Dialog(context, R.style.dialog)
        val view = LayoutInflater.from(context).inflate(R.layout.more_permission_dialog, null)
        val confirmBtn = view?.findViewById<TextView>(R.id.confirm_btn)
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener { view ->
                dialog.dismiss()
            }
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Android requires requestWindowFeature to be called before setContentView, or it throws,
        // so this order must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

}
