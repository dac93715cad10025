/*
 * Shows one HTML page in a WebView, chosen by the "WHAT" extra. onCreate inflates the layout and
 * hands off to initData, which wires the back button, hides the right-hand title button,
 * configures the WebView, and then uses that same key to pick both the page and the title text.
 * Tapping back goes through onBackPressed, which keeps the default behaviour and closes the
 * screen.
 */
package com.zy.fmc.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.fmc.R;

/**
 *  使用说明，用户协议
 */
public class HtmlWebViewActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView title_text;
	private LinearLayout title_image_back;
	private FrameLayout title_next_textview_framelayout;
	
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_html_webview_layout);
		initData();
	}

	/**
	 * Reads "WHAT" from the launching intent's extras, so the activity must be started with that
	 * extra set. The views are looked up first because the branches below write to both the
	 * WebView and the title.
	 */
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		String what = bundle.getString("WHAT");
		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);
		title_image_back.setOnClickListener(this);
		title_next_textview_framelayout = (FrameLayout) findViewById(R.id.title_next_textview_framelayout);
		// INVISIBLE rather than GONE keeps the slot's space in the title bar while hiding it.
		title_next_textview_framelayout.setVisibility(View.INVISIBLE);
		title_text = (TextView) findViewById(R.id.title_text);
		webView = (WebView)findViewById(R.id.html_web);
		//解决中文乱码问题
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setSelected(true);
		//滚动条覆盖在内容之上
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = webView.getSettings();
		// JavaScript is on for every page loaded below, the remote one included.
		webSetting.setJavaScriptEnabled(true);
		if(what.equals("about")){
			webView.loadUrl("file:///android_asset/about.html");
			title_text.setText(getResources().getString(R.string.about_me_title));
		}else if(what.equals("help")){
			webView.loadUrl("file:///android_asset/help.html");
			title_text.setText(getResources().getString(R.string.help));
		}else if(what.equals("ONETONE")){
			webView.loadUrl("file:///android_asset/onevsone_course.html");
			title_text.setText(getResources().getString(R.string.onetone_suggent));
		}else if(what.equals("COURSEASSIST")){
			webView.loadUrl("file:///android_asset/Coach.html");
			title_text.setText(getResources().getString(R.string.classassist_suggent));
		}else if(what.equals("COACH")){
			webView.loadUrl("file:///android_asset/course_Coach.html");
			title_text.setText(getResources().getString(R.string.teacher_suggent));
		}else if(what.equals("GREESERVICE")){
			webView.loadUrl("file:///android_asset/xieyi.html");
			title_text.setText(getResources().getString(R.string.gree_detail_title));
		}else if(what.equals("questionnaire")){
			webView.loadUrl("http://www.wenjuan.com/s/F3IBJb/");
			title_text.setText(getResources().getString(R.string.more_questionnaire));
		}
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		// Only the back area is handled; any other id falls through with no effect.
		switch (v.getId()) {
		case R.id.title_image_back:
			onBackPressed();
			break;
		}
	}
	
}
