package com.dorritro.android.dabaicar.api.model;

public interface ISearchListResultEntity {
    // select 代表这个条目展示的是 筛选结果，normal 代表这个条目展示的是普通结果
    int TYPE_SELECT = 0;
    int TYPE_NORMAL = 1;
    /**
     * Implementations are expected to return TYPE_SELECT or TYPE_NORMAL.
     */
    int getType();
}
