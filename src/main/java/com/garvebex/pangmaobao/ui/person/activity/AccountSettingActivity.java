/*
 * Shows and edits the signed-in user's account settings: avatar, phone numbers, ID, real-name
 * status, bank card binding, the gesture-lock switch, password changes and logout. process() seeds
 * the gesture switch from preferences and calls getAppSettingPersonalinfo, which fills the views
 * from the server's personInfo content. Each tap goes through onClick to a network call, and the
 * response decides which screen opens. Many screens open with request code 100 or 300, which
 * onActivityResult later uses to resync the switch or reload the info. An avatar change runs
 * dialog, then permission, then camera or album, then crop, then a multipart upload; mCropParams
 * is shared with BasePhotoCropActivity through getCropParams.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.crop.BasePhotoCropActivity;
import com.garvebex.pangmaobao.library.crop.CropHelper;
import com.garvebex.pangmaobao.library.crop.CropParams;
import com.garvebex.pangmaobao.library.cropimage.CropImage;
import com.garvebex.pangmaobao.ui.person.callback.PhotoCropListener;
import com.garvebex.pangmaobao.ui.person.widget.dialog.CameraForHeadDialog;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.common.FileUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.glide.GlideImageLoader;
import com.garvebex.pangmaobao.util.http.MultipartClient;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.util.ViewUtils;
import com.garvebex.pangmaobao.widget.CircleImageView;
import com.garvebex.pangmaobao.widget.TitleBar;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

import rx.Subscriber;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 账户设置
 */

public class AccountSettingActivity extends BasePhotoCropActivity {

    @Bind(R.id.tb_account_nickname)
    TitleBar tbAccountNickname;
    @Bind(R.id.cimg_account_setting_head)
    CircleImageView cimgAccountSettingHead;
    @Bind(R.id.tv_account_setting_account)
    TextView tvAccountSettingAccount;
    @Bind(R.id.tv_account_setting_name)
    TextView tvAccountSettingName;
    @Bind(R.id.tv_account_setting_idauthentication)
    TextView tvAccountSettingIdauthentication;
    @Bind(R.id.tv_account_setting_bankcard)
    TextView tvAccountSettingBankcard;
    @Bind(R.id.tv_account_setting_phone)
    TextView tvAccountSettingPhone;
    @Bind(R.id.tgbtn_account_setting_gesture)
    ToggleButton tgbtnAccountSettingGesture;
    /**
     * Enabled only while isCertification is "0", so tapping the row can start certification only
     * for users who are not yet certified.
     */
    @Bind(R.id.rl_account_setting_name)
    RelativeLayout rlAccountSettingName;
    /**
     * Enabled only when isBindingBank is "0"; in the unbinding and bound states the row ignores
     * taps.
     */
    @Bind(R.id.reout_account_setting_bankcard)
    RelativeLayout reoutAccountSettingBankcard;
    @Bind(R.id.rl_account_setting_modifyloginpassword)
    RelativeLayout rlAccountSettingModifyloginpassword;
    @Bind(R.id.rl_account_setting_modifytradepassword)
    RelativeLayout rlAccountSettingModifytradepassword;
    @Bind(R.id.tv_account_setting_quit)
    TextView tvAccountSettingQuit;
    /**
     * Visible only when a card is bound, that is when isBindingBank is neither "0" nor "-1".
     */
    @Bind(R.id.rl_account_setting_isbindbankCard)
    RelativeLayout rlAccountSettingIsbindbankCard;
    /**
     * Built on the first avatar tap and reused afterwards, so its crop listener is attached only
     * once.
     */
    private CameraForHeadDialog cameraForHeadDialog;
    /**
     * Crop settings handed to the base class through getCropParams; its uri is also the output
     * target of the camera capture intent.
     */
    CropParams mCropParams = new CropParams();

    /**
     * Supplies the layout resource the base activity inflates for this screen.
     */
    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_account_setting;
    }

    /**
     * Setup entry: restores the gesture switch, then loads the account info from the server.
     */
    @Override
    protected void process( Bundle savedInstanceState) {


        // Calling setChecked here can fire onCheckedChanged, but it never launches a screen: it
        // passes the stored flag, and both branches there act only when the new state differs from
        // that flag.
        tgbtnAccountSettingGesture.setChecked(PreferenceUtil.readBoolean("isOpenGesture", false));

        getAppSettingPersonalinfo();
    }

    /**
     * Acts only when the switch disagrees with the stored "isOpenGesture" flag. Turning it on
     * writes the flag first and opens SetGestureActivity. Turning it off leaves the flag unchanged
     * and opens UnlockGesturePasswordActivity. Both use request code 100, and onActivityResult
     * then resets the switch from the flag. For example, if the flag is still false when the user
     * returns, the switch snaps back to off.
     */
    @OnCheckedChanged(R.id.tgbtn_account_setting_gesture)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tgbtn_account_setting_gesture:

                if (isChecked && !PreferenceUtil.readBoolean("isOpenGesture", false)) {
                    //开启
                    PreferenceUtil.writeBoolean("isOpenGesture", true);
                    //去设置手势密码
                    ActivityLauncher.startActivityForResult(activity, 100, SetGestureActivity.class);

                } else if (!isChecked && PreferenceUtil.readBoolean("isOpenGesture", false)) {

                    //关闭
                    Bundle bundle = new Bundle();
                    // Passes an extra naming this screen as the caller, so the unlock screen
                    // receives it with the request.
                    bundle.putString("fromActivity", "fromAccountSettingActivity");
                    ActivityLauncher.startActivityForResult(activity, 100, bundle, UnlockGesturePasswordActivity.class);


                }
                break;
        }
    }

    /**
     * 查询个人信息并刷新界面
     */
    private void getAppSettingPersonalinfo() {

        // Every JSON request in this class is built the same way: the stored userToken (empty
        // string if absent) plus a signature, serialized with fastjson into the body.
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(urlRequestParams));
            RetrofitClient.getInstance().postResult("app/setting/personalInfo", body, new ProgressLoginSubscriber<>(new GenericCallback() {

            @Override
            public void onNext(Object result) {

                // The callback receives the raw response string; ResponseParser turns it into a
                // ResponseData so fields can be read by key.
                ResponseData responseData = ResponseParser.helper((String) result);


                // Views are filled only when resCode is "000000"; any other code, and onFailed,
                // leave the screen as it was.
                if (responseData.getResCode().equals("000000")) {

                    //设置头像
                    GlideImageLoader.load(activity, responseData.getContentByKey("headImgUrl"), cimgAccountSettingHead);

                    // personInfo is itself a nested response string, so it is parsed a second time
                    // before its fields are read.
                    ResponseData responseDataPersonInfo = ResponseParser.helper(responseData.getContentByKey("personInfo"));

                    //手机号
                    tvAccountSettingAccount.setText(responseDataPersonInfo.getContentByKey("mobileStr"));
                    //预留手机号
                    tvAccountSettingPhone.setText(responseDataPersonInfo.getContentByKey("mobileStr"));

                    //身份证
                    tvAccountSettingIdauthentication.setText(responseDataPersonInfo.getContentByKey("idCardNoStr"));
                    //姓名
                    if (responseDataPersonInfo.getContentByKey("isCertification").equals("0")) {

                        // Uncertified: shows a link-coloured prompt with an arrow drawable and
                        // enables the row, so the tap reaches getAppRechargeRechargeView(0).
                        tvAccountSettingName.setText("去认证");
                        tvAccountSettingName.setTextColor(getResources().getColor(R.color.color_0076ff));
                        ViewUtils.setTextViewDrawableRight(activity, tvAccountSettingName, R.mipmap.icon_wealth_go);
                        rlAccountSettingName.setEnabled(true);

                    } else {

                        // Certified: shows the real name, disables the row, and passes 0 as the
                        // drawable to remove the arrow.
                        tvAccountSettingName.setText(responseDataPersonInfo.getContentByKey("realNameStr"));
                        rlAccountSettingName.setEnabled(false);
                        tvAccountSettingName.setTextColor(getResources().getColor(R.color.colorMainText));
                        ViewUtils.setTextViewDrawableRight(activity, tvAccountSettingName, 0);


                    }

                    //绑定银行卡
                    if (responseDataPersonInfo.getContentByKey("isBindingBank").equals("0")) {

                        // isBindingBank has three states: "0" means unbound and shows a tappable
                        // prompt, "-1" shows the unbinding text, and any other value shows the
                        // card.
                        tvAccountSettingBankcard.setText("去绑卡");
                        tvAccountSettingBankcard.setTextColor(getResources().getColor(R.color.color_0076ff));
                        ViewUtils.setTextViewDrawableRight(activity, tvAccountSettingBankcard, R.mipmap.icon_wealth_go);
                        reoutAccountSettingBankcard.setEnabled(true);
                        rlAccountSettingIsbindbankCard.setVisibility(View.GONE);

                    } else if (responseDataPersonInfo.getContentByKey("isBindingBank").equals("-1")) {
                        // This branch changes neither the text colour nor the drawable, so those
                        // keep whatever an earlier load set.
                        reoutAccountSettingBankcard.setEnabled(false);
                        tvAccountSettingBankcard.setText("解绑中");
                        rlAccountSettingIsbindbankCard.setVisibility(View.GONE);

                    } else {

                        rlAccountSettingIsbindbankCard.setVisibility(View.VISIBLE);
                        reoutAccountSettingBankcard.setEnabled(false);


                        // Combines the bank name and the masked card number; for example "ABC" and
                        // "6222" give "ABC(6222)".
                        tvAccountSettingBankcard.setText(responseDataPersonInfo.getContentByKey("bankName") + "(" + responseDataPersonInfo.getContentByKey("bankCardNoStr") + ")");
                        tvAccountSettingBankcard.setTextColor(getResources().getColor(R.color.colorMainText));
                        ViewUtils.setTextViewDrawableRight(activity, tvAccountSettingBankcard, 0);


                    }

                }

            }

            // A failed request leaves every view unchanged.
            @Override
            public void onFailed() {


            }
        }, activity));
    }


    /**
     * A single handler for all bound clicks; it dispatches on the view id.
     */
    @OnClick({R.id.cimg_account_setting_head, R.id.reout_account_setting_bankcard, R.id.rl_account_setting_modifyloginpassword, R.id.rl_account_setting_modifytradepassword, R.id.rl_account_setting_name, R.id.tv_account_setting_appley_solutionto, R.id.tv_account_setting_change_phone, R.id.tv_account_setting_quit, R.id.ll_activity_setting_all})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.cimg_account_setting_head:
                //弹出框
                if (cameraForHeadDialog == null) {
                    // Uses the dl_password dialog style; the listener decides between the camera
                    // and album paths.
                    cameraForHeadDialog = new CameraForHeadDialog(activity, R.style.dl_password);
                    cameraForHeadDialog.setOnPhotoCropListener(new PhotoCropListener() {
                        @Override
                        public void onCameraCrop() {
                            // Capture needs both CAMERA and READ_EXTERNAL_STORAGE. RxPermissions
                            // emits a single true only when every listed permission is granted.
                            new RxPermissions(activity)
                                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Subscriber<Boolean>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                // The photo is written to mCropParams.outputUri under
                                                // request code 128. onActivityResult here has no
                                                // branch for 128, so such a result only reaches the
                                                // superclass call.
                                                Intent intent = CropHelper.buildCaptureIntent(mCropParams.outputUri);
                                                startActivityForResult(intent, 128);
                                            } else {
                                                ToastUtil.showMessage("拒绝权限");
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onCropAlbum() {
                            // The album path needs only READ_EXTERNAL_STORAGE. The picked image
                            // returns to onActivityResult, which starts the crop.
                            new RxPermissions(activity)
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Subscriber<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                // 开启相册
                                                CropImage.pickImage(activity);
                                            } else {
                                                ToastUtil.showMessage("拒绝权限");
                                            }
                                        }
                                    });
                        }
                    });
                }
                cameraForHeadDialog.show();
                break;


            // Certification and card binding both call getAppRechargeRechargeView(0); the server's
            // resCode picks the screen that opens.
            case R.id.rl_account_setting_name:
                //点击实名认证

                getAppRechargeRechargeView(0);

                break;

            case R.id.reout_account_setting_bankcard:
                //去绑卡

                getAppRechargeRechargeView(0);
                break;
            // The login password change opens directly, with no server check first.
            case R.id.rl_account_setting_modifyloginpassword:
                //登录密码修改
                ActivityLauncher.startActivity(activity, ModifyLoginPasswordActivity.class);

                break;
            // Type 1 means the account-opening codes still redirect, but every other code leads to
            // the trade-password screen.
            case R.id.rl_account_setting_modifytradepassword:
                //交易密码修改

                getAppRechargeRechargeView(1);
                break;
            // Requests unbinding; the server's response decides whether a web flow opens.
            case R.id.tv_account_setting_appley_solutionto:
                //申请解绑

                getXingwangUnbindBankcard();
                break;
            case R.id.tv_account_setting_change_phone:
                //修改预留手机号
                getXingwangUserReservedmobileUpdate();
                break;
            // Logs out through the server; the local state is cleared only in the response
            // callback.
            case R.id.tv_account_setting_quit:
                //退出

                getAppUserLogout();


                break;

        }
    }

    /**
     * 修改预留手机号
     */
    private void getXingwangUserReservedmobileUpdate() {

        // Same userToken-and-signature body as the other JSON requests.
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(urlRequestParams));
            RetrofitClient.getInstance().postResult("xinWang/user/reservedMobile/update", body, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object result) {

                // The raw response is kept so the whole payload can be forwarded to the web
                // screen.
                String resultString = (String) result;

                ResponseData responseData = ResponseParser.helper((String) result);
                String formDataString = responseData.getContentByKey("formData");

                // An empty or missing formData means no web flow is available, so the server
                // message is shown instead.
                if (TextUtils.isEmpty(formDataString)) {

                    ToastUtil.showMessage(responseData.getResMsg());

                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("response", resultString);
                    // Opened without a request code, so this screen does not refresh when it
                    // returns.
                    ActivityLauncher.startActivity(activity, bundle, XWWebUpdateMobileActivity.class);


                }


            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }

    /**
     * 申请解绑银行卡
     */
    private void getXingwangUnbindBankcard() {

        UrlRequestParams urlRequestParams = new UrlRequestParams();
        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(urlRequestParams));
            // The unbinding flow uses the same formData check as the reserved-mobile update.
            RetrofitClient.getInstance().postResult("xinWang/unbindBankCard", body, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object result) {

                ResponseData responseData = ResponseParser.helper((String) result);
                String formDataString = responseData.getContentByKey("formData");

                if (TextUtils.isEmpty(formDataString)) {

                    ToastUtil.showMessage(responseData.getResMsg());

                } else {

                    String resultString = (String) result;
                    Bundle bundle = new Bundle();
                    bundle.putString("response", resultString);
                    bundle.putString("fromActivity", "AccountSettingActivity");
                    // Request code 300: onActivityResult reloads the info only if the returned
                    // Intent carries isBindCard set to true.
                    ActivityLauncher.startActivityForResult(activity, 300, bundle, XWWebUnbindBankCardActivity.class);

                }

            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }

    /**
     * 退出登录
     */
    private void getAppUserLogout() {

        UrlRequestParams urlRequestParams = new UrlRequestParams();
        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(urlRequestParams));
        // Logout runs on any response received, whatever its resCode. A failure leaves the user
        // logged in.
        RetrofitClient.getInstance().postResult("app/user/logout", body, new ProgressLoginSubscriber<>(new GenericCallback() {

            @Override
            public void onNext(Object result) {

                // Closes this screen, clears the login, gesture and activation flags, then opens
                // the login screen. userToken is not cleared here.
                finish();
                PreferenceUtil.writeBoolean("isLoginSuccess", false);
                PreferenceUtil.writeBoolean("isOpenGesture", false);
                PreferenceUtil.writeBoolean("isUserActivate", false);

                ActivityLauncher.startActivity(activity, LoginActivity.class);


            }

            @Override
            public void onFailed() {


            }
        }, activity));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // REQUEST_PICK with RESULT_OK starts the crop on the returned image URI. REQUEST_CROP goes to
        // handleCrop whatever the result code, so that errors can be shown.
        if (requestCode == CropImage.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(data.getData());
        } else if (requestCode == CropImage.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }


        // Returning from either gesture screen resyncs the switch with the flag they may have
        // changed.
        if (requestCode == 100 ) {

            tgbtnAccountSettingGesture.setChecked(PreferenceUtil.readBoolean("isOpenGesture", false));
        }

       // The null check comes first because a cancelled screen may return no Intent.
       if (data!=null&&requestCode == 300 &&data.getBooleanExtra("isBindCard",false)){

        getAppSettingPersonalinfo();
        }

    }

    private void beginCrop(Uri source) {
        // Always crops into the same "cropped" file in the cache directory, overwriting the
        // previous result; asSquare forces a 1:1 crop.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        CropImage.of(source, destination).asSquare().start(this);
    }

    /**
     * A RESULT_OK with a resolvable output path triggers the upload; result code 404 shows the
     * crop error; any other code is ignored.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {

            if (CropImage.getOutput(result) != null) {

                String realPathFromUri = FileUtil.getImageAbsolutePath(activity, CropImage.getOutput(result));

                if (realPathFromUri != null) {

                    getDirectSettingModifyHeadImg(new File(realPathFromUri));

                }

            }

        } else if (resultCode == CropImage.RESULT_ERROR) {
            Toast.makeText(this, CropImage.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 账户设置--充值页面信息查询
     *
     * @param type 0 去绑卡或实名认证
     *             1 修改交易密码
     */
    private void getAppRechargeRechargeView(final int type) {

        // The type argument matters only in the last branch. For example, type 0 with "010301"
        // opens XWBindBankCardActivity, while type 0 with "000000" falls through to
        // XWModifyTradePasswordActivity.
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(urlRequestParams));
                RetrofitClient.getInstance().postResult("app/recharge/rechargeView", body, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object result) {

                ResponseData responseData = ResponseParser.helper((String) result);

                // "010204" and "010205" win for both types and open the account-opening screens
                // with request code 300, so a returned isBindCard flag reloads the info.
                if (responseData.getResCode().equals("010204")) {

                    //去开户
                    Bundle bundle = new Bundle();
                    bundle.putString("fromActivity", "AccountSettingActivity");
                    ActivityLauncher.startActivityForResult(activity, 300, bundle, XWUserActivateActivity.class);

                } else if (responseData.getResCode().equals("010205")) {

                    //去绑卡开户
                    Bundle bundle = new Bundle();
                    bundle.putString("fromActivity", "AccountSettingActivity");
                    ActivityLauncher.startActivityForResult(activity, 300, bundle, XWBindBankCardAndRegisterActivity.class);

                } else {
                    // Both operands are always evaluated; the card screen opens only when resCode
                    // is "010301" and type is 0.
                    if (responseData.getResCode().equals("010301") & type == 0) {
                        //进去绑卡

                        Bundle bundle = new Bundle();
                        bundle.putString("fromActivity", "AccountSettingActivity");
                        ActivityLauncher.startActivityForResult(activity, 300, bundle, XWBindBankCardActivity.class);

                    } else {
                        //修改交易密码
                        ActivityLauncher.startActivity(activity, XWModifyTradePasswordActivity.class);
                    }

                }


            }

            // A failure opens nothing and leaves the screen unchanged.
            @Override
            public void onFailed() {


            }
        }, activity));
    }

    /**
     * Returns the same instance the camera intent used, so the base class crops the file that was
     * captured.
     */
    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    /**
     * A null uri or a path FileUtil cannot resolve ends the flow silently, with no upload.
     */
    @Override
    public void onPhotoCropped(Uri uri) {
        PLog.e("uri", uri);
        if (uri != null) {
            String realPathFromUri = FileUtil.getImageAbsolutePath(activity, uri);

            if (realPathFromUri != null) {

                getDirectSettingModifyHeadImg(new File(realPathFromUri));

            }


        }
    }

    /**
     * 修改头像
     *
     * @param file 头像文件
     */
    private void getDirectSettingModifyHeadImg(File file) {

        // A multipart form carrying userToken and the image file; unlike the JSON requests, no
        // signature is added.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userToken", PreferenceUtil.readString("userToken", ""));

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        builder.addFormDataPart("file", file.getName(), fileBody);
        // Only the built parts are passed on; MultipartClient assembles the request from them.
        List<MultipartBody.Part> parts = builder.build().parts();

            MultipartClient.getInstance().result("direct/setting/modify/headImg", parts, new ProgressLoginSubscriber<>(new GenericCallback() {

            @Override
            public void onNext(Object result) {
                ResponseData responseData = ResponseParser.helper((String) result);


                // On "000000", stores the new URL in userHeadUrl, sets isChangePersonHead and
                // reloads the avatar. Any other code shows the server message.
                if (responseData.getResCode().equals("000000")) {

                    ToastUtil.showMessage("上传成功");

                    PreferenceUtil.writeString("userHeadUrl", responseData.getContentByKey("headImgUrl"));
                    PreferenceUtil.writeBoolean("isChangePersonHead", true);

                    GlideImageLoader.load(activity, responseData.getContentByKey("headImgUrl"), cimgAccountSettingHead);

                } else {
                    ToastUtil.showMessage(responseData.getResMsg());

                }
                // Logs the returned URL on both branches.
                PLog.e("headurl", responseData.getContentByKey("headImgUrl"));
            }

            // A failed upload only logs; the avatar and stored URL stay unchanged.
            @Override
            public void onFailed() {
                PLog.empty();

            }
        }, activity));

    }

}
