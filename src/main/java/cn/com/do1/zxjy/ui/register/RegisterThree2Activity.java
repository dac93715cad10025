/*
 * Shows the register_three_2 layout under a "注册" header. Tapping the down arrow shows the up
 * arrow, hides the down arrow and reveals layout_yes. The city area has a click listener that does
 * nothing.
 */
package cn.com.do1.zxjy.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class RegisterThree2Activity extends BaseActivity {
	
	private HeadBuilder mHeadBuilder;
	private RelativeLayout city_layout;
	private ImageView bottom,up;//底部城市地址时候的导航
	private LinearLayout yes;//判断是否注册页面的切换
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_three_2);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("注册");
		city_layout=(RelativeLayout)findViewById(R.id.city_layout);
		bottom=(ImageView)findViewById(R.id.imageView_icon_bottom);
		yes=(LinearLayout)findViewById(R.id.layout_yes);
		up=(ImageView)findViewById(R.id.imageView_icon_up);
		// Binds a text-changed listener to the down-arrow id; the arrow's taps are handled by the
		// click listener set just below.
		ListenerHelper.bindOnTextChangedListener(this, new int[]{R.id.imageView_icon_bottom});
		//点击向下箭头后的响应事件
		bottom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The up arrow gets no listener here, so once opened, layout_yes stays visible.
				up.setVisibility(android.view.View.VISIBLE);
				bottom.setVisibility(android.view.View.GONE);
				yes.setVisibility(android.view.View.VISIBLE);
				
			}
		});
		
		//点击城市下面的空白处（暂无操作）
		city_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}

}
