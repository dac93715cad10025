/*
 * First step of creating a group. It loads the roster from the IM session and lets the user toggle
 * contacts into selectUserIds. Once at least three are picked, it hands them to GroupNameActivity.
 * The adapter's getView redraws each row's on/off icons from selectUserIds, so rows match the
 * current selection after notifyDataSetChanged. When the naming step returns RESULT_OK, this
 * screen also returns RESULT_OK and finishes.
 */
package cn.com.do1.zxjy.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.session.IMBroadcastType;
import cn.com.do1.zxjy.ui.adapter.NewGroupAdapter;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.do1.minaim.parent.callback.ResultObject;
import com.do1.minaim.session.ReceiviType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGroupActivity extends BaseActivity {

	private HeadBuilder mHeadBuilder;
	public static final int _REQ_CREATE = 1;

	private ListView newGroup;
	private Button btnNew;
	/**
	 * The selected contact ids, shared by the click handler, getView and the button check.
	 */
	private ArrayList<String> selectUserIds = new ArrayList<String>();

	/**
	 * 重写启动Activty
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_group_listview);

		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("新建群组");

		/**获取组件*/
		newGroup = (ListView) findViewById(R.id.listView_new_group);
		btnNew = (Button) findViewById(R.id.button1);
		/**绑定监听*/
		ListenerHelper.bindOnCLickListener(this, R.id.button1);

		/**获取联系人*/
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// Asks for the roster with an empty map; the reply is handled in response.
		super.send(ReceiviType.ROSTER, getCmdId(), IMBroadcastType.NewGroup, dataMap);
	}

	/**
	 * @dataMap 联系人列表
	 * 此方法是属于反馈监听，此处必须是向联系人列表获取信息
	 */
	@Override
	public void response(final int requestId, ResultObject result) {
		// Only ROSTER replies build the list; other command types are ignored.
		if (ReceiviType.ROSTER.equals(result.getCmdType())) {
			final List<Map<String, Object>> dataMap = result.getListMap();
			// Each row's icons are recomputed from selectUserIds, because a reused convertView may
			// still show the icons set for another position. For example, a selected id shows
			// imageView_on and hides imageView_off.
			final BaseAdapter mAdapter1 = new NewGroupAdapter(NewGroupActivity.this, dataMap) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View row = super.getView(position, convertView, parent);
					boolean selected = selectUserIds.contains(dataMap.get(position).get("userId").toString());
					ViewHolder.get(row, R.id.imageView_on).setVisibility(selected ? View.VISIBLE : View.GONE);
					ViewHolder.get(row, R.id.imageView_off).setVisibility(selected ? View.GONE : View.VISIBLE);
					return row;
				}
			};

			newGroup.setAdapter(mAdapter1);
			newGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
					// The icons are flipped on the tapped row itself. The adapter also reads
					// selectUserIds when it draws each row.
					final ImageView mImgOn = (ImageView) ViewHolder.get(view, R.id.imageView_on);
					final ImageView mImgOff = (ImageView) ViewHolder.get(view, R.id.imageView_off);

					// The toggle uses the row's userId: a selected id is removed, and any other id
					// is added.
					String userId = dataMap.get(position).get("userId").toString();
					if (selectUserIds.contains(userId)) {
						mImgOn.setVisibility(View.GONE);
						mImgOff.setVisibility(View.VISIBLE);

						selectUserIds.remove(userId);
					} else {
						mImgOn.setVisibility(View.VISIBLE);
						mImgOff.setVisibility(View.GONE);
						selectUserIds.add(userId);
					}

					// The counter follows the list size. With three picked it reads 已选3人.
					ViewUtil.setText(getActivity(),
							R.id.textView_had_select,
							String.format("已选%d人", selectUserIds.size()));

					// Redraws the rows through getView, which sets the same icons again from
					// selectUserIds.
					mAdapter1.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// Three is the minimum. With 2 picked, the counter reads 已选2人，至少3人 and nothing opens.
			if (selectUserIds.size() < 3) {
				ViewUtil.setText(NewGroupActivity.this,
						R.id.textView_had_select,
						String.format("已选%d人，至少3人", selectUserIds.size()));
			} else {
				Intent intent=new Intent(this, GroupNameActivity.class);
				// The ids go to GroupNameActivity under "userIds", which sends them as the new
				// group's members.
				intent.putExtra("userIds", selectUserIds);
				startActivityForResult(intent, _REQ_CREATE);
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from the naming step means the group was created and its admin step
		// finished, so this screen closes too.
		if(_REQ_CREATE==requestCode&&RESULT_OK==resultCode){
			setResult(RESULT_OK);
			finish();
		}
	}
}
