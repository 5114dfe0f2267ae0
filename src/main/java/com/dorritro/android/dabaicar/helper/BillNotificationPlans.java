/*
 * Keeps the last list of order deadlines in a private preferences file and finds which deadlines
 * are new. saveDeadlines collects non-empty deadline strings from an order response off the main
 * thread. notifyNewDeadlines then compares them with the list loadDeadlines reads back and passes
 * each new one to scheduleNotification. Only after that is the stored JSON overwritten with the
 * current list.
 */
package com.dorritro.android.dabaicar.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dorritro.android.dabaicar.api.model.OrderEntity;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ListUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BillNotificationPlans {

    private static final String spFileName = "SP_BILLNOTIFICATIONPLANS";
    private static final String keyDeadlinesJson = "KEY_DEADLINES_JSON";

    /**
     * The result is observed on the main thread, and both success and error are dropped, so
     * callers get no feedback. A null context ends the work before anything is read or written.
     */
    public static void saveDeadlines(final Context context, final CodeDataMsg<OrderEntity> msg) {
        Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                if(context == null) {
                    return;
                }
                List<String> newDeadLineList = new ArrayList<>(10);
                // Items that are null or have an empty deadline are skipped. Duplicates are kept,
                // so a repeated new deadline reaches scheduleNotification once per occurrence.
                if(msg != null && !ListUtils.isEmpty(msg.getData().data)) {
                    for (OrderEntity.Item item : msg.getData().data) {
                        if(item == null || TextUtils.isEmpty(item.deadline)) {
                            continue;
                        }
                        newDeadLineList.add(item.deadline);
                    }
                }
                //通知新增
                notifyNewDeadlines(context, newDeadLineList);
                // Saving must follow notifyNewDeadlines, which reads the old list; saving first
                // would make every deadline look already known. An empty new list still replaces
                // the stored one with an empty JSON array.
                SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                Gson gson = new Gson();
                String json = gson.toJson(newDeadLineList);
                editor.putString(keyDeadlinesJson, json);
                // commit writes synchronously, which runs on the io scheduler here rather than the
                // main thread.
                boolean saveResult = editor.commit();
                singleSubscriber.onSuccess(saveResult);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean saveResult) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    /**
     * 把服务器返回的日期格式转换为 yyyyMMdd 格式
     *
     * @param serverDate 2017-06-05
     * @return 20170605
     */
    private static String toCompactDate(String serverDate) {
        String compactDate = "";
        try {
            // A parse failure leaves the empty string. Default lenient parsing rolls overflowing
            // fields over, so "2017-13-01" gives "20180101".
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(serverDate);
            compactDate = new SimpleDateFormat("yyyyMMdd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compactDate;
    }

    /**
     * 通知新增的日期
     *
     * @param context
     * @param newDeadLineList
     */
    private static void notifyNewDeadlines(Context context, List<String> newDeadLineList) {
        //没有新数据 直接return
        if (ListUtils.isEmpty(newDeadLineList))
            return;
        // May be null when nothing is saved yet or the stored JSON cannot be parsed; the isEmpty
        // check below treats null as having no old deadlines.
        List<String> oldDeadLineList = loadDeadlines(context);
        for (String newDeadline : newDeadLineList) {
            // Matching is by exact string, so the same date written in another format counts as
            // new.
            if (!ListUtils.isEmpty(oldDeadLineList) && oldDeadLineList.contains(newDeadline)) {  //通知旧的日期，跳过，不提醒
                continue;
            }
            //新通知日期
            scheduleNotification(context, newDeadline);
        }

    }

    /**
     * 把截止日期转换为 yyyyMMdd 格式，目前不安排任何提醒
     */
    public static void scheduleNotification(Context context, String newDeadline) {
        if (TextUtils.isEmpty(newDeadline)) {
            return;
        }
        // Only dash-separated values are converted and others pass through unchanged. A failed
        // conversion yields an empty string, which ends the method.
        if (!TextUtils.isEmpty(newDeadline) && newDeadline.contains("-")) {
            newDeadline = toCompactDate(newDeadline);
        }
        if (TextUtils.isEmpty(newDeadline)) {
            return;
        }
    }

    /**
     * 之前保存的日期
     *
     * @param context
     * @return
     */
    private static List<String> loadDeadlines(Context context) {
        // Returns null rather than an empty list when the key is missing or the JSON cannot be
        // parsed.
        List<String> list = null;
        try {
            SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
            String json = sp.getString(keyDeadlinesJson, "");
            Gson gson = new Gson();
            list = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }
}
