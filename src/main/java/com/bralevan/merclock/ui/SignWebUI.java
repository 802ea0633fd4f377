/*
 * Activity that shows one of two bundled HTML pages in a WebView, chosen by the int extra "type",
 * and sets the matching title. initData reads the extras and keeps the launching intent. When the
 * extra "is" is "100" or "200", the back tap reuses that intent as the result with isShow=true.
 * getSignWeb fetches the documents from a server instead and writes entry 0 or 1 of the response
 * into the same WebView.
 */
package com.bralevan.merclock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralevan.merclock.R;
import com.bralevan.merclock.api.MyApi;
import com.bralevan.merclock.base.SuperActivity;
import com.bralevan.merclock.bean.SignWebBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类 描 述: h5页面
 */
public class SignWebUI extends SuperActivity {
    /**
     * The launching intent, kept so onClick can send it back as the result data.
     */
    private Intent intent;
    @BindView(R.id.lt_back)
    LinearLayout ltBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mWebview)
    WebView mWebview;

    private int type; //1隐私协议 2使用条款
    /**
     * Marker passed by the caller; "100" or "200" makes the back tap return a result instead of
     * just closing.
     */
    private String is;
    @Override
    public int getLayoutId() {
        return R.layout.activity_web_sign;
    }

    @Override
    public void initData() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which falls to the default branch and
            // leaves the WebView empty.
            type = bundle.getInt("type");
            is=bundle.getString("is");
            switch (type){
                case 1:
                    tvTitle.setText("隐私协议");
                    mWebview.loadUrl("file:///android_asset/pricy.html");
                    break;
                case 2:
                    tvTitle.setText("使用条款");
                    mWebview.loadUrl("file:///android_asset/use.html");
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void initView() {

    }

    /**
     * The parameter shadows the field, so the page picked depends on the argument, not on the
     * launching extras.
     */
    private void getSignWeb(int type){
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://203.0.113.10:10023/")
                .build();
        MyApi service = retrofit.create(MyApi.class);
        // enqueue runs the request asynchronously, and on Android Retrofit delivers the callbacks
        // on the main thread, so touching the WebView there is allowed.
        service.getSign().enqueue(new Callback<SignWebBean>() {
            @Override
            public void onResponse(Call<SignWebBean> call, Response<SignWebBean> response) {
                Log.e("kkkk", "onResponse: "+response.body().toString());
                switch (type){
                    case 1:
                        mWebview.getSettings().setDefaultTextEncodingName("utf-8");
                        // Type 1 shows the first entry of the response data and type 2 the second,
                        // so type 2 needs at least two entries.
                        mWebview.loadDataWithBaseURL(null,response.body().getData().get(0).getContent(), "text/html", "utf-8", null);
                        break;
                    case 2:
                        mWebview.getSettings().setDefaultTextEncodingName("utf-8");
                        mWebview.loadDataWithBaseURL(null,response.body().getData().get(1).getContent(), "text/html", "utf-8", null);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<SignWebBean> call, Throwable t) {
                // On failure the error is only logged, and the WebView keeps whatever it already
                // showed.
                Log.e("kkkk", "onFailure: "+t.getMessage());
            }
        });
    }

    @OnClick(R.id.lt_back)
    public void onClick() {
        // With no marker the activity just closes; with "100" or "200" it first hands back the
        // result.
        if (!TextUtils.isEmpty(is)){
            if (is.equals("100")||is.equals("200")){
                // The caller reads isShow to decide whether to show its dialog again.
                intent.putExtra("isShow",true);
                setResult(RESULT_OK,intent);
                finish();
            }
        }else {
            finish();
        }
    }
}
