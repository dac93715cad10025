/*
 * Shows the device's image paths from MediaStore in a grid, newest first, and returns the ones the
 * user picks. onCreate reads max_select_count, defaulting to 9, and loadImages fills images from
 * the DATA column, keeping only paths whose file exists. Each tap toggles a path in selected
 * unless adding it would pass maxCount. After every change the grid redraws and updateCommit
 * refreshes the button's count and enabled state. Commit stores selected under select_result and
 * finishes with RESULT_OK.
 */
package cn.com.do1.zxjy.ui.multi;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册（MediaStore）选多张图片：extra max_select_count 为最多张数（默认 9），
 * 完成后返回 RESULT_OK 与 select_result（图片路径 ArrayList&lt;String&gt;）。
 */
public class MultiImageSelectorActivity extends BaseActivity {
	/** 最多选择的图片数 */
	private static final String EXTRA_SELECT_COUNT = "max_select_count";
	/** 选择结果：图片路径 */
	private static final String EXTRA_RESULT = "select_result";

	private HeadBuilder mHeadBuilder;
	/**
	 * Upper bound on selected.size(). A caller passing 0 gets a grid in which every tap only shows
	 * the limit toast.
	 */
	private int maxCount;
	private List<String> images = new ArrayList<String>();
	/**
	 * Paths in tap order. It is an ArrayList because putStringArrayListExtra requires one.
	 */
	private ArrayList<String> selected = new ArrayList<String>();
	private ImageAdapter mAdapter;
	private Button btnCommit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("选择图片");
		maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
		btnCommit = (Button) findViewById(R.id.commit);
		ListenerHelper.bindOnCLickListener(this, R.id.commit);
		GridView grid = (GridView) findViewById(R.id.grid);
		mAdapter = new ImageAdapter();
		grid.setAdapter(mAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = images.get(position);
				// Removal always works, even at the limit; only adding is refused. For example,
				// with 9 of 9 chosen, a tenth tap shows the toast and changes nothing.
				if (selected.contains(path)) {
					selected.remove(path);
				} else if (selected.size() >= maxCount) {
					ToastUtil.showShortMsg(getActivity(), "最多只能选择" + maxCount + "张图片");
				} else {
					selected.add(path);
				}
				mAdapter.notifyDataSetChanged();
				updateCommit();
			}
		});
		loadImages();
		updateCommit();
	}

	/** 相册中的图片，新的在前 */
	private void loadImages() {
		// Reads only the file-path column, sorted by DATE_ADDED descending.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// If the query returns null, the grid stays empty and no empty-album toast is shown.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			// Rows whose path is null or whose file no longer exists are skipped.
			if (path != null && new File(path).exists()) {
				images.add(path);
			}
		}
		cursor.close();
		mAdapter.notifyDataSetChanged();
		if (images.isEmpty()) {
			ToastUtil.showShortMsg(this, "相册中没有图片");
		}
	}

	private void updateCommit() {
		// For example, 3 chosen with a limit of 9 reads 完成(3/9).
		btnCommit.setText("完成(" + selected.size() + "/" + maxCount + ")");
		// Disabled while nothing is chosen. onClick checks for an empty selection again.
		btnCommit.setEnabled(!selected.isEmpty());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.commit && !selected.isEmpty()) {
			Intent data = new Intent();
			data.putStringArrayListExtra(EXTRA_RESULT, selected);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(MultiImageSelectorActivity.this).inflate(
						R.layout.list_item_image, parent, false);
			}
			ImageView image = ViewHolder.get(convertView, R.id.image);
			View checkmark = ViewHolder.get(convertView, R.id.checkmark);
			String path = images.get(position);
			// Picasso loads the file asynchronously, resized to 200x200 and center-cropped into
			// the cell.
			Picasso.with(MultiImageSelectorActivity.this).load(new File(path)).resize(200, 200)
					.centerCrop().into(image);
			// Set on every bind because grid cells are recycled.
			checkmark.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
