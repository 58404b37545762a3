/*
 * Receives callbacks from the WeChat SDK. The API object is created when views are set up, and
 * each incoming intent, first or later, goes to handleIntent, which reports results to onResp.
 * Only send-message responses are acted on: success calls exitWithConfirm, and failure shows a
 * share-failed toast first.
 */
package com.project.buxiaosheng.wxapi;

import android.content.Intent;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends com.project.buxiaosheng.Base.BaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;



    @Override
    protected int getLayoutId() {
        return R.layout.loading_main;
    }

    @Override
    protected void initViews() {
        // Created before handleIntent so the launching intent can be handled at once.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent when this activity instance is
        // reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored in both branches.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)
                exitWithConfirm();
        } else {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                showToast("分享失败");
                exitWithConfirm();
            }
        }
    }
}
