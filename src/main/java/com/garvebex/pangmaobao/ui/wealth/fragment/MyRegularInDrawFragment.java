/*
 * Displays a list parsed once from the "interesting" JSON argument through MyRegularInDrawAdapter,
 * which also receives the "disclosureInfoUrl" argument; there is no paging or reload.
 */
package com.garvebex.pangmaobao.ui.wealth.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.wealth.adapter.MyRegularInDrawAdapter;
import com.garvebex.pangmaobao.util.json.JsonUtil;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

public class MyRegularInDrawFragment extends BasePangFragment {
    @Bind(R.id.rcy_my_regular)
    RecyclerView rcyMyRegular;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_my_regular;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Both arguments must be Strings or absent; any other type fails the cast, and a fragment
        // created without arguments throws here.
        String interesting = (String) getArguments().get("interesting");
        String disclosureInfoUrl = (String) getArguments().get("disclosureInfoUrl");
        PLog.e("interesting", interesting);
        List<Map<String, String>> keyMapsList = JsonUtil.getKeyMapsList(interesting);
        rcyMyRegular.setHasFixedSize(true);
        rcyMyRegular.setLayoutManager(new LinearLayoutManager(activity));
        // The URL is passed through unchanged, so a missing argument reaches the adapter as null.
        MyRegularInDrawAdapter adapter = new MyRegularInDrawAdapter(activity, R.layout.item_my_regualr_indraw, keyMapsList, disclosureInfoUrl);
        rcyMyRegular.setAdapter(adapter);
    }
}
