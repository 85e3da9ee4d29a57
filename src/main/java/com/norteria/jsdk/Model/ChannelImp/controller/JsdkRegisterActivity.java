/*
 * Registration screen that resolves its layout and views by name and sends the typed name and
 * password to AbilityModel.register. On success, register logs in, and the forwarded isSwitch flag
 * decides whether DemoModel's login or switch callback receives the result.
 */
package com.norteria.jsdk.Model.ChannelImp.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class JsdkRegisterActivity extends Activity {
    Button bt_register;
    Button bt_back;
    EditText et_user_name;
    EditText et_password;
    private boolean isSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Comes from JsdkLoginActivity, which forwards its own flag, and defaults to false when
        // absent.
        isSwitch = getIntent().getBooleanExtra("isSwitch",false);

        setContentView(getResources().getIdentifier("jsdk_register","layout", getPackageName()));
        bt_register = findViewById(getResources().getIdentifier("jh_sign_up_btn_ok", "id", getPackageName()));
        bt_back = findViewById(getResources().getIdentifier("jh_sign_up_btn_back", "id", getPackageName()));
        et_user_name = findViewById(getResources().getIdentifier("jh_sign_up_edit_text_user_name", "id", getPackageName()));
        et_password = findViewById(getResources().getIdentifier("jh_sign_up_edit_text_password","id",getPackageName()));

        initClick();
    }

    private void initClick() {
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen and returns to the login screen underneath, without
                // calling any callback.
                finish();
            }
        });

        bt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = et_user_name.getText().toString();
                String password = et_password.getText().toString();
                AbilityModel.register(userName, password, JsdkRegisterActivity.this,isSwitch);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Unlike the login screen, system back reports nothing to DemoModel's callbacks.
        super.onBackPressed();
    }
}
