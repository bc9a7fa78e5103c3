/*
 * Binds DPDrama items to the main_item grid cells that MainActivity shows, filling in cover,
 * title, type text and an episode count line.
 */
package com.EllaTia.app.adapter;

import android.widget.TextView;

import com.EllaTia.app.R;
import com.EllaTia.app.utils.GlideUtils;
import com.bytedance.sdk.dp.DPDrama;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MainAdapter extends BaseQuickAdapter<DPDrama, BaseViewHolder> {
    public MainAdapter(List<DPDrama> data) {
        super(R.layout.main_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DPDrama drama) {
        GlideUtils.loadRoundCircleImage(getContext(), drama.coverImage, helper.getView(R.id.iv_cover), 60.0F);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_total = helper.getView(R.id.tv_total);
        tv_title.setText(drama.title);
        tv_type.setText(drama.type);
        // A status of 0 shows the completed form with the full episode count, and any other status
        // shows "updated to" with the latest episode. For status 0 and total 40 the line reads
        // 已完结·共40集.
        if (drama.status == 0) {
            tv_total.setText("已完结·共" + drama.total + "集");
        } else {
            tv_total.setText("更新至" + drama.total + "集");
        }

    }
}
