/*
 * Presents a share screen. After the orientation is set and ButterKnife binds the views, tapping
 * whet_title opens a ShareGridDialog filled with a fixed url, title, content and image url.
 * Tapping cancel closes the activity with a bottom slide animation. Results returning from the
 * Tencent SDK are routed by request code to the static login or share listener held by
 * ShareGridAdapter.
 */
package com.gt.planet.activity.otheractivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.wxapi.ShareGridAdapter;
import com.gt.planet.wxapi.ShareGridDialog;
import com.tencent.tauth.Tencent;

public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonMethod.landscapePortrait(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        ButterKnife.bind(this);

    }


    /**
     * Both ids share this one handler, which branches on the clicked view's id. ButterKnife.bind
     * in onCreate is what attaches it.
     */
    @OnClick({R.id.whet_title, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                // Calling overridePendingTransition right after finish sets the exit animation for
                // this close.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.out_not_anim);
                break;
            case R.id.whet_title:

                        // The dialog is given null as its second argument. Its url, title, content
                        // and image url are all set before show() is called.
                        ShareGridDialog dialog = new ShareGridDialog(ShareActivity.this,
                                null);
                        dialog.setUrl("http://blog.example/sample");
                        dialog.setTitle("55");
                        dialog.setContent("55");
                        dialog.setImgUrl("http://avatar.example/sample.jpg");
                        dialog.show();

                break;
        }
    }

    // 获取分享或登录的反馈信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("6598852", "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Codes 11101 and 10102 go to the login listener, and codes 10103 and 10104 go to the
        // share listener. Any other code is passed only to super.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareGridAdapter.mLoginListener);
        } else if (requestCode == 10103 ||
                requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareGridAdapter.mShareListener);
        }
        // super runs after the routing on every path, so the base activity's own result dispatch
        // still sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
