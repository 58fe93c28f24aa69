/*
 * Fetches the user's invitation QR code from the server as a raw image, shows it inside a composed
 * poster, and lets a long press share or save the result. process starts the request and wires up
 * the long press. The response handler decodes the image into the QR view, snapshots three views
 * and merges them into the bitmap field. The share and save callbacks both read that field, and it
 * stays null until the response has arrived.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.wealth.callback.QrCodeCallback;
import com.garvebex.pangmaobao.ui.wealth.widget.SelectForQrcodeDialog;
import com.garvebex.pangmaobao.util.DensityUtil;
import com.garvebex.pangmaobao.util.common.GalleryUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.http.RawClient;
import com.garvebex.pangmaobao.util.request.ProgressRawSubscriber;
import com.garvebex.pangmaobao.util.request.RawCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.mym.plog.PLog;

public class MyInvitationQrcodeActivity extends BasePangActivity implements QrCodeCallback {


    @Bind(R.id.img_my_invation_qrcode)
    ImageView imgMyInvationQrcode;

    @Bind(R.id.img_my_invation_qrcode_qr)
    ImageView imgMyInvationQrcodeQr;

    @Bind(R.id.rl_my_invation_qrcode_qr)
    RelativeLayout rlMyInvationQrcodeQr;

    @Bind(R.id.img_my_invation)
    ImageView imgMyInvation;

    /**
     * Holds the composite of the three view snapshots; it is written in onNext, read by share and
     * save, and cleared in onDestroy.
     */
    Bitmap bitmap ;

    private SelectForQrcodeDialog  selectForQrcodeDialog;
    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_my_invation_qrcode;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getAppMywealthObtainmyqrcode();
        rlMyInvationQrcodeQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is created on the first long press and reused afterwards, with this
                // activity as the listener for its share and save choices.
                if (selectForQrcodeDialog == null){
                    selectForQrcodeDialog = new SelectForQrcodeDialog(activity,R.style.dl_password);
                    selectForQrcodeDialog.setOnSelectForQrcodeListener(MyInvitationQrcodeActivity.this);
                }
                selectForQrcodeDialog.show();
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // still receive it.
                return false;
            }
        });
    }

    private void getAppMywealthObtainmyqrcode() {
        final UrlRequestParams params = new UrlRequestParams();
        // The token defaults to an empty string when none was stored, and the signed params object
        // is serialized to JSON as the POST body.
        params.setUserToken(PreferenceUtil.readString("userToken",""));
        params.setSign(SignUtils.getSign(true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),JSON.toJSONString(params));
        ProgressRawSubscriber<ResponseBody> result = new ProgressRawSubscriber<>(new RawCallback() {
            @Override
            public void onNext(ResponseBody responseBody) {
                // The body is read as an image byte stream rather than as JSON, and decodeStream
                // yields null if those bytes do not form an image.
                InputStream inputStream = responseBody.byteStream();
                imgMyInvationQrcodeQr.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                imgMyInvationQrcodeQr.setDrawingCacheEnabled(true);
                imgMyInvationQrcode.setDrawingCacheEnabled(true);

                imgMyInvation.setDrawingCacheEnabled(true);

                // Drawing caches must be enabled before getDrawingCache can return a snapshot. The
                // inner merge lays the QR snapshot onto the poster snapshot, and the outer merge
                // lays that result onto the background snapshot, each placed centred near the
                // bottom.
                bitmap = mergeBitmap(imgMyInvation.getDrawingCache() ,mergeBitmap(imgMyInvationQrcode.getDrawingCache(),imgMyInvationQrcodeQr.getDrawingCache()));
            }

            @Override
            public void onFailed() {

            }
        },activity);
        RawClient.getInstance().result("app/myWealth/obtainMyQrCode",body,result);

    }


    // Draws the second bitmap centered horizontally near the bottom of the first one.
    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        // The result takes the first bitmap's size and config, so any part of the second bitmap
        // that falls outside those bounds is clipped.
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        float firstWidth = firstBitmap.getWidth() ;
        float firstHeight = firstBitmap.getHeight();
        canvas.drawBitmap(firstBitmap, new Matrix(),null);
        // Centres the second bitmap horizontally and lifts its bottom edge above the first's
        // bottom by DensityUtil.dipToPixels(activity,20). For a 600x800 first and a 200x200
        // second: x = (600-200)/2 = 200, y = 800-200 minus that offset.
        canvas.drawBitmap(secondBitmap, (firstWidth - secondBitmap.getWidth()) / 2, firstHeight - secondBitmap.getHeight() - DensityUtil.dipToPixels(activity,20), null);
        return bitmap;
    }



    @Override
    public void onShareQrCodeListener() {
        imgMyInvationQrcodeQr.setDrawingCacheEnabled(true);
        imgMyInvationQrcode.setDrawingCacheEnabled(true);
        // Shares whatever bitmap holds at call time to WeChat, and the outcome is reported through
        // umShareListener.
        UMImage image = new UMImage(activity,bitmap);
        image.setTitle("胖猫宝");
        image.setDescription("我的邀请二维码");
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withText("hello").setCallback(umShareListener)
                .withMedia(image).share();



    }

    @Override
    public void onSaveQrCodeListener() {
        // Which toast appears depends only on the boolean returned by
        // GalleryUtil.saveImageToGallery.
        if (GalleryUtil.saveImageToGallery(activity,bitmap)) {
            ToastUtil.showMessage("图片保存成功");
        } else {
            ToastUtil.showMessage("图片保存失败");
        }
    }

    /**
     * Reports success, error and cancel to the user as toasts; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.umeng.socialize.utils.c.d("plat", "platform" + platform);
            ToastUtil.showMessage("分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showMessage("分享失败了");
            if (t != null) {
                com.umeng.socialize.utils.c.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showMessage("分享取消了");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish a flow that returned from another app's
        // activity, which is what triggers the umShareListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity and drops the reference to the composite
        // bitmap.
        UMShareAPI.get(this).release();
        bitmap = null;
    }
}
