/*
 * Binds a list of integers to item_sum rows, showing each number as text in tv_sum.
 */
package com.EllaTia.app.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.EllaTia.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DetailTypeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public DetailTypeAdapter(List<Integer> data) {
        super(R.layout.item_sum, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer integer) {
        TextView tv_sum = holder.getView(R.id.tv_sum);
        // Concatenating with an empty string turns the Integer into its decimal text, and a null
        // item shows as "null".
        tv_sum.setText(integer + "");
    }
}
