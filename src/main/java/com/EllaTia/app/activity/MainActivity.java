package com.EllaTia.app.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.EllaTia.app.R;
import com.EllaTia.app.adapter.MainAdapter;
import com.EllaTia.app.utils.ToastUtils;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Home grid of dramas in three columns, fetched from DPSdk 30 per page.
 */
public class MainActivity extends BaseActivity {

    RecyclerView recycler_view;
    MainAdapter mainAdapter;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds every page loaded so far. Each successful page is appended here; the adapter, built
     * over this list with the first page, is then told of the change.
     */
    List<DPDrama> dramaEntityList = new ArrayList<>();
    int currentPage = 1;
    // True from a page request until its reply.
    boolean isLoading = false;

    private long exitTime = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        recycler_view = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // 设置刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and empties the list and the grid before the request, so
                // new results are not appended to stale ones. The spinner is stopped at once, not
                // when the request returns.
                currentPage = 1;
                dramaEntityList.clear();
                setData();
                getData();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list is at its bottom. Such a scroll
                // event advances the page and requests it, unless a request is still out.
                if (!recyclerView.canScrollVertically(1) && !isLoading) {
                    loadMoreData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first page is requested once, here; coming back from a drama page requests nothing.
        getData();
    }

    private void loadMoreData() {
        currentPage++; // 每次加载下一页数据
        getData();
    }

    public void setData() {
        if (mainAdapter != null) {
            mainAdapter.notifyDataSetChanged();
            return;
        }
        mainAdapter = new MainAdapter(dramaEntityList);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recycler_view.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                // The tapped item is handed to DetailActivity under the key "DPDrama".
                intent.putExtra("DPDrama", (DPDrama) adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    public void getData() {
        // Nothing is requested until the SDK reports init success. SplashActivity opens this
        // screen from the SDK init callback.
        if (DPSdk.isInitSuccess()) {
            IDPWidgetFactory factory = DPSdk.factory();
            if (factory != null) {
                isLoading = true;
                factory.requestAllDrama(currentPage, 30, new IDPWidgetFactory.DramaCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Errors are only logged. The list stays as it was and currentPage goes
                        // back to the last page loaded, so the next bottom scroll asks again.
                        isLoading = false;
                        currentPage--;
                        Log.d("factory--", code + "---" + msg);
                    }

                    @Override
                    public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extraInfo) {
                        isLoading = false;
                        dramaEntityList.addAll(dramaList);
                        setData();
                        Log.d("success--", new Gson().toJson(dramaList));
                    }
                });
            }
        } else {
            Log.d("main--", "SDK未初始化");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // For the back key super is skipped, so the default finish does not run and exit()
            // decides instead.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 退出程序
    private void exit() {
        // Two presses within 2000 ms quit. The first press shows a hint and records its time.
        // Because exitTime starts at 0, the very first press always shows the hint.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }


}
