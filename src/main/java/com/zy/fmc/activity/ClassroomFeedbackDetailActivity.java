/*
 * Loads one lesson's feedback using the student numbers and lesson number from the extras, then
 * fills the page's text views from the reply. The contact-teacher button is shown only when
 * ISVISIABLE is TRUE, and it opens DialogueActivity once the reply has supplied a teacherId.
 */
package com.zy.fmc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.jpushmessage.DialogueActivity;
import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.Config;

import java.util.Map;

/**
 * 一节课的课堂反馈（接口 101 feedback/view）。
 * Extras: studentNo, studentNo_2, TEACHERNAME, lessonNo, ISVISIABLE（"TRUE" 时显示"联系老师"）。
 */
public class ClassroomFeedbackDetailActivity extends BaseActivity implements View.OnClickListener {

	private String teacherName;
	private String teacherId;
	private Button button_toteacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_classroom_beedback_detail);
		// The extras must be present, since every value below is read from them.
		Bundle extras = getIntent().getExtras();
		// Shown as given and passed on to DialogueActivity; the history page sends it already
		// prefixed with 老师:.
		teacherName = extras.getString("TEACHERNAME");

		((FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner)).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_spinner_center_text)).setText("反馈详情");
		findViewById(R.id.title_bar_spinner_tvs).setVisibility(View.GONE);
		((TextView) findViewById(R.id.textView1)).setText(teacherName);
		button_toteacher = (Button) findViewById(R.id.button_toteacher);
		button_toteacher.setOnClickListener(this);
		// Any value other than the exact string TRUE, including a missing extra, hides the button.
		button_toteacher.setVisibility("TRUE".equals(extras.getString(ClassroomFeedbackActivity.ISVISIABLE))
				? View.VISIBLE : View.GONE);

		loadInterfaceData(makeBundleParams("studentNo", extras.getString("studentNo"),
				"studentNo_2", extras.getString("studentNo_2"), "lessonNo", extras.getString("lessonNo")));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back_framelayout_spinner:
			onBackPressed();
			break;
		case R.id.button_toteacher:
			// teacherId stays null until a reply with a teacherId arrives, so taps before that do
			// nothing.
			if (teacherId != null) {
				Intent intent = new Intent(this, DialogueActivity.class);
				intent.putExtra("teacherName", teacherName);
				intent.putExtra("teacherId", teacherId);
				startActivity(intent);
			}
			break;
		}
	}

	/** 接口 101：反馈内容 */
	private void loadInterfaceData(Bundle bundle) {
		InterfaceCall.load(this, Config.URL_CLASSROOM_DETAIL_STATE, bundle, new InterfaceCall.Answer() {
			@Override
			void onSuccess(Object data) {
				showFeedback((Map<String, Object>) data);
			}
		});
	}

	private void showFeedback(Map<String, Object> data) {
		// startDate and endDate must be numeric strings for Long.parseLong. The same start value
		// feeds the date, the weekday and the time span.
		long start = Long.parseLong("" + data.get("startDate"));
		long end = Long.parseLong("" + data.get("endDate"));
		setText(R.id.textView_time, data.get("topCourseName") + "--" + data.get("gradeName") + "  "
				+ DateUtil.one_to_one_getYearMouthDay(start) + "  " + DateUtil.one_to_one_getHourTime_From_to(start, end));
		setText(R.id.textView_week, DateUtil.one_to_one_getWeek(start));
		setText(R.id.textView_keshi, data.get("lessonHour") + "课时");
		setText(R.id.textView_kechengzhuti, data.get("lessonTopic"));
		setText(R.id.textView_kaoqin, data.get("attendance"));
		setText(R.id.textView_bentangfankui, data.get("feedback"));
		setText(R.id.textView_bencizuoye, data.get("homework"));
		setText(R.id.textView_teacher_message, data.get("teacherMessage"));
		// teacherId is set only when the reply has one; string concatenation turns a numeric id
		// into text.
		if (data.get("teacherId") != null) {
			teacherId = "" + data.get("teacherId");
		}
	}

	/**
	 * Null values show as empty text; anything else is shown through toString.
	 */
	private void setText(int id, Object value) {
		((TextView) findViewById(id)).setText(value == null ? "" : value.toString());
	}
}
