/*
 * Builds a static list from the JSON string passed as the "notInterest" argument and shows it with
 * MyRegularInterestRatesAdapter on item_my_regualr_interesrates rows, the same row layout
 * MyRegularHaveHonourFragment uses.
 */
package com.garvebex.pangmaobao.ui.wealth.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.wealth.adapter.MyRegularInterestRatesAdapter;
import com.garvebex.pangmaobao.util.json.JsonUtil;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

public class MyRegularInterestRatesFragment extends BasePangFragment {
    @Bind(R.id.rcy_my_regular)
    RecyclerView rcyMyRegular;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_my_regular;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Expects arguments set by the creator; with no arguments getArguments() returns null and
        // process throws, while a missing key yields null.
        String notInterest = (String) getArguments().get("notInterest");
        List<Map<String, String>> keyMapsList = JsonUtil.getKeyMapsList(notInterest);
        rcyMyRegular.setHasFixedSize(true);
        rcyMyRegular.setLayoutManager(new LinearLayoutManager(activity));
        MyRegularInterestRatesAdapter adapter = new MyRegularInterestRatesAdapter(activity, R.layout.item_my_regualr_interesrates, keyMapsList);
        rcyMyRegular.setAdapter(adapter);
    }
}
