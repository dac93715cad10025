/*
 * Shows one class transfer. It requests the transfer's details and fills two blocks of text views,
 * one for the class moved out of and one for the class moved into. The revoke button and the
 * stored details appear only after a good answer. Revoking asks for confirmation, posts the source
 * and target class numbers taken from those details, and closes the screen one second after the
 * server confirms.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.Config;

import java.util.Map;

/**
 * 一次调课的详情：调出与调入的班级（接口 120 getTransferClassHistoryDetail），
 * "撤销调课"撤回这次调课（接口 121 transferClassOpt，optFlag "2"）。
 * Extras: stmsStudentId, subjectClassNo, lessonNo。
 */
public class ExChangeClassDetailActivity extends BaseActivity implements View.OnClickListener {

	private Activity self = this;
	/**
	 * Created on the main thread, so the delayed finish also runs there.
	 */
	private Handler handler = new Handler();
	private String stmsStudentId;
	private String subjectClassNo;
	private String lessonNo;
	/** 接口 120 的 data */
	private Map<String, Object> detail;
	private View scrollView;
	private View detail_empty;
	private Button revokeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_detail_class_listview);
		// These three values key both the detail and the revoke requests, and lessonNo also labels
		// both blocks.
		stmsStudentId = getIntent().getExtras().getString("stmsStudentId");
		subjectClassNo = getIntent().getExtras().getString("subjectClassNo");
		lessonNo = getIntent().getExtras().getString("lessonNo");

		((FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner)).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_spinner_center_text)).setText("调课详情");
		findViewById(R.id.title_bar_spinner_tvs).setVisibility(View.GONE);
		scrollView = findViewById(R.id.detail_class_scrollView);
		detail_empty = findViewById(R.id.detail_empty);
		revokeButton = (Button) findViewById(R.id.detail_exchange_class_activity_button);
		revokeButton.setOnClickListener(this);
		// Hidden until showDetail has stored the details, so revoke is normally unreachable before
		// they exist.
		revokeButton.setVisibility(View.GONE);

		loadInterfaceData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back_framelayout_spinner:
			onBackPressed();
			break;
		case R.id.detail_exchange_class_activity_button:
			new AlertDialog.Builder(self).setTitle("温馨提示").setMessage("亲!您确定撤销该调课?")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							revoke();
						}
					}).show();
			break;
		}
	}

	/** 接口 120：调课详情 */
	private void loadInterfaceData() {
		Bundle bundle = makeBundleParams("stmsStudentId", stmsStudentId, "subjectClassNo", subjectClassNo,
				"lessonNo", lessonNo);
		InterfaceCall.load(this, Config.URL_TRANSFERCLASS_DETAIL_STATE, bundle, new InterfaceCall.Answer() {
			// A flag per request. onDone reads it to choose between the details and the empty
			// view.
			private boolean shown;

			@Override
			void onAnswer(Activity self, Map<String, Object> mapStr) {
				// This replaces the default handling, so a failed answer shows no msg toast, only
				// the empty view. Data that is not a map counts as not shown. With no network,
				// load returns before onDone, so neither view is switched.
				if (Boolean.parseBoolean("" + mapStr.get("success")) && mapStr.get("data") instanceof Map) {
					showDetail((Map<String, Object>) mapStr.get("data"));
					shown = true;
				}
			}

			@Override
			void onDone() {
				if (!shown) {
					scrollView.setVisibility(View.GONE);
					detail_empty.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void showDetail(Map<String, Object> data) {
		// The out-of-class block reads names under "src" but dates under "source". The in-class
		// block uses "target" for both.
		showClass(data, "src", "source", R.id.detail_class_1_textview_subject, R.id.detail_class_1_textview_class,
				R.id.detail_class_1_teacher, R.id.detail_class_1_textview_school, R.id.detail_class_1_textview_jiang,
				R.id.detail_class_1_textview_year, R.id.detail_class_1_textview_time, R.id.detail_class_1_textview_weak);
		showClass(data, "target", "target", R.id.detail_class_2_textview_subject, R.id.detail_class_2_textview_class,
				R.id.detail_class_2_teacher, R.id.detail_class_2_textview_school, R.id.detail_class_2_textview_jiang,
				R.id.detail_class_2_textview_year, R.id.detail_class_2_textview_time, R.id.detail_class_2_textview_weak);
		// Stored only after both blocks are filled. If showClass throws, detail stays null and the
		// button stays hidden.
		detail = data;
		scrollView.setVisibility(View.VISIBLE);
		detail_empty.setVisibility(View.GONE);
		revokeButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 一个班级：prefix 为 src / target（班级名、教室、老师、校区），datePrefix 为 source / target（上课时间）。
	 */
	private void showClass(Map<String, Object> data, String prefix, String datePrefix, int subjectId, int classId,
			int teacherId, int schoolId, int jiangId, int yearId, int timeId, int weekId) {
		// A missing or non-numeric date throws NumberFormatException. load turns this into the
		// parse-error toast, and onDone then shows the empty view.
		long start = Long.parseLong("" + data.get(datePrefix + "StartDate"));
		long end = Long.parseLong("" + data.get(datePrefix + "EndDate"));
		setText(subjectId, data.get(prefix + "SubjectClassName"));
		setText(classId, "教室:" + data.get(prefix + "ClassroomName"));
		setText(teacherId, "老师:" + data.get(prefix + "TeacherName"));
		setText(schoolId, "校区:" + data.get(prefix + "SchoolAreaName"));
		// The lesson number comes from the extras and is the same in both blocks.
		setText(jiangId, "第" + lessonNo + "讲");
		setText(yearId, DateUtil.one_to_one_getYearMouthDay(start));
		setText(timeId, DateUtil.one_to_one_getHourTime_From_to(start, end));
		setText(weekId, DateUtil.one_to_one_getWeek(start));
	}

	private void setText(int id, Object value) {
		((TextView) findViewById(id)).setText(value == null ? "" : value.toString());
	}

	/** 接口 121，optFlag "2"：撤销这次调课 */
	private void revoke() {
		// Defensive stop if the details never loaded.
		if (detail == null) {
			return;
		}
		// Checked before the progress dialog opens, so no dialog appears when offline.
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, "网络不可用,请检查网络设置");
			return;
		}
		final Bundle bundle = makeBundleParams("optFlag", "2", "stmsStudentId", stmsStudentId, "lessonNo", lessonNo,
				"srcSubjectClassNo", "" + detail.get("srcSubjectClassNo"),
				"targetSubjectClassNo", "" + detail.get("targetSubjectClassNo"));
		doProgressAsync(this, 1, "温馨提示", "正在处理中...", null, InterfaceCall.progressPost(Config.URL_TRANSFERCLASS_DESCTORYHCLASS_STATE, bundle), new Callback<String>() {
			@Override
			public void onCallback(String pCallbackValue) {
				// These are the same empty and NETWORK_EXC checks as InterfaceCall.load, repeated
				// because this request goes through the progress-dialog path.
				if (pCallbackValue == null || "".equals(pCallbackValue)) {
					ToastUtil.showShort(self, "访问出错!");
				} else if ("NETWORK_EXC".equals(pCallbackValue)) {
					ToastUtil.showShort(self, "访问网络异常");
				} else {
					Map<String, Object> mapStr = JsonUtil.toMap(pCallbackValue);
					// The server's msg is shown on success and failure alike.
					ToastUtil.showShort(self, "" + mapStr.get("msg"));
					// Closes only when success is true and data reads as "1". A numeric 1 matches,
					// while true or null does not.
					if (Boolean.parseBoolean("" + mapStr.get("success")) && "1".equals("" + mapStr.get("data"))) {
						// 记录页与讲次页在 onRestart 时重新加载
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								self.finish();
							}
						}, 1000);
					}
				}
			}
		});
	}
}
