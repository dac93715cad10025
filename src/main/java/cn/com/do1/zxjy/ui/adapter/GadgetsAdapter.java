package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.Gadgets;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Tiles of the home gadgets grid: the gadget's icon and name. A tap is handled by
 * GadgetsItemClientListener on the grid.
 */
public class GadgetsAdapter extends BeanListAdapter<Gadgets> {

	public GadgetsAdapter(Context context, List<Gadgets> listData) {
		super(context, listData, R.layout.gadgets_grid_item);
	}

	@Override
	protected void bindRow(View row, Gadgets info, int position) {
		ImageView icon = ViewHolder.get(row, R.id.imageView_ItemImage);
		TextView name = ViewHolder.get(row, R.id.textView_name);
		name.setText(info.getGadgetsName());
		// Picasso refuses an empty path: a gadget without an icon shows the default one (and a
		// recycled tile's pending load is cancelled).
		if (StringUtils.isEmpty(info.getLitimg())) {
			Picasso.with(mContext).cancelRequest(icon);
			icon.setImageResource(R.drawable.icon_default);
		} else {
			Picasso.with(mContext).load(info.getLitimg()).placeholder(R.drawable.icon_default)
					.error(R.drawable.icon_default).into(icon);
		}
	}
}
