/*
 * Bottom-anchored, full-width dialog that shows a header (title and episode total from the first
 * DramaBean) above two lists: a horizontal row built from a list of integers and a three-column
 * grid of DramaBean items. The constructor does all the setup in one pass. It inflates the layout,
 * widens the window, fills the header, then hands each list to its own adapter. The ll_dismiss
 * view is the only built-in way to close it.
 */
package com.EllaTia.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EllaTia.app.R;
import com.EllaTia.app.adapter.DetailTypeAdapter;
import com.EllaTia.app.adapter.DetailVideoAdapter;
import com.EllaTia.app.bean.DramaBean;

import java.util.List;

public class CustomDialog extends Dialog {
    private LinearLayout ll_dismiss;
    private RecyclerView recycler_video, recycler_sum;
    private TextView tv_sum, tv_name;
    private OnDialogClickListener onClickBottomListener;

    /**
     * Videolist must hold at least one item, because the header reads element 0 and an empty list
     * throws IndexOutOfBoundsException. Both lists go to their adapters as given.
     */
    public CustomDialog(Context context, List<Integer> Typelist, List<DramaBean> Videolist) {
        super(context);
        setContentView(R.layout.bottom_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        // A transparent window background means only the inflated layout's views are drawn,
        // without the default dialog frame behind them.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //宽度全屏
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is the display width in pixels, so the dialog spans the screen. The change
        // takes effect only once written back with setAttributes on the next line.
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
        ll_dismiss = findViewById(R.id.ll_dismiss);
        ll_dismiss.setOnClickListener(view -> dismiss());
        recycler_video = findViewById(R.id.recycler_video);
        recycler_sum = findViewById(R.id.recycler_sum);
        tv_sum = findViewById(R.id.tv_sum);
        tv_name = findViewById(R.id.tv_name);
        // The total is formatted as 共N集, so a getTotal of 30 shows 共30集.
        tv_sum.setText("共" + Videolist.get(0).getTotal() + "集");
        tv_name.setText(Videolist.get(0).getTitle());
        TypeData(Typelist);
        VideoData(Videolist);
    }

    /*
     *类型数据
     * */
    public void TypeData(List<Integer> Typelist) {
        DetailTypeAdapter detailTypeAdapter = new DetailTypeAdapter(Typelist);
        recycler_sum.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_sum.setAdapter(detailTypeAdapter);
    }

    /*
     *剧集数据
     * */
    public void VideoData(List<DramaBean> Videolist) {
        DetailVideoAdapter detailVideoAdapter = new DetailVideoAdapter(Videolist);
        // Three columns filled row by row, so 10 episodes give four rows with one item in the
        // last.
        recycler_video.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recycler_video.setAdapter(detailVideoAdapter);
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public CustomDialog setOnDialogClickListener(OnDialogClickListener onClickBottomListener) {

        this.onClickBottomListener = onClickBottomListener;

        return this;
    }

    public interface OnDialogClickListener {
        void onRightClick();
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
