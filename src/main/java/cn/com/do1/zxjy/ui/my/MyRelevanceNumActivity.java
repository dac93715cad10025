/*
 * Screen whose only behaviour is opening MyActivity when the relevance text is tapped.
 */
package cn.com.do1.zxjy.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;

public class MyRelevanceNumActivity extends BaseActivity {
	
	private TextView relevance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_relevance_num);
		relevance = (TextView) findViewById(R.id.textview_relevance);
		ListenerHelper.bindOnCLickListener(this, new int[] {
			R.id.textview_relevance
		});
		// A View keeps a single click listener, so this replaces any listener the helper call set,
		// and a tap opens MyActivity.
		this.relevance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skip(MyActivity.class, false);
			}
		});
	}
}
