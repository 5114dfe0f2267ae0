package com.dorritro.android.dabaicar.stubserver;

import static com.dorritro.android.dabaicar.stubserver.StubServer.obj;
import static com.dorritro.android.dabaicar.stubserver.StubServer.str;

import com.dorritro.android.dabaicar.stubserver.ServerState.User;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * App upgrade and hot-patch info with their downloads, the pay link (unpaid), the H5 pages it hands
 * out (plain HTML) and the images (small solid PNGs).
 */
class WebRoutes {

    static void register(final StubServer s) {
        s.on("GET", "app/v1/update", req -> {
            JsonObject upgrade = s.data.getAsJsonObject("upgrade");
            String version = str(upgrade, "version");
            boolean newer = compareVersion(version, req.header("DBC-AppVersion")) > 0;
            return obj("has_new", newer ? "1" : "0", "version", version, "force_update", str(upgrade, "force_update"),
                    "release_note", str(upgrade, "release_note"), "url", "{base}files/dabaicar-" + version + ".apk");
        });

        s.on("GET", "app/v1/patch", req -> {
            String version = str(s.data.getAsJsonObject("patch"), "version");
            if (compareVersion(version, req.header("DBC-PatchVersion")) > 0) {
                return obj("patch_version", version, "content", "{base}files/patch-" + version + ".apk", "need_cache", "");
            }
            // no newer patch: the app cleans what it has
            return obj("patch_version", req.header("DBC-PatchVersion"), "content", "", "need_cache", "1");
        });

        s.on("GET", "app/v1/pay/info", req -> {
            req.requireUser();
            String payment = req.require("payment_id", "支付单不存在");
            return obj("pay_url", "{base}h5/pay?payment_id=" + payment + "&payment_type=" + req.param("payment_type"));
        });

        s.onPrefix("GET", "files/", req -> {
            Buffer body = new Buffer();
            for (int i = 0; i < 64; i++) {
                body.writeUtf8("dabaicar stub download " + req.path + "\n");
            }
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(body);
        });

        s.onPrefix("GET", "img/", req -> {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            int color = 0x404040 | (req.path.hashCode() & 0xBFBFBF);
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    image.setRGB(x, y, color);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
        });

        StubServer.Handler page = req -> {
            String name = req.path.substring(req.path.indexOf('/') + 1);
            JsonObject known = s.data.getAsJsonObject("pages").getAsJsonObject(name);
            String title;
            String body;
            if (known != null) {
                title = str(known, "title");
                body = str(known, "body");
            } else if (name.equals("car") || name.equals("car_config")) {
                JsonObject sku = s.find("skus", "id", req.param("sku_id"));
                if (sku == null) {
                    return html(404, "页面不存在", "没有这款车");
                }
                title = CarRoutes.name(s, sku);
                body = "指导价" + StubServer.num(sku.get("vendor_price").getAsDouble()) + "万，首付"
                        + StubServer.num(sku.get("down_payment").getAsDouble()) + "万，月供" + str(sku, "per_pay")
                        + "元，" + str(sku, "lease_term") + "期";
            } else if (name.equals("order/confirm")) {
                JsonObject sku = s.find("skus", "id", req.param("sku_id"));
                JsonObject store = s.find("stores", "id", req.param("store_id"));
                if (sku == null || store == null) {
                    return html(404, "页面不存在", "请选择车型和门店");
                }
                title = "确认订单";
                body = CarRoutes.name(s, sku) + "，" + str(s.find("plans", "id", req.param("calculate_id")), "title")
                        + "，" + str(store, "name");
            } else if (name.equals("reservation")) {
                title = "预约详情";
                body = null;
                for (User user : s.state.users.values()) {
                    for (JsonObject reservation : user.reservations) {
                        if (str(reservation, "id").equals(req.param("id"))) {
                            body = CarRoutes.name(s, s.find("skus", "id", str(reservation, "sku_id"))) + "，"
                                    + str(s.find("stores", "id", str(reservation, "store_id")), "name") + "，"
                                    + str(reservation, "created_at");
                        }
                    }
                }
                if (body == null) {
                    return html(404, "页面不存在", "没有这个预约");
                }
            } else if (name.equals("order_detail") || name.equals("insurance_renewal")) {
                // the overdue order of the page's user (its auto_token cookie)
                User user = s.state.userByToken(cookie(req, "auto_token"));
                if (user == null || user.overdue == null) {
                    return html(404, "页面不存在", "没有逾期的订单");
                }
                title = name.equals("order_detail") ? "订单详情" : "保险续保";
                body = "订单" + str(user.overdue, "order_id") + "已逾期，请尽快处理";
            } else if (name.equals("pay")) {
                // a page knows its user by the app's auto_token cookie (AppProperties.syncCookies)
                if (s.state.userByToken(cookie(req, "auto_token")) == null) {
                    return html(401, "请先登录", "<a href=\"dabaicar://login\">登录</a>");
                }
                title = "支付";
                body = "支付单" + req.param("payment_id") + "：待支付 <a href=\"dabaicar://alipay?payment_id="
                        + req.param("payment_id") + "&payment_type=" + req.param("payment_type") + "\">支付宝支付</a>";
            } else {
                return html(404, "页面不存在", name);
            }
            return html(200, title, body);
        };
        s.onPrefix("GET", "h5/", page);
        s.onPrefix("GET", "v2/", page);
    }

    private static String cookie(Req req, String name) {
        for (String pair : req.header("Cookie").split(";")) {
            String[] nameValue = pair.trim().split("=", 2);
            if (nameValue.length == 2 && nameValue[0].equals(name)) {
                return nameValue[1];
            }
        }
        return null;
    }

    private static MockResponse html(int status, String title, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>" + body + "</p></body></html>");
    }

    /**
     * Compares dotted versions number by number: "2.5.0" > "2.4.4", "2.4.4.1" > "2.4.4".
     */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
