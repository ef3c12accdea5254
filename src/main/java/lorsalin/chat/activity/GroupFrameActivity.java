/*
 * Shows an organization chart of departments loaded from the server, and offers popups that name a
 * department and save it back. initData starts two requests, for the department list and the user
 * list, and creates handler1. The department callback stores the list in datas and posts the
 * server's result code to handler1, which rebuilds the tree from datas by numeric code ranges and
 * hands it to the LazyOrgView. The confirm button of the department popup derives a code from
 * datas, nodeLocation and dialogType, saves it, and a successful save triggers a reload. The user
 * list fills infoDatas and phoneDatas in the same order, so a spinner position maps to a user ID.
 */
package lorsalin.chat.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.onlyloveyd.lazyorgview.adapter.TreeAdapter;
import cn.onlyloveyd.lazyorgview.adapter.TreeNode;
import cn.onlyloveyd.lazyorgview.widget.LazyOrgConfig;
import cn.onlyloveyd.lazyorgview.widget.LazyOrgView;

import com.google.gson.Gson;

import lorsalin.chat.R;
import lorsalin.chat.adapter.GroupFrameAdapter;
import lorsalin.chat.adapter.GroupFrameManAdapter;
import lorsalin.chat.model.GroupFrameBean;
import lorsalin.chat.model.groupbean.AllRegisterInfo;
import lorsalin.chat.model.groupbean.GroupFrameManBean;
import lorsalin.chat.utils.CustomCallBack;
import lorsalin.chat.utils.NetworkUtils;
import lorsalin.chat.utils.ToastUtil;
import lorsalin.chat.utils.photovideo.takevideo.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupFrameActivity extends AppCompatActivity implements View.OnClickListener, TreeAdapter.OnItemClickListener, AdapterView.OnItemSelectedListener {

    @BindView(R.id.imageViewBack)
    ImageView ivBack;
    @BindView(R.id.textViewTitle)
    TextView tvTitle;
    @BindView(R.id.textViewTitleInfo)
    TextView tvRight;
    /**
     * Department list from the server in response order; index 0 becomes the tree root, and
     * nodeLocation indexes into it.
     */
    List<GroupFrameBean.DataBean> datas;
    List<GroupFrameManBean.DataBean> mandatas;
    int type;
    List<String> phoneDatas;
    /**
     * Job labels for the type spinner; the selected position plus one becomes jobId.
     */
    String[] arrs1 = {"正职", "副职", "工作人员"};
    /**
     * User records in server order; index i matches index i of phoneDatas.
     */
    List<AllRegisterInfo.DataBean> infoDatas;
    int[] types = new int[3];

    GroupFrameAdapter adapter;
    GroupFrameManAdapter manAdapter;
    @BindView(R.id.rv_organization)
    LazyOrgView lazyOrgView;
    private PopupWindow popWnd, popWnd1, popWnd3;
    private TreeNode root;

    EditText etduty;
    private Handler handler;
    private Handler handler1;
    /**
     * Index into datas of the department the popup acts on; 0 means the root entry.
     */
    int nodeLocation;
    /**
     * Current parent node for each band of codes; paintTreeNode sets one when it meets the band's
     * base code and attaches later codes of that band to it.
     */
    TreeNode groupOne = null;
    TreeNode groupTwo = null;
    TreeNode groupThree = null;
    TreeNode groupFour = null;
    TreeNode groupFive = null;
    TreeNode groupSix = null;
    TreeNode groupSeven = null;
    TreeNode groupEight = null;
    TreeNode groupOther = null;
    private EditText etRemark;
    private String jobId;
    private int registId;
    private EditText etduty1;
    private TreeNode selectedNode;
    private TreeNode selectedNodeBack;
    int dialogType;//0代表修改,1代表添加下级部门
    private String phone;
    private String rcodeItem;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_frame);
        ButterKnife.bind(this);
        // initData runs before initView, so the requests start before phoneDatas, datas and
        // mandatas are assigned empty lists.
        initData();
        initView();
    }

    private void initData() {
        loadGroupResult();
        loadDataOfGroupManage();
        getAllUserInfo();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        tvTitle.setText("组织架构");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back);
        phoneDatas = new ArrayList<>();
        datas = new ArrayList<>();
        mandatas = new ArrayList<>();
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        lazyOrgView.setOnItemClickListener(this);
    }

    /**
     * Code 0 only stores an empty root and leaves the view as it is; any other code builds the
     * tree from datas and sets it on the view with a fixed style.
     */
    private void paintTreeNode(int code) {
        if (code == 0) {
            root = new TreeNode("");
            root.isRoot = true;
        } else {
            for (int i = 0; i < datas.size(); i++) {
                // The first entry is the root whatever its code, so datas must list the top
                // organization first.
                if (i == 0) {
                    root = new TreeNode(datas.get(i).getRNAME());
                    root.isRoot = true;
                } else if (i > 0) {
                    // RCODE must parse as an int or parseInt throws. Example: "1020300" lies
                    // between 1020000 and 1030000, so it becomes a child of groupTwo. A sub-code
                    // is attached to whichever band node was set most recently, so the base code
                    // must come before its children in datas.
                    int code1 = Integer.parseInt(datas.get(i).getRCODE());
                    if (code1 == 1010000) {
                        groupOne = new TreeNode(datas.get(i).getRNAME());
                        root.addChildNode(groupOne);
                    }
                    if (code1 > 1010000 && code1 < 1020000) {
                        groupOne.addChildNode(new TreeNode(datas.get(i).getRNAME()));
                    }
                    if (code1 == 1020000) {
                        groupTwo = new TreeNode(datas.get(i).getRNAME());
                        root.addChildNode(groupTwo);
                    }
                    if (code1 > 1020000 && code1 < 1030000) {
                        groupTwo.addChildNode(new TreeNode(datas.get(i).getRNAME()));
                    }
                    if (code1 == 1030000) {
                        groupThree = new TreeNode(datas.get(i).getRNAME());
                        root.addChildNode(groupThree);
                    }
                    if (code1 > 1030000 && code1 < 1040000) {
                        groupThree.addChildNode(new TreeNode(datas.get(i).getRNAME()));
                    }
                    if (code1 == 1040000) {
                        groupFour = new TreeNode(datas.get(i).getRNAME());
                        root.addChildNode(groupFour);
                    }
                    if (code1 > 1040000 && code1 < 1050000) {
                        groupFour.addChildNode(new TreeNode(datas.get(i).getRNAME()));
                    }
                    if (code1 == 1050000) {
                        groupFive = new TreeNode(datas.get(i).getRNAME());
                        root.addChildNode(groupFive);
                    }
                    if (code1 > 1050000 && code1 < 1060000) {
                        groupFive.addChildNode(new TreeNode(datas.get(i).getRNAME()));
                    }
                    if (code1 == 1060000) {
                        groupSix = new TreeNode(datas.get(i).getRNAME());
                        root.addChildNode(groupSix);
                    }
                    if (code1 > 1060000 && code1 < 1070000) {
                        groupSix.addChildNode(new TreeNode(datas.get(i).getRNAME()));
                    }
                    if (code1 == 1070000) {
                        groupSeven = new TreeNode(datas.get(i).getRNAME());
                        root.addChildNode(groupSeven);
                    }
                    if (code1 > 1070000 && code1 < 1080000) {
                        groupSeven.addChildNode(new TreeNode(datas.get(i).getRNAME()));
                    }

                    if (code1 == 1080000) {
                        groupEight = new TreeNode(datas.get(i).getRNAME());
                        root.addChildNode(groupEight);
                    }
                    if (code1 > 1080000 && code1 < 1090000) {
                        groupEight.addChildNode(new TreeNode(datas.get(i).getRNAME()));
                    }

                    // Codes from 1090000 up to 1900000, and from 2000000 on, match no band and get
                    // no node; the 19xxxxx band collects other departments.
                    if (code1 == 1900000) {
                        groupOther = new TreeNode(datas.get(i).getRNAME());
                        root.addChildNode(groupOther);
                    }
                    if (code1 > 1900000 && code1 < 2000000) {
                        groupOther.addChildNode(new TreeNode(datas.get(i).getRNAME()));
                    }

                }
            }
            LogUtils.e("TAGroot.getLeafChildrenCount()" + root.getLeafChildrenCount());
            LogUtils.e("TAGroot.getChildNodes()" + root.getChildNodes().size());
            lazyOrgView.setRootNode(root);
            LazyOrgConfig config = new LazyOrgConfig();
            config.setLineColor(0xff0000ff).setTextSize(20).setLineWidth(1).setTextBgColor(0xff0000ff).setTextBgRes(R.drawable.rect_shape);
            lazyOrgView.setLazyOrgConfig(config);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewBack:
                finish();
                break;
            case R.id.tv_pop_cancel:
                popWnd.dismiss();
                break;
            case R.id.tv_pop_ensure:
                if (!TextUtils.isEmpty(etduty.getText().toString())) {
                    // dialogType 0 keeps the selected department's own code, or 1000000 when
                    // nothing is loaded yet.
                    if (dialogType == 0 && datas.size() == 0) {
                        type = 1000000;
                    } else if (dialogType == 0 && datas.size() != 0) {
                        type = Integer.parseInt(datas.get(nodeLocation).getRCODE());
                    }
                    int max = 0;
                    if (datas != null && datas.size() != 0) {
                        // max is the code of the last entry, which is the largest only if datas is
                        // sorted ascending.
                        max = Integer.parseInt(datas.get(datas.size() - 1).getRCODE());
                    }
                    if (dialogType == 1 && nodeLocation == 0 && max != 0) {
                        // Adding under the root moves to the next top band. Example: max 1030200
                        // gives 1030200 / 10000 * 10000 = 1030000, plus 10000 = 1040000. With max
                        // 0 no branch sets type, so it keeps its previous value.
                        type = max / 10000 * 10000 + 10000;
                    }
                    if (dialogType == 1 && nodeLocation != 0 ) {
                        // Next free code below the selected department
                        type = Integer.parseInt(datas.get(nodeLocation).getRCODE()) + 100;
                        for (int j = 0; j < datas.size(); j++) {
                            if (type == Integer.parseInt(datas.get(j).getRCODE())) {
                                type = type + 100;
                            }
                        }
                    }

                    // The save is async; loadDataOfGroupManage swaps in a fresh handler1, and the
                    // save callback posts to whichever handler1 is current when it runs.
                    saveGroupFrameInfo(etduty.getText().toString(), String.valueOf(type));
                    loadDataOfGroupManage();
                    popWnd.dismiss();
                }
                break;
        }
    }


    private void notifyListRefresh() {
        // The handler only reads the message code and takes no action on it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int mode = msg.what;
            }
        };
    }

    private void loadDataOfGroupManage() {
        // The no-argument Handler binds to the calling thread's Looper, here the main thread, so
        // tree painting runs there even though network callbacks post the codes. Codes other than
        // 0 and 1 are ignored.
        handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int code = msg.what;
                if (code == 0) {
                    paintTreeNode(0);
                } else if (code == 1) {
                    paintTreeNode(1);
                }
            }
        };
    }

    private void loadGroupResult() {
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/GETORGANAll", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String jsonStr) {
                LogUtils.e("TAG", "getHavedGroupFrameInfo" + jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        Gson gson = new Gson();
                        GroupFrameBean groupFrameBean = gson.fromJson(jsonStr, GroupFrameBean.class);
                        // On code 1 the parsed list replaces datas entirely; on other codes datas
                        // is left unchanged.
                        datas = groupFrameBean.getData();
                    }
                    Message msg = new Message();
                    // The code is forwarded whether or not it is 1, so handler1 paints the tree
                    // from the new data on 1 and stores an empty root on 0.
                    msg.what = code;
                    handler1.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.shortToast(GroupFrameActivity.this, "数据错误");
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        }, "KEY", "");
    }

    private void saveGroupFrameInfo(String rname, String rcode) {
        NetworkUtils.getInstance().postValue("http://api.orgchart.example/APP/SAVEORGAN", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String jsonStr) {
                LogUtils.e("TAG", "saveGroupFrame" + jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.getInt("code");
                    Message msg = new Message();
                    msg.what = code;
                    // Posting the save code repaints from the current datas; on success
                    // loadGroupResult then fetches the list again and posts a second repaint.
                    handler1.sendMessage(msg);
                    if (code == 1)
                        loadGroupResult();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                ToastUtil.shortToast(GroupFrameActivity.this, "保存失败");
            }
        }, "0", rname, rcode, "");
    }

    private void manageDialogOfPopWindows(int code) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_groupframe_layout, null);
        popWnd = new PopupWindow(GroupFrameActivity.this);
        etduty = popupView.findViewById(R.id.et_pop_duty);
        TextView title = popupView.findViewById(R.id.tv_add_group);
        // Only the title follows code; onClick reads dialogType, so a caller must set dialogType
        // to match before the user confirms.
        if (code == 0) {
            title.setText("修改部门名称");
        } else {
            title.setText("添加下级部门");
        }
        TextView tv_pop_cancel = popupView.findViewById(R.id.tv_pop_cancel);
        TextView tv_pop_ensure = popupView.findViewById(R.id.tv_pop_ensure);
        popWnd.setContentView(popupView);
        popWnd.setFocusable(true);
        // 设置弹出窗体的宽和高
        popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        // 设置弹出窗体可点击
        popWnd.setFocusable(true);
        popWnd.setTouchable(true);
        popWnd.setOutsideTouchable(false);
        popWnd.setBackgroundDrawable(new ColorDrawable(0x00000000));//不设置颜色
        // Dims the whole activity window while the popup is open; the dismiss listener restores
        // full opacity.
        setBackgroundAlpha(0.5f);
        tv_pop_cancel.setOnClickListener(this);
        tv_pop_ensure.setOnClickListener(this);
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Changing lp.alpha fades the entire window, not only its background.
        lp.alpha = bgAlpha; //0.0 完全透明,1.0完全不透明
        getWindow().setAttributes(lp);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_popman_phone:
                // Relies on infoDatas and phoneDatas being index-aligned, as getAllUserInfo builds
                // them in one loop.
                registId = infoDatas.get(position).getID();
                break;
            case R.id.spinner_popman_type:
                // Position 0 ("正职") gives "1", position 2 ("工作人员") gives "3".
                jobId = String.valueOf(position + 1);
                LogUtils.e("TAG+spinnerMan" + position);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        switch (parent.getId()) {
            case R.id.spinner_popman_phone:
                // getSelectedItemPosition returns -1 when nothing is selected, which the check
                // skips.
                int phoneIndex = parent.getSelectedItemPosition();
                if (phoneIndex >= 0)
                    phone = phoneDatas.get(phoneIndex);
                break;
            case R.id.spinner_popman_type:
                int index = parent.getSelectedItemPosition();
                // Unlike the phone case there is no check, so an index of -1 yields jobId "0".
                jobId = String.valueOf(index + 1);
                LogUtils.e("TAG+spinnerJob" + index);
                break;
        }
    }

    /**
     * 保存组织人员
     */
    private void saveGroupPerson(String rcode, String registId, String duty, String jobId, String remark) {
        NetworkUtils.getInstance().postValue("http://api.orgchart.example/APP/SAVEORGANP", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String jsonStr) {
                // The response is only logged; no result code is checked and nothing is refreshed.
                LogUtils.e("TAG", "saveGroupPerson" + jsonStr);
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        }, "0", rcode, registId, duty, jobId, remark, "");
    }

    private void manDialogOfPopWindows() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_groupframeman_layout, null);
        popWnd1 = new PopupWindow(GroupFrameActivity.this);
        Spinner spinnerMan1 = popupView.findViewById(R.id.spinner_popman_type);
        Spinner spinner2 = popupView.findViewById(R.id.spinner_popman_phone);
        etduty1 = popupView.findViewById(R.id.et_pop_man_duty);
        etRemark = popupView.findViewById(R.id.et_popman_name);
        // The spinner adapter wraps the phoneDatas list itself, so it shows whatever phones have
        // arrived by the time the popup opens.
        spinner2.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, phoneDatas));
        spinnerMan1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrs1));
        popWnd1.setContentView(popupView);
        popWnd1.setFocusable(true);
        // 设置弹出窗体的宽和高
        popWnd1.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd1.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        // 设置弹出窗体可点击
        popWnd1.setFocusable(true);
        popWnd1.setTouchable(true);
        popWnd1.setOutsideTouchable(false);
        popWnd1.setBackgroundDrawable(new ColorDrawable(0x00000000));//不设置颜色
        setBackgroundAlpha(0.5f);
        // Both spinners report to this activity's onItemSelected, which tells them apart by view
        // id.
        spinnerMan1.setOnItemSelectedListener(this);
        spinner2.setOnItemSelectedListener(this);
        popWnd1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }

        });
    }


    @Override
    public void onItemClick(int position, TreeNode node) {
    }

    private void showGroupFrameManPop(String rcode) {
        // The request starts before the adapter exists; its callback refills manAdapter, which is
        // created just below from the current mandatas.
        loadGroupChildResult(rcode);
        // 声明PopupWindow视图（List）
        View view = LayoutInflater.from(this).inflate(R.layout.pop_show_groupframe_man, null);
        popWnd3 = new PopupWindow(GroupFrameActivity.this);
        ListView listViewMan = view.findViewById(R.id.list_pop_show_groupFrame_man);
        manAdapter = new GroupFrameManAdapter(this, mandatas);
        //根据提供的人员数据加载ListView的Adapter
        listViewMan.setAdapter(manAdapter);
        popWnd3.setContentView(view);
        popWnd3.setFocusable(true);
        // 设置弹出窗体的宽和高
        popWnd3.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd3.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd3.showAtLocation(view, Gravity.CENTER, 0, 0);
        // 设置弹出窗体可点击
        popWnd3.setFocusable(true);
        popWnd3.setTouchable(true);
        popWnd3.setOutsideTouchable(false);
        popWnd3.setBackgroundDrawable(new ColorDrawable(0x00000000));//不设置颜色
        setBackgroundAlpha(0.5f);
        popWnd3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }

        });
    }

    private void loadGroupChildResult(String rcode) {
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/GETORGANP", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String jsonStr) {
                LogUtils.e("TAG", "rcodeGetGroupPerson" + jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        Gson gson = new Gson();
                        GroupFrameManBean groupFrameManBeans = gson.fromJson(jsonStr, GroupFrameManBean.class);
                        mandatas = groupFrameManBeans.getData();
                        // On code 1 the parsed list replaces mandatas and is pushed into the
                        // adapter; otherwise the list is cleared, the adapter refilled from it,
                        // and a "no records" toast shown.
                        manAdapter.addAll(mandatas, true);
                    } else {
                        mandatas.clear();
                        manAdapter.addAll(mandatas, true);
                        ToastUtil.shortToast(GroupFrameActivity.this, "没有记录");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        }, "RCODE", rcode, "PAGE", "1", "PAGESIZE", "200", "KEY", "");
    }

    private void getAllUserInfo() {
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/GETAPPUSERS", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String jsonStr) {
                Gson gson = new Gson();
                AllRegisterInfo allRegisterInfo = gson.fromJson(jsonStr, AllRegisterInfo.class);
                infoDatas = allRegisterInfo.getData();
                // Phones are appended in the same order as infoDatas and without clearing first,
                // so each call adds a further copy.
                for (int i = 0; i < infoDatas.size(); i++) {
                    phoneDatas.add(infoDatas.get(i).getPHONE());
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        }, "PAGE", "1", "PAGESIZE", "1000", "KEY", "");
    }
}
