/*
 * Lets the user pick one or more headmasters to write to and returns them to the caller. onCreate
 * posts the login userId as JSON to the master-search action under request id 0. onExecuteSuccess
 * turns the reply's pageData array into MasterVOItem beans and refreshes the list. Each row tap
 * toggles that item in selected, which the adapter reads to set the row's checkbox. The OK button
 * returns selected under the result extra, but only when it is not empty.
 */
package cn.com.do1.zxjy.ui.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.MasterVO;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择收信的校长：勾选后点确定，返回 result（ArrayList&lt;MasterVO.MasterVOItem&gt;）。
 */
public class HeadmasterActivity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	private ListView mListView;
	/**
	 * Cleared and refilled on every successful reply to request 0.
	 */
	private List<MasterVO.MasterVOItem> masterList = new ArrayList<MasterVO.MasterVOItem>();
	/**
	 * An ArrayList rather than a List so putExtra can take it as a Serializable. Items are kept in
	 * the order they were tapped.
	 */
	private ArrayList<MasterVO.MasterVOItem> selected = new ArrayList<MasterVO.MasterVOItem>();
	private MasterAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receiver_mail_person_listview);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("选择校长");
		ListenerHelper.bindOnCLickListener(this, R.id.btn_ok);
		mListView = (ListView) findViewById(R.id.listView);
		mAdapter = new MasterAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MasterVO.MasterVOItem item = masterList.get(position);
				// contains and remove go through MasterVOItem.equals, so a second tap on the same
				// item unselects it.
				if (selected.contains(item)) {
					selected.remove(item);
				} else {
					selected.add(item);
				}
				mAdapter.notifyDataSetChanged();
			}
		});
		try {
			String body = new JSONObject().accumulate("userId", getLoginUserId()).toString();
			// Request id 0 is the id that onExecuteSuccess checks.
			doRequestBody(0, "http://203.0.113.10:28081/zyapp/headmaxterbox/headmaxterboxAppAction!ajaxSearchMaster.action", body);
		} catch (JSONException e) {
			// The exception is only logged. If the body cannot be built, no request is sent and
			// the list stays empty.
			e.printStackTrace();
		}
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		super.onExecuteSuccess(requestId, ro);
		if (requestId == 0) {
			masterList.clear();
			// The cast expects pageData in the reply's data map to be a JSONArray.
			masterList.addAll(JsonUtil.jsonArray2Beans((JSONArray) ro.getDataMap().get("pageData"),
					MasterVO.MasterVOItem.class));
			mAdapter.notifyDataSetChanged();
			// An empty reply leaves the list empty and tells the user there is no headmaster to
			// write to.
			if (masterList.isEmpty()) {
				ToastUtil.showShortMsg(this, "暂无可写信的校长");
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_ok) {
			// With nothing selected the screen shows a toast and stays open.
			if (selected.isEmpty()) {
				ToastUtil.showShortMsg(this, "请选择校长");
				return;
			}
			Intent data = new Intent();
			data.putExtra("result", selected);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private class MasterAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return masterList.size();
		}

		@Override
		public Object getItem(int position) {
			return masterList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(HeadmasterActivity.this).inflate(
						R.layout.receiver_mail_person_list_item, null);
			}
			TextView name = ViewHolder.get(convertView, R.id.textView_name);
			TextView school = ViewHolder.get(convertView, R.id.textView_school);
			CheckBox check = ViewHolder.get(convertView, R.id.checkBox);
			MasterVO.MasterVOItem item = masterList.get(position);
			name.setText(item.getRectorName());
			school.setText(item.getCampusName());
			// Set on every bind because rows are recycled. The checkbox only mirrors selected and
			// holds no state of its own.
			check.setChecked(selected.contains(item));
			return convertView;
		}
	}
}
