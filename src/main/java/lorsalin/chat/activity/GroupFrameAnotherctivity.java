/*
 * Shows the organisation chart as a tree of departments loaded from the server. An administrator
 * can rename, add and delete departments and add or remove their members, and each department's
 * JMessage chat group is kept in step. Department records arrive in datas and showDataOfTreeView
 * turns them into tree Elements. A long press maps the row back to an index, nodeLocation, which
 * every later action reads. Save, delete and load results are relayed through Handlers created on
 * the UI thread, which reload the tree after each change. The menu starts requests for child
 * departments and the department's chat group, and some actions read those results, so the
 * requests must finish before such an action runs.
 */
package lorsalin.chat.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;

import lorsalin.chat.R;
import lorsalin.chat.adapter.GroupFrameAdapter;
import lorsalin.chat.adapter.GroupFrameManAdapter;
import lorsalin.chat.entity.Event;
import lorsalin.chat.entity.EventType;
import lorsalin.chat.model.GroupFrameBean;
import lorsalin.chat.model.groupbean.AllRegisterInfo;
import lorsalin.chat.model.groupbean.CrowdNameBean;
import lorsalin.chat.model.groupbean.GroupFrameManBean;
import lorsalin.chat.treeview.Element;
import lorsalin.chat.treeview.TreeViewAdapter;
import lorsalin.chat.treeview.TreeViewItemClickListener;
import lorsalin.chat.utils.CustomCallBack;
import lorsalin.chat.utils.NetworkUtils;
import lorsalin.chat.utils.SharedPreferencesHelper;
import lorsalin.chat.utils.ToastUtil;
import lorsalin.chat.utils.photovideo.takevideo.utils.LogUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the header icons, the confirm and cancel buttons of the department-name
 * popup, long presses on the tree and the job-type spinner in the add-member dialog.
 */
public class GroupFrameAnotherctivity extends AppCompatActivity implements AdapterView.OnItemLongClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    private static final int DELETESUCCESSFUL = 0;
    private static final int SAVESUCCESSFUL = 1;

    /**
     * Back
     */
    @BindView(R.id.imageViewBack)
    ImageView ivBack;
    /**
     * Title
     */
    @BindView(R.id.textViewTitle)
    TextView tvTitle;
    /**
     * Title Right
     */
    @BindView(R.id.imageViewTitleRight)
    ImageView ivRight;
    /**
     * List View
     */
    @BindView(R.id.list_groupFrame_another)
    ListView listTreeView;


    /**
     * ListView Adapter
     */

    GroupFrameAdapter adapter;
    /**
     * Rebuilt each time the member popup opens; loadGroupChildResult and deletPeoPleBaseOnID push
     * the current mandatas into whichever adapter this field holds when their responses arrive.
     */
    GroupFrameManAdapter manAdapter;
    /**
     * 部门名称输入框
     */
    EditText etduty;
    /**
     * 组织架构数据
     */
    List<GroupFrameBean.DataBean> datas;
    /**
     * List Item Next Node Data
     */
    List<GroupFrameBean.DataBean> nextDatas;
    /**
     * GET GROUPNAME
     */
    List<CrowdNameBean.DataBean> crowdNameDatas;
    /**
     * 弹出框
     */
    private PopupWindow popWnd, popWnd1, popWnd3;
    /**
     * EditText
     */
    private EditText etduty1, etRemark;
    /**
     * 选中节点的positon
     */
    int nodeLocation;
    int flag;
    /**
     * Handler
     */
    private Handler handler, handler1, handler2;
    /**
     * 部门编码与弹框类型（0修改名称，1添加下级部门）
     */
    int type, dialogType;
    /**
     * DepartmentMan Data
     */
    List<GroupFrameManBean.DataBean> mandatas;
    /**
     * JobType
     **/
    String[] arrs1 = {"正职", "副职", "工作人员"};

    /**
     * Store the beginning of three-level nodes
     */
    String subRcodeTwo = null;
    /**
     * eTop is the root built from code 1000000. e1 is the most recent level-1 department, and each
     * level-2 department that follows it is attached under e1's id.
     */
    private Element eTop, e1;
    /**
     * Receives only the root element; it is passed to TreeViewAdapter together with the full node
     * list.
     */
    private ArrayList<Element> elements;
    /**
     * Every node in datas order. nodeLocation indexes both this list and datas, so the two line up
     * only while each record in datas produced a node.
     */
    private ArrayList<Element> elementsData;

    /**
     * List<Jpush ID> *
     */
    private Map<Long, String> map, map1;

    /**
     * Phone numbers of all registered users, filled by getAllUserInfo and offered as suggestions
     * in the add-member dialog.
     */
    List<String> phoneDatas;
    /**
     * Registered user records; the add-member dialog compares the typed phone against these to
     * find the user's ID.
     */
    List<AllRegisterInfo.DataBean> infoDatas;
    /**
     * jobId holds the spinner choice as 1-based text and stays null until the spinner reports a
     * selection.
     */
    private String phone, jobId, rcodeItem;
    private AutoCompleteTextView autoCTVPhone;
    private AlertDialog.Builder builder;

    /***
     * CrowdID
     */
    private String strCrowdName, strCrowdLongId, strCrowdId;

    /**
     * 选择添加到组织架构的人员
     */
    private ArrayList<String> selectedUser, selectedUserOne;

    /**
     * Converts visible tree rows into positions in the full node list through getItemAllPosition.
     */
    private TreeViewAdapter treeViewAdapter;
    private GroupInfo mGroupInfo;
    /**
     * ID of the registered user whose phone matched in the add-member dialog, or 0 when no phone
     * matched.
     */
    private int registId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_frame_anotherctivity);
        ButterKnife.bind(this);
        // ButterKnife must bind the views before initData, which writes to the bound header views
        // straight away.
        initData();
    }

    /**
     * Sets up the header, creates the working lists and starts the organisation and user loads.
     * handler1, which receives the organisation result, is assigned right after that request is
     * sent.
     */
    private void initData() {
        tvTitle.setText("组织架构");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_groupframepic);
        datas = new ArrayList<>();
        nextDatas = new ArrayList<>();
        crowdNameDatas = new ArrayList<>();
        mandatas = new ArrayList<>();
        phoneDatas = new ArrayList<>();
        infoDatas = new ArrayList<>();
        setOnClickListener();
        loadGroupResult();
        loadDataOfGroupManage();
        getAllUserInfo();
        map = new HashMap<>();
        map1 = new HashMap<>();
        selectedUser = new ArrayList<>();
        selectedUserOne = new ArrayList<>();
    }

    private void setOnClickListener() {
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    /**
     * Builds tree nodes from the flat datas list by reading the seven-character RCODE. 1000000 is
     * the root. A code whose characters 4–7 are 0000 is a level-1 department. A code whose
     * characters 4–5 are not 00 is a level-2 department, placed under the last level-1 department
     * when it shares that department's first three characters. Codes that match none of these
     * rules are left out of the tree.
     */
    private void showDataOfTreeView() {
        elements = new ArrayList<>();
        elementsData = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            final String rcode = datas.get(i).getRCODE();
            if (rcode.equals("1000000")) {
                eTop = new Element(datas.get(i).getRNAME(), 0, 0, -1, true, true);
                elements.add(eTop);
                elementsData.add(eTop);
            } else {
                // Example: 1010000 gives 0000 here, so it is level 1 and subRcodeTwo becomes 101.
                // 1010100 gives 0100 and 01, so it becomes level 2 under that department.
                final String subRcodeOne = rcode.substring(3, 7);
                String subRcodeThe = rcode.substring(3, 5);
                if (subRcodeOne.equals("0000")) {
                    // A new level-1 node replaces e1, and its first three characters become the
                    // prefix that the following level-2 codes must match.
                    e1 = new Element(datas.get(i).getRNAME(), 1, i, eTop.getId(), true, false);
                    elementsData.add(e1);
                    subRcodeTwo = rcode.substring(0, 3);
                } else if (!subRcodeThe.equals("00")) {
                    // A level-2 code is kept only when it comes after its own level-1 department
                    // in datas, with no other level-1 department in between.
                    if (subRcodeTwo.equals(rcode.substring(0, 3))) {
                        Element eItem = new Element(datas.get(i).getRNAME(), 2, i, e1.getId(), true, false);
                        elementsData.add(eItem);
                    }
                }
            }
        }
        // A new adapter is built from the fresh lists each time the organisation is reloaded.
        initView();
    }

    /**
     * Plain clicks go to TreeViewItemClickListener, which works on the adapter. Long presses come
     * back to this activity's onItemLongClick.
     */
    private void initView() {
        treeViewAdapter = new TreeViewAdapter(this, elements, elementsData);
        TreeViewItemClickListener treeViewItemClickListener = new TreeViewItemClickListener(treeViewAdapter);
        listTreeView.setAdapter(treeViewAdapter);
        listTreeView.setOnItemClickListener(treeViewItemClickListener);
        listTreeView.setOnItemLongClickListener(this);
    }

    /**
     * The popup buttons from manageDialogOfPopWindows share this method with the header icons, and
     * the view id tells them apart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewBack:
                finish();
                break;
            case R.id.imageViewTitleRight:
                // Opens the chart screen and passes the current datas list as a Serializable
                // extra.
                Intent intent = new Intent(GroupFrameAnotherctivity.this, GroupFrameChartActivity.class);
                intent.putExtra("datas", (Serializable) datas);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_pop_cancel:
                // popWnd is the popup most recently built by manageDialogOfPopWindows.
                popWnd.dismiss();
                break;
            case R.id.tv_pop_ensure:
                // An empty name does nothing, and the popup stays open.
                if (!TextUtils.isEmpty(etduty.getText().toString())) {
                    //一级机构，添加顶部机构
                    if (dialogType == 0 && datas.size() == 0) {
                        // type keeps its previous value when no branch below applies, so each
                        // matching branch overwrites it in turn.
                        type = 1000000;
                    }
                    //修改名称，沿用原编码
                    else if (dialogType == 0 && datas.size() != 0) {
                        // A rename sends the department's existing code along with the new name.
                        type = Integer.parseInt(datas.get(nodeLocation).getRCODE());
                    }
                    // nodeRcode is the code of the last record in datas, or 0 when nothing is
                    // loaded.
                    int nodeRcode = 0;
                    if (datas != null && datas.size() != 0) {
                        nodeRcode = Integer.parseInt(datas.get(datas.size() - 1).getRCODE());
                    }
                    //添加下一级科室
                    if (dialogType == 1 && nodeLocation == 0 && nodeRcode != 0) {
                        // Adding under the root cuts the last code to whole thousands and adds
                        // 10000. Example: 1010100 / 1000 = 1010, × 1000 = 1010000, + 10000 =
                        // 1020000.
                        type = (int) ((Math.floor(nodeRcode / 1000) * 1000) + 10000);
                    }
                    //添加下一级科室
                    if (dialogType == 1 && nodeLocation != 0) {
                        // Adding under any other department makes the child code the parent code
                        // plus 100. Example: 1010000 → 1010100.
                        type = Integer.parseInt(datas.get(nodeLocation).getRCODE()) + 100;

                        // One pass in list order adds 100 whenever a record already uses the
                        // candidate. With 1010100 present the child becomes 1010200, and if
                        // 1010200 appears later in the list, it becomes 1010300.
                        for (int i = 0; i < datas.size(); i++) {
                            if (type == Integer.parseInt(datas.get(i).getRCODE())) {
                                type = type + 100;
                            }
                        }

                    }
                    // Names must be unique among all loaded departments. A clash shows a toast and
                    // returns without saving, leaving the popup open.
                    for (int j = 0; j < datas.size(); j++) {
                        if (datas.get(j).getRNAME().equals(etduty.getText().toString())) {
                            ToastUtil.shortToast(this, "名称已经存在");
                            return;
                        }
                    }
                    // The save request goes out first, then loadDataOfShowGroupManage(1) installs
                    // the handler its response is sent to. On code 1 that handler reloads the
                    // tree.
                    saveGroupFrameInfo(etduty.getText().toString(), String.valueOf(type));
                    loadDataOfShowGroupManage(1);
                    popWnd.dismiss();
                }
                break;
        }
    }

    /**********
     * GroupInfo changeCorwdNamel
     ***********/
    private void changeCorwdName(Long cid, final String cname) {
        // On success, stores the group id in preferences under the new name. createOrAddOnCrowd
        // uses the same key scheme, so a later lookup by the department's current name finds the
        // group.
        JMessageClient.updateGroupName(cid, cname, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0)
                    SharedPreferencesHelper.setPrefLong(GroupFrameAnotherctivity.this, cname, cid);
            }
        });
    }

    private void exitGroup(Long cid) {
        // Leaves the chat group; only a failure is reported to the user.
        JMessageClient.exitGroup(cid, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i != 0)
                    ToastUtil.shortToast(GroupFrameAnotherctivity.this, "退出失败");
            }
        });
    }

    private void deletePeopleFromCrowd(Long cid, List<String> usernames) {
        // Removes the given usernames from the group; a failure shows a toast with the SDK's
        // message text.
        JMessageClient.removeGroupMembers(cid, usernames, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i != 0) {
                    Toast.makeText(GroupFrameAnotherctivity.this, "删除失败" + s, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Relies on strCrowdName and strCrowdLongId from getCrowdNameByRcode. When the department
     * already has a group with exactly its name, the selected users are added to it; otherwise a
     * new group named after the department is created.
     */
    private void createOrAddOnCrowd() {
        String rname = datas.get(nodeLocation).getRNAME();
        if (strCrowdName != null && strCrowdName.equals(rname))
            addMembers(selectedUser, Long.parseLong(strCrowdLongId));
        else {
            // After creation, the group id is stored in preferences under the department name, the
            // server is told which department owns the group, and a conversation is opened for it.
            JMessageClient.createGroup(datas.get(nodeLocation).getRNAME(), "", new CreateGroupCallback() {
                @Override
                public void gotResult(final int i, String s, final long crowdId) {
                    if (i == 0) {
                        SharedPreferencesHelper.setPrefLong(GroupFrameAnotherctivity.this, datas.get(nodeLocation).getRNAME(), crowdId);
                        // With no matched users, no members are added, but the group is still
                        // recorded on the server and a conversation is still created.
                        if (selectedUser.size() > 0) {
                            JMessageClient.addGroupMembers(crowdId, selectedUser, new BasicCallback() {
                                @Override
                                public void gotResult(int j, String s) {
                                    // The ownership record is saved whatever the add result is, so
                                    // the group stays linked to the department even if adding
                                    // members failed.
                                    saveGroupCrowdInfo(datas.get(nodeLocation).getID(), datas.get(nodeLocation).getRCODE(), datas.get(nodeLocation).getRNAME(), crowdId);
                                    if (j == 0) {
                                        createGroup(crowdId, selectedUser.size() + 1);
                                    } else if (j == 810007) {
                                        ToastUtil.shortToast(GroupFrameAnotherctivity.this, "不能添加自己");
                                    } else {
                                        ToastUtil.shortToast(GroupFrameAnotherctivity.this, "添加失败");
                                    }
                                }
                            });
                        } else {
                            saveGroupCrowdInfo(datas.get(nodeLocation).getID(), datas.get(nodeLocation).getRCODE(), datas.get(nodeLocation).getRNAME(), crowdId);
                            createGroup(crowdId, 1);
                        }
                    } else {
                        ToastUtil.shortToast(GroupFrameAnotherctivity.this, s);
                    }
                }
            });
        }
    }

    private void saveGroupCrowdInfo(int cID, final String rCode, String rName, final Long gId) {
        // Posts the department id, code, name and chat-group id. The response is only logged, and
        // network errors are ignored.
        NetworkUtils.getInstance().postValue("http://api.orgchart.example/APP/SAVEGROUP", new CustomCallBack() {
            @Override
            public void onError(Call call, IOException e) {
            }

            @Override
            public void onSuccess(Call call, String response) {
                LogUtils.e("TAG+saveGroupCrowdInfo" + response);
            }
        }, String.valueOf(cID), rCode, rName, String.valueOf(gId));
    }


    private void createGroup(long crowID, int size) {
        // Opens a group conversation only when none exists for this group id, and announces it on
        // the default EventBus as a createConversation event.
        Conversation conversation = JMessageClient.getGroupConversation(crowID);
        if (conversation == null) {
            conversation = Conversation.createGroupConversation(crowID);
            EventBus.getDefault().post(new Event.Builder()
                    .setType(EventType.createConversation)
                    .setConversation(conversation)
                    .build());
        }
    }

    private void addMembers(ArrayList<String> selectedUser, long crowId) {

        // Adds users to an existing group; only failures are shown.
        JMessageClient.addGroupMembers(crowId, selectedUser, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i != 0)
                    ToastUtil.shortToast(GroupFrameAnotherctivity.this, "添加失败");
            }
        });
    }


    /*****************************
     * GroupFrame
     **************************/
    private void loadGroupResult() {
        // Fetches every department. Code 1 replaces datas with the parsed list. Whatever its
        // value, the code is then sent to handler1, which rebuilds the tree on 1 and shows a toast
        // on 0. A body that is not JSON or lacks a code sends no message.
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/GETORGANAll", new CustomCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                ToastUtil.shortToast(GroupFrameAnotherctivity.this, "加载失败");
            }

            @Override
            public void onSuccess(Call call, String response) {
                LogUtils.e("TAG", "getHavedGroupFrameInfo" + response);
                int state = -1;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    state = jsonObject.getInt("code");

                    if (state == 1) {
                        GroupFrameBean groupFrameBean = new Gson().fromJson(response, GroupFrameBean.class);
                        // datas is replaced rather than merged, so after a reload indexes such as
                        // nodeLocation refer to the new list.
                        datas = groupFrameBean.getData();
                    }

                    Message message = new Message();
                    message.what = state;
                    handler1.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "KEY", "");
    }

    private void getAllUserInfo() {
        // Requests up to 1000 users from page 1 and appends each phone to phoneDatas. Errors are
        // ignored, and phoneDatas then stays as it was.
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/GETAPPUSERS", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                AllRegisterInfo info = new Gson().fromJson(response, AllRegisterInfo.class);
                infoDatas = info.getData();
                for (int i = 0; i < infoDatas.size(); i++) {
                    phoneDatas.add(infoDatas.get(i).getPHONE());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        }, "PAGE", "1", "PAGESIZE", "1000", "KEY", "");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, final long id) {
        // The visible row position is converted to the node's index in the full list, which is
        // also used as the index into datas.
        nodeLocation = (int) treeViewAdapter.getItemAllPosition(position);
        //Admin
        if (SharedPreferencesHelper.getPrefInt(this, "admin", 0) == 1) {
            // When the admin preference equals 1 the management menu opens; otherwise the user
            // only sees the member list of the pressed department.
            showChioceDialog(nodeLocation);
        } else {
            showGroupFrameManPop(datas.get(nodeLocation).getRCODE());
        }
        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }

    /**
     * 选择对话框
     */
    private void showChioceDialog(final int position) {
        // Both lookups are asynchronous. nextDatas and the strCrowd fields are reset now and
        // filled only when the responses arrive, and the delete and add-member actions read them.
        getNextGroupBaseOnRcode(datas.get(position).getRCODE());
        getCrowdNameByRcode(datas.get(nodeLocation).getRCODE());
        // Level-2 departments get a menu without the add-sub-department item, which caps the tree
        // at three levels. Because of this, the item indexes differ between the two menus.
        if (elementsData.get(nodeLocation).getLevel() != 2) {
            new AlertDialog.Builder(GroupFrameAnotherctivity.this).setItems(new String[]{"修改部门名称", "添加下级部门", "添加部门人员", "查看部门人员", "删除部门"}, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            // dialogType tells the confirm branch in onClick which code rule to
                            // use, and tells the save handler whether to rename the chat group.
                            dialogType = 0;
                            //修改名称
                            manageDialogOfPopWindows(dialogType);
                            break;
                        case 1:
                            dialogType = 1;
                            if ((elementsData.get(nodeLocation)).getLevel() != 2)
                                manageDialogOfPopWindows(dialogType);
                            else
                                ToastUtil.shortToast(GroupFrameAnotherctivity.this, "最多只能添加三级机构");
                            break;
                        case 2:
                            manDialogShow();
                            break;
                        case 3:
                            showGroupFrameManPop(datas.get(position).getRCODE());
                            break;
                        case 4:
                            //删除部门
                        {
                            // Index 0 is the root and cannot be deleted. A department whose child
                            // list is not empty must lose its children first.
                            if (position != 0) {
                                if (nextDatas.size() == 0) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(GroupFrameAnotherctivity.this);
                                    builder.setTitle("是否要删除该部门?");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The delete request is sent first, then the handler
                                            // for its response is installed. After that, the
                                            // department's chat group is left if its id was found.
                                            deleteDepartmentBaseOnRcode(datas.get(position).getRCODE());
                                            loadDataOfShowGroupManage(0);
                                            if (strCrowdLongId != null)
                                                exitGroup(Long.parseLong(strCrowdLongId));

                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    ToastUtil.shortToast(GroupFrameAnotherctivity.this, "请先删除下一级机构");
                                }
                            } else {
                                ToastUtil.shortToast(GroupFrameAnotherctivity.this, "不能删除顶部机构");
                            }
                            break;
                        }

                    }
                }
            }).create().show();
        } else {
            new AlertDialog.Builder(GroupFrameAnotherctivity.this).setItems(new String[]{"修改部门名称", "添加部门人员", "查看部门人员", "删除部门"}, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            dialogType = 0;
                            //修改名称
                            manageDialogOfPopWindows(dialogType);
                            break;
                        case 1:
                            manDialogShow();
                            break;
                        case 2:

                            showGroupFrameManPop(datas.get(position).getRCODE());
                            break;
                        case 3:
                            //删除部门
                        {
                            if (position != 0) {
                                if (nextDatas.size() == 0) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(GroupFrameAnotherctivity.this);
                                    builder.setTitle("是否要删除该部门?");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteDepartmentBaseOnRcode(datas.get(position).getRCODE());
                                            // For a level-2 department, the server's group record
                                            // is also deleted, using the ID from
                                            // getCrowdNameByRcode.
                                            deleteCrowdByID(strCrowdId);
                                            loadDataOfShowGroupManage(0);
                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    ToastUtil.shortToast(GroupFrameAnotherctivity.this, "请先删除下一级机构");
                                }
                            } else {
                                ToastUtil.shortToast(GroupFrameAnotherctivity.this, "不能删除顶部机构");
                            }
                            break;

                        }

                    }
                }
            }).create().show();
        }
    }

    /**
     * 保存部门人员信息
     */
    private void saveGroupPerson(String rcode, String registId, String duty, String jobId, String remark, String phone) {
        // Sends the department code, user ID, duty text, spinner job type, remark and phone. Code
        // 1 shows a success toast and any other code a failure toast; network errors are silent.
        NetworkUtils.getInstance().postValue("http://api.orgchart.example/APP/SAVEORGANP", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                LogUtils.e("TAG", "saveGroupPerson" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("code");

                    if (state == 1) {
                        ToastUtil.shortToast(GroupFrameAnotherctivity.this, "保存成功");
                    } else {
                        ToastUtil.shortToast(GroupFrameAnotherctivity.this, "保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        }, "0", rcode, registId, duty, jobId, remark, phone);
    }


    /*****************************
     * Manage
     **************************/

    /***
     * 管理弹出框
     **/
    private void manageDialogOfPopWindows(int type) {
        // Each call builds a new popup and replaces popWnd and etduty, which onClick reads when
        // the confirm button is pressed.
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_groupframe_layout, null);
        popWnd = new PopupWindow(this);
        etduty = (EditText) popupView.findViewById(R.id.et_pop_duty);
        TextView tvTitle = (TextView) popupView.findViewById(R.id.tv_add_group);
        if (type == 0)
            tvTitle.setText("修改部门名称");
        else
            tvTitle.setText("添加下级部门");
        TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_pop_cancel);
        TextView tvEnsure = (TextView) popupView.findViewById(R.id.tv_pop_ensure);
        popWnd.setContentView(popupView);
        popWnd.setFocusable(true);
        popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        popWnd.setFocusable(true);
        popWnd.setTouchable(true);
        popWnd.setOutsideTouchable(false);
        popWnd.setBackgroundDrawable(new ColorDrawable(0x0000));
        // Dims the activity window while the popup is up; the dismiss listener restores full
        // opacity.
        setBackgroundAlpha(0.5f);
        // Both buttons are routed to this activity's onClick by their view ids.
        tvCancel.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Builds the add-member dialog. Phone suggestions come from phoneDatas as loaded at the moment
     * the dialog opens.
     */
    private void manDialogShow() {
        builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_groupframeman_layout, null);
        autoCTVPhone = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTV_phone);
        etduty1 = (EditText) view.findViewById(R.id.et_pop_man_duty);
        etRemark = (EditText) view.findViewById(R.id.et_popman_name);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner_popman_type);
        // The spinner lists the job types in arrs1 order; onItemSelected turns the chosen position
        // into jobId.
        spinner.setAdapter(new ArrayAdapter(GroupFrameAnotherctivity.this, android.R.layout.simple_list_item_1, arrs1));
        spinner.setOnItemSelectedListener(this);
        autoCTVPhone.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, phoneDatas));
        builder.setView(view);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The selection is rebuilt from scratch. Each user whose phone equals the typed
                // text goes into map under its list index, and registId takes the ID of the last
                // match. selectedUser ends up holding the matched phone numbers, which the chat
                // SDK calls then use as usernames.
                map.clear();
                selectedUser.clear();
                registId = 0;
                for (int i = 0; i < infoDatas.size(); i++) {
                    if (autoCTVPhone.getText().toString().equals(infoDatas.get(i).getPHONE())) {
                        registId = infoDatas.get(i).getID();
                        map.put((long) i, infoDatas.get(i).getPHONE());
                        selectedUser.clear();
                        for (Long key : map.keySet()) {
                            selectedUser.add(map.get(key));
                        }
                    }
                }
                // The membership is saved even when no user matched, with registId 0. After that,
                // the department's chat group is created or extended with selectedUser.
                saveGroupPerson(datas.get(nodeLocation).getRCODE(), String.valueOf(registId), etduty1.getText().toString(), jobId, etRemark.getText().toString(), autoCTVPhone.getText().toString());
                createOrAddOnCrowd();
            }
        });
        builder.create().show();
    }

    /**
     * 设置窗口背景透明度
     **/
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while a popup shows and 1 after it
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /*****************************
     * SaveGroupInfo
     **************************/

    /**
     * save groupFrame Info
     */
    private void saveGroupFrameInfo(final String rname, String rcode) {
        // Sends the name and code. The response code goes to handler, so loadDataOfShowGroupManage
        // must have installed that handler before the response is handled.
        NetworkUtils.getInstance().postValue("http://api.orgchart.example/APP/SAVEORGAN", new CustomCallBack() {
            @Override
            public void onError(Call call, IOException e) {
            }

            @Override
            public void onSuccess(Call call, String response) {
                LogUtils.e("TAG", "saveGroupFrame" + response);
                int state = -1;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    state = jsonObject.getInt("code");
                    Message message = new Message();
                    message.what = state;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "0", rname, rcode, "");
    }

    /**
     * Load  DataOf GroupManage
     */
    private void loadDataOfGroupManage() {
        // Installs handler1 for the code from loadGroupResult: 1 rebuilds the tree from datas, 0
        // shows a toast, and other values are ignored.
        handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        ToastUtil.shortToast(GroupFrameAnotherctivity.this, "没有记录");
                        break;
                    case 1:
                        showDataOfTreeView();
                        break;
                }
            }
        };
    }

    /**
     * Load  DataOf GroupManage
     */
    private void loadDataOfShowGroupManage(final int state) {
        // Installs a new handler for the next save result (state 1) or delete result (state 0). On
        // code 1, a rename also renames the department's chat group, then the organisation is
        // reloaded and handler1 is installed again.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        ToastUtil.shortToast(GroupFrameAnotherctivity.this, "没有保存成功");
                        break;
                    case 1:
                        if(state==1&&dialogType==0) {
                            ToastUtil.shortToast(GroupFrameAnotherctivity.this, "保存成功");
                            // The group id is looked up under the department's old name, because
                            // datas still holds that name until the reload below; 0 is used when
                            // no id was stored. etduty still holds the newly typed name.
                            changeCorwdName(SharedPreferencesHelper.getPrefLong(GroupFrameAnotherctivity.this, datas.get(nodeLocation).getRNAME(), 0L), etduty.getText().toString());
                        }else if(state==0)
                        {ToastUtil.shortToast(GroupFrameAnotherctivity.this, "删除成功");}
                        loadGroupResult();
                        loadDataOfGroupManage();
                        break;
                }
            }
        };
    }

    /****************************
     * showGroupFrameMan
     ******************************/
    private void showGroupFrameManPop(final String rcode) {
        // The member request starts before manAdapter is replaced below, so its response writes
        // into whatever adapter the field holds when it arrives.
        loadGroupChildResult(rcode);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_show_groupframe_man, null);
        popWnd3 = new PopupWindow(this);
        ListView listViewMan = (ListView) view.findViewById(R.id.list_pop_show_groupFrame_man);
        // Until the response arrives, the list shows mandatas as left by the previous load.
        manAdapter = new GroupFrameManAdapter(this, mandatas);
        listViewMan.setAdapter(manAdapter);
        popWnd3.setContentView(view);
        popWnd3.setFocusable(true);
        popWnd3.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd3.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd3.showAtLocation(view, Gravity.CENTER, 0, 0);
        popWnd3.setFocusable(true);
        popWnd3.setTouchable(true);
        popWnd3.setOutsideTouchable(false);
        popWnd3.setBackgroundDrawable(new ColorDrawable(0x0000));
        setBackgroundAlpha(0.5f);
        popWnd3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Only administrators can tap a member, and deletion happens after they confirm.
        if (SharedPreferencesHelper.getPrefInt(this, "admin", 0) == 1) {
            listViewMan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GroupFrameAnotherctivity.this);
                    builder.setTitle("是否要删除该人员?");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row index travels with the member ID, so the success callback
                            // removes that same row.
                            deletPeoPleBaseOnID(String.valueOf(mandatas.get(position).getID()), position);
                        }
                    });
                    builder.create().show();

                }
            });
        }
    }

    /**
     * 获取部门下人员信息
     */
    private void loadGroupChildResult(String rcode) {
        // Fetches up to 500 members of one department. Code 1 replaces mandatas with the parsed
        // list; any other code empties it and shows a toast. In both cases the adapter is
        // refreshed.
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/GETORGANP", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                LogUtils.e("TAG", "rcodeGetGroupPerson" + response);
                int state = -1;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    state = jsonObject.getInt("code");
                    if (state == 1) {
                        GroupFrameManBean groupFrameManBean = new Gson().fromJson(response, GroupFrameManBean.class);
                        mandatas = groupFrameManBean.getData();
                        manAdapter.addAll(mandatas, true);
                    } else {
                        mandatas.clear();
                        manAdapter.addAll(mandatas, true);
                        ToastUtil.shortToast(GroupFrameAnotherctivity.this, "没有记录");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        }, "RCODE", rcode, "PAGE", "1", "PAGESIZE", "500", "KEY", "");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_popman_type:
                // Position 0 gives "1" and position 2 gives "3".
                jobId = String.valueOf(position + 1);
                LogUtils.e("TAG+spinnerMan" + position);
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        switch (parent.getId()) {
            case R.id.spinner_popman_type:
                // Falls back to the spinner's current position, with the same 1-based conversion.
                jobId = String.valueOf(parent.getSelectedItemPosition() + 1);
                LogUtils.e("TAG+spinnerJob" + parent.getSelectedItemPosition());
                break;
        }
    }

/*************************
 * Del
 *************************/

    /**
     * 删除部门
     */
    private void deleteDepartmentBaseOnRcode(String rcode) {
        // Deletes by department code. The response code goes to handler, so
        // loadDataOfShowGroupManage(0) must run right after this call, as both menus do.
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/DEL_ORGAN", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                LogUtils.e("TAG", "saveGroupFrame" + response);
                int state = -1;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    state = jsonObject.getInt("code");
                    Message message = new Message();
                    message.what = state;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        }, "RCODE", rcode, "KEY", "");
    }

    /**
     * 删除人员
     */
    private void deletPeoPleBaseOnID(String id, final int position) {
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/DEL_ORGANP", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("code");
                    // On success, the member's PBZ value is trimmed and removed from the
                    // department's chat group when the group id is known. Then the row is dropped
                    // from mandatas and the adapter is refreshed.
                    if (state == 1) {
                        map1.clear();
                        // map1 is cleared before this single put, so selectedUserOne becomes a
                        // one-name list.
                        map1.put((long) position, mandatas.get(position).getPBZ().trim());
                        selectedUserOne.clear();
                        for (Long key : map1.keySet()) {
                            selectedUserOne.add(map1.get(key));
                        }
                        if (strCrowdLongId != null)
                            deletePeopleFromCrowd(Long.parseLong(strCrowdLongId), selectedUserOne);

                        // remove(Object) drops the first equal element, so position must still
                        // point at the member shown when the dialog opened.
                        mandatas.remove(mandatas.get(position));
                        manAdapter.addAll(mandatas, true);
                    } else {
                        ToastUtil.shortToast(GroupFrameAnotherctivity.this, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        }, "ID", id, "KEY", "");
    }

    /**********
     * Get
     ***********/
    private void getNextGroupBaseOnRcode(String rcode) {
        // nextDatas is cleared at once and replaced only when code 1 arrives. The delete action
        // treats an empty list as having no child departments.
        nextDatas.clear();
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/GETORGAN", new CustomCallBack() {
            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("code");
                    if (state == 1) {
                        GroupFrameBean groupFrameBean = new Gson().fromJson(response, GroupFrameBean.class);
                        // The whole list is replaced with the records the server returns for this
                        // code, not filled in place.
                        nextDatas = groupFrameBean.getData();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "RCODE", rcode, "KEY", "");
    }

    /***
     * 获取crowdname
     */
    private void getCrowdNameByRcode(String rcode) {
        // The fields are reset first. A department without a group, or a failed request, therefore
        // leaves them null, which createOrAddOnCrowd and the level-0/1 delete treat as having no
        // group.
        strCrowdName = null;
        strCrowdLongId = null;
        strCrowdId = null;
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/GETGROUPByRCODE", new CustomCallBack() {
            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("code");
                    if (state == 1) {
                        // GID is the chat SDK group id kept as text and later parsed to long. ID
                        // is the server record id that deleteCrowdByID uses.
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        strCrowdName = jsonData.getString("GNAME");
                        strCrowdLongId = jsonData.getString("GID");
                        strCrowdId = jsonData.getString("ID");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "RCODE", rcode, "KEY", "");
    }

    /***
     * del  Crowd
     */
    private void deleteCrowdByID(String id) {
        // Deletes the server's group record by ID. The response and errors are ignored, and the
        // chat group itself is not changed here.
        NetworkUtils.getInstance().post("http://api.orgchart.example/APP/DEL_GROUP", new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String response) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        }, "ID", id, "KEY", "");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
