/*
 * Shows one conversation with a teacher. onCreate builds an orange title bar over a scrolling
 * column. Each onResume reloads the stored messages between the teacher named in the intent and
 * the current user, then marks them read. Both ids are read once in onCreate and reused on every
 * resume.
 */
package com.zy.fmc.jpushmessage;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zy.fmc.util.PreferenceUtils;

import java.util.List;

/**
 * 与一位老师的会话：显示本地保存的该老师的消息，并标为已读。
 * Extras（MyPushReceiver 的通知传入）：teacherName、teacherId、photoUrl、isStarredFriends、
 * hideRightBtn、messageShow。
 */
public class DialogueActivity extends Activity {

	private LinearLayout messageLayout;
	private String teacherId;
	private String ownId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		teacherId = getIntent().getStringExtra("teacherId");
		String teacherName = getIntent().getStringExtra("teacherName");
		// The current user's id comes from preferences, with the given default used when none is
		// saved.
		ownId = PreferenceUtils.getPrefString(this, "numberId", "");

		setTitle(teacherName == null ? "" : teacherName);

		ScrollView scrollView = new ScrollView(this);
		messageLayout = new LinearLayout(this);
		messageLayout.setOrientation(LinearLayout.VERTICAL);
		// 10 dp converted to pixels, e.g. 20 px on a screen of density 2.0.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		messageLayout.setPadding(pad, pad, pad, pad);
		scrollView.addView(messageLayout);
		// 标题栏：老师的姓名（主题没有标题栏）
		TextView title = new TextView(this);
		// getTitle returns the text set above, so the bar shows the teacher's name or empty text.
		title.setText(getTitle());
		title.setTextSize(18);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(0xfffc8300);
		title.setGravity(Gravity.CENTER);
		title.setPadding(pad, pad, pad, pad);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(title);
		root.addView(scrollView);
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate also shows messages that arrived while the screen
		// was in the background.
		showMessages();
	}

	private void showMessages() {
		messageLayout.removeAllViews();
		// Without a teacher id, the list stays empty and nothing is marked read.
		if (teacherId == null) {
			return;
		}
		BaseDBDataHelper readHelper = new BaseDBDataHelper(this, true);
		List<Dialogue> dialogues = readHelper.getDialogueList(teacherId, ownId);
		readHelper.close();

		for (Dialogue d : dialogues) {
			TextView date = new TextView(this);
			date.setText(d.getCreateDate());
			messageLayout.addView(date);

			TextView message = new TextView(this);
			// A message with null text shows its title instead.
			message.setText(d.getMessage() != null ? d.getMessage() : d.getTitle());
			message.setTextSize(16);
			messageLayout.addView(message);
		}

		// Messages are marked read only after they have been drawn, and only for this teacher and
		// this user.
		BaseDBDataHelper writeHelper = new BaseDBDataHelper(this, false);
		writeHelper.updateDialogue(teacherId, ownId);
		writeHelper.close();
	}
}
