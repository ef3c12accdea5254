/*
 * Shows the group frame detail screen by inflating its layout; it keeps no state and reads no
 * intent extras.
 */
package lorsalin.chat.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lorsalin.chat.R;

public class GroupFrameDetailActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_frame_detail);


    }


}
