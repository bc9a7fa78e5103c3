/*
 * Binds DramaBean episodes to item_video cells. Each cell shows a cover loaded through GlideUtils,
 * an episode label built from getCurrent, and a lock overlay that follows isUnlocked.
 */
package com.EllaTia.app.adapter;

import android.view.View;

import com.EllaTia.app.R;
import com.EllaTia.app.bean.DramaBean;
import com.EllaTia.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DetailVideoAdapter extends BaseQuickAdapter<DramaBean, BaseViewHolder> {
    public DetailVideoAdapter(List<DramaBean> data) {
        super(R.layout.item_video, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DramaBean item) {
        // When isUnlocked is true the lock overlay is hidden and the cover background cleared.
        // When false, both are shown.
        if (item.isUnlocked) {
            helper.getView(R.id.ll_lock).setVisibility(View.GONE);
            helper.getView(R.id.ll_container).setBackground(null);
        } else {
            helper.getView(R.id.ll_lock).setVisibility(View.VISIBLE);
            // Both branches set visibility and background, so a recycled cell never keeps the lock
            // state of its previous item.
            helper.getView(R.id.ll_container).setBackground(getContext().getDrawable(R.drawable.bg_cover));
        }
        // For getCurrent() returning 3 the label reads 第3集, meaning episode 3.
        helper.setText(R.id.tv_total,"第" + item.getCurrent() + "集");
        // The cover is loaded on every bind, so a recycled cell gets the image of its new item.
        GlideUtils.loadRoundCircleImage(getContext(), item.coverImage, helper.getView(R.id.iv_cover), 60.0F);
    }
}
