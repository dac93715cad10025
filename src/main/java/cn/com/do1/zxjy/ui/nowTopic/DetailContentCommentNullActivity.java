/*
 * Shows a fixed layout for a post with no comments, with the header title set through HeadBuilder.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.os.Bundle;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class DetailContentCommentNullActivity extends BaseActivity{
	
	private HeadBuilder mHeadBuilder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_content_comment_null_listview);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("详细内容");
	}
	}
