/*
 * Hotfix check result holding a patch version and a download URL taken from content.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

public class CheckHotfixBean {

    /**
     * patch_version : 1.1
     * content : http://patch.example/patch/patch_1_1.apk
     * need_cache : yes
     */

    private String patch_version;
    private String content;
    private String need_cache;

    /**
     * True whenever need_cache is null or non-empty; only an empty value gives false.
     */
    public boolean shouldCleanPatch() {
        return !TextUtils.equals(need_cache, "");
    }

    public String getUrl() {
        return content;
    }

    public String getPatchVersion() {
        return patch_version;
    }
}
