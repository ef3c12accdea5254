/*
 * Shows a paged list of type-2 news items in a ListView inside a MyRefresh, fetching ten items per
 * request. On the first visible call, initUI sets up the adapter and listeners and loads page 1. A
 * pull refresh goes back to page 1 and reloads. When the list's end is reached, a load listener is
 * set; once MyRefresh fires it, page is raised and the next page is loaded. The page, datas and
 * isRefresh fields carry state between these callbacks, and failures step page back so the failed
 * page is requested again.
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
import lorsalin.chat.adapter.News2Adapter;
import lorsalin.chat.model.NewsBean;
import lorsalin.chat.utils.CustomCallBack;
import lorsalin.chat.utils.NetworkUtils;
import lorsalin.chat.utils.ToastUtils;
import lorsalin.chat.view.MyRefresh;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditDetail2Fragment  extends LazyLoadingFragment {
    /**
     * Holds the empty list given to the adapter until the first successful response, then that
     * response's items; load-more uses it only to test for null or empty.
     */
    List<NewsBean.DataBean> datas;
    /**
     * One-based page number sent in each request. Failures never lower it below 1.
     */
    int page = 1;
    @BindView(R.id.list_news_search2)
    ListView listView;
    @BindView(R.id.myrefresh_news2)
    MyRefresh myRefresh;
    News2Adapter adapter;
    /**
     * Stays true after the first pull refresh, so any later page-1 response is passed to addAll
     * with true.
     */
    private Boolean isRefresh = false;

    @Override
    protected boolean onFirstVisibleToUser() {
        // The true return goes back to the base class after initUI finishes the setup.
        initUI();
        return true;
    }

    private void initUI() {

        // Makes the first request ask for page 1.
        page = 1;
        myRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        datas = new ArrayList<>();
        // The adapter is set on the ListView before any request goes out, so results always have
        // an adapter to go to.
        adapter = new News2Adapter(getActivity(),datas);
        listView.setAdapter(adapter);
        setPullListener();
        loadSearchResult();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's bean goes to the detail screen under the key rowsBean.
                NewsBean.DataBean rowsBean= adapter.getItem(position);
                Intent intent=new Intent(getActivity(), CreditDetailInfoActivity.class);
                intent.putExtra("rowsBean",rowsBean);
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() { //设置滚动监听
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Holds when the last row is visible, e.g. 3 + 7 == 10, and also for an empty
                // list. Since onScroll fires repeatedly, the load listener is set again each time.
                if  (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMoreData();
                }

            }
        });
    }
    /**
     * Only sets MyRefresh's load listener; the page is raised and loaded when MyRefresh calls
     * onLoad.
     */
    private void loadMoreData() {

        myRefresh.setOnLoadListener(new MyRefresh.OnLoadListener() {
            @Override
            public void onLoad() {

                // After a 1.5 s delay the request is sent and the loading state is cleared at
                // once, without waiting for the response.
                myRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a null or empty page the next load asks for that page again;
                        // otherwise it moves on, e.g. 2 after 1.
                        if (datas != null && datas.size() != 0) {
                            page = page + 1;
                        }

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
                myRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Resetting page and setting the flag before the load makes this response
                        // reach addAll with true.
                        page=1;
                        isRefresh=true;
                        loadSearchResult();
                        // The spinner stops when the request is sent, not when the response comes
                        // back.
                        myRefresh.setRefreshing(false);
                    }
                }, 1000);        //1000ms 后执行
            }
        });
    }
    private void loadSearchResult() {



        // Only PAGE varies; the type of 2 and the page size of 10 are fixed.
        String url = "http://api.news-service.example/APP/GetAllNEWS?TYPE=2&PAGE=" + page + "&PAGESIZE=10";
        NetworkUtils.getInstance().get(url, new CustomCallBack() {



            @Override
            public void onSuccess(okhttp3.Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-numeric code throws JSONException, caught below, where page
                    // goes back as on a failure.
                    int code = jsonObject.getInt("code");


                    // Any other code changes neither page nor datas nor the list.
                    if (code == 1) {
                        Gson gson = new Gson();
                        NewsBean bean = gson.fromJson(response, NewsBean.class);
                        // datas is reassigned to this response's list, no longer the list the
                        // adapter was created with.
                        datas = bean.getData();

                        // An empty page adds nothing but leaves datas empty, so the next
                        // load-more asks for the same page again.
                        if (datas == null || datas.size() == 0) {

                        } else {
                            // Example: page 1 after a refresh passes true; page 3 from load-more
                            // passes false.
                            if (page==1&&isRefresh){
                                adapter.addAll(datas,true);
                            }else {
                                adapter.addAll(datas,false);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed page 1 stays at 1; a failed page 3 goes back to 2.
                    if (page > 1)
                        page = page - 1;
                }
            }


            // A failure goes back a page, so the next load-more asks for the failed page again.
            @Override
            public void onError(okhttp3.Call call, IOException e) {
                if (page > 1)
                    page = page - 1;
                // Only the network failure path shows a toast; a parse failure is only logged.
                ToastUtils.makeToast("加载失败");
            }
        });


    }

    @Override
    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayRes() {
        // Supplies the layout with list_news_search2 and myrefresh_news2, which are bound to
        // listView and myRefresh.
        return R.layout.fragment_credit_detail2;
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onVisibleToUser() {

    }


}
