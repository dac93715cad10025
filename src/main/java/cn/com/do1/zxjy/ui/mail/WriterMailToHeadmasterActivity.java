/*
 * Composes a new letter to one or more headmasters. Recipients are picked in HeadmasterActivity,
 * started with request code _ADD. The returned list is stored in masterList and shown as tappable
 * name views, and tapping a view removes it from both the layout and masterList, so the send step
 * sees the current selection. Send checks recipients first, then the text, then posts one JSON
 * body listing every recipient with request id 0; on success it shows a toast and finishes.
 */
package cn.com.do1.zxjy.ui.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListUtils;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.MasterVO;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;

import com.do1.minaim.parent.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriterMailToHeadmasterActivity extends BaseActivity{
	private LinearLayout img_list_layout_id;
	private EditText editText;
	/**
	 * Shared by the name views and the send step; it is replaced on each successful pick and
	 * shrunk by taps on a name.
	 */
	private List<MasterVO.MasterVOItem> masterList;
	/**
	 * Request code used to match the HeadmasterActivity result in onActivityResult.
	 */
	public static final int _ADD = 1;
	private String userid;
	private String userName;
	private String content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writer_mail_to_headmaster);
		img_list_layout_id = (LinearLayout)findViewById(R.id.img_list_layout_id);
		editText = (EditText)findViewById(R.id.content);
		ListenerHelper.bindOnCLickListener(this ,
				R.id.imageView_add3
				, R.id.imageView1
		        , R.id.button_send
				);
		// userid and userName stay null unless someone is logged in.
		if (Constants.isLogin()) {
			userid = getLoginUserId();
			userName = user.getUserName();
		}
	}
	
	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		super.onExecuteSuccess(requestId, resultObject);
		switch (requestId) {
		case 0:
			ToastUtil.showShortMsg(this, "发送邮件成功");
			finish();
			break;
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.imageView_add3) {
			Intent intent = new Intent(this, HeadmasterActivity.class);
			startActivityForResult(intent, _ADD);
		}else if (view.getId() == R.id.imageView1) {
			finish();
		}else if (view.getId() == R.id.button_send) {
			content = ViewUtil.getText(editText);
			// Recipients are checked before content, so with neither set only the recipient prompt
			// appears.
			if(ListUtils.isEmpty(masterList)){
				ToastUtil.showShortMsg(this, "您还没有选择要发送的对象");
			}else if(StringUtils.isEmpty( content)){
				ToastUtil.showShortMsg(this, "请输入给校长写信的内容");
			}else{
				try {
					JSONArray jsonList = new JSONArray();
					// Two chosen headmasters produce an array of two objects, each with masterId,
					// masterName and campusName.
					for (MasterVO.MasterVOItem item :masterList) {
						JSONObject jsonObj = new JSONObject();
						jsonObj.put("masterId", item.getRectorId());
						jsonObj.put("masterName", item.getRectorName());
						jsonObj.put("campusName", item.getCampusName());
						jsonList.put(jsonObj);
					}
					String body = new JSONObject()
					        .accumulate("body",content)
					        .accumulate("userId",userid)
					        .accumulate("userName", userName)
					        .accumulate("headmaster",jsonList)
					        .toString();
					//doRequestBody 服务器请求,请求ID 为0，此ID在回调方法中可以获得
					doRequestBody(0, "http://203.0.113.10:28081/zyapp/headmaxterbox/headmaxterboxAppAction!ajaxAddByApp.action", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or any other request code leaves the current selection and views as
		// they are.
		if (_ADD == requestCode && RESULT_OK == resultCode) {
			masterList = (ArrayList<MasterVO.MasterVOItem>) data.getSerializableExtra("result");
			if (!ListUtils.isEmpty(masterList)) {
				// Old name views are cleared so a new pick replaces the shown list instead of
				// adding to it.
				img_list_layout_id.removeAllViews();
				for (final MasterVO.MasterVOItem item :masterList) {
					final View view = View.inflate(this, R.layout.writer_mail_to_headmaster_item, null);
					TextView tvName = (TextView)view.findViewById(R.id.textView_name1);
					tvName.setText(item.getRectorName());
					// 点击已选的校长即将其从发送对象中移除
					view.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							img_list_layout_id.removeView(view);
							masterList.remove(item);
							ToastUtil.showShortMsg(getActivity(), "删除成功");
						}
					});
					img_list_layout_id.addView(view);
				}
			}
		}
	}
}
