/*
 * Shows a list titled "家庭教育" that is filled with local sample entries rather than server data.
 */
package cn.com.do1.zxjy.ui.famliyEducation;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.FamliyEducationInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.ui.adapter.FamliyEducationAdapter;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.ArrayList;
import java.util.List;

public class FamliyEducationActivity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	private ListView mListe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.famliy_education_listview);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("家庭教育");
		// The ListView is created in code and added as a child of the R.id.list_education
		// container from the layout.
		mListe = new ListView(this);
		((ViewGroup) findViewById(R.id.list_education)).addView(mListe);

		// The click listener is bound to the container view, not to list rows.
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.list_education });

		test();
	}

	/**
	 * Fills the list with ten entries that all share one hard-coded title, with no network
	 * request.
	 */
	private void test() {
		List<FamliyEducationInfo> list1 = new ArrayList<FamliyEducationInfo>();
		for (int i = 0; i < 10; i++) {
			FamliyEducationInfo info = new FamliyEducationInfo();
			info.setTitle("周杰伦的成功，90%靠的是妈妈的教育！");
			list1.add(info);
		}
		BaseAdapter mAdapter1 = new FamliyEducationAdapter(FamliyEducationActivity.this, list1);
		mListe.setAdapter(mAdapter1);

	}

}
