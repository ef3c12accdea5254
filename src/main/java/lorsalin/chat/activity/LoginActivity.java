/*
 * Logs in by phone number through two chained POST requests. The trimmed phone is first sent to
 * IURL.VERIFYPHONE_ROOT. Only when that response passes isSuccess does getUserInfo send the same
 * phone to IURL.LOGINBYUSER_ROOT. That second response's data.ADMIN integer is saved under "admin"
 * and the activity finishes. Every failure path ends in a Toast and leaves the screen open.
 */
package lorsalin.chat.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.IOException;

import lorsalin.chat.R;
import lorsalin.chat.iconstant.IURL;
import lorsalin.chat.utils.CustomCallBack;
import lorsalin.chat.utils.NetworkUtils;
import lorsalin.chat.utils.SharedPreferencesHelper;
import okhttp3.Call;

/**
 * 登录：先验证手机号是否存在，再取用户信息并保存管理员标志
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etPhone;
    private Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so input made only of spaces counts as empty and is rejected below
        // without a request.
        final String phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The "PHONE" key and the trimmed number are passed after the callback; getUserInfo passes
        // the same pair to the second endpoint.
        NetworkUtils.getInstance().post(IURL.VERIFYPHONE_ROOT, new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                // When isSuccess returns false it has already shown the server's msg or 数据错误, so
                // nothing more happens here.
                if (isSuccess(response)) {
                    getUserInfo(phone);
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                // Network or IO failure of the first request; the user stays on this screen and
                // can tap again.
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }, "PHONE", phone);
    }

    private void getUserInfo(String phone) {
        NetworkUtils.getInstance().post(IURL.LOGINBYUSER_ROOT, new CustomCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                // The same code==1 check gates the second response before its data is read.
                if (isSuccess(response)) {
                    try {
                        // getJSONObject and getInt throw when data or ADMIN is missing. The catch
                        // below turns that into the 数据错误 toast, and no flag is saved.
                        JSONObject user = new JSONObject(response).getJSONObject("data");
                        // Example: {"code":1,"data":{"ADMIN":1}} stores 1 under "admin".
                        SharedPreferencesHelper.setPrefInt(LoginActivity.this, "admin", user.getInt("ADMIN"));
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        // Runs only after the flag has been written, so a parse failure keeps the
                        // user on the login screen.
                        finish();
                    } catch (Exception e) {
                        Toast.makeText(LoginActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }, "PHONE", phone);
    }

    /**
     * code为1表示成功，否则提示服务器的msg
     */
    private boolean isSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // getInt throws when code is missing or not numeric, which leads to the catch.
            // org.json also coerces a numeric string, so "1" passes too.
            if (object.getInt("code") == 1) {
                return true;
            }
            // Any other code shows the server's msg. Example: {"code":0} with no msg shows 数据错误.
            Toast.makeText(this, object.optString("msg", "数据错误"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        }
        // Reached after either toast; callers then do nothing further.
        return false;
    }
}
