/*
 * Displays the user's stored risk assessment result and lets the user start a new one. process
 * posts the user token and a signature as JSON to the assessment-info endpoint. On a matching
 * result code it fills the type, score, time and investment-limit texts, picks a level image and
 * an optional marker from the risk name, and sets the dial to the score. The retest click replaces
 * this fragment in the shared container with StartAssessmentFragment and retitles the host through
 * RiskTitleListener, which onAttach requires the activity to implement.
 */
package com.garvebex.pangmaobao.ui.menu.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.menu.listener.RiskTitleListener;
import com.garvebex.pangmaobao.ui.menu.widget.DialProgress;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

public class RiskStateFragment extends BasePangFragment {
    @Bind(R.id.dial_risk_state_progress)
    DialProgress dialRiskStateProgress;
    @Bind(R.id.tv_risk_state_limit)
    TextView tvRiskStateLimit;
    @Bind(R.id.tv_risk_state_time)
    TextView tvRiskStateTime;
    @Bind(R.id.tv_risk_state_point)
    TextView tvRiskStatePoint;
    @Bind(R.id.tv_risk_state_type)
    TextView tvRiskStateType;
    @Bind(R.id.img_risk_state_level)
    ImageView imgRiskStateLevel;
    @Bind(R.id.tv_risk_state_state)
    TextView tvRiskStateState;

    /**
     * Set in onAttach before the view exists, so it is already in place by the time the retest
     * button can be clicked.
     */
    private RiskTitleListener onRiskTitleChangeListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a RiskTitleListener fails here at attach, with a message naming
            // it, rather than later at the first title change.
            onRiskTitleChangeListener = (RiskTitleListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement onRiskTitleChangeListener");
        }
    }

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_risk_state;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getAppUserRiskAssessmentInfo();
    }

    @OnClick(R.id.tv_risk_state_retest)
    public void onViewClicked() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The tag lets the fragment manager look this fragment up by name later.
        transaction.replace(R.id.fl_risk_assessment, new StartAssessmentFragment(), "startAssessmentFragment");
        onRiskTitleChangeListener.onRiskTitleChange("风险评估");
        transaction.commit();
    }

    private void getAppUserRiskAssessmentInfo() {
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, JSON.toJSONString(urlRequestParams));
        RetrofitClient.getInstance().postResult("app/user/risk/assessment/info", body
                , new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object entity) {
                        ResponseData responseData = ResponseParser.helper((String) entity);

                        // Only result code 000000 fills the views; any other code leaves them as
                        // they were and sets no dial value.
                        if (responseData.getResCode().equals("000000")) {
                            tvRiskStateType.setText(responseData.getContentByKey("riskName"));
                            // The score text is shown exactly as received; only the dial below
                            // parses it.
                            tvRiskStatePoint.setText(responseData.getContentByKey("riskScore"));
                            tvRiskStateTime.setText("评估时间:" + responseData.getContentByKey("updateTime"));
                            // maxInvestAmount is parsed as a double, divided by 10000 and
                            // truncated to int: 250000 gives 25, and 123456 gives 12.3456, shown
                            // as 12.
                            tvRiskStateLimit.setText("您的总投资额为" + (int) (Double.parseDouble(responseData.getContentByKey("maxInvestAmount")) / 10000)+ "万");

                            // Four risk names map to levels r5 down to r2, and any other name
                            // falls through to r1. The r5, r4 and r2 branches also put the orange
                            // shape at the left of the state text.
                            if (responseData.getContentByKey("riskName").equals("激进型")) {
                                imgRiskStateLevel.setBackgroundResource(R.mipmap.icon_risk_state_r5);
                                Drawable drawable = getResources().
                                        getDrawable(R.drawable.shape_risk_state_orange);
                                // setCompoundDrawables draws with the drawable's own bounds, so
                                // they are first set to its minimum size; without bounds it would
                                // draw at zero size.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvRiskStateState.setCompoundDrawables(drawable, null, null, null);
                            } else if (responseData.getContentByKey("riskName").equals("积极型")) {
                                Drawable drawable = getResources().
                                        getDrawable(R.drawable.shape_risk_state_orange);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvRiskStateState.setCompoundDrawables(drawable, null, null, null);
                                imgRiskStateLevel.setBackgroundResource(R.mipmap.icon_risk_state_r4);
                            } else if (responseData.getContentByKey("riskName").equals("稳健型")) {
                                imgRiskStateLevel.setBackgroundResource(R.mipmap.icon_risk_state_r3);
                            } else if (responseData.getContentByKey("riskName").equals("谨慎型")) {
                                imgRiskStateLevel.setBackgroundResource(R.mipmap.icon_risk_state_r2);
                                Drawable drawable = getResources().
                                        getDrawable(R.drawable.shape_risk_state_orange);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvRiskStateState.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                imgRiskStateLevel.setBackgroundResource(R.mipmap.icon_risk_state_r1);
                            }
                            // riskScore must be a whole-number string here: "85" sets the dial to
                            // 85, while "85.5" would make parseInt throw NumberFormatException.
                            dialRiskStateProgress.setValue(Integer.parseInt(responseData.getContentByKey("riskScore")));
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
    }
}
