/*
 * Hosts six fragments in a ViewPager and registers itself with ActivityStack for its lifetime. The
 * adapter returns the same fragment instances from one array, so page order is array order, with
 * creditFragment at page 0. Back presses on page 0 go to that fragment instead of the activity. On
 * any other page, the activity's normal back handling runs.
 */
package lorsalin.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import lorsalin.chat.R;
import lorsalin.chat.activity.fragment.CreditDetail1Fragment;
import lorsalin.chat.activity.fragment.CreditDetail2Fragment;
import lorsalin.chat.activity.fragment.CreditDetail3Fragment;
import lorsalin.chat.activity.fragment.CreditDetail4Fragment;
import lorsalin.chat.activity.fragment.CreditDetailFragment;
import lorsalin.chat.activity.fragment.CreditFragment;
import lorsalin.chat.gzslxy.utils.ActivityStack;

/**
 * Pages the credit news: CreditFragment's tabs first, then the lists of types 0, 1, 2, 3 and 6.
 */
public class CreditNewsActivity extends AppCompatActivity {

    /**
     * Kept in its own field as well as in the array, so onBackPressed can reach the fragment at
     * page 0.
     */
    private final CreditFragment creditFragment = new CreditFragment();
    /**
     * Built once per activity instance. getItem hands out these objects instead of creating new
     * ones, and getCount is the array length, so adding a page only means adding an element here.
     */
    private final Fragment[] fragments = {creditFragment, new CreditDetailFragment(), new CreditDetail1Fragment(),
            new CreditDetail2Fragment(), new CreditDetail3Fragment(), new CreditDetail4Fragment()};
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_news);
        // Paired with ActivityStack.remove in onDestroy, so the stack holds this activity only
        // while it exists.
        ActivityStack.add(this);
        viewPager = (ViewPager) findViewById(R.id.vp_credit_news);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    @Override
    public void onBackPressed() {
        // On page 0 the activity's own back handling is not called here. Whether the screen closes
        // from that page depends on creditFragment.onBackPressed.
        if (viewPager.getCurrentItem() == 0) {
            creditFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
