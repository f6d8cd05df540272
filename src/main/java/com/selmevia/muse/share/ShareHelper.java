/*
 * Wraps the share library's ShareAction for an Activity. The constructors build one action limited
 * to WEIXIN and WEIXIN_CIRCLE, and each share method loads content and a ShareListener into that
 * same action. Methods without a SHARE_MEDIA argument open the share board with
 * getDefaultShareBoardConfig; overloads that take one set that platform and call share() without
 * the board. Because the action is kept, options set by one call stay for later calls on the same
 * helper. showShare takes a separate path and shows a SharePop through XPopup.
 */
package com.selmevia.muse.share;

import android.app.Activity;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.selmevia.muse.base.BaseHelper;
import com.selmevia.muse.callback.ICallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ShareHelper extends BaseHelper {

    /**
     * A per-instance cache filled by getShareHelper; it is not static, so each helper caches its
     * own.
     */
    private ShareHelper shareHelper;

    private ShareBoardConfig config =null;
    private ShareAction shareAction;
    private WeakReference<Activity> activitys;
    private ICallBack callBack;

    public ShareHelper(Activity context){
        super(context);
        // The Activity is held weakly, but get() right after creation is non-null because the
        // parameter still refers to it.
        activitys = new WeakReference<Activity>(context);
        shareAction = new ShareAction(activitys.get())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * Same setup as the one-argument constructor, and it also keeps callBack.
     */
    public ShareHelper(Activity activity, ICallBack callBack) {
        super(activity);

        activitys = new WeakReference<Activity>(activity);
        shareAction = new ShareAction(activitys.get())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        this.callBack = callBack;
    }

    /**
     * 获取缓存的 ShareHelper，不存在时双重检查后创建
     */
    public ShareHelper getShareHelper(Activity context){
        // Double-checked under the class lock. The first call's Activity wins, and later calls
        // return the cached helper even for another Activity. The cached helper is built without a
        // callback.
        if(shareHelper == null){
            synchronized (ShareHelper.class){
                if(shareHelper == null){
                    shareHelper = new ShareHelper(context);
                }
            }
        }
        return shareHelper;
    }

    public void showShare(ShareInfo shareInfo){
        // Shows the custom popup for mContext from BaseHelper; this path does not use shareAction.
        SharePop sharePop = new SharePop (mContext,shareInfo);
        new XPopup.Builder(mContext).asCustom(sharePop).show();
    }

    /**
     * Passes the caller's list of ShareBean options into the popup.
     */
    public void showShare(ShareInfo shareInfo, ArrayList<ShareBean> list){
        SharePop sharePop = new SharePop (mContext,shareInfo,list);
        new XPopup.Builder(mContext).asCustom(sharePop).show();
    }
    /**
     * 设置shareboard的配置
     */
    public void setShareBoardConfig(ShareBoardConfig config) {
        this.config = config;
    }

    /**
     * Every board-opening method calls this. It overwrites config with a fresh object, so a value
     * given to setShareBoardConfig is replaced at the next open.
     */
    private ShareBoardConfig getDefaultShareBoardConfig() {
        //item的背景
        config =new ShareBoardConfig();
        // BG_SHAPE_NONE draws the board items with no background shape.
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        return config;
    }

    /**
     * 纯文本
     */
    public void shareText(ShareListener shareListener,String content){
        // Opens the board with text only; the display list is whatever the action holds at this
        // point.
        shareAction
                .withText(content)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }

    /**
     * 纯图片
     */
    public void shareImgage(ShareListener shareListener, UMImage image, String content){
        //1.图片
        shareAction
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(image)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }

    /**
     * 纯图片 本地
     */
    public void shareImageLocal(ShareListener shareListener, UMImage image, String content){
        //1.图片
        shareAction
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(image)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }

    /**
     * 视频
     */
    public void shareVideo(final ShareListener shareListener, UMVideo video, String content){
        shareAction
                .withMedia(video)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }

    /**
     * 音乐
     */
    public void shareMusic(ShareListener shareListener,UMusic umusic){
        // Reuses the display list already on the action. After an image share on this helper, the
        // board also shows the QQ and QZONE entries.
        shareAction
                .withMedia(umusic)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());

    }

    /**
     * Unlike the overload that takes the listener first, this skips the board, calls share()
     * directly and sets no platform in this method.
     */
    public void shareText(String content,ShareListener shareListener){
        shareAction.withText(content)
                .setCallback(shareListener).share();
    }

    public void shareImageLocal(String url,String content,String title,ShareListener shareListener){
        // url is a local file path. content becomes the image title and title becomes its
        // description, the same mapping the other media methods use.
        UMImage image = new UMImage(mContext, new File(url));//本地图片
        image.setTitle(content);//标题
        image.setDescription(title);//描述
        shareAction.withMedia(image)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }

    /**
     * Same image setup as above, but setPlatform targets share_media and share() sends it without
     * the board.
     */
    public void shareImageLocal(SHARE_MEDIA share_media, String url, String content, String title, ShareListener shareListener){
        UMImage image = new UMImage(mContext, new File(url));//本地图片
        image.setTitle(content);//标题
        image.setDescription(title);//描述
        shareAction.withMedia(image)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    public void shareImageNet(String url,String content,String title,ShareListener shareListener){
        // The String constructor takes a network address instead of a File.
        UMImage image = new UMImage(mContext, url);//网络图片
        image.setTitle(content);//标题
        image.setDescription(title);//描述
        shareAction.withMedia(image)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }
    public void shareImageNet(SHARE_MEDIA share_media,String url,String content,String title,ShareListener shareListener){
        UMImage image = new UMImage(mContext, url);//网络图片
        image.setTitle(content);//标题
        image.setDescription(title);//描述
        shareAction.withMedia(image)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    public void shareUrl(String thumb,String url,String content,String title,ShareListener shareListener){
        UMWeb web = new UMWeb(url);
        // The thumbnail is attached only when thumb is non-empty; a null or empty thumb sends the
        // link without one.
        if(!TextUtils.isEmpty(thumb)){
            web.setThumb(new UMImage(mContext, thumb));
        }
        web.setTitle(content);
        web.setDescription(title);
        shareAction.withMedia(web)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }

    public void shareUrl(SHARE_MEDIA share_media,String thumb,String url,String content,String title,ShareListener shareListener){
        UMWeb web = new UMWeb(url);
        if(!TextUtils.isEmpty(thumb)){
            web.setThumb(new UMImage(mContext, thumb));
        }
        web.setTitle(content);
        web.setDescription(title);
        shareAction.withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    public void shareMusic(String url,String content,String title,String targetUrl,ShareListener shareListener){
        UMusic uMusic = new UMusic(url);
        uMusic.setTitle(content);
        uMusic.setDescription(title);//描述
        // targetUrl goes to setmTargetUrl, while url holds the audio address.
        uMusic.setmTargetUrl(targetUrl);
        shareAction.withMedia(uMusic)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }

    public void shareMusic(SHARE_MEDIA share_media,String url,String content,String title,String targetUrl,ShareListener shareListener){
        // Direct-send version of the shareMusic above, with the same field mapping.
        UMusic uMusic = new UMusic(url);
        uMusic.setTitle(content);
        uMusic.setDescription(title);//描述
        uMusic.setmTargetUrl(targetUrl);
        shareAction.withMedia(uMusic)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    public void shareVideo(String url,String targetUrl,String content,String title,ShareListener shareListener){
        UMVideo umVideo = new UMVideo(url);
        umVideo.setTitle(content);
        // targetUrl is stored as the H5 address, while url is the video address itself.
        umVideo.setH5Url(targetUrl);
        umVideo.setDescription(title);//描述
        shareAction.withMedia(umVideo)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }

    public void shareVideo(SHARE_MEDIA share_media,String url,String targetUrl,String thumb,String content,String title,ShareListener shareListener){

        // Direct-send version of the board video overload, and it adds a thumbnail.
        UMVideo video = new UMVideo(url);

        video.setH5Url(targetUrl);
        video.setTitle(content);
        video.setDescription(title);//描述
        // Unlike shareUrl, the thumbnail is set with no emptiness check, so thumb is always passed
        // to UMImage.
        video.setThumb(new UMImage(mContext, thumb));
        shareAction.withMedia(video)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    public void shareTextAndImage(String url, String content,ShareListener shareListener){
        //图文形式分享
        UMImage image = new UMImage(mContext, new File(url));
        // Sends the text and a local image file together through the board.
        shareAction.withText(content)
                .withMedia(image)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }

    public void shareTextAndImage(SHARE_MEDIA share_media,String url, String content,ShareListener shareListener){
        //图文形式分享
        UMImage image = new UMImage(mContext, new File(url));
        shareAction.withText(content)
                .withMedia(image)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }


    public void shareMulImage(String url,String title,ShareListener shareListener){
        UMImage image = new UMImage(mContext, new File(title));
        UMImage thumb =  new UMImage(mContext, url);

    }

    public void shareMulImage(SHARE_MEDIA share_media,String url,String title,ShareListener shareListener){
        UMImage image = new UMImage(mContext, new File(title));
        UMImage thumb =  new UMImage(mContext, url);

    }

    public void shareFile(File file,String content,String title,ShareListener shareListener){
        // A missing file is created first. A failed creation is only printed, and the steps below
        // still run.
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reads the file's bytes to check whether it is empty.
        byte[] data = SocializeUtils.File2byte(file);
        if(data.length <= 0){
            //空文件时写入默认内容
            String text = "U-share分享";
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                outputStream.write(text.getBytes());
                outputStream.flush();
                // This close covers success; the close in finally covers a failed write, and
                // closing twice has no effect.
                outputStream.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // outputStream stays null if opening failed, and this check skips the close in
                // that case.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        //使用shareBoard面板分享
        shareAction.withFile(file)
                .withText(content)
                .withSubject(title)
                .setCallback(shareListener)
                .open(getDefaultShareBoardConfig());
    }

    /**
     * Same file preparation as the board overload above; only the last step differs, sending
     * straight to share_media.
     */
    public void shareFile(SHARE_MEDIA share_media,File file, String content, String title, ShareListener shareListener){

        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        byte[] data = SocializeUtils.File2byte(file);
        if(data.length <= 0){
            //空文件时写入默认内容
            String text = "U-share分享";
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                outputStream.write(text.getBytes());
                outputStream.flush();
                outputStream.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        //直接分享到指定平台
        shareAction.withFile(file)
                .setPlatform(share_media)
                .withText(content)
                .withSubject(title)
                .setCallback(shareListener)
                .share();
    }

}
