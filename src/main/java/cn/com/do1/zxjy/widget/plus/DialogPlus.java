package cn.com.do1.zxjy.widget.plus;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.com.do1.zxjy.R;

/**
 * A list dialog at the bottom of the screen; a tapped row goes to the OnItemClickListener
 * together with this dialog, so that the listener can dismiss it.
 */
public class DialogPlus extends Dialog {

	public DialogPlus(Context context, final ListAdapter adapter, final OnItemClickListener listener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_list);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					listener.onItemClick(DialogPlus.this, adapter.getItem(position), view, position);
				} else {
					dismiss();
				}
			}
		});
	}
}
