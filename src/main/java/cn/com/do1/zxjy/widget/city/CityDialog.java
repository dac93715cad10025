/*
 * Drives a three-level province, city and district picker on three spinners. The constructor loads
 * the resource arrays and fills the spinners for province 0 and city 0. Choosing a province
 * refills the cities and districts, and choosing a city refills the districts. cities and areas
 * find their items through item and split, which turn bad indexes and empty text into an empty
 * array.
 */
package cn.com.do1.zxjy.widget.city;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.com.do1.zxjy.R;

/**
 * Picks province, city and district. The data comes from three string arrays at the same
 * index: provinces[i] is a province, citys[i] its cities separated by ",", areas[i] the districts
 * of those cities, one group per city in the same order, groups separated by "|" and districts
 * by ",". The confirm button posts a Message to the handler whose obj is
 * "province/city/district" ("province/city" when the city has no districts).
 */
public class CityDialog extends Dialog {

	private Handler mHandler;
	private String[] mProvinces;
	private String[] mCitys;
	private String[] mAreas;
	private Spinner mProvince;
	private Spinner mCity;
	private Spinner mArea;

	public CityDialog(Activity activity, Handler handler) {
		super(activity);
		mHandler = handler;
		// Must precede setContentView, or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city_dialog);
		Resources res = activity.getResources();
		mProvinces = res.getStringArray(R.array.provinces);
		mCitys = res.getStringArray(R.array.citys);
		mAreas = res.getStringArray(R.array.areas);
		mProvince = (Spinner) findViewById(R.id.province);
		mCity = (Spinner) findViewById(R.id.city);
		mArea = (Spinner) findViewById(R.id.couny);

		fill(mProvince, mProvinces);
		// Province 0 and city 0 match the spinners' default first-row selection.
		fill(mCity, cities(0));
		fill(mArea, areas(0, 0));
		mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				fill(mCity, cities(position));
				// A new province resets the districts to the group of its first city.
				fill(mArea, areas(position, 0));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				fill(mArea, areas(mProvince.getSelectedItemPosition(), position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				StringBuilder text = new StringBuilder();
				text.append(mProvince.getSelectedItem()).append('/').append(mCity.getSelectedItem());
				// Null when the district spinner is empty, which split yields for an empty group,
				// so the text stops at the city.
				if (mArea.getSelectedItem() != null) {
					text.append('/').append(mArea.getSelectedItem());
				}
				mHandler.obtainMessage(0, text.toString()).sendToTarget();
			}
		});
		findViewById(R.id.dialog_exit_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private String[] cities(int province) {
		return split(item(mCitys, province), ",");
	}

	private String[] areas(int province, int city) {
		// Example: with areas[p] = "a,b|c", areas(p, 1) splits into the groups "a,b" and "c",
		// takes "c" and returns {"c"}; the bar is escaped because split takes a regex.
		return split(item(split(item(mAreas, province), "\\|"), city), ",");
	}

	private static String item(String[] items, int index) {
		// Also covers -1, which getSelectedItemPosition returns when nothing is selected.
		return index >= 0 && index < items.length ? items[index] : "";
	}

	private static String[] split(String text, String separator) {
		// Without the length check, "".split returns one empty string, which would give the
		// spinner a blank row instead of none.
		return text.length() == 0 ? new String[0] : text.split(separator);
	}

	private void fill(Spinner spinner, String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}
}
