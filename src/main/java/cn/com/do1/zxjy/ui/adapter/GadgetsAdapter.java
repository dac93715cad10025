package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class GadgetsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Gadgets> mListData;

    public GadgetsAdapter(Context context, List<Gadgets> listData) {
        this.mContext = context;
        this.mListData = listData;
        mInflater = LayoutInflater.from(context);
    }

    /** The tile layout. */
    protected int getItemLayout() {
        return R.layout.gadgets_grid_item;
    }

    @Override
    public int getCount() {
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListData != null ? mListData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(getItemLayout(), null);
        }
        ImageView icon = ViewHolder.get(convertView, R.id.imageView_ItemImage);
        TextView name = ViewHolder.get(convertView, R.id.textView_name);
        Gadgets info = mListData.get(position);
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
        return convertView;
    }
}
