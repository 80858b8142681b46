/*
 * Opens a content item or user profile in another installed app through an ACTION_VIEW intent on
 * that app's custom URI scheme. It falls back to a matching web page when that launch fails. Each
 * public Open... method only builds the URI pair from the given id and hands it to the private
 * Open. OpenWeb opens a URL directly with no fallback. The variants taking userSid put userid in
 * the app URI and userSid in the web URL.
 */
package com.peltedex.opensomehot;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class HotTask {

    public static void OpenDouYin_Media(Activity act, String docid) {
        // Ids are concatenated into both URIs without encoding, so they must already be URI-safe.
        Open(act,"snssdk1128://aweme/detail/" + docid + "?refer=web&gd_label=click_wap_profile_follow&type=need_follow&needlaunchlog=1",
                "https://www.iesdouyin.com/share/video/" + docid + "/?&mid=");
    }

    public static void OpenDouYin_User(Activity act, String userid) {
        Open(act,"snssdk1128://user/profile/" + userid + "?refer=web&gd_label=click_wap_profile_follow&type=need_follow&needlaunchlog=1",
                "https://www.iesdouyin.com/share/user/" + userid + "/?&mid=");
    }

    public static void OpenKuaiShou_Media(Activity act, String docid) {
        Open(act,"kwai://work/" + docid,
                "https://kphshanghai.m.chenzhongtech.com/fw/photo/" + docid + "?&photoId=" + docid + "&shareId=10000");
    }

    public static void OpenKuaiShou_User(Activity act, String userid, String userSid) {
        Open(act,"kwai://profile/" + userid,
                "https://kphshanghai.m.chenzhongtech.com/fw/user/" + userSid + "&et=null&timestamp=1582449000000");
    }

    public static void OpenTouTiao_Media(Activity act, String docid) {
        Open(act,"snssdk143://detail?groupid=" + docid,
                "https://m.toutiaoimg.cn/group/" + docid + "/?&tt_from=copy_link");
    }

    public static void OpenTouTiao_User(Activity act, String userid) {
        Open(act,"snssdk143://profile?uid=" + userid,
                "https://profile.zjurl.cn/rogue/ugc/profile/?&user_id=" + userid);
    }

    public static void OpenHuoShan_Media(Activity act, String docid) {
        Open(act,"snssdk1112://item?id=" + docid,
                "https://share.huoshan.com/pages/item/index.html?item_id=" + docid);
    }

    public static void OpenHuoShan_User(Activity act, String userid, String userSid) {
        Open(act,"snssdk1112://profile?id=" + userid,
                "https://share.huoshan.com/pages/user/index.html?to_user_id=" + userSid);
    }

    public static void OpenXiGuo_Media(Activity act, String docid) {
        Open(act,"nssdk32://detail?groupid=" + docid,
                "https://m.ixigua.com/group/" + docid + "/?app=");
    }

    public static void OpenXiGuo_User(Activity act, String userid) {
        Open(act,"nssdk32://pgcprofile?user_id=" + userid,
                "https://m.ixigua.com/video/app/user/home/?to_user_id=" + userid + "&format=html");
    }

    /**
     * With no fallback here, a URL that no activity can handle makes startActivity throw to the
     * caller.
     */
    public static void OpenWeb(Activity act,String url) {
        act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void Open(Activity act,String openurl, String backurl) {
        // Any exception from the first launch switches to the web URL, for example
        // ActivityNotFoundException when no installed app handles the scheme. An exception from
        // the fallback launch reaches the caller.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openurl));
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            act.startActivity(intent);
        } catch (Exception e) {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(backurl)));
        }
    }
}
