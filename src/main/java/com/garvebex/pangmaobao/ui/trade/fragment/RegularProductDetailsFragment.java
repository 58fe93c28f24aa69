/*
 * Shows the details of one regular investment product, taken from a JSON response string passed in
 * the fragment arguments. process parses the "response" argument once and copies its values into
 * the bound TextViews. It formats amounts with thousands separators, and it picks the texts for
 * the end date and the per-person cap by case. It needs the views bound before it runs, and it
 * needs both the "response" and "bidType" arguments to be present.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;

import org.mym.plog.PLog;

/**
 * 描述：定期投资产品详情
 */
public class RegularProductDetailsFragment extends BasePangFragment {

    @Bind(R.id.tv_regular_product_detail_risklevel)
    TextView tvRegularProductDetailRisklevel;
    @Bind(R.id.tv_regular_product_detail_money)
    TextView tvRegularProductDetailMoney;
    @Bind(R.id.tv_regular_product_detail_enddate)
    TextView tvRegularProductDetailEnddate;
    @Bind(R.id.tv_regular_product_detail_fee)
    TextView tvRegularProductDetailFee;
    @Bind(R.id.tv_regular_product_detail_max)
    TextView tvRegularProductDetailMax;
    @Bind(R.id.tv_regular_product_detail_raise)
    TextView tvRegularProductDetailRaise;
    @Bind(R.id.tv_regular_product_detail_useloan)
    TextView tvRegularProductDetailUseloan;
    @Bind(R.id.tv_regular_product_detail_riskassessment)
    TextView tvRegularProductDetailRiskassessment;
    @Bind(R.id.tv_regular_product_detail_mayberisk)
    TextView tvRegularProductDetailMayberisk;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_regular_product_details;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Neither argument is checked for null. If bidType is missing, the equals call below
        // throws.
        String response = getArguments().getString("response");
        String bidType = getArguments().getString("bidType");
        ResponseData responseData = ResponseParser.helper(response);

        tvRegularProductDetailRisklevel.setText(responseData.getContentByKey("riskLevelName"));
        tvRegularProductDetailMoney.setText(NumberFormatUtil.toThousands(responseData.getContentByKey("amountStr")));
        // With no upper time limit, the end date shows only acceptanceDateStr. Otherwise it shows
        // a range joined by 至: a start A and a limit B give "A至B".
        if (TextUtils.isEmpty(responseData.getContentByKey("acceptanceTimeToplimitFmt")))
            tvRegularProductDetailEnddate.setText(responseData.getContentByKey("acceptanceDateStr"));
        else
            tvRegularProductDetailEnddate.setText(responseData.getContentByKey("acceptanceDateStr") + "至" + responseData.getContentByKey("acceptanceTimeToplimitFmt"));

        tvRegularProductDetailRaise.setText(responseData.getContentByKey("collectPeriod"));
        tvRegularProductDetailFee.setText("无手续费");

        // A cap of exactly "-1.00" is shown as 无上限 (no limit). Any other value, such as
        // "50000.00", goes through toThousands. The test compares strings, so "-1" or "-1.0" would
        // be formatted as a number.
        if (responseData.getContentByKey("maxPerPersonAmount").equals("-1.00"))
            tvRegularProductDetailMax.setText("无上限");
        else
            tvRegularProductDetailMax.setText(NumberFormatUtil.toThousands(responseData.getContentByKey("maxPerPersonAmount")));

        // For bidType "1", the cap is always overwritten with the formatted maxPerPersonAmount,
        // even when the value is "-1.00".
        if (bidType.equals("1")) {
            tvRegularProductDetailMax.setText(NumberFormatUtil.toThousands(responseData.getContentByKey("maxPerPersonAmount")));
        }
        tvRegularProductDetailUseloan.setText(responseData.getContentByKey("borrowingPurposes"));
        // The risk text puts riskLevelName before 级, and the explanation after it has \n breaks at
        // fixed points.
        tvRegularProductDetailRiskassessment.setText("项目风险等级:" + responseData.getContentByKey("riskLevelName") + "级\n" +
                "项目风险共R1-R5(从低到高风\n" +
                "险)5级。平台根据借款人经营及\n" +
                "财务数据、征信情况及借款人历史\n" +
                "业务大数据,通过评分卡模型与机\n" +
                "器学习算法,评估项目风险。");
    }
}
