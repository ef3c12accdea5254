/*
 * Query hub screen made of a list whose only content is a banner and a header view, six menu
 * layouts that each open a search or list screen, and a three-tab bottom bar with tab 1 marked as
 * current. onCreate builds the title list first, then the menus, then the tab bar. Every click
 * arrives in onClick, which first lets SuperActivity handle the back image. Back asks for
 * confirmation through showConfirm with REQUEST_CODE_QUIT, and only an OK result for that code
 * calls ActivityStack.finishProgram.
 */
package lorsalin.chat.gzslxy.gzsljg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.badbehavior.SearchBadBehaviorActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.judge.SearchJudgeActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.news.NewsMainActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.person.SearchPersonActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.personachievement.SearchPersonAchievementActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.personcenter.PersonCenterActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.project.SearchProjectActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.setting.SettingListActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.unit.UnitKindListActivity;
import lorsalin.chat.gzslxy.utils.ActivityStack;
import lorsalin.chat.gzslxy.view.MyBanner;

public class QueryMainActivity extends SuperActivity{
    /**
     * Kept empty; it exists so the ListView has an adapter set, which is what makes the two header
     * views appear.
     */
    ArrayAdapter arrayAdapter;

    /**
     * Request code shared by the back-press confirmation and onActivityResult; both must use the
     * same value for quitting to work.
     */
    private static final int REQUEST_CODE_QUIT = 1002;

    //查询
    private LinearLayout[] layoutMenu;

    //底部tab
    private LinearLayout[] layoutTab;
    private ImageView[] imageViewTab;
    private TextView[] textViewTab;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_main);
        initUI();
    }


    protected void initUI() {
        initTitle();
        initMenus();
        // Index 1 marks this screen's own tab; the value must be 0 to 2 because it indexes the
        // three-element tab arrays.
        initBottom(1);
    }

    private void initTitle() {
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.activity_list_item);

        ListView query_large_list = (ListView) findViewById(R.id.list_query);

        View headView = View.inflate(this, R.layout.inflate_query_item,null);

        MyBanner banner = new MyBanner(this, null);

        // Headers are added before setAdapter, which older platform versions require. The banner
        // is added first, so it sits above the inflated query header.
        query_large_list.addHeaderView(banner);
        query_large_list.addHeaderView(headView);

        query_large_list.setAdapter(arrayAdapter);

        setTitleText("信息查询");
    }

    private void initMenus() {
        // Array order fixes what each menu does: position i here is case i in onClick, so
        // reordering these ids changes which screen a menu opens.
        int[] menuId =
            { R.id.layoutMenu1, R.id.layoutMenu2, R.id.layoutMenu3, R.id.layoutMenu4, R.id.layoutMenu5, R.id.layoutMenu6 };
        layoutMenu = new LinearLayout[menuId.length];
        for (int i = 0; i < menuId.length; i++) {
            // Every id must exist in activity_query_main, since the looked-up view is used without
            // a null check.
            layoutMenu[i] = (LinearLayout) findViewById(menuId[i]);
            layoutMenu[i].setOnClickListener(this);
        }
    }

    private void initBottom(int postion) {
        int[] tabLayoutIds = new int[] { R.id.layoutTab0, R.id.layoutTab1, R.id.layoutTab2 };
        int[] tabImageIds = new int[] { R.id.imageViewTab0, R.id.imageViewTab1, R.id.imageViewTab2 };
        int[] tabNameIds = new int[] { R.id.textViewTab0, R.id.textViewTab1, R.id.textViewTab2 };
        layoutTab = new LinearLayout[tabLayoutIds.length];
        imageViewTab = new ImageView[tabImageIds.length];
        textViewTab = new TextView[tabNameIds.length];

        for (int i = 0; i < tabLayoutIds.length; i++) {
            layoutTab[i] = (LinearLayout) findViewById(tabLayoutIds[i]);
            imageViewTab[i] = (ImageView) findViewById(tabImageIds[i]);
            textViewTab[i] = (TextView) findViewById(tabNameIds[i]);

            // Tab layouts are null-checked before getting a listener. The selected tab's image and
            // text views are used below without a check, so those two must exist.
            if (layoutTab[i] != null) {
                layoutTab[i].setOnClickListener(this);
            }
        }

        // Selected-state icons, indexed like the tab arrays. Only the current tab gets its
        // selected icon and the main colour; the other tabs keep their layout defaults.
        int[] tabImageS =
            new int[] { R.mipmap.maintab0s, R.mipmap.maintab1s, R.mipmap.maintab2s };
        imageViewTab[postion].setImageResource(tabImageS[postion]);
        textViewTab[postion].setTextColor(res.getColor(R.color.mainColor));
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        // Compared with the title-right button field that SuperActivity fills in
        // initTitleRight(String); a click there opens the settings list.
        if (v == buttonTitleRight) {
            changeActivity(SettingListActivity.class);
        } else {
            // Tabs and menus are matched by view identity against the arrays filled in initBottom
            // and initMenus.
            for (int i = 0; i < layoutTab.length; i++) {
                if (v == layoutTab[i]) {
                    switch (i) {
                        case 0:
                            changeActivity(NewsMainActivity.class);
                            // Passing 0, 0 removes the switch animation, so moving between
                            // bottom-tab screens looks like a plain tab change.
                            this.overridePendingTransition(0, 0);
                            break;
                        // Tab 1 is this screen, so clicking it does nothing.
                        case 1:
                            break;

                        case 2:
                            changeActivity(PersonCenterActivity.class);
                            this.overridePendingTransition(0, 0);
                            break;

                    }
                }
            }
            // Case numbers follow the menuId order in initMenus; for example, case 1 is
            // layoutMenu2 and opens SearchPersonActivity.
            for (int i = 0; i < layoutMenu.length; i++) {
                if (layoutMenu[i] == v) {
                    switch (i) {
                        case 0:
                            changeActivity(UnitKindListActivity.class);
                            break;
                        case 1:
                            changeActivity(SearchPersonActivity.class);
                            break;
                        case 2:
                            changeActivity(SearchProjectActivity.class);
                            break;
                        case 3:
                            changeActivity(SearchJudgeActivity.class);
                            break;
                        case 4:
                            changeActivity(SearchPersonAchievementActivity.class);
                            break;
                        case 5:
                            changeActivity(SearchBadBehaviorActivity.class);
                            break;
                    }
                }
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for REQUEST_CODE_QUIT quits. Any other result or request code just passes
        // on to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_QUIT:
                    ActivityStack.finishProgram();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; it opens the confirmation screen and acts on
        // its answer in onActivityResult.
        displayQuitConfirm();
    }

    /**
     * Uses the two-argument showConfirm, which supplies the app name as title and the default
     * button labels.
     */
    public void displayQuitConfirm() {
        showConfirm(res.getString(R.string.quitConfirmInfo), REQUEST_CODE_QUIT);
    }
}
