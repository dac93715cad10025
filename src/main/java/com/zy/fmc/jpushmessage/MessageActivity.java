/*
 * Lists the teachers the current user has messages with, and opens a conversation on a tap.
 * onCreate wires an ArrayAdapter of Contact rows to the list. Each onResume replaces the list from
 * the local database, so coming back from a conversation shows the updated read dots. A tap passes
 * the teacher's name and id to DialogueActivity.
 */
package com.zy.fmc.jpushmessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.activity.BaseActivity;
import com.zy.fmc.util.PreferenceUtils;

/**
 * 老师沟通：给本家长发过消息的老师，每行姓名、最后一条消息、时间和未读标记；点击进入与该老师的会话。
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ArrayAdapter<Contact> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_contact_list);
		findViewById(R.id.title_image_back).setOnClickListener(this);

		adapter = new ArrayAdapter<Contact>(this, R.layout.message_contact_list_item, R.id.contact_name) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView first writes the Contact's toString into contact_name; the next
				// line overwrites it with the name.
				View row = super.getView(position, convertView, parent);
				Contact c = getItem(position);
				((TextView) row.findViewById(R.id.contact_name)).setText(c.getName());
				((TextView) row.findViewById(R.id.last_message)).setText(c.getLastMessage());
				((TextView) row.findViewById(R.id.lastMessageDate)).setText(c.getLastMessageDate());
				// Set to GONE for any value other than UN_READ, so a recycled row drops a dot left
				// from an earlier contact.
				row.findViewById(R.id.message_contact_point_tv).setVisibility(
						c.getIsRead() == Dialogue.UN_READ ? View.VISIBLE : View.GONE);
				return row;
			}
		};
		ListView list = (ListView) findViewById(R.id.message_contact_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String ownId = PreferenceUtils.getPrefString(this, "numberId", "");
		BaseDBDataHelper helper = new BaseDBDataHelper(this, true);
		// Clearing before addAll keeps each resume from appending the same contacts again.
		adapter.clear();
		adapter.addAll(helper.getMessageContacts(ownId));
		helper.close();
	}

	@Override
	public void onClick(View v) {
		// Only the back image has this listener, so any click here means go back.
		onBackPressed();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Contact c = adapter.getItem(position);
		Intent intent = new Intent(this, DialogueActivity.class);
		intent.putExtra("teacherName", c.getName());
		// DialogueActivity reads these two keys; the id decides which messages it loads and marks
		// read.
		intent.putExtra("teacherId", c.getId());
		startActivity(intent);
	}
}
