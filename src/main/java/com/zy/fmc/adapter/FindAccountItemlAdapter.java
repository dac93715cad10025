package com.zy.fmc.adapter;

import android.content.Context;

import com.zy.fmc.R;

import java.util.List;

/**
 * Account names found for a phone number, one findaccount_result_item row each.
 */
@SuppressWarnings("rawtypes")
public class FindAccountItemlAdapter extends MapRowAdapter {

	/** Keys of each row map: account name, bind status. */
	public static String ItemKey_row1 = "row_1";
	public static String ItemKey_row2 = "row_2";

	/** The list is kept by reference; the caller fills it and then calls refreshData. */
	public FindAccountItemlAdapter(Context context, List list) {
		super(context, list, R.layout.findaccount_result_item,
				new int[] { R.id.findaccount_item_1, R.id.findaccount_item_2 },
				new String[] { ItemKey_row1, ItemKey_row2 });
	}
}
