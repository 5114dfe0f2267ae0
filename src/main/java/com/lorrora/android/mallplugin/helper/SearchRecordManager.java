/*
 * Keeps up to 20 distinct search keywords with their latest search time, newest first. A
 * keyword-to-time map holds the data, and a list sorted by time is rebuilt from it after each
 * change. `getInstance` creates one shared instance on first use and loads the list from a private
 * file through Java serialization. Changes stay in memory until `saveSearchRecordLocal` writes the
 * list back. `clear` writes null to the file, then empties the map and the list.
 * `getSearchWordsList` returns the live list, so holders see every later rebuild.
 */
package com.lorrora.android.mallplugin.helper;

import android.content.Context;
import android.text.TextUtils;

import com.lorrora.android.mallplugin.adapter.SearchHistoryAdapter;
import com.lorrora.android.mallplugin.adapter.SearchHistoryAdapter.SearchWord;
import com.lorrora.android.toolkit.util.ListUtils;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 搜索历史记录管理
 */

public class SearchRecordManager {
    private static SearchRecordManager instance;

    /**
     * Once the map holds this many keywords, each new one replaces the one with the smallest time.
     */
    private static final int MAX_SIZE = 20;
    /**
     * Keys are unique keywords; `searchWordsList` is always rebuilt from this map, never edited
     * directly.
     */
    private HashMap<String, Long> keywordMap = new HashMap<>();
    private List<SearchWord> searchWordsList = new ArrayList<>();
    public static final String FILE_NAME = "search_history";

    private SearchRecordManager(List<SearchHistoryAdapter.SearchWord> searchWords) {
        if (searchWords != null) {
            for (SearchWord word : searchWords) {
                keywordMap.put(word.getKeyword(), word.getLastSearchTime());
            }
            rebuildSearchWordsList();
        }
    }

    /**
     * Synchronized so two first calls create one instance and read the file once; the context
     * matters only on that first call.
     */
    public synchronized static SearchRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new SearchRecordManager(readSearchRecordFromDisk(context));
        }
        return instance;
    }


    /**
     * 读取本地搜索记录
     */
    private static List<SearchWord> readSearchRecordFromDisk(Context context) {
        // Any exception, including a missing file or a wrong type, is caught, so the result is
        // then an empty list.
        List<SearchWord> searchWordList = new ArrayList<>();
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    context.openFileInput(FILE_NAME));
            // The saved list is copied into a fresh `ArrayList` rather than kept as read.
            List<SearchWord> list = (List<SearchWord>) objectInputStream.readObject();
            if (!ListUtils.isEmpty(list)) {
                searchWordList.addAll(list);
            }
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchWordList;
    }


    /**
     * 把搜索记录写到本地
     */
    private void writeSearchRecordToDisk(Context context, List<SearchWord> list) {
        try {
            // `MODE_PRIVATE` replaces the whole file on each write.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE));
            objectOutputStream.writeObject(list);
            objectOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 校验是否全为空格
     *
     * @param string
     * @return true 为空或都是空格
     */
    public static boolean isStringAllBlank(String string) {
        if (TextUtils.isEmpty(string)) {
            return true;
        }
        // Only the space character is removed, so a string made of tabs or newlines returns false.
        String stringReplaceSpaceContent = string.replaceAll(" ", ""); // remove all spaces
        int length = stringReplaceSpaceContent.length();
        if (length == 0) {  // no content
            return true;
        }
        return false;
    }


    /**
     * 保存搜索记录到本地
     */
    public void saveSearchRecordLocal(Context context) {
        writeSearchRecordToDisk(context, searchWordsList);
    }

    public List<SearchWord> getSearchWordsList() {
        return searchWordsList;
    }

    /**
     * 增加搜索记录
     *
     * @param searchWord 搜索记录关键词
     */
    public void addRecord(SearchWord searchWord) {

        // Null, empty and all-space keywords are ignored and leave the history unchanged.
        if (searchWord == null) {
            return;
        } else if (TextUtils.isEmpty(searchWord.getKeyword()) || isStringAllBlank(searchWord.getKeyword())) {
            return;
        }

        // A repeated keyword keeps one entry; its time only moves forward, so re-adding it with an
        // older time does not reorder the list.
        if (keywordMap.containsKey(searchWord.getKeyword())) { //设置搜索最新的时间
            Long time = keywordMap.get(searchWord.getKeyword());
            long newTime = searchWord.getLastSearchTime();
            if (newTime > time) {
                keywordMap.put(searchWord.getKeyword(), newTime);
            }

        } else {
            // Scans for the smallest time; with times a=5, b=3, c=9 it picks a, then b, and
            // removes b.
            if (keywordMap.size() >= MAX_SIZE) {
                long oldest = 0;
                String oldestKey = "";
                Set<String> keywords = keywordMap.keySet();
                for (String keyword : keywords) {
                    if (oldest != 0 && keywordMap.get(keyword) < oldest || oldest == 0) {
                        oldest = keywordMap.get(keyword);
                        oldestKey = keyword;
                    }
                }
                if (keywordMap.containsKey(oldestKey)) {
                    keywordMap.remove(oldestKey);
                }
            }
            keywordMap.put(searchWord.getKeyword(), searchWord.getLastSearchTime());
        }

        rebuildSearchWordsList();
    }

    /**
     * The list is cleared and refilled, so references from `getSearchWordsList` see the new
     * contents.
     */
    public void rebuildSearchWordsList() {
        searchWordsList.clear();
        if (keywordMap.isEmpty()) {
            return;
        }
        Set<String> keywders = keywordMap.keySet();
        for (String keywd : keywders) {
            searchWordsList.add(new SearchWord(keywd, keywordMap.get(keywd)));
        }
        // `Collections.sort` is stable, so entries with equal times keep the map's iteration
        // order.
        Collections.sort(searchWordsList, new Comparator<SearchWord>() {
            @Override
            public int compare(SearchWord searchWord, SearchWord t1) {
                // Descending by time: an entry at 200 sorts before one at 100.
                return searchWord.getLastSearchTime() > t1.getLastSearchTime() ? -1 : (searchWord.getLastSearchTime() == t1.getLastSearchTime()) ? 0 : 1;
            }
        });
    }

    /**
     * 清空搜索记录
     */
    public void clear(Context context) {
        // The file is overwritten with null before memory is cleared; a later read of this file
        // yields no words.
        writeSearchRecordToDisk(context, null);
        keywordMap.clear();
        rebuildSearchWordsList();
    }
}
