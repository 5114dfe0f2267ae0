/*
 * A dialog for choosing a backend host: it shows the app version, a list of environments and an
 * add entry. setData merges the caller's entries with hosts saved in SharedPreferences, placing
 * the saved ones first as TEST entries, and then looks up views and binds the adapter; so setData
 * has to be called before the dialog is shown. Adding opens AddNewEnvironmentDialog; a new URL is
 * saved to the stored set and reported to the listener as TEST. The formal and current hosts are
 * kept in static fields, which every construction overwrites.
 */
package com.lorrora.android.uitoolkit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.view.SwitchEnvironmentLayout;
import com.lorrora.android.uitoolkit.view.listview.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// 切换环境
public class SwitchEnvironmentDialog extends Dialog {

    /**
     * The preferences file name, and the key under which the saved host URLs are stored as a
     * string set.
     */
    private static final String SP_KEY = "SwitchEnvironment";
    private static final String SP_HOST_KEY = "EnvironmentHostUrl";

    private TextView addTxt;
    private TextView versionNameTxt;
    private TextView versionCodeTxt;
    private ListView listView;

    private OnSelectedNewHostListener listener;
    /**
     * Static, so the getters return the values from the most recently constructed dialog, even
     * without an instance.
     */
    private static String mFormalHost;
    private static String mCurrentHost;
    private ArrayList<SwitchEnvironmentData> mData;
    private HashSet<String> set;

    private EnvironmentAdapter adapter;
    private String customerUrlHead;
    private String customerUrlFoot;

    public SwitchEnvironmentDialog(Context context, String formalHost, String currentHost) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_switch_environment);
        mFormalHost = formalHost;
        mCurrentHost = currentHost;
    }

    public void setCustomerUrlFoot(String customerUrlFoot) {
        this.customerUrlFoot = customerUrlFoot;
    }

    public void setCustomerUrlHead(String customerUrlHead) {
        this.customerUrlHead = customerUrlHead;
    }

    public static String getFormalHost() {
        return mFormalHost;
    }

    public static String getCurrentHost() {
        return mCurrentHost;
    }

    public void setData(ArrayList<SwitchEnvironmentData> data) {
        // The caller's list is copied, and null is treated as empty.
        mData = new ArrayList<>();
        if (data != null) {
            mData.addAll(data);
        }
        SharedPreferences sp = getContext().getSharedPreferences(SP_KEY, 0);
        if (set != null) {
            set = new HashSet<>();
        }
        Set<String> saved = sp.getStringSet(SP_HOST_KEY, set);
        // Copied because the set returned by SharedPreferences should not be modified, and this
        // field is added to later.
        set = saved != null ? new HashSet<>(saved) : null;
        if (set != null) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                SwitchEnvironmentData d = new SwitchEnvironmentData(str, SwitchEnvironmentType.TEST);
                // Each saved host goes in at index 0, so saved hosts come before the caller's
                // entries; a HashSet has no defined order, so their order among themselves is
                // unspecified.
                mData.add(0,d);
            }
        }
        init();
    }

    private void init() {
        addTxt = (TextView) findViewById(R.id.add);
        versionCodeTxt = (TextView) findViewById(R.id.version_code);
        versionNameTxt = (TextView) findViewById(R.id.version_name);
        listView = (ListView) findViewById(R.id.list);
        // If the version lookup fails, the error is printed and the labels keep their layout text.
        try {
            PackageInfo info = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0);
            versionNameTxt.setText("当前版本:"+info.versionName);
            versionCodeTxt.setText("当前版本号:"+info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new EnvironmentAdapter(getContext(), mData);
        listView.setAdapter(adapter);
        addTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AddNewEnvironmentDialog dialog = new AddNewEnvironmentDialog(getContext());
                dialog.setCustomerUrlFoot(customerUrlFoot);
                dialog.setCustomerUrlHead(customerUrlHead);
                dialog.setOnInputEnvironmentListener(new AddNewEnvironmentDialog.OnInputEnvironmentListener() {
                    @Override
                    public void getInputStr(String str) {
                        if (set == null){
                            set = new HashSet<>();
                        }
                        // Only a URL that is not yet in the set gets written, by removing the key,
                        // committing, then putting the updated set and committing again. A URL
                        // that is already saved is still reported to the listener.
                        if (!set.contains(str)){
                            set.add(str);
                            SharedPreferences sp = getContext().getSharedPreferences(SP_KEY, 0);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.remove(SP_HOST_KEY);
                            edit.commit();
                            edit.putStringSet(SP_HOST_KEY,set);
                            edit.commit();
                        }
                        // Dismisses only the add dialog; this dialog stays open.
                        dialog.dismiss();
                        if (listener!=null){
                            listener.onSelected(SwitchEnvironmentType.TEST,str);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    public void setOnSelectedNewHostListener(OnSelectedNewHostListener listener) {
        this.listener = listener;
    }

    /**
     * Type codes sent to OnSelectedNewHostListener; entries added or saved here are always TEST.
     */
    public interface SwitchEnvironmentType {
        String TEST = "1";
        String Other = "3";
    }

    public interface OnSelectedNewHostListener {
        void onSelected(String type, String input);
    }


    public class EnvironmentAdapter extends BaseListAdapter<SwitchEnvironmentData> {

        public EnvironmentAdapter(Context mContext, List<SwitchEnvironmentData> list) {
            super(mContext, list);
        }

        @Override
        public View createView(Context context, int i) {
            return View.inflate(context, R.layout.item_switch_environment, null);
        }

        @Override
        public BaseViewHolder<SwitchEnvironmentData> newViewHolder(View view, int i) {
            return new EnvironmentHolder(view, i);
        }
    }

    private class EnvironmentHolder extends BaseViewHolder<SwitchEnvironmentData> {

        public EnvironmentHolder(View view, int i) {
            super(view, i);
        }

        @Override
        public void bindData(SwitchEnvironmentData data, int i) {
            // The row's view is cast to SwitchEnvironmentLayout, so item_switch_environment must
            // inflate that class; the row gets the data, its position and this dialog's listener.
            SwitchEnvironmentLayout envLayout = (SwitchEnvironmentLayout) mView;
            envLayout.bindData(data, i, listener);
        }
    }

    /**
     * For saved entries, name holds the full host URL.
     */
    public static class SwitchEnvironmentData {
        public String name;
        public String type;

        public SwitchEnvironmentData(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

}
