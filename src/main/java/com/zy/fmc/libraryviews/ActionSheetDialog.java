/*
 * Builds a full-width dialog of tappable rows that sits at the bottom of the screen. builder()
 * must run first: it inflates the layout, hides the title, wires the cancel row and creates the
 * Dialog, which setTitle, setCancelable and setCanceledOnTouchOutside then change. addSheetItem
 * only records items, and show() turns the recorded list into rows before displaying the dialog.
 */
package com.zy.fmc.libraryviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.fmc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices that slides up from the bottom of the screen, with a title and a cancel row.
 * Use: new ActionSheetDialog(ctx).builder().setTitle(..) ... addSheetItem(..) ... show().
 * Tapping item n (counted from 1, in the order added) tells its listener n and closes the sheet.
 */
public class ActionSheetDialog {

	public enum SheetItemColor {
		/**
		 * The only colour; an item added with a null colour also falls back to it.
		 */
		Blue("#037BFF");

		private final String color;

		SheetItemColor(String color) {
			this.color = color;
		}

		public String getColor() {
			return color;
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	/**
	 * One recorded row, holding its text, colour and listener until show() builds the views.
	 */
	private static class SheetItem {
		String name;
		SheetItemColor color;
		OnSheetItemClickListener itemClickListener;

		SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private LinearLayout lLayout_content;
	private List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view_actionsheet, null);
		// A minimum width equal to the screen width, together with the MATCH_PARENT window below,
		// stretches the sheet from edge to edge.
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		txt_title = (TextView) view.findViewById(R.id.toast_title_txt);
		// The title stays hidden unless setTitle is called.
		txt_title.setVisibility(View.GONE);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		TextView txt_cancel = (TextView) view.findViewById(R.id.toast_txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog; no item listener is told.
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// Left plus bottom gravity pins the window to the bottom edge of the screen.
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		// Like the other setters, this needs builder() to have run, since that is where the fields
		// it uses are set.
		txt_title.setText(title);
		txt_title.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
		// Nothing is drawn yet; show() creates the views, so an item added after show appears only
		// on the next show.
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	/** Puts one row per added item into lLayout_content. */
	private void setSheetItems() {
		// Clearing first keeps a second show from drawing every row twice.
		lLayout_content.removeAllViews();
		// 45 dp per row, e.g. 90 px on a screen of density 2.0.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
				context.getResources().getDisplayMetrics());
		for (int i = 0; i < sheetItemList.size(); i++) {
			// Numbering starts at 1, so the first item added reports 1 and the third reports 3.
			final int index = i + 1;
			final SheetItem sheetItem = sheetItemList.get(i);
			TextView textView = new TextView(context);
			textView.setText(sheetItem.name);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			textView.setGravity(Gravity.CENTER);
			// An item without a colour is drawn in the Blue value.
			SheetItemColor color = sheetItem.color != null ? sheetItem.color : SheetItemColor.Blue;
			textView.setTextColor(Color.parseColor(color.getColor()));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sheetItem.itemClickListener != null) {
						sheetItem.itemClickListener.onClick(index);
					}
					// The sheet closes after the listener returns, and also when the item has no
					// listener.
					dialog.dismiss();
				}
			});
			lLayout_content.addView(textView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height));
		}
	}

	public void show() {
		setSheetItems();
		dialog.show();
	}
}
