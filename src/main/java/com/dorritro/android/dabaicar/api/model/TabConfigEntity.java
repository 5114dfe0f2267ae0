/*
 * Holds the bottom tab configuration and caches it on disk with Java serialization. cacheEntity
 * writes the whole object to the private file "app_config_obj" and stores it in the static
 * mConfigEntity; getCachedEntity reads the file back but does not touch that static. Tabs are
 * ListBean objects, built either with constructors from resource ids or by Gson from a JSON array.
 * PushSwitchBean is parsed the same way.
 */
package com.dorritro.android.dabaicar.api.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorritro.android.dabaicar.ui.activity.withdraw.NewNetworkInterface;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TabConfigEntity implements NewNetworkInterface, Serializable {

    /**
     * A fixed serialVersionUID lets ObjectInputStream read a file written before compatible edits
     * to this class. Changing it makes old files fail with an IOException, so getCachedEntity
     * returns null.
     */
    private static final long serialVersionUID = -3532189134760300824L;

    /**
     * Starts at 0 and has no setter, so only deserialization can change it.
     */
    private int defaultIndex = 0;
    private List<ListBean> list;
    /**
     * Written only by cacheEntity, including to null.
     */
    public static TabConfigEntity mConfigEntity;

    /**
     * Returns null whenever the file is missing or cannot be read (FileNotFoundException is an
     * IOException) or the stored class cannot be resolved. A caller must handle null, for example
     * on first launch.
     */
    public static TabConfigEntity getCachedEntity(Context context) {
        ObjectInputStream input;
        FileInputStream in = null;
        try {
            in = context.openFileInput("app_config_obj");
            input = new ObjectInputStream(in);
            TabConfigEntity entity = (TabConfigEntity) input.readObject();
            return entity;
        } catch (IOException e) {
            e.printStackTrace();
            return null;

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Only the file stream is closed; a close failure is logged and does not affect the
            // returned value.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * The static is updated before the null check. A null entity therefore clears mConfigEntity
     * but leaves the old file in place, so getCachedEntity still returns the previously cached
     * entity.
     */
    public static void cacheEntity(Context context, TabConfigEntity mEntity) {
        mConfigEntity = mEntity;
        if (mEntity == null) {
            return;
        }


        ObjectOutputStream output;
        FileOutputStream out = null;
        try {
            // MODE_PRIVATE replaces the file's contents on each call, so only the latest entity is
            // kept.
            out = context.openFileOutput("app_config_obj", Context.MODE_PRIVATE);
            output = new ObjectOutputStream(out);
            // The whole object graph is written, so every object reachable from the tab list must
            // be Serializable; ListBean holds only strings and ints.
            output.writeObject(mEntity);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public List<ListBean> getTabConfigList() {
        return list;
    }


    /**
     * One tab. It exposes either local resource ids or remote image URLs through ITabConfig, plus
     * an optional URL and a type.
     */
    public static class ListBean implements ITabConfig, Serializable {

        /*
        "image_path": "",
        "name": "全网车",
        "id": "3",
        "list_index": "3",
        "config_own_name": "QwCartab2017160221",
        "is_default": "0",
        "selected_icon": "",
        "unselect_icon": ""
         */

        private String tabURL;
        private String tabType;
        private String tabTitle;
        private String tabImageURL;
        private String tabDownImageURL;
        private int tabNormalImageId;
        private int tabSelectedImageId;
        /**
         * Holds FUNTYPE.COMMON "1" or FUNTYPE.OTHER "2"; the four-argument constructor sets "1".
         */
        private String funType;//1公共数据 2独立数据

        /**
         * Leaves tabURL and both image URLs unset, so tabs built this way rely on the resource
         * ids.
         */
        public ListBean(String tabTitle, String tabType, int unSelectedResId, int selectedResId
                , String funType) {
            this.tabTitle = tabTitle;
            this.tabType = tabType;
            this.tabNormalImageId = unSelectedResId;
            this.tabSelectedImageId = selectedResId;
            this.funType = funType;
        }

        public ListBean(String tabTitle, String tabType, int unSelectedResId, int selectedResId) {
            this(tabTitle, tabType, unSelectedResId, selectedResId, FUNTYPE.COMMON);
        }

        /**
         * A default Gson matches JSON keys to the Java field names, so the array's objects need
         * keys such as tabTitle and tabType. A null input yields null.
         */
        public static List<ListBean> arrayTabConfigListBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getFunType() {
            return funType;
        }

        @Override
        public String getTabUrl() {
            return tabURL;
        }

        @Override
        public String getTabType() {
            return tabType;
        }

        @Override
        public int getTabNormalImageId() {
            return tabNormalImageId;
        }

        @Override
        public int getTabSelectedImageId() {
            return tabSelectedImageId;
        }

        @Override
        public String getTabNormalImageURL() {
            return tabImageURL;
        }

        @Override
        public String getTabSelectedImageURL() {
            return tabDownImageURL;
        }

        @Override
        public String getTabTitle() {
            return tabTitle;
        }
    }


    /**
     * Three push channel switches that default to false when a key is missing from the parsed
     * JSON.
     */
    public static class PushSwitchBean implements Serializable {

        /**
         * xingge : false
         * xiaomi : false
         * huawei : false
         */

        private boolean xingge;
        private boolean xiaomi;
        private boolean huawei;

        public static List<PushSwitchBean> arraySettingBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PushSwitchBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public boolean isXingge() {
            return xingge;
        }

        public void setXingge(boolean xingge) {
            this.xingge = xingge;
        }

        public boolean isXiaomi() {
            return xiaomi;
        }

        public void setXiaomi(boolean xiaomi) {
            this.xiaomi = xiaomi;
        }

        public boolean isHuawei() {
            return huawei;
        }

        public void setHuawei(boolean huawei) {
            this.huawei = huawei;
        }
    }


    /**
     * Values are strings, so compare them with getFunType using equals, not ==.
     */
    public interface FUNTYPE {
        //公共数据
        public static final String COMMON = "1";
        //独立数据
        public static final String OTHER = "2";
    }
}
