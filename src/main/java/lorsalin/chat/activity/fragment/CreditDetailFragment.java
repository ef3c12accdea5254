/*
 * Shows a paged news list fetched with TYPE=0. Tapping a row opens a detail screen,
 * pull-to-refresh reloads from page 1, and scrolling to the end asks for more.
 * onFirstVisibleToUser calls initUI, which builds the adapter over an empty list, installs the
 * listeners and requests page 1. Every load goes through loadSearchResult, which reads the shared
 * page counter: a reload resets it, load-more raises it, and a failure lowers it, never below 1.
 */
package lorsalin.chat.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;

import lorsalin.chat.R;
import lorsalin.chat.activity.CreditDetailInfoActivity;
import lorsalin.chat.adapter.NewsAdapter;
import lorsalin.chat.model.NewsBean;
import lorsalin.chat.utils.CustomCallBack;
import lorsalin.chat.utils.NetworkUtils;
import lorsalin.chat.utils.ToastUtils;
import lorsalin.chat.view.MyRefresh;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditDetailFragment extends LazyLoadingFragment {

    @BindView(R.id.list_news_search)
    ListView listView;
    @BindView(R.id.myrefresh_news)
    MyRefresh myRefresh;


    /**
     * A single counter used by the refresh, load-more and reply handlers; the URL reads it when
     * the request is built.
     */
    int page = 1;
    NewsAdapter adapter;
    List<NewsBean.DataBean> datas;
    int[] resIds;
    /**
     * Set by pull-to-refresh and never cleared in this class, so after the first pull every later
     * page-1 reply calls addAll with true.
     */
    private Boolean isRefresh = false;

    @Override
    protected boolean onFirstVisibleToUser() {
        initUI();
        return true;
    }

    private void initUI() {
        page = 1;
        myRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        datas = new ArrayList<>();
        adapter = new NewsAdapter(getActivity(),datas);
        listView.setAdapter(adapter);
        setPullListener();
        loadSearchResult();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's bean is handed to CreditDetailInfoActivity as an extra under
                // the key rowsBean.
                NewsBean.DataBean rowsBean = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), CreditDetailInfoActivity.class);
                intent.putExtra("rowsBean",rowsBean);
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row is on screen when first + visible equals total, e.g. 5 + 5 == 10;
                // an empty list also passes (0 + 0 == 0). This only installs the load listener
                // again; MyRefresh decides when onLoad runs.
                if (firstVisibleItem + visibleItemCount == totalItemCount)
                    loadMoreData();
            }
        });
    }

    private void loadMoreData() {
        myRefresh.setOnLoadListener(new MyRefresh.OnLoadListener() {
            @Override
            public void onLoad() {
                // Waits 1500 ms, then sends the request and clears the loading state right away,
                // not when the reply comes.
                myRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the first successful response, datas holds only the last page's
                        // rows. An empty or missing datas asks for that page again; otherwise page
                        // advances by one.
                        if (datas != null && datas.size() != 0)
                            page += 1;
                        loadSearchResult();
                        myRefresh.setLoading(false);
                    }
                }, 1500);
            }
        });
    }

    private void setPullListener() {
        myRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 1000 ms, page goes back to 1 before loadSearchResult reads it, and the
                // spinner stops as soon as the request is sent.
                myRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        isRefresh = true;
                        loadSearchResult();
                        myRefresh.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    private void loadSearchResult() {
        // For example, page 2 gives PAGE=2; PAGESIZE is fixed at 10 and TYPE at 0.
        String url = "http://api.newsportal.example/APP/GetAllNEWS?TYPE=0&PAGE=" + page + "&PAGESIZE=10";
        NetworkUtils.getInstance().get(url, new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // A code other than 1 leaves both the list and page as they were.
                    if (code == 1) {
                        NewsBean newsBean = new Gson().fromJson(response, NewsBean.class);
                        datas = newsBean.getData();
                        // A null or empty page is skipped, and since datas now holds it, the next
                        // load-more requests the same page again.
                        if (datas != null && datas.size() != 0) {
                            if (page == 1 && isRefresh) {
                                adapter.addAll(datas,true);
                            } else
                                adapter.addAll(datas,false);
                        }
                    }
                } catch (JSONException e) {
                    // Unparseable JSON or a missing "code" field is logged, nothing is shown and
                    // page goes back.
                    e.printStackTrace();
                    if (page > 1)
                        page -= 1;
                }
            }

            // A failure goes back a page, so the next load-more asks for the failed page again.
            @Override
            public void onError(Call call, IOException e) {
                if (page > 1)
                    page -= 1;
                ToastUtils.makeToast("加载失败");
            }
        });
    }

    @Override
    protected int getLayRes() {
        // This layout must hold list_news_search and myrefresh_news, which the binding class
        // requires.
        return R.layout.fragment_credit_detail;
    }

    @Override
    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onVisibleToUser() {

    }

}
