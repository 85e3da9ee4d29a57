/*
 * Login screen that looks up its layout and views by name at run time and fills in the last saved
 * credentials. The typed values go to AbilityModel.login, and the register button opens the
 * register screen. The isSwitch extra set by DemoModel.switchingAccount is carried into both
 * paths, so the result reaches the right callback.
 */
package com.norteria.jsdk.Model.ChannelImp.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norteria.jsdk.Model.ChannelImp.DemoModel;
import com.norteria.jsdk.Model.SharedPreferencesHelper;

public class JsdkLoginActivity extends Activity {
    Button bt_login;
    Button bt_register;
    EditText et_user_name;
    EditText et_password;
    /**
     * Stays false unless the starting intent carried isSwitch true. The launch from invokeAction
     * sets no extra.
     */
    private boolean isSwitch =false;

    private SharedPreferencesHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isSwitch = getIntent().getBooleanExtra("isSwitch",false);

        // Resources are resolved by name through getIdentifier, so the host package must contain
        // the layout jsdk_login and these ids. A name that is not found resolves to 0.
        setContentView(getResources().getIdentifier("jsdk_login","layout", getPackageName()));
        bt_login = findViewById(getResources().getIdentifier("jh_login_btn_quick_login", "id", getPackageName()));
        bt_register = findViewById(getResources().getIdentifier("jh_login_btn_quick_sign_up", "id", getPackageName()));
        et_user_name = findViewById(getResources().getIdentifier("jh_login_edit_text_user_name", "id", getPackageName()));
        et_password = findViewById(getResources().getIdentifier("jh_login_edit_text_password","id",getPackageName()));

        // Both calls need the views looked up above, and initData also creates helper.
        initClick();
        initData();
    }

    private void initData() {
        helper = new SharedPreferencesHelper(this);
        String userName = helper.getString("temp_user_name");
        String password = helper.getString("temp_password");

        // Both values must be present. If either is empty, neither field is filled.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            et_user_name.setText(userName);
            et_password.setText(password);
        }
    }

    private void initClick() {
        bt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(JsdkLoginActivity.this,JsdkRegisterActivity.class);
                // Forwarded so that register's chained login answers the same callback this screen
                // would.
                i.putExtra("isSwitch",isSwitch);
                startActivity(i);
            }
        });

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = et_user_name.getText().toString();
                String password = et_password.getText().toString();
                AbilityModel.login(userName, password, JsdkLoginActivity.this, isSwitch);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always reports 24 with no data to the login callback, in both normal and switch
        // mode.
        DemoModel.getLogincallback().onFinished(24,null);
    }
}
