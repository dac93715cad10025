package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.Gadgets;

import java.util.List;

/**
 * Tiles of the gadgets grid of the "my" page: as GadgetsAdapter, in that page's tile layout.
 */
public class Gadgets2Adapter extends GadgetsAdapter {

	public Gadgets2Adapter(Context context, List<Gadgets> listData) {
		super(context, listData);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.gadgets_grid_item2;
	}
}
