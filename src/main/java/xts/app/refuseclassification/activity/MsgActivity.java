/*
 * Feedback form screen that reads name, message and phone, checks them in a fixed order and passes
 * valid input to manager.postmsg along with a main-thread Handler. Replies come back through that
 * handler: what 1 shows the text under key "msg" and closes the screen, while what 2 shows it and
 * leaves the form open for another try.
 */
package xts.app.refuseclassification.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import xts.app.refuseclassification.R;

public class MsgActivity extends BaseActivity {
    private EditText edt_msg, edt_tel, edt_name;
    private Button btn_post;
    private Handler myhandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        edt_msg = findViewById(R.id.edt_msg);
        edt_tel = findViewById(R.id.edt_tel);
        edt_name = findViewById(R.id.edt_name);
        btn_post = findViewById(R.id.btn_post);

        // Bound to the main looper, so messages sent from any thread are handled on the UI thread,
        // where Toast and finish must be called.
        myhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        Toast.makeText(MsgActivity.this, msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                        MsgActivity.this.finish();
                        break;
                    case 2:
                        Toast.makeText(MsgActivity.this, msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgActivity.this.finish();
            }
        });


    }

    @Override
    protected void onResume() {

        super.onResume();
        // Set on every resume; setOnClickListener replaces the earlier listener, so only one is
        // active.
        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edt_name.getText().toString();
                String msg = edt_msg.getText().toString();
                String tel = edt_tel.getText().toString();
                // Checks run top to bottom and stop at the first failure, so only one toast shows;
                // with all three fields blank, only the name prompt appears. Empty checks come
                // before the length limits, which count chars: phone over 13, message over 100,
                // name over 10.
                if (name.equals("")) {
                    Toast.makeText(MsgActivity.this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
                } else if (msg.equals("")) {
                    Toast.makeText(MsgActivity.this, "请描述您的问题", Toast.LENGTH_SHORT).show();
                } else if (tel.equals("")) {
                    Toast.makeText(MsgActivity.this, "请填写您的联系方式", Toast.LENGTH_SHORT).show();
                } else if (tel.length() > 13) {
                    Toast.makeText(MsgActivity.this, "请正确填写您的联系方式", Toast.LENGTH_SHORT).show();
                } else if (msg.length() > 100) {
                    Toast.makeText(MsgActivity.this, "您输入的问题超过了100字", Toast.LENGTH_SHORT).show();
                } else if (name.length() > 10) {
                    Toast.makeText(MsgActivity.this, "您输入的联系人过长", Toast.LENGTH_SHORT).show();
                } else {
                    manager.postmsg(msg, name, tel, myhandler);
                }
            }


        });
    }
    @Override
    void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(MsgActivity.this, msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                MsgActivity.this.finish();
                break;
            case 2:
                Toast.makeText(MsgActivity.this, msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
