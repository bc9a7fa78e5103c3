/*
 * Shows one drama taken from the intent and builds the episode list that the picker dialog
 * displays. initViews binds the back row and the select row to this listener, and initData, which
 * uses those views, fills in the title, the episode count and the rounded cover. A tap on the
 * select row turns drama.total into one DramaBean per episode plus the first episode of each
 * block, and hands both lists to CustomDialog.
 */
package com.EllaTia.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EllaTia.app.R;
import com.EllaTia.app.bean.DramaBean;
import com.EllaTia.app.utils.GlideUtils;
import com.EllaTia.app.widget.CustomDialog;
import com.bytedance.sdk.dp.DPDrama;

import java.util.ArrayList;
import java.util.List;

/**
 * One drama, handed over by MainActivity under "DPDrama": its title, cover and a row that opens the
 * episode picker.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener {

    /** Episodes 1 to FREE_EPISODES are open; the rest are locked. */
    public static final int FREE_EPISODES = 3;
    /** The picker's upper row names the first episode of each block of this many. */
    private static final int BLOCK_SIZE = 30;

    LinearLayout ll_left_back;
    TextView base_name, tv_select;
    ImageView iv_cover;
    DPDrama drama;

    @Override
    protected int initContentView() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        ll_left_back = findViewById(R.id.ll_left_back);
        base_name = findViewById(R.id.base_name);
        iv_cover = findViewById(R.id.iv_cover);
        tv_select = findViewById(R.id.tv_select);
        ll_left_back.setOnClickListener(this);
        tv_select.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The extra must be present: without it drama stays null and the next line throws.
        drama = (DPDrama) getIntent().getSerializableExtra("DPDrama");
        base_name.setText(drama.title);
        tv_select.setText("选集·共" + drama.total + "集");
        GlideUtils.loadRoundCircleImage(this, drama.coverImage, iv_cover, 30.0F);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left_back) {
            finish();
        } else if (v.getId() == R.id.tv_select) {
            List<Integer> types = new ArrayList<>();
            List<DramaBean> episodes = new ArrayList<>();
            // For total 47, i % 30 == 1 holds at 1 and 31, so types is [1, 31] and episodes holds
            // 47 beans; a total of 0 gives two empty lists.
            for (int i = 1; i <= drama.total; i++) {
                if (i % BLOCK_SIZE == 1) {
                    types.add(i);
                }
                // Episodes are numbered from 1, so with FREE_EPISODES at 3 only episodes 1 to 3
                // are unlocked.
                episodes.add(new DramaBean(drama.title, drama.total, i, drama.coverImage, i <= FREE_EPISODES));
            }
            new CustomDialog(this, types, episodes).show();
        }
    }
}
