/*
 * Shows a fixed list built once from a JSON string passed in the fragment's arguments under
 * "finishList", using MyRegularHaveHonourAdapter with item_my_regualr_interesrates rows; nothing
 * is fetched or refreshed here.
 */
package com.garvebex.pangmaobao.ui.wealth.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.wealth.adapter.MyRegularHaveHonourAdapter;
import com.garvebex.pangmaobao.util.json.JsonUtil;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

public class MyRegularHaveHonourFragment extends BasePangFragment {
    @Bind(R.id.rcy_my_regular)
    RecyclerView rcyMyRegular;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        // Shares the fragment_my_regular layout with the other two regular-list fragments; only
        // the argument key and adapter differ.
        return R.layout.fragment_my_regular;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Requires arguments holding a String under "finishList"; without arguments getArguments()
        // returns null and this line throws.
        String finishList = (String) getArguments().get("finishList");
        PLog.e("finishList", finishList);
        List<Map<String, String>> keyMapsList = JsonUtil.getKeyMapsList(finishList);
        rcyMyRegular.setHasFixedSize(true);
        rcyMyRegular.setLayoutManager(new LinearLayoutManager(activity));
        MyRegularHaveHonourAdapter adapter = new MyRegularHaveHonourAdapter(activity, R.layout.item_my_regualr_interesrates, keyMapsList);
        rcyMyRegular.setAdapter(adapter);
    }
}
